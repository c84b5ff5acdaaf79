/*
 * Shows market prices for one page position and a date range as a list of expandable groups. The
 * range starts from the arguments, setTime resets it to the day range, and two EventBus
 * subscribers change it when their event carries this fragment's position. Loads go through the
 * injected presenter from onLazyLoad, swipe refresh and the EventMarketPriceToday subscriber.
 * Results come back to onPriceGet, showError or onCurWeekGet, each of which closes the shared
 * loading dialog.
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
import com.dratelix.rudez.npmarket.util.price.EventMarketPriceToday;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MarketPriceTodayFragment extends RxFragment<MarketPricePresenter> implements MarketPriceContract.View {

    /**
     * Argument key for the page index; the range uses literal keys.
     */
    private static final String POSITION = "position";
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_price_thisWeek)
    TextView tv_price_thisWeek;
    @BindView(R.id.tv_price_lastWeek)
    TextView tv_price_lastWeek;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    @BindView(R.id.rv_marketPrice)
    RecyclerView rv_marketPrice;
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

    MarketPriceAdapter adapter;
    /**
     * The seven middle price labels in layout order, filled in initEventAndData.
     */
    TextView[] midTvs;
    /**
     * The same list instance the adapter was built with; onPriceGet refills it in place.
     */
    List<MultiItemEntity> dataList;
    /**
     * Page index that events must match before this fragment reacts; it stays 0 when no arguments
     * were set.
     */
    int position = 0;
    String startTime;
    String endTime;

    /**
     * The position and the time range go into arguments.
     */
    public static MarketPriceTodayFragment newInstance(int position, String startTime, String endTime) {
        MarketPriceTodayFragment fragment = new MarketPriceTodayFragment();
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
        activity = getActivity();

        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt(POSITION);
            startTime = args.getString("startTime");
            endTime = args.getString("endTime");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDate eventDate) {
        // ll_time is null until views are bound, so events that arrive before then are ignored.
        // Only the page whose position matches takes the range; MarketPriceActivity then loads it.
        if (position == eventDate.postion && ll_time != null) {
            startTime = eventDate.startTime;
            endTime = eventDate.endTime;
            tv_time.setText("日期范围：" + startTime + "~" + endTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMarketPriceToday msgCountObj) {
        // isTab true means a preset tab: the range returns to the day range and the custom-range
        // row hides. Otherwise the event's range becomes a custom range that is shown and labeled.
        // Either way a load starts, and events for another position, or ones that arrive before
        // views are bound, are ignored.
        if (msgCountObj.isTab && ll_time != null && position == msgCountObj.postion) {
            setTime();
            ll_time.setVisibility(View.GONE);
            mPresenter.getMarketPrice(startTime, endTime);
        } else if (position == msgCountObj.postion && ll_time != null) {
            startTime = msgCountObj.startTime;
            endTime = msgCountObj.endTime;
            ll_time.setVisibility(View.VISIBLE);
            tv_time.setText("日期范围：" + startTime + "~" + endTime);
            mPresenter.getMarketPrice(startTime, endTime);

            // Both headers get the same custom-average label; setTime restores the daily pair on
            // the next preset event.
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
        // The custom-range row stays hidden until an EventMarketPriceToday with isTab false
        // arrives for this position.
        ll_time.setVisibility(View.GONE);
        midTvs = new TextView[]{tv_price_middle1, tv_price_middle2, tv_price_middle3, tv_price_middle4, tv_price_middle5, tv_price_middle6, tv_price_middle7};
        rv_marketPrice.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MarketPriceAdapter(dataList = new ArrayList<>(), getActivity());
        rv_marketPrice.setAdapter(adapter);
        // A blank footer 24dp tall leaves space below the last row.
        View view = new View(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(120, SystemUtil.dp2px(24.0F));
        view.setLayoutParams(layoutParams);
        adapter.addFooterView(view);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads whatever range is current, preset or custom; the spinner stops in
                // onPriceGet or showError.
                mPresenter.getMarketPrice(startTime, endTime);

            }
        });
        // Replaces the range read from the arguments with the day range and sets the daily column
        // labels.
        setTime();
    }

    /**
     * Sets the day range from DatesUtil and the matching labels; it does not start a load.
     */
    void setTime() {
        startTime = DatesUtil.getDayBegin();
        endTime = DatesUtil.getDayEnd();
        tv_price_thisWeek.setText("今日均价");
        tv_price_lastWeek.setText("昨日均价");
    }

    @Override
    protected void onLazyLoad() {
        // Skips the dialog if the host activity is finishing; the load is still requested.
        if (!activity.isFinishing())
            LoadingDialogUtil.creatDefault(activity).show();
        mPresenter.getMarketPrice(startTime, endTime);
    }

    @Override
    public void showError(String msg) {
        // Stops the pull-to-refresh spinner if this load came from a swipe.
        if (reFresh_layout.isRefreshing()) {
            reFresh_layout.setRefreshing(false);
        }
        // Makes the list visible on error too, then passes it to setRvEmpty, as onPriceGet does.
        rv_marketPrice.setVisibility(View.VISIBLE);
        setRvEmpty(rv_marketPrice, adapter, 211);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void onPriceGet(List<MarketPriceObj> list) {
        if (reFresh_layout.isRefreshing()) {
            reFresh_layout.setRefreshing(false);
        }
        // Each group gets its priceList entries as sub-items so expandAll can show them beneath
        // it; a reply of two groups with three prices each becomes eight rows, plus the footer.
        dataList.clear();
        for (MarketPriceObj obj : list) {
            for (MarketPriceObj.PriceList priceList : obj.priceList) {
                obj.addSubItem(priceList);
            }
            dataList.add(obj);
        }

        adapter.setNewData(dataList);
        adapter.expandAll();
        rv_marketPrice.setVisibility(View.VISIBLE);
        setRvEmpty(rv_marketPrice, adapter, 211);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void onCurWeekGet(String startDate, String endDate) {
        // Only closes the dialog; the refresh spinner is left unchanged.
        LoadingDialogUtil.closeLoadingDialog();
    }
}
