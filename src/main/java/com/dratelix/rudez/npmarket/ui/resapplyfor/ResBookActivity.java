/*
 * Lists resource stock records as parent rows with child rows, loaded through the injected
 * presenter. initEventAndData shows a loading dialog and asks for the records, and pull-to-refresh
 * repeats the same request. onBookGet turns the result into a flat list by attaching each parent's
 * resourceStockDTOS as sub-items, then installs a new fully expanded adapter. Tapping a child row
 * requests that record's details, and onBookDetailsGte opens BookDetailsActivity with the returned
 * string.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ResBookAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.ResBookContract;
import com.dratelix.rudez.npmarket.mvp.model.ResBookListObj;
import com.dratelix.rudez.npmarket.mvp.presenter.ResBookPresenter;
import com.dratelix.rudez.npmarket.util.ListUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ResBookActivity extends RxActivity<ResBookPresenter> implements ResBookContract.View {
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_resBook)
    RecyclerView rv_resBook;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    /**
     * Reused across refreshes: it is created once and cleared at the start of each onBookGet.
     */
    List<MultiItemEntity> dataList;

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_book;
    }

    ResBookAdapter resBookAdapter;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(toolbar, "台账", true);
        rv_resBook.setLayoutManager(new LinearLayoutManager(this));

        LoadingDialogUtil.creatDefault(this).show();
        mPresenter.getResBook();
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadingDialogUtil.creatDefault(thisActivity).show();
                mPresenter.getResBook();
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onBookGet(List<ResBookListObj> resBookListObjs) {
        // Stops the pull-to-refresh spinner when the load was started by a swipe.
        if (reFresh_layout.isRefreshing())
            reFresh_layout.setRefreshing(false);

        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        // Each parent gets its children added as sub-items. For example, parents with 3 and 0
        // children give a dataList of 2 entries, and expandAll then shows 5 rows.
        for (ResBookListObj obj : resBookListObjs) {
            for (ResBookListObj.ResBookObj bookObj : obj.resourceStockDTOS) {
                obj.addSubItem(bookObj);
            }
            dataList.add(obj);
        }
        // A new adapter is built on every load, so the click listener below has to be attached
        // again each time.
        resBookAdapter = new ResBookAdapter(dataList);
        resBookAdapter.expandAll();
        rv_resBook.setAdapter(resBookAdapter);

        // An empty result shows the empty view and attaches no click listener.
        if (ListUtil.isEmpty(dataList)) {
            setRvEmpty(rv_resBook, resBookAdapter, 211);
        } else {
            resBookAdapter.setOnBookItemClickListener(new ResBookAdapter.OnBookItemClickListener() {
                @Override
                public void onBookItemClick(ResBookListObj.ResBookObj resBookObj) {
                    LogUtil.i(resBookObj.resourceName);
                    LoadingDialogUtil.creatDefault(thisActivity).show();
                    // Only the record id is sent; the result comes back through onBookDetailsGte.
                    mPresenter.getResBookDetails(resBookObj.id);
                }
            });
        }
    }

    @Override
    public void onBookDetailsGte(String result) {
        // The detail string is passed on unchanged under "bookDetails".
        Intent intent = new Intent(this, BookDetailsActivity.class);
        intent.putExtra("bookDetails",result);
        startActivity(intent);
    }
}
