/*
 * Builds and submits a new disinfection record made of a chosen point with its area, uploaded
 * photos and a free-text remark. Choosing a point goes through ChooseDisinfectionPointActivity
 * under request code 101, and onActivityResult stores what comes back. Photos come from the album
 * picker or, through request code 400, from the camera. Each photo is stamped through
 * SPUtils.getWaterPic, uploaded, and recorded in the parallel lists fileIds, listPic and files,
 * while albumFiles mirrors the picker's checked state. postData sends the point and the collected
 * file ids, and closes the screen on success.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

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

public class DisinfectionAddActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_point)
    TextView tv_point;

    ChooseGridViewAdapter picGridViewAdapter;

    /**
     * The picker's checked list holds album photos that are uploaded or still uploading, kept in
     * the same order as files so delPic can drop them by index. Camera photos never enter it.
     */
    ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    /**
     * files, listPic and fileIds grow together on each successful upload and shrink together in
     * delPic, so one index addresses the same photo in all three.
     */
    List<Files> files = new ArrayList<>();

    List<String> listPic = new ArrayList<>();
    List<String> fileIds = new ArrayList<>();

    /**
     * These are set only by onActivityResult from the chooser's reply. postData refuses to send
     * while pointId is empty.
     */
    String areaId;
    String areaName;
    String pointId;
    String pointName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disinfection_add;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        setToolBar(view_toolbar, "添加消杀");

        myGrid(mgv_pic);
    }

    @OnClick({R.id.tv_ok, R.id.tv_point})
    public void onClick(View view) {
        // This check sits before the switch, so it throttles both submit and point selection.
        if (isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_ok:
                postData();
                break;
            case R.id.tv_point:
                Intent intent = new Intent(this, ChooseDisinfectionPointActivity.class);
                intent.putExtra("id", pointId);
                // The name is read from the label, which onActivityResult sets to pointName once a
                // point has been chosen.
                intent.putExtra("name", tv_point.getText().toString());
                intent.putExtra("areaId", areaId);
                intent.putExtra("areaName", areaName);
                // Request code 101 is the case in which onActivityResult reads the chosen point.
                startActivityForResult(intent, 101);
                break;
        }
    }

    void myGrid(MyGridView myGridView) {
        setMyGridView(myGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity, 1);
        picGridViewAdapter.setOnItemClickListener((position, view) -> {
            // A position equal to files.size() lies past the last photo and opens the picker. Any
            // lower position previews the uploaded photos starting at that index.
            if (files == null || files.size() == 0 || files.size() == position) {
                photoPic();                                                                                     //打开选择图片工具
            } else {
                Bundle pBundle = new Bundle();
                // The cast holds because listPic is only ever assigned ArrayList instances,
                // including the rebuilt list in delPic.
                pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                pBundle.putString("bussName", "消毒消杀");
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View view) {
                delPic(position);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);
        // The adapter is handed the live files list, and delPic later swaps in a new list through
        // setData.
        picGridViewAdapter.setData(files);
    }

    void photoPic() {
        // The pre-checked photos count toward the limit of 3. For example, with 1 photo already
        // held, up to 2 more can be picked. With 3 held, none.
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
                        // Entries already held in albumFiles are skipped, so a pre-checked photo
                        // is not uploaded again.
                        for (AlbumFile albumFile : result) {
                            if ((albumFiles.size() == 0)
                                    || (!albumFiles.contains(albumFile))) {
                                albumFiles.add(albumFile);
                                // Each new photo stays in albumFiles while its upload runs, and
                                // takeAlbumFile pulls it back out when the reply arrives.
                                postPicLocalData(albumFile.getPath());
                            }
                        }
                    }
                }).start();
    }

    /**
     * Stamps the local image and uploads the stamped file. A missing file, a failed request or an
     * empty reply also removes the photo from albumFiles, so the picker no longer shows it as
     * checked.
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
                    // The photo is taken out before parsing so it can be put back at the position
                    // matching its new index in files.
                    AlbumFile albumFile = takeAlbumFile(picUrl);
                    try {
                        if (MiscUtil.empty(result)) {
                            LoadingDialogUtil.closeLoadingDialog();
                            return;
                        }
                        Files file = JSONObject.parseObject(result, Files.class);
                        fileIds.add(file.getId());
                        listPic.add(file.getPath());
                        files.add(file);
                        picGridViewAdapter.addData(file);
                        if (albumFile != null) {
                            // files.size()-1 is the index the new photo just took in files, and
                            // the cap at albumFiles.size() keeps the insert in range. Example: A
                            // is held and B and C are picked, giving [A,B,C]. If C replies first,
                            // C is taken out, files grows to 2 and C goes back at min(1,2)=1,
                            // giving [A,C,B]. Then B is taken out and reinserted at min(2,2)=2,
                            // giving [A,C,B], which is the order of files.
                            albumFiles.add(Math.min(files.size() - 1, albumFiles.size()), albumFile);
                        }
                    } catch (Exception e) {
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String error) {
                    takeAlbumFile(picUrl);
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        } else {
            takeAlbumFile(picUrl);
            LoadingDialogUtil.closeLoadingDialog();
        }

    }

    private AlbumFile takeAlbumFile(String path) {
        // Searching from the end finds the most recently appended entry with this path first,
        // which is the one photoPic added for this upload. A null path matches nothing.
        for (int i = albumFiles.size() - 1; i >= 0; i--) {
            if (path != null && path.equals(albumFiles.get(i).getPath())) {
                return albumFiles.remove(i);
            }
        }
        return null;
    }

    /**
     * Rebuilds listPic and files without the entry at postion and asks the server to delete that
     * file. fileIds and the picker's albumFiles lose the same index, so the lists stay aligned.
     */
    void delPic(int postion) {

        ArrayList<Files> images = new ArrayList<>();
        ArrayList<String> image = new ArrayList<>();

        // The loop walks listPic, not fileIds, so removing from fileIds mid-loop does not shift
        // the walk. Example: deleting 1 of three photos keeps entries 0 and 2, and sends the id at
        // index 1 to delPicData.
        for (int i = 0; i < listPic.size(); i++) {
            if (postion != i) {
                image.add(listPic.get(i));
                images.add(files.get(i));
            } else {
                delPicData(fileIds.get(postion));
                fileIds.remove(postion);
                // albumFiles can be shorter than files because camera uploads never enter it, so
                // the index is checked first.
                if (postion < albumFiles.size()) albumFiles.remove(postion);
            }
        }

        listPic.clear();
        listPic = image;
        files.clear();
        files = images;
        picGridViewAdapter.setData(files);
    }

    void setMyGridView(MyGridView myGridView) {

        // Sizes are in dp and are scaled by the display density. Example: at density 2.0 the grid
        // is 486 px wide with 156 px columns, so three columns take 468 px and leave 18 px. At 1.5
        // the casts truncate 364.5 to 364 and keep 117.
        final int itemWidth = 78;
        final int gridviewWidth = 243;

        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        float density = dm.density;
        int allWidth = (int) (gridviewWidth * density);
        int allItemWidth = (int) (itemWidth * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(allItemWidth);
        myGridView.setNumColumns(3);
    }

    /**
     * Camera counterpart of postPicLocalData, reached from onActivityResult with an already
     * decoded bitmap. It records the upload in the three parallel lists but not in albumFiles.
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
                    // There is no empty-reply check here. Any exception while parsing or recording
                    // the reply is swallowed, and the dialog still closes.
                    try {
                        Files file = JSONObject.parseObject(result, Files.class);
                        fileIds.add(file.getId());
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
        } else {
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    void delPicData(String id) {
        // Both outcomes are ignored, because delPic drops the photo locally whatever the server
        // answers.
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    void postData() {
        Map<String, Object> map = new HashMap<>();

        // Only the point is required, so a record with no photos, no remark or empty area fields
        // still submits.
        if (MiscUtil.empty(pointId)) {
            MiscUtil.tip(thisActivity, "必须选择消杀点");
            return;
        }

        // The point is sent both alone and as a one-element list under pointIds.
        List<String> pointIds = new ArrayList<>();
        pointIds.add(pointId);

        map.put("areaId", areaId);
        map.put("areaName", areaName);
        map.put("pointId", pointId);
        map.put("pointIds", pointIds);
        map.put("pointName", pointName);
        // fileIds holds one id per photo that was uploaded and not deleted.
        map.put("fileIds", fileIds);
        map.put("remark", et_desc.getText().toString());

        LoadingDialogUtil.creatDefault(thisActivity).show();

        HttpUtilNew.disinfection_record_add(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                SystemUtil.deleteFiles();
                LoadingDialogUtil.closeLoadingDialog();
                MiscUtil.tip(thisActivity, "操作成功");
                // Closing only on success leaves the form filled in after a failure, so it can be
                // sent again.
                finish();
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        switch (requestCode) {
            // Only request codes are checked, not result codes. A chooser left with back returns
            // null data, which the null check skips.
            case 101:
                bundle = new Bundle();
                if (data != null) {
                    // These keys match the ones ChooseDisinfectionPointActivity puts in its result
                    // bundle under data.
                    bundle = data.getBundleExtra("data");
                    areaId = bundle.getString("areaId");
                    areaName = bundle.getString("areaName");
                    pointId = bundle.getString("id");
                    pointName = bundle.getString("name");
                    tv_point.setText(pointName);
                }
                break;
            case 400:
                if (data != null) {
                    String picUrl = data.getStringExtra("path");
                    // The image is uploaded only when the path exists and decodes to a bitmap.
                    if (MiscUtil.isExists(picUrl)) {
                        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
                        if (bitmap != null) {
                            postPicData(bitmap, picUrl);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 调用相机拍照
     */
    void photo() {
        // Request code 200 belongs to the permission callback. The granted branch passes 400, the
        // code onActivityResult handles for camera photos.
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
