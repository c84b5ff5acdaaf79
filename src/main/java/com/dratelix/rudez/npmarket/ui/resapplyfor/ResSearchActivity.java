/*
 * Runs a resource search screen. The presenter is asked to search by keyword once on start with an
 * empty keyword, again on each non-blank text change, and again when the toolbar's right button is
 * tapped. Each result list it returns in onResGet is turned into expandable groups in the shared
 * dataList, which the adapter shows fully expanded. Tapping a resource posts it on the default
 * EventBus and closes the screen.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sytador.monitor.utils.StatusBarUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ResSearchAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.ResSearchContract;
import com.dratelix.rudez.npmarket.mvp.model.ResSearchObj;
import com.dratelix.rudez.npmarket.mvp.presenter.ResSearchPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResSearchActivity extends RxActivity<ResSearchPresenter> implements ResSearchContract.View {
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;

    @BindView(R.id.v_top)
    View v_top;

    @BindView(R.id.et_search)
    EditText_Clear et_search;

    @BindView(R.id.rv_resSearch)
    RecyclerView rv_resSearch;

    ResSearchAdapter searchAdapter;

    /**
     * Starts empty, so the first search in initEventAndData is sent with "".
     */
    String keyWord = "";
    List<MultiItemEntity> dataList;

    @Override protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_res_search;
    }

    @Override protected void initEventAndData(Bundle savedInstanceState) {
        // Sizes the top spacer to the status bar height; two different StatusBarUtil classes are
        // used, the fully qualified one belonging to this app.
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setViewLayoutParams(v_top, StatusBarUtil.getStatusBarHeight(this));

        tv_toolbarRight.setVisibility(View.VISIBLE);
        setToolBar(toolbar, "");
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setTranslucentStatus(this);

        dataList = new ArrayList<>();

        rv_resSearch.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list instance, which onResGet clears and refills.
        searchAdapter = new ResSearchAdapter(dataList);
        rv_resSearch.setAdapter(searchAdapter);

        searchAdapter.setOnResClickListener(new ResSearchAdapter.OnResClickListener() {
            // The chosen resource goes to any subscriber of ResSearchObj.Res on the default bus,
            // then this screen finishes.
            @Override public void onResClick(ResSearchObj.Res res) {
                EventBus.getDefault()
                        .post(res);
                finish();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches on every keystroke, but text that trims to empty is skipped, so
                // clearing the field keeps the previous results on screen.
                keyWord = s.toString()
                           .trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    mPresenter.resSearh(keyWord);
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        // The loading dialog is shown before the first search.
        LoadingDialogUtil.creatDefault(this)
                         .show();
        mPresenter.resSearh(keyWord);
    }


    @Override public void showError(String msg) {

    }

    @OnClick(R.id.tv_toolbarRight)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbarRight:
                // Unlike the text watcher, this path sends the keyword even when it is empty.
                keyWord = et_search.getText()
                                   .toString()
                                   .trim();
                mPresenter.resSearh(keyWord);
                break;
        }
    }

    /**
     * Each group gets its resourceStockList entries added as sub-items, then expandAll shows them.
     * For example, two groups holding 3 and 0 entries put 2 items in dataList, and the expanded
     * list shows 2 headers plus 3 rows.
     */
    @Override public void onResGet(List<ResSearchObj> resSearchObjs) {
        dataList.clear();
        for (ResSearchObj resSearchObj : resSearchObjs) {
            for (ResSearchObj.Res res : resSearchObj.resourceStockList) {
                resSearchObj.addSubItem(res);
            }
            dataList.add(resSearchObj);
        }
        searchAdapter.setNewData(dataList);
        searchAdapter.expandAll();
    }
}
