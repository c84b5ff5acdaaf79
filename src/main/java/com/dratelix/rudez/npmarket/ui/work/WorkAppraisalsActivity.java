/*
 * Lets the user score a finished work ticket with a star bar, write a remark and attach photos,
 * then submits the evaluation. Each image picked in the album or taken with the camera is
 * watermarked and uploaded on its own. Every successful upload appends to files, listPic and
 * fileIds in the same order, so the three lists stay index-aligned; the grid, the preview and
 * deletion all rely on that. Submitting sends the ticket id, the joined file ids, the remark and a
 * score of twice the star count, then posts refresh events and closes the screen.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.app.Activity;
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

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.StarBar;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ChooseGridViewAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.work.WorkHandle;
import com.dratelix.rudez.npmarket.util.DataUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.event.EventToDo;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WorkAppraisalsActivity extends BaseActivity {
    @BindView(R.id.ratingBar)
    StarBar ratingBar;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    ChooseGridViewAdapter picGridViewAdapter;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_work_name)
    TextView tv_work_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Uploaded file records, index-aligned with listPic (their server paths) and fileIds (their
     * ids). Each upload appends to all three together, and delPic removes the same index from
     * each.
     */
    List<Files> files = new ArrayList<>();
    List<String> listPic = new ArrayList<>();
    List<String> fileIds = new ArrayList<>();
    /**
     * Filled from intent extras in initEventAndData, and all stay null when the activity starts
     * without extras. id and messageId are later sent with the evaluation and the to-do event.
     */
    String id,work_name,urgencyName,urgency,messageId,action;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_repair_appraisals;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            // action falls back to the default label when the extra is absent; postData sends it
            // as the handle's action.
            action = bundle.getString("action","评价");
            work_name = bundle.getString("name");
            urgencyName = bundle.getString("urgencyName");
            urgency = bundle.getString("urgency");
            messageId = bundle.getString("messageId");
        }
        setToolBar(view_toolbar,"评价");
        tv_work_name.setText(work_name);
        myGrid(mgv_pic);
        tv_level.setText(urgencyName);
        // Colours the level label by the urgency key; an unknown or empty key keeps the layout's
        // background.
        setUrgency(thisActivity,tv_level,urgency);
        ratingBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(int mark) {
                // Zero stars hides the score label. Otherwise the label shows twice the star
                // count, e.g. 4 stars shows 8, which is the same value postData sends.
                if(mark == 0){
                    tv_count.setVisibility(View.GONE);
                }else{
                    tv_count.setVisibility(View.VISIBLE);
                }
                tv_count.setText(mark*2+"分");
            }
        });
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                postData();
                break;
        }

    }


    /**
     * Builds the evaluation from the current screen state and sends it, with a loading dialog
     * shown until the server answers.
     */
    void postData(){
        Map<String, Object> map = new HashMap<>();
        WorkHandle workHandle = new WorkHandle();
        workHandle.setAction(action);
        // fileIds holds only ids of uploads that succeeded and were not deleted;
        // MiscUtil.listToString joins them into one string.
        workHandle.setFileIds(MiscUtil.listToString(fileIds));
        workHandle.setRemark(et_desc.getText().toString());
        workHandle.setScore(ratingBar.getStarMark()*2);
        workHandle.setTicketId(id);
        workHandle.setUserTaskId("");
        try {
            map = DataUtil.objectToMap(workHandle);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        LoadingDialogUtil.creatDefault(thisActivity).show();
        HttpUtilNew.tickets_evaluating(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.closeLoadingDialog();
                MiscUtil.tip(thisActivity,"评价成功");
                // On success, other screens are told to refresh through three events before this
                // screen closes. The to-do event carries messageId with status "2".
                EventBus.getDefault().post(new EventRepairWork());
                EventBus.getDefault().post(new EventMsg());
                EventBus.getDefault().post(new EventToDo(messageId,"2"));
                finish();
            }
            @Override
            public void onFailure(String error) {
                // On failure only the dialog closes; the screen stays open with its input, so the
                // user can tap submit again.
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * Sets up the photo grid. A tap on the slot after the last file, or any tap while there are no
     * files, opens the picker. A tap on an existing photo opens the full-size preview at that
     * index, and the delete button removes that photo.
     */
    void myGrid(MyGridView myGridView) {
        setMyGridView(myGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity, 1);
        picGridViewAdapter.setOnItemClickListener((postion, view) -> {
            //图标添加图片
            if (files == null || files.size() == 0 || files.size() == postion) {
                //调起图库相机
                photoPic(files);
            } else {
                // The preview reads server paths from listPic, so the index passed must match the
                // order of files.
                Bundle pBundle = new Bundle();
                //图片预览，放大
                pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
                pBundle.putInt("postion", postion);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                pBundle.putString("bussName", "报修整改");
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class,pBundle);
            }

        });
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View view) {
                delPic(position);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);
        // The adapter starts from the same files list that uploads append to.
        picGridViewAdapter.setData(files);
    }

    /**
     * Rebuilds listPic and files without the given index; for that index it asks the server to
     * delete the file and drops its id. E.g. with three photos and index 1, entries 0 and 2
     * remain.
     */
    public void delPic(int postion) {
        ArrayList<Files> images = new ArrayList<>();
        ArrayList<String> image = new ArrayList<>();
        for (int i = 0; i < listPic.size(); i++) {
            if (postion != i) {
                image.add(listPic.get(i));
                images.add(files.get(i));
            }else{
                // fileIds is indexed by int here, so remove(postion) drops the entry at that
                // index. The loop reads listPic and files, not fileIds, so shrinking fileIds does
                // not shift its reads.
                delPicData(fileIds.get(postion));
                fileIds.remove(postion);
            }
        }
        listPic.clear();
        // The fields are replaced with new lists, and the adapter receives the new files list
        // through setData.
        listPic = image;
        files.clear();
        files = images;
        picGridViewAdapter.setData(files);
    }

    /**
     * Opens the multi-select album with a camera option. The selection limit is three minus the
     * photos already present, e.g. two photos leave one more pick. A null list counts as empty.
     */
    public void photoPic(List<Files> listPic) {
        List<Files> listPic_temp = listPic;
        if (listPic == null) listPic_temp = new ArrayList<>();
        Album.image(thisActivity) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(3 - listPic_temp.size())
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Each chosen image is watermarked and uploaded by its own call, so
                        // results arrive and are appended one at a time.
                        for (AlbumFile albumFile : result) {
                            postPicLocalData(albumFile.getPath());
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    /**
     * Sizes the grid for three columns from dp values scaled by screen density. At density 2.0 the
     * grid is 486 px wide and each column is 156 px.
     */
    void setMyGridView(MyGridView myGridView) {
        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (81 * 3 * density);
        int itemWidth = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        myGridView.setColumnWidth(itemWidth); // 设置列表项宽
        myGridView.setNumColumns(3); // 设置列数量
    }

    /**
     * Reads the image at the path, watermarks it into a new file through SPUtils.getWaterPic and
     * uploads that file. The dialog is shown only while the activity is not finishing.
     */
    void postPicLocalData(String picUrl) {
        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "报修整改");
        File file = new File(path_new);
        if (file.exists()) {

            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // An empty response returns without parsing or adding anything.
                        if (MiscUtil.empty(result)) {
                            return;
                        }
                        // The response is parsed as one file record, and its id and path are
                        // appended to the aligned lists and the grid together. Any parse or add
                        // error shows an upload-failed tip.
                        Files file = JSONObject.parseObject(result, Files.class);
                        fileIds.add(file.getId());
                        listPic.add(file.getPath());
                        files.add(file);
                        picGridViewAdapter.addData(file);
                    } catch (Exception e) {
                        MiscUtil.tip(thisActivity, "图片上传失败");
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        } else {
            // No watermarked file exists, so nothing is uploaded and the dialog is closed.
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    /**
     * Same upload flow as postPicLocalData, but it starts from an already decoded bitmap;
     * onActivityResult uses it for camera shots.
     */
    void postPicData(Bitmap bitmap, String picUrl) {
        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "报修整改");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (MiscUtil.empty(result)) {
                            return;
                        }
                        Files file = JSONObject.parseObject(result, Files.class);
                        fileIds.add(file.getId());
                        listPic.add(file.getPath());
                        files.add(file);
                        picGridViewAdapter.addData(file);
                    } catch (Exception e) {
                        MiscUtil.tip(thisActivity, "图片上传失败");
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        } else {
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    /**
     * Asks the server to delete an uploaded file by id. The result is not checked, and the caller
     * updates the local lists whatever the outcome.
     */
    void delPicData(String id) {
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Chooses the label background from three known urgency keys; any other value, or an empty
     * one, leaves the background unchanged.
     */
    void setUrgency(Activity activity,TextView tv,String str){
        if(!MiscUtil.empty(str)){
            switch(str){
                case "ticketUrgency_common":
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.btn_23c993_bg_bottom));
                    break;
                case "ticketUrgency_important":
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.btn_fe943d_bg_bottom));
                    break;
                case "ticketUrgency_urgent":
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.btn_f53030_bg_bottom));
                    break;
            }
        }
    }

    /**
     * Handles the camera result that photo starts with request code 400. The path extra must point
     * to an existing file that decodes to a bitmap before it is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 400://拍照
                if (data != null) {
                    String picUrl = data.getStringExtra("path");
                    if (MiscUtil.isExists(picUrl)) {
                        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
                        if (bitmap != null)
                            postPicData(bitmap, picUrl);
                    }
                }
        }
    }

    /**
     * Requests the camera permission under code 200. Only after it is granted does it start the
     * camera with code 400, so the shot returns to onActivityResult.
     */
    void photo() {
        ZbPermission.needPermission(this, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                SPUtils.photoPic(thisActivity, 400);
            }

            @Override
            public void permissionFail(int requestCode) {
                MiscUtil.tip(thisActivity, "授予拍照权限失败");
            }
        });
    }
}
