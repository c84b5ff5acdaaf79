/*
 * Builds and submits a resource request. A footer row under the request list lets the user choose
 * a resource, by opening ResSearchActivity and receiving the choice through event(), and enter a
 * count; the add button then appends the row to the list. A grid below holds up to six pictures
 * chosen with Album. commit requires remarks and folds in any filled footer row. When there are
 * pictures it compresses them, uploads them through the presenter, and commits in onUploadSuccess
 * with the returned picture strings; otherwise it commits at once with an empty picture list.
 * onCommitSuccess shows the message and closes the screen.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytador.monitor.utils.BindEventBus;
import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.PicPickAdapter;
import com.dratelix.rudez.npmarket.adapter.ResApplyforAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.ApplyforContract;
import com.dratelix.rudez.npmarket.mvp.model.ResCommitObj;
import com.dratelix.rudez.npmarket.mvp.model.ResSearchObj;
import com.dratelix.rudez.npmarket.mvp.presenter.ApplyforPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.util.StringUtils;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.dratelix.rudez.npmarket.util.compress.CompressConfig;
import com.dratelix.rudez.npmarket.util.compress.CompressImage;
import com.dratelix.rudez.npmarket.util.compress.CompressImageImpl;
import com.dratelix.rudez.npmarket.util.compress.TImage;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 资源申领
 */
@BindEventBus
public class ResApplyforActivity extends RxActivity<ApplyforPresenter> implements ApplyforContract.View {
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
    @BindView(R.id.rv_res)
    RecyclerView rv_res;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.et_remarks)
    EditText et_remarks;

    /**
     * The entry being built in the footer row: null until a resource event arrives, and reset to
     * null once the entry has been added.
     */
    ResCommitObj footerObj;
    ResApplyforAdapter resApplyforAdapter;

    /**
     * Holds the same entries in the same order as resApplyforAdapter's data; this list is what
     * gets submitted, and deletes remove the same index from both.
     */
    List<ResCommitObj> resList;

    //footer
    TextView footer_tv_resName;
    EditText footer_et_askforNum;
    TextView footer_btn_add;
    TextView footer_tv_unit;

    /**
     * Maps a row position to the last count reported by the adapter's SaveEdit callback; a later
     * report for the same position replaces the earlier one.
     */
    Map<Integer, Integer> numMap;

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_applyfor;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        resList = new ArrayList<>();

        setToolBar(toolbar, "资源申领", true);
        numMap = new HashMap<>();
        // initFooter calls addFooterView on resApplyforAdapter, so initResAdapter must run before
        // it.
        initPicAdapter();
        initResAdapter();
        initFooter();
    }

    private void initResAdapter() {
        // Vertical scrolling is turned off, so the request list does not scroll by itself.
        rv_res.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        resApplyforAdapter = new ResApplyforAdapter(R.layout.item_applyfor, this);
        rv_res.setAdapter(resApplyforAdapter);
        resApplyforAdapter.setSaveEditListener(new ResApplyforAdapter.SaveEditListener() {
            @Override
            public void SaveEdit(int position, int num) {
                LogUtil.d("position:" + position + "num:" + num);
                numMap.put(position, num);
            }
        });

        resApplyforAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // The adapter and resList are removed at the same position so that the two
                        // stay aligned.
                        resApplyforAdapter.remove(position);
                        resList.remove(position);
                        break;
                }
            }
        });
    }

    private void initFooter() {
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_applyfor, null);
        footer_tv_resName = (TextView) footer.findViewById(R.id.tv_resName);
        footer_et_askforNum = (EditText) footer.findViewById(R.id.et_askforNum);
        footer_btn_add = (TextView) footer.findViewById(R.id.btn_add);
        footer_tv_unit = (TextView) footer.findViewById(R.id.tv_unit);

        // The footer sits after every data row, so entries added with addData appear above the
        // entry row.
        resApplyforAdapter.addFooterView(footer);
        footer_tv_resName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen resource does not come back as a return value; it arrives later
                // through event().
                startAty(ResSearchActivity.class);
            }
        });
        footer_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three outcomes: no pending resource shows a toast; a resource id and a
                // count that are both nonzero add the entry; any other case, such as a count of 0,
                // does nothing.
                if (footerObj == null) {
                    ToastUtil.show("你还没有添加资源噢！");
                } else if (footerObj.resourceId != 0 && StringUtils.getEditNum(footer_et_askforNum) != 0) {
                    footerObj.resourceNum = StringUtils.getEditNum(footer_et_askforNum);
                    resApplyforAdapter.addData(footerObj);
                    resList.add(footerObj);
                    LogUtil.d(footerObj.toString());
                    // Clearing the pending entry and both fields starts the next entry fresh and
                    // keeps the same object from being added twice.
                    footerObj = null;
                    footer_et_askforNum.setText("");
                    footer_tv_resName.setText("");
                }
            }
        });
    }

    /**
     * Runs on the main thread and replaces any pending entry that was not added; the count is left
     * unset until the entry is added or committed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ResSearchObj.Res res) {
        footerObj = new ResCommitObj();
        footerObj.resourceId = res.id;
        footerObj.resourceName = res.resourceName;
        footerObj.resourceType = res.resourceType;
        footerObj.unit = res.unit;
        footer_tv_resName.setText(res.resourceName);
        footer_tv_unit.setText(res.unit);
    }

    @OnClick({R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            default:
                break;
        }
    }

    String remarks;

    /**
     * Checks are made in order: empty remarks stop the request, then a pending footer entry is
     * folded in, then an empty request list stops it. After that, the pictures decide between
     * uploading first and committing directly.
     */
    private void commit() {
        // Stored in a field because onUploadSuccess later commits with these remarks after the
        // asynchronous upload.
        remarks = et_remarks.getText().toString().trim();
        if (remarks.length() <= 0) {
            ToastUtil.show("你还没有填写申请备注噢");
        } else {
            // A footer row that was filled in but not added still counts, using the same rule as
            // the add button.
            if (footerObj != null && footerObj.resourceId != 0 && StringUtils.getEditNum(footer_et_askforNum) != 0) {
                footerObj.resourceNum = StringUtils.getEditNum(footer_et_askforNum);
                resApplyforAdapter.addData(footerObj);
                resList.add(footerObj);
                LogUtil.d(footerObj.toString());
                footerObj = null;
            }
            LogUtil.d(new Gson().toJson(resList));
            if (resList != null && resList.size() > 0) {
                LoadingDialogUtil.creatDefault(this).show();
                // picList may have been replaced wholesale by the latest Album result.
                if (picList != null && picList.size() > 0) {
                    ArrayList<TImage> tImages = new ArrayList<>();
                    TImage ti;
                    for (AlbumFile tImage : picList) {
                        ti = new TImage(tImage.getPath(), TImage.FromType.OTHER);
                        tImages.add(ti);
                    }
                    CompressConfig config = CompressConfig.ofDefaultConfig();
                    // Both callbacks end in an upload: success uses the compressed paths, and
                    // failure falls back to the original paths, so a failed compression does not
                    // block the request.
                    CompressImageImpl.of(thisActivity, config, tImages, new CompressImage.CompressListener() {
                        @Override
                        public void onCompressSuccess(ArrayList<TImage> images) {
                            ArrayList<File> files = new ArrayList<>();
                            for (TImage tImage : images) {
                                files.add(new File(tImage.getCompressPath()));
                            }
                            LoadingDialogUtil.creatDefault(thisActivity).show();
                            // The upload result returns through onUploadSuccess, which sends the
                            // actual request.
                            mPresenter.upLoad(files);
                        }

                        @Override
                        public void onCompressFailed(ArrayList<TImage> images, String msg) {
                            ArrayList<File> files = new ArrayList<>();
                            for (TImage tImage : images) {
                                files.add(new File(tImage.getOriginalPath()));
                            }
                            LoadingDialogUtil.creatDefault(thisActivity).show();
                            mPresenter.upLoad(files);
                        }
                    }).compress();
                } else {
                    // With no pictures, the request is committed straight away with an empty
                    // picture list.
                    mPresenter.commitApplyfor(remarks, new ArrayList<String>(), resList);
                }
            } else {
                ToastUtil.show("您还没有申请相关资源噢");
            }
        }
    }

    PicPickAdapter adapter;
    ArrayList<AlbumFile> picList;
    List<File> imgs;

    private void initPicAdapter() {//照片选择框
        picList = new ArrayList<>();
        adapter = new PicPickAdapter(R.layout.item_picpick, thisActivity);
        // The picture grid has four columns.
        rv_pic.setLayoutManager(new GridLayoutManager(thisActivity, 4));
        rv_pic.setAdapter(adapter);
        View footerView = LayoutInflater.from(thisActivity).inflate(R.layout.item_picpick, null);
        ((SimpleDraweeView) footerView.findViewById(R.id.img_pic)).setImageResource(R.mipmap.camera);
        // The camera tile is a footer that is laid out in the grid flow after the last picture and
        // opens the picker when tapped.
        adapter.addFooterView(footerView);
        adapter.setFooterViewAsFlow(true);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPic();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_delete: {
                        // picList is the adapter's list, so it is trimmed in place and then passed
                        // back to refresh the grid.
                        picList.remove(position);
                        adapter.setNewData(picList);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    public void pickPic() {
        // Multiple choice with the camera enabled, three columns, and at most six pictures; the
        // current picList is passed in as already checked.
        Album.image(thisActivity)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(6)
                .checkedList(picList)
                .afterFilterVisibility(true)// Show filtered images.
                .onResult(new Action<ArrayList<AlbumFile>>() {//结果返回
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The result replaces the whole selection rather than adding to it.
                        picList = result;
                        adapter.setNewData(picList);
                    }
                })
                .start();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * The request is committed with the remarks captured in commit, the uploaded picture strings,
     * and the current resList.
     */
    @Override
    public void onUploadSuccess(List<String> pics) {
        mPresenter.commitApplyfor(remarks, pics, resList);
    }

    @Override
    public void onCommitSuccess(String msg) {
        ToastUtil.show(msg);
        finish();
    }
}
