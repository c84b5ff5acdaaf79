/*
 * One period page of prices, keyed by position (0–3), whose date range comes from its arguments
 * and is then reset to the period default. Both subscribers react only when an event's postion
 * matches this page, then reload through mPresenter.getMarketPrice. Results arrive in onPriceGet,
 * which rebuilds the list as groups with their price rows expanded, or in showError. Both stop the
 * pull-to-refresh spinner and close the loading dialog.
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
import com.dratelix.rudez.npmarket.util.price.EventMarketPrice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MarketPriceFragment extends RxFragment<MarketPricePresenter> implements MarketPriceContract.View {
    @BindView(R.id.tv_price_thisWeek)
    TextView tv_price_thisWeek;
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
    @BindView(R.id.tv_price_lastWeek)
    TextView tv_price_lastWeek;
    @BindView(R.id.rv_marketPrice)
    RecyclerView rv_marketPrice;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    MarketPriceAdapter adapter;
    List<MultiItemEntity> dataList;
    TextView[] midTvs;
    /**
     * The range is replaced by setTime at start-up, by matching events, and by the server's dates
     * in onPriceGet.
     */
    String startTime;
    String endTime;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    int position = 0;
    private static final String POSITION = "position";


    /**
     * The position and range go into the arguments bundle, so they survive fragment recreation.
     */
    public static MarketPriceFragment newInstance(int position, String startTime, String endTime) {
        MarketPriceFragment fragment = new MarketPriceFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        Bundle bundle = getArguments();
        // With no arguments, position stays 0 and both range fields stay null until setTime runs.
        if (bundle == null) return;
        position = bundle.getInt(POSITION);
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDate eventDate) {

        // ll_time is null once views are unbound, so events that arrive after that point are
        // ignored.
        if (position == eventDate.postion && ll_time != null) {
            startTime = eventDate.startTime;
            endTime = eventDate.endTime;
            tv_time.setText("日期范围：" + startTime + "~" + endTime);
            mPresenter.getMarketPrice(startTime, endTime);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMarketPrice msgCountObj) {

        // With isTab true the period came from a tab, so the range row is hidden. Otherwise the
        // range is custom, so it is shown and both average labels become "自定均价".
        if (msgCountObj.isTab && ll_time != null && position == msgCountObj.postion) {
            ll_time.setVisibility(View.GONE);
            startTime = msgCountObj.startTime;
            endTime = msgCountObj.endTime;
            mPresenter.getMarketPrice(startTime, endTime);

        } else if (position == msgCountObj.postion && ll_time != null) {
            startTime = msgCountObj.startTime;
            endTime = msgCountObj.endTime;

            ll_time.setVisibility(View.VISIBLE);
            tv_time.setText("日期范围：" + startTime + "~" + endTime);
            mPresenter.getMarketPrice(startTime, endTime);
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
        // The dialog opened here is closed by showError, onPriceGet or onCurWeekGet.
        if (!activity.isFinishing())
            LoadingDialogUtil.creatDefault(activity).show();

        ll_time.setVisibility(View.GONE);
        midTvs = new TextView[]{tv_price_middle1, tv_price_middle2, tv_price_middle3, tv_price_middle4,
                tv_price_middle5, tv_price_middle6, tv_price_middle7};
        rv_marketPrice.setLayoutManager(new LinearLayoutManager(getActivity()));
        // dataList is the same list the adapter holds, and onPriceGet clears and refills it in
        // place.
        adapter = new MarketPriceAdapter(dataList=new ArrayList<>(), getActivity());
        rv_marketPrice.setAdapter(adapter);

        // Adds a blank footer, 120 px wide and 24 dp high, below the last row.
        View view = new View(getContext());
        ViewGroup.LayoutParams params =new ViewGroup.LayoutParams(120, SystemUtil.dp2px(24));
        view.setLayoutParams(params);
        adapter.addFooterView(view);


        reFresh_layout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets to the default period range, discarding any custom
                // range, before reloading.
                setTime();
                mPresenter.getMarketPrice(startTime, endTime);
            }
        });

        // This overwrites the range from the arguments with the period default and sets the column
        // labels.
        setTime();
    }

    /**
     * For example, position 1 gives Monday from getCurrentMonday to getPreviousSunday, labelled
     * "本周均价" and "上周均价". Any other value keeps the range and labels unchanged.
     */
    void setTime() {
        switch (position) {
            case 0://今日
                startTime = DatesUtil.getDayBegin();
                endTime = DatesUtil.getDayEnd();
                tv_price_thisWeek.setText("今日均价");
                tv_price_lastWeek.setText("昨日均价");
                break;


            case 1://本周
                startTime = DatesUtil.getCurrentMonday();
                endTime = DatesUtil.getPreviousSunday();
                tv_price_thisWeek.setText("本周均价");
                tv_price_lastWeek.setText("上周均价");
                break;
            case 2://本月
                startTime = DatesUtil.getMinMonthDate();
                endTime = DatesUtil.getMaxMonthDate();
                tv_price_thisWeek.setText("本月均价");
                tv_price_lastWeek.setText("上月均价");
                break;
            case 3://本年
                startTime = DatesUtil.getBeginDayOfYear();
                endTime = DatesUtil.getEndDayOfYear();
                tv_price_thisWeek.setText("本年均价");
                tv_price_lastWeek.setText("上年均价");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLazyLoad() {
        // Loads with whatever range is current, normally the one setTime set.
        mPresenter.getMarketPrice(startTime, endTime);
    }

    @Override
    public void showError(String msg) {
        if (reFresh_layout.isRefreshing()) {
            reFresh_layout.setRefreshing(false);
        }
        // The error path shows the list and calls setRvEmpty exactly as the success path does.
        rv_marketPrice.setVisibility(View.VISIBLE);
        setRvEmpty(rv_marketPrice, adapter, 211);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void onPriceGet(List<MarketPriceObj> list) {
        if (reFresh_layout.isRefreshing()) {
            reFresh_layout.setRefreshing(false);
        }
        // Each MarketPriceObj becomes a group with its priceList entries added as sub-items, and
        // expandAll then opens every group. The range takes the dates of the last object; an empty
        // list clears the rows and leaves the range unchanged.
        dataList.clear();
        for (MarketPriceObj marketPriceObj : list) {
            startTime = marketPriceObj.startDate;
            endTime = marketPriceObj.endDate;
            for (MarketPriceObj.PriceList priceList : marketPriceObj.priceList) {
                marketPriceObj.addSubItem(priceList);
            }
            dataList.add(marketPriceObj);
        }
        adapter.setNewData(dataList);
        adapter.expandAll();
        rv_marketPrice.setVisibility(View.VISIBLE);
        setRvEmpty(rv_marketPrice, adapter, 211);
        LoadingDialogUtil.closeLoadingDialog();


    }

    @Override
    public void onCurWeekGet(String startDate, String endDate) {

        // Only closes the loading dialog; both dates are ignored.
        LoadingDialogUtil.closeLoadingDialog();
    }
}
