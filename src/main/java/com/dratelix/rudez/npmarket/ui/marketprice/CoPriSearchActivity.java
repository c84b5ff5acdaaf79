/*
 * Searches by keyword for goods (type 1), customers (type 2) or places of origin (any other type)
 * through the presenter, ten records per page. The keyword, type and offerId come from the intent.
 * A keyword that is already present starts a search at once. curPage is shared by search,
 * load-more, onDataGet and showError: search resets it to 1, load-more raises it, a failure lowers
 * it again, and onDataGet uses it to decide whether to replace the list or append to it. Tapping a
 * result posts it on EventBus before the page closes itself.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.utils.StatusBarUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.CoPriSearchAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.CoPriSearchContract;
import com.dratelix.rudez.npmarket.mvp.model.CoPriSearchObj;
import com.dratelix.rudez.npmarket.mvp.presenter.CoPriSearchPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

import org.greenrobot.eventbus.EventBus;

/**
 * 关键字搜索商品 / 商户 / 产地；选中后发出记录，并关闭搜索历史页
 */
public class CoPriSearchActivity extends RxActivity<CoPriSearchPresenter> implements CoPriSearchContract.View {
    @BindView(R.id.et_search)
    EditText_Clear et_search;
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.tv_searchNum)
    TextView tv_searchNum;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;

    CoPriSearchAdapter searchAdapter;
    /**
     * 1 selects goods and 2 selects customers; the hint and adapter treat every other value,
     * including the default 0, as the origin search.
     */
    int searchType;
    /**
     * Passed through unchanged with every page request, even when it is null.
     */
    String offerId;
    String keyWord;
    /**
     * Page numbers start at 1.
     */
    int curPage = 1;
    int pageSize = 10;

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_pri_search_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setViewLayoutParams(v_top, StatusBarUtil.getStatusBarHeight(this));
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setTranslucentStatus(this);
        setToolBar(toolbar, "");
        tv_toolbarRight.setText("搜索");
        tv_toolbarRight.setVisibility(View.VISIBLE);
        keyWord = getIntent().getStringExtra("keyWord");
        searchType = getIntent().getIntExtra("searchType", 0);
        offerId = getIntent().getStringExtra("offerId");
        et_search.setText(keyWord);
        // A missing searchType extra gives 0, which falls through to the origin hint.
        et_search.setHint(searchType == 1 ? "搜索商品名称" : searchType == 2 ? "搜索客户名称、招牌、档位号" : "搜索产地名称");

        searchAdapter = new CoPriSearchAdapter(R.layout.item_copri_search, searchType, this);
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        rv_search.setAdapter(searchAdapter);
        // The record is posted before "closeSearchHistory", so subscribers receive the selection
        // before the history page is told to close.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            EventBus.getDefault().post(searchAdapter.getItem(position));
            EventBus.getDefault().post("closeSearchHistory");
            finish();
        });
        // The page number is raised before the request; showError lowers it again if the request
        // fails, so the next scroll retries the same page.
        searchAdapter.setOnLoadMoreListener(() -> {
            curPage++;
            mPresenter.search(searchType, keyWord, offerId, curPage, pageSize);
        }, rv_search);
        et_search.setOnEditorActionListener((view, actionId, event) -> {
            // Both the IME send action and a hardware Enter are accepted. A key press reports a
            // down event and an up event, so only ACTION_UP, or a null event from the IME action,
            // runs the search; both cases return true to consume the event.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.getAction() == KeyEvent.ACTION_UP)
                    search();
                return true;
            }
            return false;
        });
        // A keyword handed over by the caller starts a search without any tap.
        if (!TextUtils.isEmpty(keyWord))
            search();
    }

    @OnClick({R.id.tv_toolbarRight})
    public void onClick(View view) {
        search();
    }

    void search() {
        // keyWord is replaced only here, so load-more keeps using the last searched term even if
        // the box has been edited since.
        keyWord = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtil.show("请输入关键字");
            return;
        }
        // Going back to page 1 makes onDataGet replace the list instead of appending.
        curPage = 1;
        LoadingDialogUtil.creatDefault(thisActivity).show();
        mPresenter.search(searchType, keyWord, offerId, curPage, pageSize);
    }

    @Override
    public void onDataGet(CoPriSearchObj coPriSearchObj) {
        LoadingDialogUtil.closeLoadingDialog();
        tv_searchNum.setText("共" + coPriSearchObj.total + "条结果");
        // Page 1 replaces the current rows and later pages are appended.
        if (curPage == 1) {
            searchAdapter.setNewData(coPriSearchObj.records);
        } else {
            searchAdapter.addData(coPriSearchObj.records);
        }
        // With pages = 3, the load-more footer stops after page 3; when there are no results
        // (pages 0), it stops at page 1.
        if (curPage >= coPriSearchObj.pages) {
            searchAdapter.loadMoreEnd();
        } else {
            searchAdapter.loadMoreComplete();
        }
        setRvEmpty(rv_search, searchAdapter, 233);
    }

    @Override
    public void showError(String msg) {
        LoadingDialogUtil.closeLoadingDialog();
        // A failed first-page search leaves the list as it was; a failed later page rolls curPage
        // back and marks the load-more as failed.
        if (curPage > 1) {
            curPage--;
            searchAdapter.loadMoreFail();
        }
    }
}
