/*
 * Searches one of three categories chosen by tab position (0 goods, 1 cars, 2 merchants) through
 * the presenter and lists results in rv_search with paged load-more. It also keeps a
 * most-recent-first keyword history as a comma-joined string under the "search" key in
 * PrefsHelper. search() reads the keyword, updates the history, resets to page 1, rebuilds the
 * adapter and calls getData. All three presenter callbacks funnel into showList, which drops
 * replies for a tab no longer selected. type, pageNum and pages are shared by the load-more
 * listener, getData, showList and showError, which rolls pageNum back when a later page fails.
 */
package com.dratelix.rudez.npmarket.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.SearchCarAdapter;
import com.dratelix.rudez.npmarket.adapter.SearchGoodsAdapter;
import com.dratelix.rudez.npmarket.adapter.SearchMerchantAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.contract.SearchContract;
import com.dratelix.rudez.npmarket.mvp.model.CarListObj;
import com.dratelix.rudez.npmarket.mvp.model.GoodsListObj;
import com.dratelix.rudez.npmarket.mvp.model.MerchantListObj;
import com.dratelix.rudez.npmarket.mvp.presenter.SearchPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: goods, cars or merchants by keyword, 10 a page; past keywords are kept on the device.
 */
public class SearchActivity extends RxActivity<SearchPresenter> implements SearchContract.View {

    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_search)
    TabLayout tab_search;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.et_search)
    EditText_Clear et_search;
    @BindView(R.id.tv_searchNum)
    TextView tv_searchNum;
    @BindView(R.id.layout_history)
    LinearLayout layout_history;
    @BindView(R.id.v_top)
    View v_top;

    /**
     * The order of these titles fixes what type means: index 0, 1 or 2 selects the adapter, the
     * presenter call and the detail screen.
     */
    String[] titles = {"商品", "车辆", "商户"};
    int type = 0;
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Page count from the latest reply. It is 0 until one arrives, so a load-more before any
     * result just ends loading.
     */
    int pages;
    String keyWord = "";
    /**
     * A raw type, because it holds whichever of the three adapters matches type; it is replaced on
     * every tab change and every search.
     */
    BaseQuickAdapter adapter;
    BaseQuickAdapter<String, BaseViewHolder> historyAdapter;

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(toolbar, "搜索", true);
        for (String title : titles) {
            tab_search.addTab(tab_search.newTab().setText(title));
        }
        tab_search.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs rebuilds the adapter and re-runs the search with the current
                // text, so an empty box just shows the history.
                type = tab.getPosition();
                initAdapter();
                search();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        rv_search.setLayoutManager(new LinearLayoutManager(thisActivity));
        rv_history.setLayoutManager(new LinearLayoutManager(thisActivity));
        historyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        };
        // Tapping a history entry puts it in the box and searches, which also moves that entry to
        // the front of the history.
        historyAdapter.setOnItemClickListener((a, view, position) -> {
            et_search.setText(historyAdapter.getItem(position));
            search();
        });
        rv_history.setAdapter(historyAdapter);
        historyAdapter.setNewData(getHistory());
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Besides the search and send actions, any key-down event from the editor, such as
            // Enter, starts a search; returning true consumes it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
                return true;
            }
            return false;
        });
        // Builds the goods adapter for the first tab without searching, so the results stay empty
        // until a keyword is entered.
        initAdapter();
    }

    void initAdapter() {
        if (type == 0) {
            adapter = new SearchGoodsAdapter(R.layout.item_search, thisActivity);
        } else if (type == 1) {
            adapter = new SearchCarAdapter(R.layout.item_search, thisActivity);
        } else {
            adapter = new SearchMerchantAdapter(R.layout.item_search, thisActivity);
        }
        // The listener reads adapter and type when the click happens, and both are replaced
        // together, so the item and the detail screen always match.
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent();
            // The detail screen parses this JSON into its own model class, so field names must
            // agree between the list model and the detail model.
            intent.putExtra("data", new Gson().toJson(adapter.getItem(position)));
            startAty(type == 0 ? GoodsDetailsActivity.class : type == 1 ? CarDetailsActivity.class
                    : MerchantDetailsActivity.class, intent);
        });
        adapter.setOnLoadMoreListener(() -> {
            // With pages 3, pageNum goes 1 to 2 to 3, and the next trigger reaches loadMoreEnd.
            if (pageNum < pages) {
                pageNum++;
                getData();
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_search);
        rv_search.setAdapter(adapter);
    }

    void search() {
        keyWord = et_search.getText().toString().trim();
        // An empty keyword only shows the history; earlier results and pageNum stay as they were.
        if (TextUtils.isEmpty(keyWord)) {
            layout_history.setVisibility(View.VISIBLE);
            return;
        }
        List<String> history = getHistory();
        // Removing before inserting keeps each keyword once: searching b in [a, b, c] gives [b, a,
        // c].
        history.remove(keyWord);
        history.add(0, keyWord);
        // The history is joined with commas here and split on commas in getHistory, so a keyword
        // containing a comma comes back as separate entries.
        PrefsHelper.getInstance().setJSONValue(TextUtils.join(",", history), "search");
        historyAdapter.setNewData(history);
        layout_history.setVisibility(View.GONE);
        pageNum = 1;
        // A fresh adapter drops the old rows and load-more state before page 1 is requested.
        initAdapter();
        getData();
    }

    void getData() {
        // Both showList and showError close this dialog.
        LoadingDialogUtil.creatDefault(thisActivity).show();
        if (type == 0) {
            mPresenter.searchGoods(keyWord, pageNum, pageSize);
        } else if (type == 1) {
            mPresenter.searchCar(keyWord, pageNum, pageSize);
        } else {
            mPresenter.searchMerchant(keyWord, pageNum, pageSize);
        }
    }

    List<String> getHistory() {
        List<String> history = new ArrayList<>();
        // A null or empty stored value gives an empty list; String.split drops trailing empty
        // strings, so "a,b," yields [a, b].
        String value = PrefsHelper.getInstance().getJSONValue("search");
        if (!TextUtils.isEmpty(value)) {
            for (String s : value.split(",")) {
                history.add(s);
            }
        }
        return history;
    }

    @OnClick({R.id.img_clear})
    public void onClick(View view) {
        // An empty stored string reads back as an empty history in getHistory.
        PrefsHelper.getInstance().setJSONValue("", "search");
        historyAdapter.setNewData(new ArrayList<>());
    }

    /**
     * Page 1 replaces the rows, later pages are appended.
     */
    void showList(int forType, List list, int total, int pages) {
        LoadingDialogUtil.closeLoadingDialog();
        // A reply for a tab the user has left is dropped after the dialog closes, so it cannot
        // fill the current tab's adapter.
        if (forType != type) {
            return;
        }
        this.pages = pages;
        // For example, a total of 25 shows "共25条结果".
        tv_searchNum.setText("共" + total + "条结果");
        // A null list counts as an empty page, so the page-1 path still sets the empty view.
        if (list == null) {
            list = new ArrayList();
        }
        if (pageNum == 1) {
            adapter.setNewData(list);
            setRvEmpty(rv_search, adapter, 211);
        } else {
            adapter.addData(list);
        }
        // With pages 3, pages 1 and 2 call loadMoreComplete so another load can fire, and page 3
        // ends loading; a reply with pages 0 ends at once.
        if (pageNum >= pages) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onGoodsGet(GoodsListObj obj) {
        // Tagging the reply with index 0 lets showList discard it if the goods tab is no longer
        // selected.
        showList(0, obj.records, obj.total, obj.pages);
    }

    @Override
    public void onCarGet(CarListObj obj) {
        showList(1, obj.records, obj.total, obj.pages);
    }

    @Override
    public void onMerchantGet(MerchantListObj obj) {
        showList(2, obj.records, obj.total, obj.pages);
    }

    @Override
    public void showError(String msg) {
        LoadingDialogUtil.closeLoadingDialog();
        if (adapter != null) {
            setRvEmpty(rv_search, adapter, 404);
            // A failed later page puts pageNum back, so the next load-more asks for the same page
            // again; for example, if page 3 fails, pageNum returns to 2 and the retry requests 3.
            // A failure on page 1 only shows the error empty view.
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
        }
    }
}
