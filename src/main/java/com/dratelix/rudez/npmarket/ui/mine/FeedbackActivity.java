/*
 * Collects feedback text and up to six pictures. picList holds the album selection and is passed
 * back as checkedList, so the picker reopens with the same items ticked. Every pick uploads the
 * whole selection through the presenter, and onUploadSuccess replaces picUrls, the list the
 * picture grid shows. Submitting sends picUrls together with the trimmed text. showError and
 * onFeedBackSuccess close the loading dialog.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.PicPickServiceAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.FeedBackContract;
import com.dratelix.rudez.npmarket.mvp.presenter.FeedBackPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: text plus up to 6 photos. The photos are uploaded as soon as they are picked; the
 * feedback carries their addresses.
 */
public class FeedbackActivity extends RxActivity<FeedBackPresenter> implements FeedBackContract.View {

    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_commit)
    TextView btn_commit;

    PicPickServiceAdapter adapter;
    /**
     * The files chosen in the album. Its order matches picUrls only as far as the upload returns
     * addresses in the order the files were sent.
     */
    ArrayList<AlbumFile> picList = new ArrayList<>();
    /**
     * The uploaded addresses shown in the grid and sent with the feedback.
     */
    List<String> picUrls = new ArrayList<>();

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(toolbar, "意见反馈", true);
        adapter = new PicPickServiceAdapter(R.layout.item_picpick, thisActivity);
        rv_pic.setLayoutManager(new GridLayoutManager(thisActivity, 4));
        rv_pic.setAdapter(adapter);
        adapter.setNewData(picUrls);
        // The footer reuses the picture item layout with a camera icon and works as the add
        // button. Setting it as flow places it in the grid like one more cell.
        View footerView = LayoutInflater.from(thisActivity).inflate(R.layout.item_picpick, null);
        ((SimpleDraweeView) footerView.findViewById(R.id.img_pic)).setImageResource(R.mipmap.camera);
        adapter.addFooterView(footerView);
        adapter.setFooterViewAsFlow(true);
        footerView.setOnClickListener(v -> pickPic());
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only the delete icon is handled; taps elsewhere on a picture do nothing.
            if (view.getId() == R.id.img_delete) {
                picUrls.remove(position);
                // The guard stops the removal from running past the end of picList when it is
                // shorter than picUrls.
                if (position < picList.size()) {
                    picList.remove(position);
                }
                // The shown list is passed to the adapter again so the grid redraws without the
                // removed picture.
                adapter.setNewData(picUrls);
            }
        });
    }

    void pickPic() {
        Album.image(thisActivity)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(6)
                .checkedList(picList)
                .afterFilterVisibility(true)
                .onResult(result -> {
                    // The new selection replaces the old one, and all of its files are uploaded
                    // again together, not just the newly added ones.
                    picList = result;
                    List<File> files = new ArrayList<>();
                    for (AlbumFile albumFile : result) {
                        files.add(new File(albumFile.getPath()));
                    }
                    LoadingDialogUtil.creatDefault(thisActivity).show();
                    mPresenter.upLoad(files);
                })
                .start();
    }

    @OnClick({R.id.btn_commit})
    public void onClick(View view) {
        if (isFastDoubleClick()) {
            return;
        }
        String content = et_content.getText().toString().trim();
        // The text is trimmed, so a message made only of spaces is refused.
        if (content.length() == 0) {
            ToastUtil.show("请填写反馈内容");
            return;
        }
        LoadingDialogUtil.creatDefault(thisActivity).show();
        // picUrls is sent as it stands when the button is pressed, so a picture whose upload has
        // not yet returned is not included.
        mPresenter.feedBack(picUrls, content);
    }

    @Override
    public void onUploadSuccess(List<String> file) {
        // A null reply becomes an empty list, and any other reply is copied into a new list that
        // replaces picUrls and the grid data.
        picUrls = file == null ? new ArrayList<>() : new ArrayList<>(file);
        adapter.setNewData(picUrls);
    }

    @Override
    public void onFeedBackSuccess(String result) {
        LoadingDialogUtil.closeLoadingDialog();
        ToastUtil.show("提交成功");
        finish();
    }

    @Override
    public void showError(String msg) {
        LoadingDialogUtil.closeLoadingDialog();
    }
}
