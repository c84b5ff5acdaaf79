/*
 * Lets a user edit one market price collection record: it starts from the record's ids, goods,
 * shop, area, prices and picture URLs passed as Intent extras, shows them, and takes new goods,
 * shop or area picks from CoPriSearchObj or CoPriHistoryObj records delivered to its EventBus
 * subscribers on the main thread. Goods, shop and area labels open CoPriSearchHistoryActivity with
 * a search type. Pictures are picked with the Album picker, compressed and uploaded through the
 * presenter, and the returned URLs are appended to the grid. Saving validates the three prices and
 * sends everything to mPresenter.updatePrice, whose result comes back through onCommitSuccess.
 * picList and upList track the picker selection so that only newly picked files are uploaded.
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
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CollectPriceUpdateActivity extends RxActivity<CollectPricePresenter> implements CollectPriceContract.View {
    /**
     * The views below are filled in by CollectPriceUpdateActivity_ViewBinding and set back to null
     * by its unbind, which is why the event handlers check them for null.
     */
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_top)
    View v_top;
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

    int id;//该task中该task的id
    String createdBy;
    String createdDate;
    int taskId;
    String taskName;
    //商品信息
    String offerId;
    String offerName;
    String unit;
    //商铺信息
    String custId;
    String custName;
    String shopStallsIds;
    //产地信息
    String productAreaName;

    /**
     * Prices default to 0 when not passed in; setGoodsUI shows them and commit overwrites them
     * with the parsed text, so they hold the last parsed values.
     */
    double maxPrice;
    double midPrice;
    double minPrice;
    /**
     * Trimmed text of the three price fields, read again at the start of each commit.
     */
    String maxPriceStr;
    String midPriceStr;
    String minPriceStr;
    PicPickServiceAdapter adapter;
    /**
     * Selection handed to the picker as already checked and used to skip files already uploaded;
     * replaced directly when nothing new was picked, or from upList after an upload succeeds.
     */
    ArrayList<AlbumFile> picList = new ArrayList<>();
    /**
     * Picker result waiting for its upload to succeed; null until the first upload starts.
     */
    ArrayList<AlbumFile> upList;
    /**
     * Remote picture URLs shown in the grid through setNewData after each change and sent with
     * updatePrice.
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

    /*
    待办Id
     */
    int todoId;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setViewLayoutParams(v_top,
                StatusBarUtil.getStatusBarHeight(this));
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setTranslucentStatus(this);
        id = getIntent().getIntExtra("id", 0);
        todoId = getIntent().getIntExtra("todoId", 0);
        taskId = getIntent().getIntExtra("taskId", 0);
        taskName = getIntent().getStringExtra("taskName");

        offerName = getIntent().getStringExtra("offerName");
        offerId = getIntent().getStringExtra("offerId");
        // The unit is fixed here and changes only when a goods record arrives through an event.
        unit = "元/斤";

        shopStallsIds = getIntent().getStringExtra("shopStallsIds");

        productAreaName = getIntent().getStringExtra("productAreaName");
        createdBy = getIntent().getStringExtra("createdBy");
        createdDate = getIntent().getStringExtra("createdDate");
        custId = getIntent().getStringExtra("custId");
        custName = getIntent().getStringExtra("custName");
        // Missing price extras become 0.0, which setGoodsUI then shows as "0.0".
        midPrice = getIntent().getDoubleExtra("midPrice", 0);
        maxPrice = getIntent().getDoubleExtra("maxPrice", 0);
        minPrice = getIntent().getDoubleExtra("minPrice", 0);
        // When MiscUtil.empty reports the extra empty, a fresh ArrayList is used instead; either
        // way picUrls holds an ArrayList, which the cast in the preview click needs.
        if (!MiscUtil.empty(getIntent().getStringArrayListExtra("pictures")))
            picUrls = getIntent().getStringArrayListExtra("pictures");
        else
            picUrls = new ArrayList<>();


        tv_goodsName.setText(offerName);
        tv_areaName.setText(productAreaName);
        tv_merchantName.setText(custName);
        tv_goodsName.setClickable(false);
        setGoodsUI();
        initPicRv();
        setToolBar(toolbar, "商品采价", true);
        // commit acts only while this label reads the same text that is set here.
        tv_toolbarRight.setText("保存");
        tv_toolbarRight.setVisibility(View.VISIBLE);

    }

    /**
     * Applies a goods, shop or area pick; each part is taken only when its key is non-empty, so
     * one record can update any subset. The area falls back from areaName to cityName to
     * provinceName, e.g. an empty areaName with a set cityName makes the city the area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CoPriSearchObj.Record record) {
        if (!TextUtils.isEmpty(record.offerId)) {
            offerId = record.offerId;
            unit = record.unit;
            offerName = record.offerName;
            // Rewrites the price fields from the stored doubles, so prices typed but not yet saved
            // are replaced.
            setGoodsUI();
        }
        if (!TextUtils.isEmpty(record.custId)) {
            custId = record.custId;
            custName = record.custName;
            // Null once the bindings are cleared, so an event arriving after unbind only updates
            // the fields.
            if (tv_merchantName != null)
                tv_merchantName.setText(custName);

        }
        if (!TextUtils.isEmpty(record.areaName))
            productAreaName = record.areaName;
        else if (!TextUtils.isEmpty(record.cityName))
            productAreaName = record.cityName;
        else if (!TextUtils.isEmpty(record.provinceName))
            productAreaName = record.provinceName;

        // The label keeps its old text when no area name arrived.
        if (tv_areaName != null && !TextUtils.isEmpty(productAreaName))
            tv_areaName.setText(productAreaName);
    }

    /**
     * Works like the search record handler, except that the area comes only from productAreaName
     * and is stored only while tv_areaName is bound.
     */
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
            if (tv_merchantName != null)
                tv_merchantName.setText(custName);
        }
        if (tv_areaName != null && !TextUtils.isEmpty(record.productAreaName)) {
            productAreaName = record.productAreaName;
            tv_areaName.setText(productAreaName);
        }
    }

    /**
     * Guarded because the event handlers may call it after unbind; prices become text by string
     * concatenation, e.g. 12.5 shows as "12.5" and 3 as "3.0".
     */
    private void setGoodsUI() {
        if (tv_goodsName != null) {
            tv_goodsName.setText(offerName);

            et_hightPrice.setText(maxPrice + "");
            et_middlePrice.setText(midPrice + "");
            et_lowPrice.setText(minPrice + "");
        }
    }

    /**
     * Each pick opens CoPriSearchHistoryActivity with searchType 1 for goods, 2 for shop and 3 for
     * area; shop and area also pass offerId, and the shop pick needs a goods first while the area
     * pick sends offerId even when empty.
     */
    @OnClick({
            R.id.tv_toolbarRight,
            R.id.tv_goodsName,
            R.id.tv_merchantName,
            R.id.tv_areaName

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_merchantName:
                if (TextUtils.isEmpty(offerId)) {
                    ToastUtil.show("您还没有选择商品");
                } else {
                    Intent intent1 = new Intent();
                    intent1.putExtra("searchType", 2);
                    intent1.putExtra("offerId", offerId);//传送商品id
                    startAty(CoPriSearchHistoryActivity.class, intent1);
                }
                break;
            case R.id.tv_goodsName:
                Intent intent = new Intent();
                intent.putExtra("searchType", 1);
                startAty(CoPriSearchHistoryActivity.class, intent);
                break;
            case R.id.tv_areaName:
                Intent intent2 = new Intent();
                intent2.putExtra("searchType", 3);
                intent2.putExtra("offerId", offerId);//传送商品id
                startAty(CoPriSearchHistoryActivity.class, intent2);
                break;
            case R.id.tv_toolbarRight:

                commit();
                break;

        }
    }


    /**
     * Reads the three price texts, requires goods, shop, area and all prices, parses them and
     * checks their order before sending the update; any failure shows a toast and stops.
     */
    private void commit() {
        maxPriceStr = et_hightPrice.getText().toString().trim();
        midPriceStr = et_middlePrice.getText().toString().trim();
        minPriceStr = et_lowPrice.getText().toString().trim();
        if (tv_toolbarRight.getText().toString().equals("保存")) {
            if (TextUtils.isEmpty(offerId)
                    || TextUtils.isEmpty(custId)
                    || TextUtils.isEmpty(productAreaName)
                    || TextUtils.isEmpty(maxPriceStr)
                    || TextUtils.isEmpty(midPriceStr)
                    || TextUtils.isEmpty(minPriceStr)
                    ) {
                ToastUtil.show("数据填写还不完整");
                return;
            }
            try {
                // The stored prices are overwritten here even if the order check below then
                // rejects them; text such as "abc" throws and ends the save.
                maxPrice = new Double(maxPriceStr);
                midPrice = new Double(midPriceStr);
                minPrice = new Double(minPriceStr);
            } catch (NumberFormatException e) {
                ToastUtil.show("采集价格有问题");
                return;
            }
            // Prices must not rise from high to low; equal values pass, e.g. 5, 5, 4 is accepted
            // while 5, 4, 6 fails because 4 < 6.
            if (maxPrice < midPrice || midPrice < minPrice) {
                ToastUtil.show("采集价格有问题");
                return;
            }


            mPresenter.updatePrice(id, custId, custName,
                    offerId, offerName, productAreaName,
                    maxPrice, midPrice, minPrice, unit, picUrls, taskId, todoId, taskName, createdBy, createdDate, shopStallsIds);
        }
    }

    /**
     * Shows picUrls in a four-column grid with a camera footer that opens the picker; tapping an
     * item's children opens a preview or deletes that picture.
     */
    private void initPicRv() {
        adapter = new PicPickServiceAdapter(R.layout.item_picpick, thisActivity);
        rv_pic.setLayoutManager(new GridLayoutManager(thisActivity, 4));//列数
        rv_pic.setAdapter(adapter);
        adapter.setNewData(picUrls);

        View footerView = LayoutInflater.from(thisActivity).inflate(R.layout.item_picpick, null);
        SimpleDraweeView img_pic = (SimpleDraweeView) footerView.findViewById(R.id.img_pic);
        img_pic.setImageResource(R.mipmap.camera);
        adapter.addFooterView(footerView);
        // Lays the footer out as a grid cell beside the pictures rather than as a full-width row.
        adapter.setFooterViewAsFlow(true);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPic();//添加按钮点击事件
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_pic:
                        Bundle pBundle = new Bundle();
                        // Passes the whole URL list with the tapped index under the keys url and
                        // postion.
                        pBundle.putStringArrayList("url", (ArrayList<String>) picUrls);
                        pBundle.putInt("postion", position);
                        pBundle.putBoolean("local", false);
                        MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
                        break;
                    case R.id.img_delete:
                        // The adapter position indexes picUrls directly because no header view is
                        // added.
                        picUrls.remove(position);
                        adapter.setNewData(picUrls);
                        break;
                }

            }
        });
        adapter.setNewData(picUrls);
    }


    /**
     * Opens a multi-select picker of up to 6 images in 3 columns with picList pre-checked; the
     * result is filtered, compressed and uploaded.
     */
    public void pickPic() {

        Album.image(thisActivity).multipleChoice()
                .camera(true)// 是否显示相机按钮
                .columnCount(3)// 列数
                .selectCount(6)// 最多可选数量
                .checkedList(picList)//已选中的数据。
                .afterFilterVisibility(true)// 展示被过滤的图片
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Replaced, not merged, so the next picker opens with only this selection
                        // checked. Only pictures not in the last uploaded selection are uploaded.
                        ArrayList<TImage> tImages = new ArrayList<>();
                        // Only paths absent from picList are compressed; e.g. with picList {a, b}
                        // and result {a, b, c}, only c is uploaded.
                        for (AlbumFile tImage : result) {
                            if (isPicked(picList, tImage.getPath()))
                                continue;
                            TImage ti = new TImage(tImage.getPath(), TImage.FromType.OTHER);
                            tImages.add(ti);
                        }
                        // Nothing new was picked: the result becomes picList at once, dropping any
                        // deselected files, and no upload runs.
                        if (tImages.isEmpty()) {
                            picList = result;
                            return;
                        }
                        // Held until onUploadSuccess moves it into picList, so an upload that
                        // never succeeds leaves picList unchanged.
                        upList = result;
                        CompressConfig config = CompressConfig.ofDefaultConfig();
                        CompressImageImpl.of(thisActivity, config, tImages, new CompressImage.CompressListener() {
                            @Override
                            public void onCompressSuccess(ArrayList<TImage> images) {
                                ArrayList<File> files = new ArrayList<>();
                                for (TImage tImage : images) {
                                    File file = new File(tImage.getCompressPath());
                                    files.add(file);
                                }
                                LoadingDialogUtil.creatDefault(thisActivity).show();
                                mPresenter.upLoad(files);
                            }

                            @Override
                            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                                ArrayList<File> files = new ArrayList<>();
                                for (TImage tImage : images) {
                                    File file = new File(tImage.getOriginalPath());
                                    files.add(file);
                                }
                                LoadingDialogUtil.creatDefault(thisActivity).show();
                                mPresenter.upLoad(files);
                            }
                        }).compress();
                    }
                })
                .start();
    }

    /**
     * Linear scan by path; TextUtils.equals treats two nulls as equal.
     */
    private boolean isPicked(List<AlbumFile> list, String path) {
        for (AlbumFile f : list) {
            if (TextUtils.equals(f.getPath(), path))
                return true;
        }
        return false;
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Appends to earlier uploads; the selection that was uploaded becomes the checked one.
     */
    @Override
    public void onUploadSuccess(List<String> picUrl) {
        // upList must have been set by pickPic before this runs; the returned URLs go after those
        // already shown.
        picList = upList;
        picUrls.addAll(picUrl);
        adapter.setNewData(picUrls);
    }





    @Override
    public void onCommitSuccess() {
        if (todoId != 0) {
            EventBus.getDefault().post(new EventMsg());
        }
        EventBus.getDefault().post("UpdatePrice");
        finish();
        ToastUtil.show("上传成功");
    }
}
