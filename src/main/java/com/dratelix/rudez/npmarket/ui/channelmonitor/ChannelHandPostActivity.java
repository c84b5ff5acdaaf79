/*
 * Lets the user attach up to three watermarked photos and a description to a set of channel alarm
 * ids, then submits them as one batch handling request. The ids come from the "ids" extra that
 * ChannelHandAllActivity builds. Each photo picked in the album is watermarked and uploaded at
 * once, and a successful upload appends to four parallel lists. Deleting a grid item removes the
 * same index from all four lists and asks the server to delete that file. postData sends the
 * collected file ids, and on success posts an EventChannel so the list screen closes as well.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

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
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.utils.singleClick.SingleClick;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ChooseGridViewAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.SystemUtil;
import com.dratelix.rudez.npmarket.util.event.EventChannel;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 通道监控处理提交
 */
public class ChannelHandPostActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_handle_user)
    TextView tv_handle_user;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.et_desc)
    EditText et_desc;


    /**
     * tv_ok is the only id bound to this handler, so every click here submits.
     */
    @SingleClick
    @OnClick(R.id.tv_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                postData();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_monitor_hand_post;
    }


    /**
     * Stays empty when the activity starts without extras; in that case the request carries no
     * ids.
     */
    List<String> ids = new ArrayList<>();
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if(null!=bundle){
            ids = MiscUtil.strToList(bundle.getString("ids"),",");
        }
        setToolBar(view_toolbar, "处理报警");
            // The handler name shown is the logged-in user's real name from the preferences store;
            // it is not part of the submitted map.
            tv_handle_user.setText(PrefsHelper.getInstance().getUserRealName());
            myGrid(mgv_pic);

    }
    void postData() {
        Map<String, Object> formDTO = new HashMap<>();
        // ids and fileIds are put into the request as lists, as held in memory, not joined into
        // strings.
        formDTO.put("ids", ids);
        formDTO.put("handleFileIds", fileIds);
        formDTO.put("handleDesc", et_desc.getText().toString());

        HttpUtilNew.channel_monitor_handle_batch(formDTO, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                MiscUtil.tip(thisActivity,"处理成功");
                SystemUtil.deleteFiles();
                // Only a successful submit posts EventChannel; ChannelHandAllActivity finishes on
                // it, so both screens close together.
                EventBus.getDefault().post(new EventChannel("",0));
                finish();
            }

            @Override
            public void onFailure(String error) {
                // A failed submit keeps the screen, its photos and its text as they were, so the
                // user can send again.
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }



    /**
     * albumFiles holds picker selections whose upload succeeded and is used for the cap of 3 and to
     * skip re-picks. albumFiles, files, listPic and fileIds get one entry per successful upload, in
     * upload order.
     */
    ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    /**
     * Maps a picked file's path to its AlbumFile while that file is uploading. The success
     * callback removes the entry by the same path and moves it into albumFiles.
     */
    Map<String, AlbumFile> pendingAlbumFiles = new HashMap<>();
    List<Files> files = new ArrayList<>();
    List<String> listPic = new ArrayList<>();
    ChooseGridViewAdapter picGridViewAdapter;
    /**
     * Server ids of the uploaded photos; postData submits this list as handleFileIds.
     */
    List<String> fileIds = new ArrayList<>();


    /**
     * Sizes the grid, wires its click and delete handlers, and shows files, the same list the
     * upload callbacks append to.
     */
    void myGrid(MyGridView myGridView) {

        setMyGridView(myGridView);

        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity,1);
        picGridViewAdapter.setOnItemClickListener((position, view) -> {
            // A click on an empty grid, or at position files.size() one past the last uploaded
            // photo, opens the picker. Any other position previews the uploaded photos from
            // listPic, starting at that index.
            if (files == null || files.size() == 0 || files.size() == position) {
                photoPic();
            } else {
                Bundle pBundle = new Bundle();
                // The cast relies on listPic being an ArrayList. This holds both for the field
                // initializer and for the list delPic puts in its place.
                pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                pBundle.putString("bussName", "通道报警");
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View v) {
                delPic(position);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);

        picGridViewAdapter.setData(files);
    }

    /**
     * The picker caps the selection at three and pre-checks albumFiles, so photos already uploaded
     * show as selected and count toward the cap.
     */
    void photoPic() {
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
                        for (AlbumFile file : result) {
                            // Only files not already in albumFiles are uploaded, so confirming the
                            // picker again does not upload the pre-checked photos twice. With two
                            // photos uploaded and one new pick, only the new one is sent.
                            if (albumFiles.size() == 0 || !albumFiles.contains(file)) {
                                pendingAlbumFiles.put(file.getPath(), file);
                                postPicLocalData(file.getPath());
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Shows the loading dialog, writes a watermarked copy of the image at url, and uploads that
     * copy. A missing watermarked file, a failed upload or a parse error closes the dialog again.
     */
    void postPicLocalData(String url) {

        // The dialog is not shown once the activity is finishing.
        if (!thisActivity.isFinishing())
            LoadingDialogUtil.creatDefault(thisActivity).show();

        //加水印
        Bitmap bitmap = MiscUtil.saveBmp(url);
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, url, "通道报警");

        File file = new File(path_new);
        if (file.exists()) {

            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (MiscUtil.empty(result))
                            return;

                        // The response becomes a Files record; its id is what postData later
                        // submits, and its path is what the preview shows.
                        Files uploadedFile = JSONObject.parseObject(result, Files.class);

                        // These lists and albumFiles are appended together so that the same index
                        // refers to the same upload in delPic.
                        fileIds.add(uploadedFile.getId());
                        listPic.add(uploadedFile.getPath());
                        files.add(uploadedFile);
                        albumFiles.add(pendingAlbumFiles.remove(url));
                        picGridViewAdapter.addData(uploadedFile);
                    } catch (Exception e) {
                        // A response that cannot be parsed fails before any list is touched, so
                        // the lists stay aligned and the user only sees a tip.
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
     * Rebuilds listPic and files without the item at postion, removes the same index from fileIds
     * and albumFiles, and asks the server to delete that file. With three photos and postion 1,
     * the lists keep items 0 and 2, and the grid shows two photos.
     */
    void delPic(int postion) {
        ArrayList<Files> images = new ArrayList<>();
        ArrayList<String> image = new ArrayList<>();

        for (int i = 0; i < listPic.size(); i++) {
            if (postion != i) {
                image.add(listPic.get(i));
                images.add(files.get(i));
            } else {
                // The server delete is sent without waiting for or checking its result; the local
                // lists change either way.
                delPicData(fileIds.get(postion));
                fileIds.remove(postion);
                albumFiles.remove(postion);
            }
        }
        // listPic and files are replaced by the rebuilt lists rather than edited in place, and the
        // grid is given the new files list right after.
        listPic.clear();
        listPic = image;
        files.clear();
        files = images;
        picGridViewAdapter.setData(files);

    }


    /**
     * Fixes the grid at 243 dp wide with three 78 dp columns, converted to pixels by the screen
     * density. At density 3 that gives a grid 729 px wide with 234 px columns.
     */
    void setMyGridView(MyGridView myGridView) {

        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);

        int allColumnNum = 3;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(allColumnNum);
    }


    /**
     * Watermarks a supplied bitmap instead of loading one from url, then uploads it like
     * postPicLocalData. The parsed result is appended to fileIds, listPic, files and the grid.
     */
    void postPicData(Bitmap bitmap, String url) {

        if (!thisActivity.isFinishing())
            LoadingDialogUtil.creatDefault(thisActivity).show();

        //加水印
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, url, "报修整改");

        File file = new File(path_new);

        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Files uploadedFile = JSONObject.parseObject(result, Files.class);

                        fileIds.add(uploadedFile.getId());
                        listPic.add(uploadedFile.getPath());
                        files.add(uploadedFile);
                        picGridViewAdapter.addData(uploadedFile);
                    } catch (Exception e) {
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

    /**
     * Asks the server to delete an uploaded file by id; both callbacks are empty, so the outcome
     * is not reported anywhere.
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
}
