/*
 * The screen collects three prices and photos for one item. Goods, customer and origin are picked
 * on CoPriSearchHistoryActivity and come back through EventBus, as either a search record or a
 * history record. Each handler updates only the parts of the record that are filled in. Photos are
 * chosen with Album, and only newly chosen files are compressed and uploaded by the presenter. The
 * returned URLs are collected in picUrls, which is both the grid's data and the list that is
 * submitted. Saving validates the form, hands everything to presenter.updatePrice and, on success,
 * posts "UpdatePrice" and closes.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.StatusBarUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.PicPickServiceAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.CollectPriceContract;
import com.dratelix.rudez.npmarket.mvp.model.CoPriHistoryObj;
import com.dratelix.rudez.npmarket.mvp.model.CoPriSearchObj;
import com.dratelix.rudez.npmarket.mvp.presenter.CollectPricePresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品采价：为任务中的商品（或自选商品）采集高、中、低三个价格及图片
 */
@BindEventBus
public class CollectPriceActivity extends RxActivity<CollectPricePresenter> implements CollectPriceContract.View {
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.tv_merchantName)
    TextView tv_merchantName;
    @BindView(R.id.tv_areaName)
    TextView tv_areaName;
    @BindView(R.id.tv_unit_high)
    TextView tv_unit_high;
    @BindView(R.id.tv_unit_mid)
    TextView tv_unit_mid;
    @BindView(R.id.tv_unit_low)
    TextView tv_unit_low;
    @BindView(R.id.et_hightPrice)
    EditText et_hightPrice;
    @BindView(R.id.et_middlePrice)
    EditText et_middlePrice;
    @BindView(R.id.et_lowPrice)
    EditText et_lowPrice;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;

    int taskId;
    int todoId;
    String offerId;
    String offerName;
    String unit;
    /**
     * The customer fields are filled only by the EventBus handlers, and commit refuses to save
     * while custId is empty.
     */
    String custId;
    String custName;
    String shopStallsIds;
    String productAreaName;

    PicPickServiceAdapter adapter;
    /**
     * Album files currently counted as chosen. They are handed back to the picker as pre-checked,
     * and each new result is compared with them to find the added files.
     */
    ArrayList<AlbumFile> picList = new ArrayList<>();
    /**
     * Holds a picker result until its upload succeeds; only then does it become picList.
     */
    ArrayList<AlbumFile> upList;
    /**
     * Uploaded picture URLs. The grid adapter and the preview both read this list, and commit
     * submits it.
     */
    List<String> picUrls = new ArrayList<>();

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_price;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setViewLayoutParams(v_top,
                StatusBarUtil.getStatusBarHeight(this));
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setTranslucentStatus(this);
        taskId = getIntent().getIntExtra("taskId", 0);
        todoId = getIntent().getIntExtra("todoId", 0);
        offerId = getIntent().getStringExtra("offerId");
        offerName = getIntent().getStringExtra("offerName");
        unit = getIntent().getStringExtra("unit");
        // A goods row of a task fixes the goods; without a task the goods are picked.
        if (!TextUtils.isEmpty(offerId))
            tv_goodsName.setClickable(false);
        // Shows the goods and unit taken from the intent; both may be null when the page is opened
        // without a task.
        setGoodsUI();
        initPicRv();
        setToolBar(toolbar, "商品采价", true);
        tv_toolbarRight.setText("保存");
        tv_toolbarRight.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CoPriSearchObj.Record record) {
        // Each part is replaced only when its id is present, so a record carrying only a customer
        // leaves the chosen goods as they are.
        if (!TextUtils.isEmpty(record.offerId)) {
            offerId = record.offerId;
            unit = record.unit;
            offerName = record.offerName;
            setGoodsUI();
        }
        if (!TextUtils.isEmpty(record.custId)) {
            custId = record.custId;
            custName = record.custName;
            shopStallsIds = record.shopStallsIds;
            tv_merchantName.setText(custName);
        }
        // The most specific place name wins. A record with an empty areaName and a cityName of "X"
        // gives "X"; if all three are empty, the previous origin is kept and shown again.
        if (!TextUtils.isEmpty(record.areaName))
            productAreaName = record.areaName;
        else if (!TextUtils.isEmpty(record.cityName))
            productAreaName = record.cityName;
        else if (!TextUtils.isEmpty(record.provinceName))
            productAreaName = record.provinceName;
        tv_areaName.setText(productAreaName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CoPriHistoryObj.Record record) {
        if (!TextUtils.isEmpty(record.offerId)) {
            offerId = record.offerId;
            unit = record.unit;
            offerName = record.offerName;
            setGoodsUI();
        }
        if (!TextUtils.isEmpty(record.custId)) {
            custId = record.custId;
            custName = record.custName;
            shopStallsIds = record.shopStallsIds;
            tv_merchantName.setText(custName);
        }
        // History records carry the origin as one name, and the label changes only when that name
        // is non-empty.
        if (!TextUtils.isEmpty(record.productAreaName)) {
            productAreaName = record.productAreaName;
            tv_areaName.setText(productAreaName);
        }
    }

    private void setGoodsUI() {
        tv_goodsName.setText(offerName);
        tv_unit_high.setText(unit);
        tv_unit_mid.setText(unit);
        tv_unit_low.setText(unit);
    }

    @OnClick({R.id.tv_toolbarRight, R.id.tv_goodsName, R.id.tv_merchantName, R.id.tv_areaName})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Picker types 1, 2 and 3 match the goods, customer and origin search types of
        // CoPriSearchActivity.
        switch (view.getId()) {
            case R.id.tv_goodsName:
                intent.putExtra("searchType", 1);
                startAty(CoPriSearchHistoryActivity.class, intent);
                break;
            case R.id.tv_merchantName:
                // A customer search needs a goods id, so without one this case shows a toast and
                // leaves the switch.
                if (TextUtils.isEmpty(offerId)) {
                    ToastUtil.show("您还没有选择商品");
                    break;
                }
                intent.putExtra("searchType", 2);
                intent.putExtra("offerId", offerId);
                startAty(CoPriSearchHistoryActivity.class, intent);
                break;
            case R.id.tv_areaName:
                // The origin search passes offerId even when no goods has been chosen yet.
                intent.putExtra("searchType", 3);
                intent.putExtra("offerId", offerId);
                startAty(CoPriSearchHistoryActivity.class, intent);
                break;
            case R.id.tv_toolbarRight:
                commit();
                break;
        }
    }

    private void commit() {
        String maxPriceStr = et_hightPrice.getText().toString().trim();
        String midPriceStr = et_middlePrice.getText().toString().trim();
        String minPriceStr = et_lowPrice.getText().toString().trim();
        // All three selections and all three prices are required; pictures are optional.
        if (TextUtils.isEmpty(offerId) || TextUtils.isEmpty(custId) || TextUtils.isEmpty(productAreaName)
                || TextUtils.isEmpty(maxPriceStr) || TextUtils.isEmpty(midPriceStr) || TextUtils.isEmpty(minPriceStr)) {
            ToastUtil.show("数据填写还不完整");
            return;
        }
        double maxPrice;
        double midPrice;
        double minPrice;
        try {
            // Parsing fails with NumberFormatException for text such as "1.2.3", and the catch
            // below shows the same message as a wrong price order.
            maxPrice = new Double(maxPriceStr);
            midPrice = new Double(midPriceStr);
            minPrice = new Double(minPriceStr);
        } catch (NumberFormatException e) {
            ToastUtil.show("采集价格有问题");
            return;
        }
        // The prices may not go up from high to low, but equal values are allowed: 5, 5, 3 passes,
        // while 5, 6, 3 is rejected.
        if (maxPrice < midPrice || midPrice < minPrice) {
            ToastUtil.show("采集价格有问题");
            return;
        }
        // The outcome arrives through onCommitSuccess or showError.
        mPresenter.updatePrice(0, custId, custName, offerId, offerName, productAreaName,
                maxPrice, midPrice, minPrice, unit, picUrls, taskId, todoId, null, null, null, shopStallsIds);
    }

    private void initPicRv() {
        adapter = new PicPickServiceAdapter(R.layout.item_picpick, thisActivity);
        // The grid has four columns. The camera tile is a footer that sits in the flow after the
        // last picture and opens the picker.
        rv_pic.setLayoutManager(new GridLayoutManager(thisActivity, 4));
        rv_pic.setAdapter(adapter);
        View footerView = LayoutInflater.from(thisActivity).inflate(R.layout.item_picpick, null);
        ((SimpleDraweeView) footerView.findViewById(R.id.img_pic)).setImageResource(R.mipmap.camera);
        adapter.addFooterView(footerView);
        adapter.setFooterViewAsFlow(true);
        footerView.setOnClickListener(v -> pickPic());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_pic:
                        Bundle pBundle = new Bundle();
                        // The cast works because picUrls is created as an ArrayList; the preview
                        // opens at the tapped position and shows remote URLs, not local files.
                        pBundle.putStringArrayList("url", (ArrayList<String>) picUrls);
                        pBundle.putInt("postion", position);
                        pBundle.putBoolean("local", false);
                        MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
                        break;
                    case R.id.img_delete:
                        // Deleting by position removes only the URL from picUrls.
                        picUrls.remove(position);
                        adapter.setNewData(picUrls);
                        break;
                }
            }
        });
        adapter.setNewData(picUrls);
    }

    public void pickPic() {
        // Up to six images, with the current picList shown as already checked.
        Album.image(thisActivity).multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(6)
                .checkedList(picList)
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Only paths that were not in the previous selection are compressed. If
                        // the previous selection is {a, b} and the result is {a, b, c}, only c is
                        // uploaded.
                        List<String> oldPaths = new ArrayList<>();
                        for (AlbumFile oldFile : picList) {
                            oldPaths.add(oldFile.getPath());
                        }
                        ArrayList<TImage> tImages = new ArrayList<>();
                        for (AlbumFile albumFile : result) {
                            if (!oldPaths.contains(albumFile.getPath()))
                                tImages.add(new TImage(albumFile.getPath(), TImage.FromType.OTHER));
                        }
                        // If nothing was added (for example, items were only unchecked), the new
                        // selection is adopted without any upload.
                        if (tImages.isEmpty()) {
                            picList = result;
                            return;
                        }
                        // The result is held until the upload succeeds, so after a failure picList
                        // is unchanged and the same files count as new again next time.
                        upList = result;
                        CompressImageImpl.of(thisActivity, CompressConfig.ofDefaultConfig(), tImages, new CompressImage.CompressListener() {
                            @Override
                            public void onCompressSuccess(ArrayList<TImage> images) {
                                ArrayList<File> files = new ArrayList<>();
                                for (TImage tImage : images) {
                                    files.add(new File(tImage.getCompressPath()));
                                }
                                LoadingDialogUtil.creatDefault(thisActivity).show();
                                mPresenter.upLoad(files);
                            }

                            @Override
                            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                                // If compression fails, the original files are uploaded instead.
                                ArrayList<File> files = new ArrayList<>();
                                for (TImage tImage : images) {
                                    files.add(new File(tImage.getOriginalPath()));
                                }
                                LoadingDialogUtil.creatDefault(thisActivity).show();
                                mPresenter.upLoad(files);
                            }
                        }).compress();
                    }
                })
                .start();
    }

    @Override
    public void showError(String msg) {
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void onUploadSuccess(List<String> picUrl) {
        LoadingDialogUtil.closeLoadingDialog();
        // The pending selection is committed only after the server has returned URLs for it.
        picList = upList;
        // New URLs are appended, so pictures uploaded earlier are kept.
        picUrls.addAll(picUrl);
        adapter.setNewData(picUrls);
    }

    @Override
    public void onCommitSuccess() {
        // Only a save tied to a to-do posts EventMsg; "UpdatePrice" always goes out, and the
        // record list reloads when it receives it.
        if (todoId != 0) {
            EventBus.getDefault().post(new EventMsg());
        }
        EventBus.getDefault().post("UpdatePrice");
        finish();
        ToastUtil.show("上传成功");
    }
}
