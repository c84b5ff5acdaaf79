/*
 * Lets the user mark one alarm as handled and attach up to three photos. The alarm id comes from
 * the "id" intent extra. Picks from the Album gallery, or a path returned for request code 400,
 * are watermarked and uploaded, and each upload's Files result is appended to the parallel lists
 * behind the photo grid. Tapping tv_ok sends the alarm id and the collected fileIds to
 * alarm_record_complete, which on success posts EventAlarm and EventWarningFinish and closes the
 * screen. Deleting a photo removes it from every list, unchecks it for the picker and asks the
 * server to delete the file.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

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
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ChooseGridViewAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.event.EventAlarm;
import com.dratelix.rudez.npmarket.util.event.EventWarningFinish;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlarmHandleFinishActivity extends BaseActivity {
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;
    @BindView(R.id.ll_desc)
    LinearLayout ll_desc;

    /**
     * albumFiles holds the gallery picks and caps the picker at three. files, listPic, fileIds and
     * pickPaths are parallel lists indexed by grid position; each successful upload appends to all
     * four together, and delPic relies on them staying aligned.
     */
    ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    ChooseGridViewAdapter picGridViewAdapter;
    List<Files> files = new ArrayList<>();//所选图片数据
    List<String> listPic = new ArrayList<>();//所选图片路径
    List<String> fileIds = new ArrayList<>();//所选图片返回的Id
    List<String> pickPaths = new ArrayList<>();//所选图片的原路径

    /**
     * Alarm id from the "id" extra; it stays null when the intent has no extras. It is sent as the
     * single entry of alarmIds and is carried in EventWarningFinish.
     */
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_handle;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        setToolBar(view_toolbar, "完成处理");

        ll_desc.setVisibility(View.GONE);
        ll_pic.setVisibility(View.VISIBLE);
        myGrid(mgv_pic);
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // A repeat tap caught by isFastDoubleClick sends no second request.
                if (!isFastDoubleClick())
                    alarm_record_complete();
                break;
        }
    }

    /**
     * The request carries this alarm id, the uploaded photos' ids and an empty remark.
     */
    void alarm_record_complete() {
        Map<String, Object> map = new HashMap<>();
        List<String> alarmIds = new ArrayList<>();
        alarmIds.add(id);
        map.put("alarmIds", alarmIds);
        map.put("remark", "");
        map.put("fileIds", fileIds);
        HttpUtilNew.alarm_record_complete(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String s) {
                // EventAlarm makes AlarmFinishFragment fetch its first page again so the newly
                // completed alarm appears; EventWarningFinish carries the same id to its
                // subscribers.
                EventBus.getDefault().post(new EventAlarm());
                MiscUtil.tip(thisActivity, "完成处理成功");
                EventBus.getDefault().post(new EventWarningFinish(id, "1"));
                finish();
            }

            // On failure nothing is shown and the screen stays open.
            @Override
            public void onFailure(String s) {

            }
        });
    }

    void myGrid(MyGridView mGridView) {
        setMyGridView(mGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity, 1);
        picGridViewAdapter.setOnItemClickListener((postion, view) -> {
            // Example: with two photos, taps at positions 0 and 1 open the preview, and a tap at
            // 2, one past the last photo, opens the picker; with no photos, every tap opens the
            // picker.
            if (files == null || files.size() == 0 || files.size() == postion) {
                photoPic();
            } else {
                Bundle pBundle = new Bundle();
                // The cast holds because listPic is only ever assigned ArrayList instances, here
                // and in delPic.
                pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
                pBundle.putInt("postion", postion);
                pBundle.putBoolean("local", false);//是否是本地的数据
                pBundle.putBoolean("old", false);//是否是浏览之前的数据
                pBundle.putString("bussName", "报修整改");//图片处理业务名称
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });

        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int postion, View view) {
                delPic(postion);
            }
        });
        mGridView.setAdapter(picGridViewAdapter);
        picGridViewAdapter.setData(files);
    }

    /**
     * selectCount is three in total and earlier picks count toward it: with 1 already chosen, 2
     * more may be selected.
     * checkedList shows those earlier picks as checked.
     */
    void photoPic() {
        Album.image(thisActivity) // 选择图片。
                .multipleChoice() // 多选。单选用.singleChoice()。
                .camera(true) // 支持拍照。
                .columnCount(3) // 照片列表显示3列。
                .selectCount(3) // 最多选择的数量。
                .checkedList(albumFiles) // 已经选择过的照片，会被勾选。
                .afterFilterVisibility(true) // 显示被过滤掉的照片，未选中。
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The result includes files passed in through checkedList, so contains
                        // skips those already held and only new picks are uploaded.
                        for (AlbumFile a : result) {
                            if (albumFiles.size() == 0 || !albumFiles.contains(a)) {
                                albumFiles.add(a);
                                postPicLocalData(a.getPath());
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Decodes the file, writes a watermarked copy and uploads it. A parse error, a failed upload or
     * a copy that was not written drops the pick, and the dialog is closed in each case.
     */
    void postPicLocalData(String path_old) {
        if (!thisActivity.isFinishing())
            LoadingDialogUtil.creatDefault(thisActivity).show();
        // The decoded bitmap and the original path go to SPUtils.getWaterPic, which returns the
        // path of the watermarked copy that is uploaded.
        Bitmap bitmap = MiscUtil.saveBmp(path_old);
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, path_old, "报警处理");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String s) {
                    try {
                        Files file1 = JSONObject.parseObject(s, Files.class);
                        fileIds.add(file1.getId());
                        pickPaths.add(path_old);
                        listPic.add(file1.getPath());
                        files.add(file1);
                        picGridViewAdapter.addData(file1);
                    } catch (Exception e) {
                        // Dropping the pick from albumFiles means the picker no longer shows it as
                        // checked, so it can be chosen again.
                        removePick(path_old);
                    }

                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String s) {
                    removePick(path_old);

                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        } else {
            LoadingDialogUtil.closeLoadingDialog();
            removePick(path_old);
        }
    }

    /**
     * Removes the first AlbumFile with the given path and stops; a path not in albumFiles changes
     * nothing. path must not be null, since equals is called on it.
     */
    private void removePick(String path) {
        for (int i = 0; i < albumFiles.size(); i++) {
            if (path.equals(albumFiles.get(i).getPath())) {
                albumFiles.remove(i);
                return;
            }
        }
    }

    /**
     * Rebuilds listPic and files without the given position and asks the server to delete that
     * file's id. fileIds and pickPaths are shrunk in place so the lists stay aligned.
     */
    void delPic(int postion) {
        ArrayList<Files> nFiles = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        // The loop reads listPic, which stays untouched until the loop ends, so removing entries
        // from fileIds and pickPaths inside it does not shift the indices being read. Example:
        // listPic [a, b, c] with postion 1 yields [a, c], deletes b's file id on the server and
        // unchecks b's original path in albumFiles.
        for (int i = 0; i < listPic.size(); i++) {
            if (postion != i) {
                strings.add(listPic.get(i));
                nFiles.add(files.get(i));
            } else {
                delPicData(fileIds.get(postion));
                fileIds.remove(postion);
                removePick(pickPaths.remove(postion));
            }
        }
        // The old lists are cleared and replaced with the rebuilt ones, and the adapter is pointed
        // at the new files list.
        listPic.clear();
        listPic = strings;
        files.clear();
        files = nFiles;
        picGridViewAdapter.setData(files);
    }

    void setMyGridView(MyGridView myGridView) {
        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Sizes scale with screen density: at density 2.0 the grid is 486 px wide with 156 px
        // columns, three per row.
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3);
    }

    /**
     * Uploads a bitmap that onActivityResult has already decoded. Unlike postPicLocalData, a
     * failure leaves albumFiles alone, since this photo never came from the picker; an empty
     * response is ignored.
     */
    void postPicData(Bitmap bitmap, String pathOld) {
        if (!thisActivity.isFinishing()) LoadingDialogUtil.creatDefault(thisActivity).show();
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, pathOld, "报警处理");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String s) {
                    try {
                        if (MiscUtil.empty(s)) return;
                        Files files = JSONObject.parseObject(s, Files.class);
                        fileIds.add(files.getId());
                        pickPaths.add(pathOld);
                        listPic.add(files.getPath());
                        // Qualified because the local variable named files hides the field.
                        AlarmHandleFinishActivity.this.files.add(files);
                        picGridViewAdapter.addData(files);
                    } catch (Exception e) {
                    }

                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String s) {

                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        } else {
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    /**
     * Asks the server to delete an uploaded file. Both callbacks are empty, so the outcome does
     * not touch the lists, which delPic has already updated.
     */
    void delPicData(String id) {
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 400 is handled, and only when the result carries a "path" extra
            // that names an existing file and decodes to a bitmap.
            case 400:
                if (data != null) {
                    String path = data.getStringExtra("path");
                    if (MiscUtil.isExists(path)) {
                        Bitmap bitmap = MiscUtil.saveBmp(path);
                        if (bitmap != null)
                            postPicData(bitmap, path);
                    }
                }
                break;
        }

    }
}
