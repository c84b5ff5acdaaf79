/*
 * Lets the user reuse an earlier search entry for one of three histories chosen by the
 * "searchType" extra: price history (1), the history loaded by getCustHistory (2), or production
 * areas (any other value). The chosen entry is sent back by posting it on the EventBus and
 * finishing. initEventAndData sets up the screen for the type and asks the presenter for data, and
 * the presenter calls back onPriceHistory, onProductAreaHistory or onAreaName to fill the adapters
 * and close the loading dialog. In area mode, onClick, setAdapterClick and onAreaName share
 * areaType and the province, city and district fields to walk a three-level picker. A typed
 * keyword or a tap on the box opens CoPriSearchActivity.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.StatusBarUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.AreaAdaper;
import com.dratelix.rudez.npmarket.adapter.CoPriSearchHistoryAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.CoPriSearchHistoryContract;
import com.dratelix.rudez.npmarket.mvp.model.AreaObj;
import com.dratelix.rudez.npmarket.mvp.model.CoPriHistoryObj;
import com.dratelix.rudez.npmarket.mvp.model.CoPriSearchObj;
import com.dratelix.rudez.npmarket.mvp.presenter.CoPriSearchHistoryPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CoPriSearchHistoryActivity extends RxActivity<CoPriSearchHistoryPresenter> implements CoPriSearchHistoryContract.View {


    @BindView(R.id.et_search)
    EditText_Clear et_search;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;

    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.tv_searchNum)
    TextView tv_searchNum;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.rv_search_area)
    RecyclerView rv_search_area;
    @BindView(R.id.rv_area)
    RecyclerView rv_area;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    Context context;
    CoPriSearchHistoryAdapter searchAdapter;
    AreaAdaper areaAdaper;
    /**
     * Read once from the intent, defaulting to 0. The values 1 and 2 select the paged histories,
     * and every other value takes the area branch of initEventAndData; later checks compare
     * against 3 explicitly.
     */
    int searchType;
    String offerId;
    /**
     * Holds the last trimmed keyword and is only checked for emptiness; turnSearch reads the edit
     * box itself.
     */
    String searchKey;
    /**
     * One-based page of the paged lists. It is raised before each load-more request and lowered
     * again in showError if that request fails.
     */
    int curPage = 1;
    /**
     * Page count from the latest onPriceHistory response, and 0 until the first response arrives.
     */
    int totlePage;
    int pageSize = 10;
    /**
     * Level shown in the picker list (1 province, 2 city, 3 district). It decides which fields a
     * tap in setAdapterClick fills.
     */
    int areaType = 1;
    /**
     * An empty string means the level is not chosen. Saving requires only provinceName to be
     * non-empty.
     */
    String provinceId = "";
    String provinceName="";
    String cityName="";
    String cityId = "";
    String areaId = "";
    String areaName="";
     /**
      * Last area row the user tapped in the picker.
      */
     AreaObj areaObj;
    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_pri_search;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Must be set before setAreaLevelColor runs, because that method reads colors through
        // context.
        context=this;
        // Sizes the v_top spacer to the status bar height, to go with the translucent status bar
        // set below.
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setViewLayoutParams(v_top, StatusBarUtil.getStatusBarHeight(this));
        tv_toolbarRight.setVisibility(View.VISIBLE);
        setToolBar(toolbar, "");
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setTranslucentStatus(this);
        // Defaults to 0 when the extra is absent, which falls into the area branch below.
        searchType = getIntent().getIntExtra("searchType", 0);
        offerId = getIntent().getStringExtra("offerId");
        tv_searchNum.setVisibility(View.VISIBLE);
        if (searchType == 1) {
            tv_searchNum.setText("采价历史");
            mPresenter.getPriceHistory(curPage,pageSize);
            rv_search.setVisibility(View.VISIBLE);
            rv_search.setLayoutManager(new LinearLayoutManager(this));
            et_search.setHint("搜索商品名称");
        }else if (searchType ==2){
            tv_searchNum.setText("商家历史");
            rv_search.setVisibility(View.VISIBLE);
            mPresenter.getCustHistory(curPage,pageSize,offerId);
            rv_search.setLayoutManager(new LinearLayoutManager(this));
            et_search.setHint("搜索客户名称、招牌、档位号");
        }else {
            ll_area.setVisibility(View.VISIBLE);
            tv_searchNum.setText("产地历史");
            et_search.setHint("搜索产地名称");
            tv_toolbarRight.setText("保存");
            // The area history and the province list are requested together. Provinces come back
            // through onAreaName with type 0.
            mPresenter.getProductAreaHistory(offerId);
            mPresenter.getProcince();
            rv_search_area.setVisibility(View.VISIBLE);
            rv_search_area.setLayoutManager(new GridLayoutManager(this,4));
            rv_area.setLayoutManager(new LinearLayoutManager(context));
            //取消弹出软件盘
            et_search.setFocusable(false);
            //跳转到搜索页面
            et_search.setOnClickListener(v -> {
                turnSearch();
            });

        }

        // One adapter serves all types; searchType is passed in so the adapter can render rows for
        // the current mode.
        searchAdapter = new CoPriSearchHistoryAdapter(R.layout.item_getprice_search, searchType, CoPriSearchHistoryActivity.this);

        // Area history arrives as one complete list, so paging and up-fetch are switched off and
        // the list goes into the four-column grid.
        if(searchType==3){
            searchAdapter.setEnableLoadMore(false);
            searchAdapter.setUpFetchEnable(false);
            rv_search_area.setAdapter(searchAdapter);
        }else {
            rv_search.setAdapter(searchAdapter);
        }

        // Posts the clicked record object itself, so whichever screen subscribes decides how to
        // use it.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            //调转页面需分清从哪跳转 直接发送event 不要处理
            EventBus.getDefault().post(searchAdapter.getItem(position));
            finish();
        });
        //一页一页加载
        searchAdapter.setOnLoadMoreListener(() -> {
            // Example: with totlePage 3, a scroll at curPage 3 ends loading; at curPage 2 it moves
            // to 3 and requests page 3.
            if (curPage >= totlePage) {
                //防止页面越界
                searchAdapter.loadMoreEnd();
            } else {
                curPage++;
                switch (searchType) {
                    case 1:
                        mPresenter.getPriceHistory(curPage, pageSize);
                        break;
                    case 2:
                        mPresenter.getCustHistory(curPage, pageSize, offerId);
                        break;
                    case 3:
                        // Area history has no pages, so this reloads the whole list.
                        mPresenter.getProductAreaHistory(offerId);
                        break;
                }
            }
        }, rv_search);

        //edext实现搜索监听
        et_search.setOnEditorActionListener((view, actionId, event) -> {
            boolean flag = false;
            // Reacts to the keyboard's send action or an Enter key. Returning true consumes the
            // event.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                flag = true;

                // IME actions from the soft keyboard come without a key event
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    case KeyEvent.ACTION_UP://回车键的弹起事件
                        searchKey = view.getText().toString().trim();

                        if (TextUtils.isEmpty(searchKey)) {
                            ToastUtil.show("请输入关键字");
                            // Stops an empty keyword from opening the search screen while still
                            // consuming the key.
                            return flag;
                        }
                        turnSearch();

                        break;
                }
            }
            return flag;
        });
    }

    /**
     * Runs on the main thread so finish is called there. Strings other than "closeSearchHistory"
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String a) {
        if (a.equals("closeSearchHistory")) {
            finish();
        }
    }

    @OnClick({R.id.tv_toolbarRight, R.id.tv_province, R.id.tv_city,R.id.tv_area})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping a level header reloads that level's list. City and district use the current
            // provinceId or cityId, which may still be "".
            case R.id.tv_province:
                setAreaLevelColor((TextView)view);
                areaType = 1;
                // The dialog is closed again by onAreaName or showError.
                LoadingDialogUtil.creatDefault(thisActivity).show();
                mPresenter.getProcince();
                break;
            case R.id.tv_city :
                LoadingDialogUtil.creatDefault(thisActivity).show();
                setAreaLevelColor((TextView)view);
                areaType = 2;
                mPresenter.getCity(provinceId);
                break;
            case R.id.tv_area:
                LoadingDialogUtil.creatDefault(thisActivity).show();
                setAreaLevelColor((TextView)view);
                areaType = 3;
                mPresenter.getArea(cityId);
                break;
            case R.id.tv_toolbarRight:
                //保存
                if (searchType==1||searchType==2) {
                    searchKey = et_search.getText().toString().trim();

                    if (TextUtils.isEmpty(searchKey)) {
                        ToastUtil.show("请输入关键字");
                        return;
                    }
                    turnSearch();
                    break;
                }
                if(TextUtils.isEmpty(provinceName)){
                    ToastUtil.show("你还没有选择地区");
                    break;
                }
                // Sends the selected province, city and district as a CoPriSearchObj.Record. City
                // and district may be empty strings.
                CoPriSearchObj.Record record = new CoPriSearchObj.Record();
                record.provinceId = provinceId;
                record.provinceName = provinceName;
                record.cityName = cityName;
                record.cityId = cityId;
                record.areaId = areaId;
                record.areaName =areaName;
                EventBus.getDefault().post(record);
                finish();
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // If a load-more request failed, curPage is rolled back so a retry asks for the same page.
        // Example: a request for page 3 fails, curPage drops back to 2, and the next scroll
        // requests 3 again.
        LoadingDialogUtil.closeLoadingDialog();
        if (searchAdapter.isLoading()) {
            curPage--;
            searchAdapter.loadMoreFail();
        }
    }

    /**
     * Passes the raw, untrimmed edit text, which can be empty when area mode is opened by tapping
     * the box.
     */
    void turnSearch(){
        Intent intent = new Intent(thisActivity, CoPriSearchActivity.class);
        intent.putExtra("keyWord", et_search.getText().toString());
        intent.putExtra("searchType", searchType);
        intent.putExtra("offerId", offerId);
        startActivity(intent);

    }

    @Override
    public void onPriceHistory(CoPriHistoryObj coPriHistoryObj) {
        // Page 1 replaces the list and later pages append to it.
        totlePage = coPriHistoryObj.pages;
        if (curPage == 1) {
            searchAdapter.setNewData(coPriHistoryObj.records);
        } else {
            searchAdapter.addData(coPriHistoryObj.records);
        }

        // Example: with total 23 and pageSize 10, the list holds 23 items after page 3, so loading
        // ends.
        if (coPriHistoryObj.total <= searchAdapter.getData().size()) {
            searchAdapter.loadMoreEnd();
        } else {
            searchAdapter.loadMoreComplete();
        }

        setRvEmpty(rv_search, searchAdapter, 233);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void onProductAreaHistory(List<String> areas) {
        // Wraps each name in a Record with only productAreaName set, so the shared adapter can
        // show it.
        List<CoPriHistoryObj.Record> records = new ArrayList<CoPriHistoryObj.Record>();
        for (String area : areas) {
            CoPriHistoryObj.Record record = new CoPriHistoryObj.Record();
            record.productAreaName = area;
            records.add(record);
        }
        searchAdapter.setNewData(records);
        // Paging is switched off again after each refill because the whole list comes at once.
        searchAdapter.setEnableLoadMore(false);
        setRvEmpty(rv_search_area, searchAdapter, 212);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void onAreaName(List<AreaObj> areas, int type) {
        switch (type){
            case 0:
                areaAdaper = new AreaAdaper(this, R.layout.item_area, areas, 1);
                rv_area.setAdapter(areaAdaper);
                setAdapterClick();
                setAreaLevelColor(tv_province);
                break;
            case 1:
                areaAdaper = new AreaAdaper(this, R.layout.item_area, areas, 2);
                rv_area.setAdapter(areaAdaper);
                setAdapterClick();
                setAreaLevelColor(tv_city);
                break;
            case 2:
                areaAdaper = new AreaAdaper(this, R.layout.item_area, areas, 3);
                rv_area.setAdapter(areaAdaper);
                setAdapterClick();
                setAreaLevelColor(tv_area);
                break;
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    //设置tv文字颜色
    void setAreaLevelColor(TextView textView){
        // All three headers are reset to black before the given one is set to orange, so only one
        // is highlighted.
        tv_province.setTextColor(context.getResources().getColor(R.color.black));
        tv_city.setTextColor(context.getResources().getColor(R.color.black));
        tv_area.setTextColor(context.getResources().getColor(R.color.black));
        textView.setTextColor(context.getResources().getColor(R.color.orange));
    }

    //地区的item点击事件
   void setAdapterClick(){
        // Choosing a province clears the city and district and asks for cities. Choosing a city
        // clears the district. areaType moves to the next level before the response arrives, and a
        // district tap ends the chain.
        areaAdaper.setOnItemClickListener((adapter, view, position) -> {
            areaAdaper.setCur(position);
            areaObj = areaAdaper.getItem(position);
            //获取地区id 并向下递归查询
            switch (areaType){
                case 1:
                    provinceName = areaObj.provinceName;
                    provinceId = areaObj.provinceId;
                    cityId = "";
                    cityName = "";
                    areaId = "";
                    areaName = "";
                    tv_province.setText(provinceName);
                    tv_city.setText("");
                    tv_area.setText("");
                    areaType = 2;
                    mPresenter.getCity(provinceId);
                    break;
                case 2:
                    cityName = areaObj.cityName;
                    tv_city.setText(cityName);
                    cityId = areaObj.cityId;
                    areaId = "";
                    areaName = "";
                    tv_area.setText("");
                    areaType = 3;
                    mPresenter.getArea(cityId);
                    break;
                case 3:
                    areaId = areaObj.areaId;
                    areaName = areaObj.areaName;
                    tv_area.setText(areaName);
                    break;
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back only closes this screen and posts no result.
        finish();
    }
}
