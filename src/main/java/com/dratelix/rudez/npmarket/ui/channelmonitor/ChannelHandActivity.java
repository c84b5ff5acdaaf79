/*
 * Lets the user handle a channel-monitor alarm: it loads and shows the alarm detail, collects up
 * to three photos that are watermarked and uploaded one at a time, and submits the uploaded file
 * ids with a typed description. Each picked photo goes through photoPic, then postPicLocalData,
 * then the upload callback, which appends to fileIds, localPaths, listPic and files so that one
 * index means the same photo in all four. delPic removes one index from every list, and unpick
 * keeps albumFiles, the picker's checked list, in step when an upload fails or a photo is deleted.
 * Submitting posts an EventChannel and closes the screen on success.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChannelHandActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_area_name)
    TextView tv_area_name;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.iv_view_pic)
    SimpleDraweeView iv_view_pic;
    @BindView(R.id.iv_hot_pic)
    SimpleDraweeView iv_hot_pic;
    @BindView(R.id.tv_handle_user)
    TextView tv_handle_user;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;

    /**
     * Created once in myGrid; a successful upload appends to it, and each deletion resets its data
     * from files.
     */
    ChooseGridViewAdapter picGridViewAdapter;

    String id;

    String view_pic, hot_pic;

    /**
     * Photos currently counted as picked, passed back to the picker as its checked list so earlier
     * picks stay checked and count toward selectCount; an entry is added before its upload starts
     * and removed by unpick when the upload fails or the photo is deleted.
     */
    ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    List<Files> files = new ArrayList<>();//照片文件集合
    List<String> listPic = new ArrayList<>();//照片地址集合
    List<String> fileIds = new ArrayList<>();//照片id集合
    List<String> localPaths = new ArrayList<>();//local picker path of each upload, same order as files
    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_monitor_hand;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        setToolBar(view_toolbar, "处理报警");
        // Shows the logged-in name from PrefsHelper; the detail response's handler fields are not
        // read on this screen.
        tv_handle_user.setText(PrefsHelper.getInstance().getUserRealName());
        myGrid(mgv_pic);
        iv_view_pic.setOnClickListener(v -> {
            turnPic(view_pic);
        });
        iv_hot_pic.setOnClickListener(v -> {
            turnPic(hot_pic);
        });
        getDetail();
    }

    @SingleClick
    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                postData();
                break;
        }
    }

    /**
     * Sends the alarm id, the fileIds list as it stands at the moment of the click, and the typed
     * description; a photo whose upload has not yet returned is not in fileIds and so is not sent.
     */
    void postData() {
        Map<String, Object> formDTO = new HashMap<>();
        formDTO.put("id", id);
        formDTO.put("handleFileIds", fileIds);
        formDTO.put("handleDesc", et_desc.getText().toString());
        HttpUtilNew.channel_monitor_handle(formDTO, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                MiscUtil.tip(thisActivity, "处理成功");
                // After a successful submit, SystemUtil.deleteFiles runs and an EventChannel built
                // from an empty string and 0 is posted on the default EventBus before the screen
                // closes, so subscribers can react to the handled alarm.
                SystemUtil.deleteFiles();
                EventBus.getDefault().post(new EventChannel("", 0));
                finish();
            }

            @Override
            public void onFailure(String error) {
                // On failure the form stays open with its photos and text, so the button can be
                // pressed again.
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * Same detail request as the read-only screen, but only the alarm fields and pictures are
     * shown, because the handling fields are entered here.
     */
    void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.channel_monitor_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    tv_point.setText(jsonObject.getString("deviceName"));
                    tv_area_name.setText(jsonObject.getString("areaName"));
                    tv_remark.setText(jsonObject.getString("alarmReason"));
                    tv_create_time.setText(jsonObject.getString("createTime"));
                    JSONArray jsonArray = jsonObject.getJSONArray("alarmPictures");
                    // Both thumbnails need exactly two alarmPictures entries, in the order view
                    // picture then hot picture; any other count leaves both unset.
                    if(jsonArray!=null&&jsonArray.size()==2) {
                        List<JSONObject> jsonPic = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
                        view_pic = jsonPic.get(0).getString("path");
                        hot_pic = jsonPic.get(1).getString("path");
                        // The base from "host.files", or the default, is joined to the path with
                        // no separator added.
                        Uri viewUri = Uri.parse(System.getProperty("host.files", "http://files.example:9087/") + view_pic);
                        Uri hotUri = Uri.parse(System.getProperty("host.files", "http://files.example:9087/") + hot_pic);
                        iv_view_pic.setImageURI(viewUri);
                        iv_hot_pic.setImageURI(hotUri);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    void myGrid(MyGridView myGridView) {
        setMyGridView(myGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity, 1);
        // The position decides the action: with no uploads every tap opens the picker; a position
        // below files.size() previews listPic from that index; a position equal to files.size(),
        // one past the last upload, opens the picker again. With two uploads, positions 0 and 1
        // preview and position 2 picks more.
        picGridViewAdapter.setOnItemClickListener((postion, view) -> {
            if (files == null || files.size() == 0) {
                photoPic();
            }else if(files.size() != postion) {
                Bundle pBundle = new Bundle();
                // listPic is always an ArrayList, both as first created and after delPic rebuilds
                // it, which keeps this cast valid.
                pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
                pBundle.putInt("postion", postion);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                pBundle.putString("bussName", "通道报警");
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            } else{
                photoPic();
            }
        });
        // Deletion is by grid position, which maps to the same index in all four parallel lists.
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int postion, View view) {
                delPic(postion);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);
        // The grid starts from the empty files list; later changes arrive through addData after
        // each upload and setData after each deletion.
        picGridViewAdapter.setData(files);
    }

    /**
     * At most three pictures in total; the pre-checked pictures count toward the limit of 3.
     */
    void photoPic() {
        Album.image(thisActivity) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(3)
                .checkedList(albumFiles)
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Only photos not already in albumFiles start an upload, so confirming the
                        // picker again with earlier picks still checked does not upload them
                        // twice; membership is decided by contains, that is by AlbumFile equality.
                        for (AlbumFile albumFile : result) {
                            if (albumFiles.size() != 0&&albumFiles.contains(albumFile)) {
                                continue;
                            } else {
                                // Added before the upload so the next picker opening shows it
                                // checked; unpick undoes this if the upload yields no file.
                                albumFiles.add(albumFile);
                                postPicLocalData(albumFile.getPath());
                            }
                        }
                    }
                })
                .start();
    }

    void postPicLocalData(String picUrl) {
        // The dialog is shown only while the activity is not finishing.
        if (!thisActivity.isFinishing()) LoadingDialogUtil.creatDefault(thisActivity).show();
        // The picked file is decoded to a bitmap and written out again as a watermarked copy
        // labelled "通道报警"; that copy is uploaded, while the original picker path is what gets
        // recorded in localPaths.
        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl,"通道报警");
        File file = new File(path_new);
        // When no watermarked file exists, the pick is undone at once and no request is made.
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // An empty response undoes the pick and returns without touching any of
                        // the lists.
                        if(MiscUtil.empty(result)){unpick(picUrl);return;}
                        Files file = JSONObject.parseObject(result, Files.class);
                        // The lists are appended together to keep their indices aligned.
                        fileIds.add(file.getId());
                        localPaths.add(picUrl);
                        listPic.add(file.getPath());
                        files.add(file);
                        picGridViewAdapter.addData(file);
                    } catch (Exception e) {
                        // A response that does not parse into Files, or any exception while
                        // appending, also undoes the pick.
                        unpick(picUrl);
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String error) {
                    unpick(picUrl);
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        } else {
            LoadingDialogUtil.closeLoadingDialog();
            unpick(picUrl);
        }
    }

    /**
     * Removes the first albumFiles entry whose path equals the given picker path, so the picker no
     * longer shows it checked; a path with no match leaves the list unchanged.
     */
    private void unpick(String path) {
        for (int i = 0; i < albumFiles.size(); i++) {
            if (albumFiles.get(i).getPath().equals(path)) {
                albumFiles.remove(i);
                return;
            }
        }
    }

    /**
     * Asks the server to delete the file at the given index, removes that index directly from
     * fileIds and localPaths, and rebuilds listPic and files without it. With three photos and
     * position 1, fileIds and localPaths drop their second entry, and listPic and files are
     * rebuilt from indices 0 and 2. A position outside 0 to listPic.size()-1 matches no index, so
     * nothing is removed and the lists are rebuilt unchanged.
     */
    void delPic(int postion) {
        ArrayList<Files> images = new ArrayList<>();
        ArrayList<String> image = new ArrayList<>();
        for (int i = 0; i < listPic.size(); i++) {
            if (postion == i) {
                delPicData(fileIds.get(postion));
                fileIds.remove(postion);
                // The removed local path is used to uncheck the photo in albumFiles, so it can be
                // picked and uploaded again.
                unpick(localPaths.remove(postion));
            } else {
                image.add(listPic.get(i));
                images.add(files.get(i));
            }
        }
        listPic.clear();
        // New ArrayList instances replace the old lists; the cleared old objects are not reused.
        listPic = image;
        files.clear();
        files = images;
        picGridViewAdapter.setData(files);
    }

    /**
     * Same sizing as the read-only screen: 243 dp wide, three columns of 78 dp, scaled by the
     * display density.
     */
    void setMyGridView(MyGridView myGridView) {
        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params); // 设置GridView布局参数
        myGridView.setColumnWidth(itemWidth); // 设置列表项宽
        myGridView.setNumColumns(3);
    }

    /**
     * Same upload flow as postPicLocalData but for a bitmap already in memory; on an upload or
     * parse failure it only closes the dialog and does not call unpick.
     */
    void postPicData(Bitmap bitmap, String picUrl) {
        if (!thisActivity.isFinishing()) LoadingDialogUtil.creatDefault(thisActivity).show();
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl,"通道报警");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Files file = JSONObject.parseObject(result, Files.class);
                        fileIds.add(file.getId());
                        localPaths.add(picUrl);
                        listPic.add(file.getPath());
                        files.add(file);
                        picGridViewAdapter.addData(file);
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
     * Asks the server to delete an uploaded file; both callbacks ignore the outcome, so the local
     * lists change whether or not the delete succeeds.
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
     * Opens the preview on a one-element list holding the raw alarm picture path at index 0, with
     * "local" and "old" set to false.
     */
    void turnPic(String pic) {
        Bundle pBundle = new Bundle();
        List<String> picUrl = new ArrayList<>();
        picUrl.add(pic);
        pBundle.putStringArrayList("url", (ArrayList<String>) picUrl);
        pBundle.putInt("postion", 0);
        pBundle.putBoolean("local", false);
        pBundle.putBoolean("old", false);
        MiscUtil.openActivity(this, PicPreviewActivity.class, pBundle);
    }
}
