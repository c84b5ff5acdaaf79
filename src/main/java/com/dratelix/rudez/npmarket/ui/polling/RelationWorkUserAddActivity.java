/*
 * Lets a user enter a worker's name, contact and ID number, attach two ID photos in slots z and f
 * from the album or camera, upload each photo, and save the result as a WorkUserTable row before
 * closing the screen. Each click handler sets iszPhoto first, and photoPic, seePic and delPic then
 * read that shared field to choose a slot. postPicData copies the field when an upload starts, so
 * the returned id goes to the slot it was started for. albumZFile and albumFFile hold the picked
 * files, fileIdZ and fileIdF hold the server ids, and addData needs all four set.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.sqlite.WorkUserOprator;
import com.dratelix.rudez.npmarket.sqlite.entity.WorkUserTable;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.StringUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RelationWorkUserAddActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.ll_z_pic)
    LinearLayout ll_z_pic;
    @BindView(R.id.ll_f_pic)
    LinearLayout ll_f_pic;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.iv_z)
    ImageView iv_z;
    @BindView(R.id.iv_f)
    ImageView iv_f;

    @BindView(R.id.iv_num_z_add)
    ImageView iv_num_z_add;
    @BindView(R.id.tv_num_z)
    TextView tv_num_z;

    @BindView(R.id.iv_num_f_add)
    ImageView iv_num_f_add;
    @BindView(R.id.tv_num_f)
    TextView tv_num_f;
    @BindView(R.id.iv_delete_z)
    ImageView iv_delete_z;
    @BindView(R.id.iv_delete_f)
    ImageView iv_delete_f;

    /**
     * iszPhoto picks the slot, z when true and f when false, that the next pick, preview, upload
     * or delete applies to.
     */
    Boolean iszPhoto = true;
    /**
     * Server ids from upload replies: null until an upload succeeds, and set to "" by delPic.
     */
    String fileIdZ,fileIdF;
    /**
     * Picked files for each slot; seePic previews them and addData joins their paths.
     */
    AlbumFile albumZFile,albumFFile;

    /**
     * Stays null when the launching intent has no extras or no "shopId" key, and is saved as is.
     */
    String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_workuser_add;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "添加从业人员");
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            shopId=bundle.getString("shopId");
        }
    }

    /**
     * Every slot action goes through iszPhoto rather than a parameter, so the assignment must come
     * before the helper call.
     */
    @OnClick({R.id.tv_ok,R.id.iv_z,R.id.iv_num_z_add,R.id.iv_delete_z,R.id.iv_f,R.id.iv_num_f_add,R.id.iv_delete_f })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                addData();
                break;
            case R.id.iv_z:
                iszPhoto=true;
                // The index follows seePic's list order, z first: 0 for z and 1 for f.
                seePic(0);
                break;
            case R.id.iv_num_z_add:
                iszPhoto=true;
               photoPic();
                break;
            case R.id.iv_delete_z:
                iszPhoto=true;
                // The id is read here before delPic clears the field, so the server delete still
                // gets the old value.
                delPic(fileIdZ);
                break;
                case R.id.iv_f:
                iszPhoto=false;
                seePic(1);
                break;
            case R.id.iv_num_f_add:
                iszPhoto=false;
                photoPic();
                break;
            case R.id.iv_delete_f:
                iszPhoto=false;
                delPic(fileIdF);
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure, showing one tip: name given, ID
     * number given, ID number format, both photos picked and uploaded. The contact field is not
     * checked and may be empty.
     */
    void addData(){

        if(MiscUtil.empty(et_name.getText().toString())){
            MiscUtil.tip(thisActivity,"姓名必须");
            return;
        }
        if(MiscUtil.empty(et_num.getText().toString())){
            MiscUtil.tip(thisActivity,"身份证号必须");
            return;
        }
        if(!StringUtils.isIDCard(et_num.getText().toString())){
            MiscUtil.tip(thisActivity,"身份证号错误");
            return;
        }

        if(albumZFile==null||albumFFile==null||MiscUtil.empty(fileIdZ)||MiscUtil.empty(fileIdF)) {
            MiscUtil.tip(thisActivity,"身份证必须传");
            return;
        }

        WorkUserTable workUserTable=new WorkUserTable();
        workUserTable.setId(null);
        workUserTable.setId_auto(null);

        workUserTable.setName(et_name.getText().toString());
        workUserTable.setPhone(et_contact.getText().toString());
        workUserTable.setCardNo(et_num.getText().toString());
        workUserTable.setShopId(shopId);


       // Paths and ids are each joined z first, then f, e.g. "/a.jpg,/b.jpg" and "11,12".
       String Path=albumZFile.getPath()+","+albumFFile.getPath();
       String fileId=fileIdZ+","+fileIdF;
        workUserTable.setFilePaths(Path);
        workUserTable.setFileIds(fileId);
        workUserTable.setCardType("身份证");

        // finish runs right after the insert call, closing the screen with no result passed back.
        WorkUserOprator.insertWorkUserTable(workUserTable);

        finish();
    }
    /**
     * Only picked files go into the list, z before f. The given position is used only when both
     * are present; otherwise it is 0. For example, with only f picked, tapping iv_f passes 1, the
     * list has one entry, and 0 is sent.
     */
    void seePic(int postion) {
        List<AlbumFile> listPics = new ArrayList<>();
        if(albumZFile!=null){
            listPics.add(albumZFile);
        }

        if(albumFFile!=null) {
            listPics.add(albumFFile);
        }

        Bundle pBundle = new Bundle();
        pBundle.putParcelableArrayList("picList", (ArrayList<? extends Parcelable>) listPics);
        pBundle.putInt("postion", listPics.size()==2?postion:0);
        pBundle.putBoolean("local", true);
        pBundle.putString("bussName", "巡检从业人员");
        MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
    }
    /**
     * The picker allows one selection. Every returned file is uploaded, and the last one is stored
     * and shown in the slot iszPhoto names when the result arrives.
     */
    public void photoPic() {
        Album.image(thisActivity) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // If result is empty, this fresh AlbumFile is stored and loaded into the
                        // slot.
                        AlbumFile albumFile=new AlbumFile();
                        for(AlbumFile album:result){
                            albumFile=album;
                            postPicData(albumFile.getPath());
                        }
                        if(iszPhoto){
                            albumZFile=albumFile;
                            iv_delete_z.setVisibility(View.VISIBLE);
                            iv_z.setVisibility(View.VISIBLE);
                            Glide.with(thisActivity)
                                    .load(albumFile.getPath())
                                    .into(iv_z);
                        }else {
                            albumFFile=albumFile;
                            iv_delete_f.setVisibility(View.VISIBLE);
                            iv_f.setVisibility(View.VISIBLE);
                            Glide.with(thisActivity)
                                    .load(albumFile.getPath())
                                    .into(iv_f);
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
     * The reply is parsed as JSON and its "id" is stored for the slot iszPhoto named when the
     * upload started. An empty or unparsable reply leaves the stored id unchanged.
     */
    void postPicData(String path){
        // iszPhoto may change through another tap before the reply comes back, so the slot is
        // fixed here.
        final boolean zPhoto = iszPhoto;
        LoadingDialogUtil.creatDefault(thisActivity).show();
        File file=new File(path);
        // When the path does not exist, nothing is uploaded and the slot's id keeps its previous
        // value.
        if(file.exists()){
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialogUtil.closeLoadingDialog();
                    if(!MiscUtil.empty(result)){
                        try {
                            JSONObject jsonObject= JSONObject.parseObject(result);
                            if(zPhoto){
                                // fastjson's getString returns null when "id" is absent, which
                                // sets the slot's id to null.
                                fileIdZ=jsonObject.getString("id");
                            }else {
                                fileIdF=jsonObject.getString("id");
                            }

                        }catch (Exception e){}
                    }
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                    // A failed upload only shows a tip, and the slot's previous id stays as it
                    // was.
                    MiscUtil.tip(thisActivity, "图片上传失败");
                }
            });
        }
    }
    /**
     * Local state and views for the slot are cleared before the server request, so the slot is
     * empty whatever the request returns. The id passed may be null or "" if no upload succeeded.
     */
    void delPic(String id){
        if(iszPhoto){
            iv_delete_z.setVisibility(View.GONE);
            fileIdZ="";
            albumZFile=null;
            iv_z.setVisibility(View.GONE);
        }else {
            fileIdF="";
            albumFFile=null;
            iv_f.setVisibility(View.GONE);
            iv_delete_f.setVisibility(View.GONE);
        }
        // Both callbacks are empty, so the server's answer changes nothing here.
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
