/*
 * Pages through saved price records, ten at a time, filtered by a keyword and an optional week
 * range given by startDate and endDate. Tapping a row opens CollectPriceUpdateActivity with all of
 * the record's fields. A child tap asks for confirmation and then deletes the record and reloads.
 * The week list is fetched from the presenter on the first menu tap and cached after that. The
 * list also reloads when a "UpdatePrice" string arrives on EventBus, which CollectPriceActivity
 * posts after a successful save.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.StatusBarUtil;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.PriceRecordAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.CollectPriceRecordContract;
import com.dratelix.rudez.npmarket.mvp.model.PriceRecordObj;
import com.dratelix.rudez.npmarket.mvp.model.WeekObj;
import com.dratelix.rudez.npmarket.mvp.presenter.CollectPriceRecordPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;
import com.dratelix.rudez.npmarket.widgit.bottomDialog.CollectPriceTipDialog;
import com.dratelix.rudez.npmarket.widgit.bottomDialog.WeekListDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采价记录：按周和关键字查看；点一条进入修改，可删除
 */
@BindEventBus
public class CollectPriceRecordActivity extends RxActivity<CollectPriceRecordPresenter> implements CollectPriceRecordContract.View {
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
    @BindView(R.id.et_search)
    EditText_Clear et_search;
    @BindView(R.id.img_menu)
    ImageView img_menu;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.rv_price_record)
    RecyclerView rv_price_record;
    @BindView(R.id.tv_time)
    TextView tv_time;

    PriceRecordAdapter adapter;
    List<WeekObj> weekList = new ArrayList<>();
    /**
     * Starts empty, so the first load is unfiltered; startDate and endDate stay null until a week
     * is chosen.
     */
    String keyWord = "";
    String startDate;
    String endDate;
    int curPage = 1;
    int pageSize = 10;

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_price_record;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setViewLayoutParams(v_top, StatusBarUtil.getStatusBarHeight(this));
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setTranslucentStatus(this);
        setToolBar(toolbar, "采价记录", true);
        et_search.setHint("搜索商品名称");
        adapter = new PriceRecordAdapter(R.layout.item_price_record);
        rv_price_record.setLayoutManager(new LinearLayoutManager(this));
        rv_price_record.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> turnUpdate(adapter.getItem(position)));
        // Any child click in a row is treated as a delete request; the record is removed only if
        // the dialog is confirmed, and cancel does nothing.
        adapter.setOnItemChildClickListener((a, view, position) -> new CollectPriceTipDialog(thisActivity, "确定删除该条采价记录？", new CallbackTwo() {
            @Override
            public void onSelected(int p) {
                mPresenter.delRecord(adapter.getItem(position).id);
            }

            @Override
            public void onCancel(int p) {
            }
        }).show());
        adapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request; showError rolls it back when a load-more
            // fails.
            curPage++;
            mPresenter.getRecord(curPage, pageSize, keyWord, startDate, endDate);
        }, rv_price_record);
        et_search.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    // keyWord changes only when the search is submitted, so load-more keeps the
                    // last submitted filter.
                    keyWord = et_search.getText().toString().trim();
                    reload();
                }
                return true;
            }
            return false;
        });
        reload();
    }

    void reload() {
        // Every reload starts again from page 1 with the current keyword and week range.
        curPage = 1;
        LoadingDialogUtil.creatDefault(thisActivity).show();
        mPresenter.getRecord(curPage, pageSize, keyWord, startDate, endDate);
    }

    void turnUpdate(PriceRecordObj.Record r) {
        Intent intent = new Intent();
        intent.putExtra("id", r.id);
        intent.putExtra("todoId", r.todoId);
        intent.putExtra("taskId", r.taskId);
        intent.putExtra("taskName", r.taskName);
        intent.putExtra("offerName", r.offerName);
        intent.putExtra("offerId", r.offerId);
        intent.putExtra("shopStallsIds", r.shopStallsIds);
        intent.putExtra("productAreaName", r.productAreaName);
        intent.putExtra("createdBy", r.createdBy);
        intent.putExtra("createdDate", r.createdDate);
        intent.putExtra("custId", r.custId);
        intent.putExtra("custName", r.custName);
        intent.putExtra("maxPrice", r.maxPrice);
        intent.putExtra("midPrice", r.midPrice);
        intent.putExtra("minPrice", r.minPrice);
        // Pictures are passed as a string list, and the price and id fields as single extras.
        intent.putStringArrayListExtra("pictures", r.pictures);
        startAty(CollectPriceUpdateActivity.class, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String s) {
        // Other string events, such as "closeSearchHistory", are ignored.
        if (s.equals("UpdatePrice"))
            reload();
    }

    @OnClick({R.id.img_menu})
    public void onClick(View view) {
        // The first tap fetches the weeks and onWeekListGet opens the dialog; later taps reuse the
        // cached list.
        if (weekList.isEmpty())
            mPresenter.getWeekList();
        else
            showWeeks();
    }

    void showWeeks() {
        new WeekListDialog(thisActivity, weekList, new CallbackString() {
            @Override
            public void onSelected(String string) {
                // The dialog reports the chosen row index as a string, so "2" selects the third
                // week.
                WeekObj week = weekList.get(Integer.parseInt(string));
                startDate = week.startDate;
                endDate = week.endDate;
                tv_time.setText(startDate + "~" + endDate);
                ll_time.setVisibility(View.VISIBLE);
                reload();
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    @Override
    public void onRecordGet(PriceRecordObj priceRecord) {
        LoadingDialogUtil.closeLoadingDialog();
        // Page 1 replaces the rows and later pages are appended.
        if (curPage == 1)
            adapter.setNewData(priceRecord.records);
        else
            adapter.addData(priceRecord.records);
        // Reaching the last page (or pages 0 on an empty result) stops further load-more requests.
        if (curPage >= priceRecord.pages)
            adapter.loadMoreEnd();
        else
            adapter.loadMoreComplete();
        setRvEmpty(rv_price_record, adapter, 211);
    }

    @Override
    public void onRecordDel() {
        MiscUtil.tip(thisActivity, "删除成功");
        reload();
    }

    @Override
    public void onWeekListGet(List<WeekObj> WeekList) {
        // A null or empty reply leaves the cache empty and opens no dialog, so the next tap asks
        // again.
        if (MiscUtil.empty(WeekList))
            return;
        weekList = WeekList;
        showWeeks();
    }

    @Override
    public void showError(String msg) {
        LoadingDialogUtil.closeLoadingDialog();
        // Only a failed load-more rolls back the page; a failed reload just closes the loading
        // dialog.
        if (adapter.isLoading()) {
            curPage--;
            adapter.loadMoreFail();
        }
    }
}
