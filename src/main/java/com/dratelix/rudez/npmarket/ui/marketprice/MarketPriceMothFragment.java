/*
 * Shows market prices for a month-based date range in an expandable list, fed by a presenter
 * through the MarketPriceContract.View callbacks. Date ranges arrive over the event bus. EventDate
 * only updates the range that is shown, while EventMarketPriceMoth either applies a custom range
 * or resets to the current month, and both of its branches ask the presenter for prices.
 * Pull-to-refresh repeats the request with the current startTime and endTime. The presenter
 * answers with onPriceGet or showError, and both end the refresh spinner and close the loading
 * dialog.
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
import com.dratelix.rudez.npmarket.util.price.EventMarketPriceMoth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MarketPriceMothFragment extends RxFragment<MarketPricePresenter> implements MarketPriceContract.View {

    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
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
    @BindView(R.id.tv_price_thisWeek)
    TextView tv_price_thisWeek;
    @BindView(R.id.tv_price_lastWeek)
    TextView tv_price_lastWeek;


    String startTime;
    String endTime;
    TextView[] midTvs;
    /**
     * Events are acted on only when their postion equals this value, so this fragment reacts to
     * postion 2; nothing in this class changes it.
     */
    int position = 2;
    MarketPriceAdapter adapter;
    /**
     * Shared with the adapter: onPriceGet refills this same list instance before handing it to the
     * adapter again.
     */
    List<MultiItemEntity> dataList;

    private static final String POSITION = "position";

    /**
     * Only the two dates are written to the arguments bundle, under the keys that onCreate reads
     * back.
     */
    public static MarketPriceMothFragment newInstance(int position,String startTime,String endTime) {
        MarketPriceMothFragment fragment = new MarketPriceMothFragment();
        Bundle args = new Bundle();
        args.putString("startTime",startTime);
        args.putString("endTime",endTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (null != bundle){
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDate eventDate){
        if (position == eventDate.postion){
            // A null ll_time means the views are not bound, so the event is ignored; tv_time is
            // bound and cleared together with it.
            if (ll_time!=null) {
                startTime = eventDate.startTime;
                endTime = eventDate.endTime;
                tv_time.setText("日期范围：" + startTime + "~" + endTime);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMarketPriceMoth msgCountObj){
        // When isTab is false the event carries a custom range: it is shown in the time bar and
        // both average labels read as custom. When isTab is true the range resets to the current
        // month through setTime and the bar is hidden. Both branches then request prices for the
        // resulting range.
        if (!msgCountObj.isTab){
            if (position == msgCountObj.postion && ll_time != null) {
                startTime = msgCountObj.startTime;
                endTime = msgCountObj.endTime;
                ll_time.setVisibility(View.VISIBLE);
                tv_time.setText("日期范围：" + startTime + "~" + endTime);
                mPresenter.getMarketPrice(startTime, endTime);
                tv_price_thisWeek.setText("自定均价");
                tv_price_lastWeek.setText("自定均价");
            }
        }else {
            if (ll_time != null&&position == msgCountObj.postion) {
                // The loading dialog is shown only while the activity is not finishing;
                // onPriceGet, showError or onCurWeekGet close it.
                if (!activity.isFinishing())
                    LoadingDialogUtil.creatDefault(activity).show();
                setTime();
                ll_time.setVisibility(View.GONE);
                mPresenter.getMarketPrice(startTime, endTime);
            }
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
        ll_time.setVisibility(View.GONE);
        midTvs = new TextView[]{tv_price_middle1, tv_price_middle2, tv_price_middle3, tv_price_middle4, tv_price_middle5,tv_price_middle6,tv_price_middle7};
        rv_marketPrice.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataList = new ArrayList<>();
        adapter = new MarketPriceAdapter(dataList, getActivity());
        rv_marketPrice.setAdapter(adapter);
        //设置脚布局
        View view = new View(getContext());
        // An empty spacer 120 px wide and 24 dp tall, added as a footer, leaves blank space after
        // the last row.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(120, SystemUtil.dp2px(24));
        view.setLayoutParams(params);
        adapter.addFooterView(view);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses whatever range is current at refresh time, so a custom range set by an
                // event is refreshed as it stands.
                mPresenter.getMarketPrice(startTime, endTime);
            }
        });
        // Starts with the current month's range. No request is made here and onLazyLoad is empty,
        // so prices load only on refresh or on an EventMarketPriceMoth.
        setTime();
    }

    /**
     * Takes the range from DatesUtil's first and last dates of the month and restores the
     * this-month and last-month average labels that a custom range replaces.
     */
    void setTime(){
        startTime = DatesUtil.getMinMonthDate();
        endTime =DatesUtil.getMaxMonthDate();
        tv_price_thisWeek.setText("本月均价");
        tv_price_lastWeek.setText("上月均价");
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void showError(String msg) {
        if (reFresh_layout.isRefreshing()) {
            reFresh_layout.setRefreshing(false);
        }
        rv_marketPrice.setVisibility(View.VISIBLE);
        // Same closing steps as onPriceGet but with no data update, so the list keeps whatever
        // rows it already had.
        setRvEmpty(rv_marketPrice,adapter,211);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void onPriceGet(List<MarketPriceObj> list) {
        if (reFresh_layout.isRefreshing()) {
            reFresh_layout.setRefreshing(false);
        }
        dataList.clear();
        // Each price group gets its priceList entries attached as sub-items, so the expandable
        // adapter can show them under that group; an empty priceList gives a group with no
        // children.
        for (MarketPriceObj obj : list) {
            for (MarketPriceObj.PriceList priceList : obj.priceList) {
                obj.addSubItem(priceList);
            }
            dataList.add(obj);
        }
        adapter.setNewData(dataList);
        // Expanding after setNewData shows every group opened, with its sub-items listed below it.
        adapter.expandAll();
        rv_marketPrice.setVisibility(View.VISIBLE);
        setRvEmpty(rv_marketPrice,adapter,211);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void onCurWeekGet(String startDate, String endDate) {
        // The week range is not used here; this callback only ends the loading dialog.
        LoadingDialogUtil.closeLoadingDialog();
    }


}
