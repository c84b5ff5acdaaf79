/*
 * Lets the user act on a repair ticket with the action passed in by the launcher, such as "转单"
 * with a person or department target or "协同" with collaborators, plus a description and up to
 * three watermarked photos. The action string decides which selection controls show and which
 * checks postData applies before it submits. Each photo is uploaded as soon as it is picked, and
 * the returned file records are kept in index-aligned lists that the grid adapter shows and delPic
 * trims. Person, collaborator and department choices arrive through onActivityResult or the
 * department dialog. They are held in fields until postData builds the request map.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.activity.work.WorkSelectUsersActivity;
import com.sytador.monitor.dialog.CommonOneDialog;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ChooseGridViewAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.SystemUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WorkRepairPostActivity extends BaseActivity {
    @BindView(R.id.ll_transmit)
    LinearLayout ll_transmit;
    @BindView(R.id.ll_user_type)
    LinearLayout ll_user_type;
    @BindView(R.id.tv_work_object)
    TextView tv_work_object;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_dept)
    TextView tv_dept;
    /**
     * Holds the chosen person's id when targetType is "USER" and the chosen department's id when
     * it is "DEPT". It stays 0 until a choice is made, and setType resets it to 0.
     */
    int userId;
    /**
     * Sent as targetType for "转单". setType switches it between "USER" and "DEPT".
     */
    String targetType="USER";
    /**
     * id is sent as ticketId. action is sent as action, and it also titles the toolbar and chooses
     * the layout in initEventAndData.
     */
    String id,action;
    /**
     * taskId is sent as userTaskId.
     */
    String taskId,messageId;
    ChooseGridViewAdapter picGridViewAdapter;
    /**
     * albumFiles holds the album picks whose upload succeeded, in the order of files. The picker
     * pre-checks them, and they count toward its three-photo limit.
     */
    ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    /**
     * files, listPic and fileIds are parallel: index i in each refers to the same uploaded photo.
     * files holds its record, listPic its server path for preview, and fileIds its id for
     * submission and deletion.
     */
    List<Files> files=new ArrayList<>();
    List<String> listPic = new ArrayList<>();
    List<String> fileIds = new ArrayList<>();//文件id
    /**
     * Collaborators picked for "协同". The list is passed to the picker so earlier picks stay
     * checked, and it is replaced by what the picker returns.
     */
    ArrayList<UserChoose> chooseList=new ArrayList<>();
    /**
     * Rebuilt from chooseList on every submit.
     */
    List<Integer> userIds=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_repair_post;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            id=bundle.getString("id");
            action=bundle.getString("action");
            taskId=bundle.getString("taskId");
            messageId=bundle.getString("messageId");
        }
        // "转单" shows the transmit area together with the person/department toggle. "协同" shows the
        // area without the toggle. Any other action hides it.
        setToolBar(view_toolbar,action);
        if (action.equals("转单")){
            tv_type.setText("转单人员");
            ll_user_type.setVisibility(View.VISIBLE);
            ll_transmit.setVisibility(View.VISIBLE);
        }else if (action.equals("协同")){
            tv_type.setText("协同人员");
            ll_user_type.setVisibility(View.GONE);
            ll_transmit.setVisibility(View.VISIBLE);
        }else {
            ll_transmit.setVisibility(View.GONE);
        }
        tv_work_object.setText(action);
        myGrid(mgv_pic);
        //部门
        getDept(false);
    }
    @OnClick({R.id.tv_ok,R.id.tv_person,R.id.tv_dept,R.id.ll_type})
    public void onClick(View v){
        // isFastDoubleClick from BaseActivity filters out taps that come too soon after the
        // previous one.
        if (!isFastDoubleClick()){
            switch (v.getId()){
                case R.id.tv_ok:
                    postData();
                    break;
                case R.id.tv_person:
                    //部门人员
                    setType("1");
                    break;
                case R.id.tv_dept:
                    //部门
                    setType("2");
                    break;
                case R.id.ll_type:
                    // The ll_type tap is decided by action first and targetType second. "协同" opens
                    // the multi-select picker with the current chooseList (request 102). Person
                    // mode opens the single-user picker with the current id and name (request
                    // 101). Department mode shows the department dialog.
                    if (action.equals("协同")){
                        //人员选择
                        Intent intent=new Intent(this,WorkSelectUsersActivity.class);
                        Bundle b=new Bundle();
                        b.putSerializable("list",chooseList);
                        intent.putExtra("userMap",b);
                        startActivityForResult(intent, 102);
                    }else if (targetType.equals("USER")){
                        //人员选择
                        Intent intent=new Intent(this,WorkSelectUserActivity.class);
                        intent.putExtra("id", userId);
                        intent.putExtra("name", tv_user.getText().toString());
                        startActivityForResult(intent, 101);
                    }else {
                        getDept(true);
                    }
                    break;
            }
        }
    }
    //获取部门
    List<Map<String,Object>> deptLists=new ArrayList<>();
    /**
     * Once deptLists holds anything, every call shows the dialog from the cache. Otherwise it
     * fetches the list, and isFirst decides whether the dialog opens when the reply arrives. An
     * empty reply leaves the list empty, so the next call fetches again.
     */
    void getDept(boolean isFirst){
        if(deptLists.size()>0){
            showDeptDialog(deptLists);
        }else {
            Map<String,Object> map=new HashMap<>();
            HttpUtilNew.user_dept(map,new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    deptLists=(List)JSONArray.parse(result);
                    if (isFirst){
                        showDeptDialog(deptLists);
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }
    }
    //弹框选择部门
    CommonOneDialog dialog1;
    /**
     * dialog1 is built once from the first list passed in and is reused on every later call.
     */
    void showDeptDialog(List<Map<String,Object>> strLists){
        if (dialog1==null){
            dialog1=new CommonOneDialog(thisActivity,strLists, new CallbackString() {
                @Override
                public void onSelected(String selected) {
                    if (MiscUtil.empty(selected)){
                        tv_user.setText("");
                    }else {
                        // The dialog returns "id/name". For example, "12/Repair" sets userId to 12
                        // and shows "Repair". An empty selection clears only the shown name.
                        String[] idName=selected.split("/");
                        userId=Integer.parseInt(idName[0]);
                        tv_user.setText(idName[1]);
                    }
                }
                @Override
                public void onCancel() {

                }
            });
        }
        dialog1.show();
    }
    //设置类型
    void setType(String type){
        // Clearing userId and the name on each switch keeps a person id from being sent as a
        // department id, and the reverse.
        userId=0;
        tv_user.setText("");
        // "1" selects person mode and any other value selects department mode. The selected button
        // gets the color_23C993 text and the btn_blue_round background, and the other button gets
        // the grey pair.
        if (type.equals("1")){
            targetType="USER";
            tv_type.setText("转单人员");
            tv_person.setTextColor(thisActivity.getResources().getColor(R.color.color_23C993));
            tv_person.setBackground(thisActivity.getResources().getDrawable(R.drawable.btn_blue_round));
            tv_dept.setTextColor(thisActivity.getResources().getColor(R.color.color_888888));
            tv_dept.setBackground(thisActivity.getResources().getDrawable(R.drawable.btn_888888_round));
        }else {
            tv_type.setText("转单部门");
            targetType="DEPT";
            tv_person.setTextColor(thisActivity.getResources().getColor(R.color.color_888888));
            tv_person.setBackground(thisActivity.getResources().getDrawable(R.drawable.btn_888888_round));
            tv_dept.setTextColor(thisActivity.getResources().getColor(R.color.color_23C993));
            tv_dept.setBackground(thisActivity.getResources().getDrawable(R.drawable.btn_blue_round));
        }
    }
    //图片表格
    void myGrid(MyGridView myGridView) {
        setMyGridView(myGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity, 1);
        // The cell at index files.size() opens the picker, and any earlier cell previews listPic
        // from that index. With two photos, positions 0 and 1 open the preview and position 2
        // picks more.
        picGridViewAdapter.setOnItemClickListener((postions, view) -> {
            if (files==null||files.size()==0||files.size()==postions) {
                //选择照片
                photoPic();
            } else {
                //打开预览
                Bundle pBundle = new Bundle();
                // The cast holds because listPic is only ever assigned ArrayList instances.
                pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
                pBundle.putInt("postion", postions);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                pBundle.putString("bussName","报修整改");
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class,pBundle);
            }
        });
        //设置删除
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View view) {
                delPic(position);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);
        picGridViewAdapter.setData(files);
    }
    //选中照片
    void photoPic(){
        // selectCount keeps the total at three, as the pre-checked photos count toward it. For
        // example, with one photo already picked, two more can be chosen. Photos already in
        // albumFiles are skipped below, so they are not uploaded again.
        Album.image(thisActivity)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(3)
                .checkedList(albumFiles)
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Each newly picked photo is uploaded on its own. albumFiles gains a photo
                        // only after its upload succeeds, so a failed photo can be picked again.
                        for (AlbumFile albumFile : result) {
                            if (albumFiles.size()==0||!albumFiles.contains(albumFile)) {
                                postPicLocalData(albumFile);
                            }
                        }
                    }
                })
                .start();
    }
    //拍照或者图片上传
    void postPicLocalData(AlbumFile albumFile) {
        // Decodes the picked image, watermarks it into a new file through SPUtils.getWaterPic, and
        // uploads that file. If the watermarked file does not exist, nothing is uploaded and the
        // loading dialog is closed.
        String picUrl = albumFile.getPath();
        //处理水印
        if (!thisActivity.isFinishing()){
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
        String path_new=SPUtils.getWaterPic(thisActivity,bitmap,picUrl,"报修整改");
        File f=new File(path_new);
        if(f.exists()){
            HttpUtilNew.upLoad(f, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (MiscUtil.empty(result)){
                            return;
                        }
                        // All three lists, the adapter and albumFiles are appended together to keep
                        // the indices aligned. A parse error leaves them unchanged.
                        Files file=JSONObject.parseObject(result,Files.class);
                        fileIds.add(file.getId());
                        listPic.add(file.getPath());
                        files.add(file);
                        picGridViewAdapter.addData(file);
                        albumFiles.add(albumFile);
                    }catch (Exception e){
                        MiscUtil.tip(thisActivity, "图片上传失败");
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }else{
            LoadingDialogUtil.closeLoadingDialog();
        }
    }
    //删除照片
    void delPic(int postion) {
        // Rebuilds listPic and files without the entry at postion and removes the same index from
        // fileIds and albumFiles. It also asks the server to delete that file. For example,
        // deleting position 1 of [a, b, c] leaves [a, c].
        ArrayList<Files> images = new ArrayList<>();
        ArrayList<String> image= new ArrayList<>();
        for (int i = 0; i < listPic.size(); i++) {
            if (postion != i) {
                image.add(listPic.get(i));
                images.add(files.get(i));
            } else {
                // delPicData has to read fileIds before the remove on the next line changes the
                // indices.
                delPicData(fileIds.get(postion));
                fileIds.remove(postion);
                albumFiles.remove(postion);
            }
        }
        listPic.clear();
        // listPic and files are replaced by the new lists, and the adapter is handed the new files
        // list.
        listPic=image;
        files.clear();
        files=images;
        picGridViewAdapter.setData(files);
    }

    /**
     * 设置GridView参数
     */
    void setMyGridView(MyGridView myGridView) {
        // Sizes the grid from screen density: 243 dp wide with three 78 dp columns, which leaves 9
        // dp for spacing. At density 2.0 that is 486 px for the grid and 156 px per column.
        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;// 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int gridviewWidth = (int) (243 * (density));
        int itemWidth = (int) (78 * (density));//设置grild_item的宽度

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3);
    }
    //拍照或者图片上传
    void postPicData(Bitmap bitmap,String picUrl) {
        if (!thisActivity.isFinishing()){
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        String path_new=SPUtils.getWaterPic(thisActivity,bitmap,picUrl,"报修整改");
        File f=new File(path_new);
        if(f.exists()){
            HttpUtilNew.upLoad(f, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Files file=JSONObject.parseObject(result,Files.class);
                        fileIds.add(file.getId());
                        listPic.add(file.getPath());
                        files.add(file);
                        picGridViewAdapter.addData(file);
                    }catch (Exception e){
                        MiscUtil.tip(thisActivity, "图片上传失败");
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }else{
            LoadingDialogUtil.closeLoadingDialog();
        }
    }
    //删除图片
    void delPicData(String id){
        // Both callbacks are empty, so the local removal in delPic stands whatever the server
        // replies.
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
    //提交
    void postData(){
        // "协同" needs at least one collaborator and "转单" needs a chosen target. If the needed
        // choice is missing, a tip is shown and nothing is sent. Other actions are sent without
        // either check.
        Map<String,Object> map=new HashMap<>();
        userIds.clear();
        for (UserChoose user:chooseList){
            userIds.add(Integer.valueOf(user.getID()));
        }
        if (action.equals("协同")&&MiscUtil.empty(userIds)){
            MiscUtil.tip(thisActivity,"必须选择协同人员");
        }else {
            if (action.equals("转单")){
                if (MiscUtil.empty(userId)){
                    MiscUtil.tip(thisActivity,"必须选择转单人员");
                    return;
                }
                // targetType and targetId are sent only for "转单". addUserIds is always sent, and
                // it is empty unless collaborators were picked.
                map.put("targetType",targetType);
                map.put("targetId",String.valueOf(userId));
            }
            map.put("action",action);
            // score is always sent as 0.
            map.put("score",0);
            map.put("ticketId",id);
            map.put("fileIds",fileIds);
            map.put("addUserIds",userIds);
            map.put("remark",et_desc.getText().toString());
            map.put("userTaskId",taskId);
            LoadingDialogUtil.creatDefault(thisActivity).show();
            HttpUtilNew.tickets_handling(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    // On success it runs SystemUtil.deleteFiles, posts EventRepairWork and
                    // EventMsg so subscribers can refresh, and closes the screen. On failure only
                    // the loading dialog closes, so the form is kept for another try.
                    SystemUtil.deleteFiles();
                    LoadingDialogUtil.closeLoadingDialog();
                    EventBus.getDefault().post(new EventRepairWork());
                    EventBus.getDefault().post(new EventMsg());
                    MiscUtil.tip(thisActivity,"操作成功");
                    finish();
                }
                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }
    }

    /**
     * activity回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        // Request codes match their callers: 101 comes from the single-user picker, 102 from the
        // multi-user picker, and 400 from the camera started in photo. resultCode is not checked,
        // and a null data changes nothing.
        switch (requestCode) {
            case 101:
                bundle = new Bundle();
                if (data != null) {
                    bundle = data.getBundleExtra("userMap");
                    userId=bundle.getInt("id");
                    tv_user.setText(bundle.getString("name"));
                }
                break;
            case 102:
                bundle = new Bundle();
                if (data != null) {
                    bundle = data.getBundleExtra("userMap");
                    // The returned list replaces chooseList, and tv_user shows the names joined
                    // with commas.
                    chooseList= (ArrayList<UserChoose>) bundle.getSerializable("list");
                   List<String> userIdNames=new ArrayList<>();
                    for (UserChoose user:chooseList){
                        userIdNames.add(user.getName());
                    }
                    tv_user.setText(MiscUtil.listToStr(userIdNames,","));
                }
                break;
            case 400: //拍照
                if (data != null) {
                    String picUrl = data.getStringExtra("path");
                    // Only an existing path whose bitmap decodes is uploaded.
                    if (MiscUtil.isExists(picUrl)) {
                        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
                        if (bitmap != null) {
                            postPicData(bitmap, picUrl);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    void photo(){
        // Asks for camera permission with request code 200. Once it is granted, capture starts
        // with request code 400, and that result is handled in onActivityResult.
        ZbPermission.needPermission(this, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {//请求摄像头权限
            @Override
            public void permissionSuccess(int requestCode) {
                SPUtils.photoPic(thisActivity,400);
            }

            @Override
            public void permissionFail(int requestCode) {
                MiscUtil.tip(thisActivity,"授予拍照权限失败");
            }
        });
    }
}
