/*
 * Shows market prices as an expandable grouped list for the yearly tab, which is identified by
 * position 3. Setup wires the list, the adapter and pull-to-refresh, then setTime loads the
 * current year's range through the presenter. Results arrive in onPriceGet, which rebuilds the
 * groups, and failures arrive in showError. Both stop the spinner and close the loading dialog.
 * EventBus messages carrying position 3 either reset the tab to the year range or apply a custom
 * start and end date. startTime and endTime are shared by every path that queries prices.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.DatesUtil;
import com.sytador.monitor.utils.event.EventDate;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.MarketPriceAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.mvp.contract.MarketPriceContract;
import com.dratelix.rudez.npmarket.mvp.model.MarketPriceObj;
import com.dratelix.rudez.npmarket.mvp.presenter.MarketPricePresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SystemUtil;
import com.dratelix.rudez.npmarket.util.price.EventMarketPriceYear;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The subscriber methods below run on the main thread, so they may touch views directly.
 */
@BindEventBus
public class MarketPriceYearFragment extends RxFragment<MarketPricePresenter> implements MarketPriceContract.View {
    private static final String POSITION = "position";
    @BindView(R.id.rv_marketPrice)
    RecyclerView rv_marketPrice;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    /**
     * Shares the dataList instance, which it receives both when constructed and in setNewData.
     */
    MarketPriceAdapter adapter;
    //声明一个集合，在后面的代码中初始化，用来存放我们的条目实体数据
    List<MultiItemEntity> dataList;
    @BindView(R.id.tv_price_middle1)
    TextView tv_price_middle1;
    @BindView(R.id.tv_price_middle2)
    TextView tv_price_middle2;
    @BindView(R.id.tv_price_middle3)
    TextView tv_price_middle3;
    @BindView(R.id.tv_price_middle4)
    TextView tv_price_middle4;
    @BindView(R.id.tv_price_middle5)
    TextView tv_price_middle5;
    @BindView(R.id.tv_price_middle6)
    TextView tv_price_middle6;
    @BindView(R.id.tv_price_middle7)
    TextView tv_price_middle7;
    /**
     * Filled with the seven middle price views in display order during initEventAndData.
     */
    TextView[] midTvs;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    @BindView(R.id.tv_price_thisWeek)
    TextView tv_price_thisWeek;
    @BindView(R.id.tv_price_lastWeek)
    TextView tv_price_lastWeek;
    /**
     * Events whose postion differs from 3 are ignored by both handlers.
     */
    int position = 3;

    /**
     * Range used by every price query, including pull-to-refresh; it is replaced by setTime and by
     * events.
     */
    String startTime;
    String endTime;


    /**
     * The dates go into the arguments bundle so that onCreate can read them back, including after
     * Android recreates the fragment.
     */
    public static MarketPriceYearFragment newInstance(int position, String startTime, String endTime) {
        MarketPriceYearFragment fragment = new MarketPriceYearFragment();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for showing the loading dialog and for checking isFinishing in the year event
        // handler.
        this.activity = getActivity();
        Bundle bundle = getArguments();
        // Without arguments the dates remain null until setTime assigns the year range.
        if (bundle != null) {
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");

        }

    }

    /**
     * Updates the stored range and the date label only. Prices are not requested here, so the new
     * range applies from the next refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDate eventDate) {
        // ll_time is null before the views are bound and after unbind, so this check protects the
        // views from events arriving outside the view's lifetime.
        if (position == eventDate.postion && ll_time != null) {
            startTime = eventDate.startTime;
            endTime = eventDate.endTime;
            tv_time.setText("日期范围：" + startTime + "~" + endTime);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMarketPriceYear msgCountObj) {
        // On a tab event the tab returns to the year range and hides the custom bar. Other events
        // for this position show and load the custom range they carry.
        if (msgCountObj.isTab && ll_time != null && position == msgCountObj.postion) {//tab切换
            // Shows the dialog only if the activity is still running. onPriceGet, showError or
            // onCurWeekGet closes it.
            if (!activity.isFinishing())
                LoadingDialogUtil.creatDefault(activity).show();
            setTime();
            ll_time.setVisibility(View.GONE);
        } else if (position == msgCountObj.postion && ll_time != null) {
            startTime = msgCountObj.startTime;
            endTime = msgCountObj.endTime;
            ll_time.setVisibility(View.VISIBLE);
            // Formatted as 日期范围：start~end, meaning "date range".
            tv_time.setText("日期范围：" + startTime + "~" + endTime);
            mPresenter.getMarketPrice(startTime, endTime);
            // Both headers show 自定均价 (custom average) while a custom range is in use.
            tv_price_thisWeek.setText("自定均价");
            tv_price_lastWeek.setText("自定均价");
        }
    }


    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_price;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Hidden at first because the initial load uses the year range, not a custom one.
        ll_time.setVisibility(View.GONE);
        midTvs = new TextView[]{tv_price_middle1, tv_price_middle2, tv_price_middle3, tv_price_middle4,
                tv_price_middle5, tv_price_middle6, tv_price_middle7};
        rv_marketPrice.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataList = new ArrayList<>();
        adapter = new MarketPriceAdapter(dataList, getActivity());
        rv_marketPrice.setAdapter(adapter);

        // A blank footer 24 dp tall, converted to pixels, adds space below the last row.
        View emptyView = new View(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(120, SystemUtil.dp2px(24.0F));
        emptyView.setLayoutParams(lp);
        adapter.addFooterView(emptyView);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // Refreshing re-queries whatever range is currently stored, year or custom.
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMarketPrice(startTime, endTime);
            }
        });

        // The first load starts after the adapter and dataList are ready, because the result
        // handlers use them.
        setTime();
    }

    /**
     * Sets the range to the first and last day of the year from DatesUtil and labels the headers
     * 本年均价 and 上年均价 (this year's and last year's average) before requesting prices.
     */
    void setTime() {
        startTime = DatesUtil.getBeginDayOfYear();
        endTime = DatesUtil.getEndDayOfYear();
        tv_price_thisWeek.setText("本年均价");
        tv_price_lastWeek.setText("上年均价");
        mPresenter.getMarketPrice(startTime, endTime);

    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void showError(String msg) {
        // On error the list is still shown with its empty state, and the refresh spinner and
        // loading dialog are closed so they don't stay up.
        if (reFresh_layout.isRefreshing())
            reFresh_layout.setRefreshing(false);
        // The list stays visible even when loading fails.
        rv_marketPrice.setVisibility(View.VISIBLE);
        setRvEmpty(rv_marketPrice, adapter, 211);
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * Rebuilds the groups from scratch. Each MarketPriceObj gets its priceList entries as
     * sub-items before it is added, so one group with four prices yields one header and four rows
     * once expanded.
     */
    @Override
    public void onPriceGet(List<MarketPriceObj> datas) {
        if (reFresh_layout.isRefreshing())
            reFresh_layout.setRefreshing(false);
        // Clearing first stops a reload from appending to the previous result.
        dataList.clear();
        for (MarketPriceObj obj : datas) {
            List<MarketPriceObj.PriceList> subItemList = obj.priceList;
            for (MarketPriceObj.PriceList subItemEntity : subItemList) {
                //把子条目挂到分组条目下
                obj.addSubItem(subItemEntity);
            }
            //加入分组条目
            dataList.add(obj);
        }
        adapter.setNewData(dataList);
        // Runs after setNewData so the new groups open with their prices visible.
        adapter.expandAll();
        rv_marketPrice.setVisibility(View.VISIBLE);
        setRvEmpty(rv_marketPrice, adapter, 211);
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * The given dates are not used; this callback only closes the loading dialog.
     */
    @Override
    public void onCurWeekGet(String start, String end) {
        LoadingDialogUtil.closeLoadingDialog();
    }


}
