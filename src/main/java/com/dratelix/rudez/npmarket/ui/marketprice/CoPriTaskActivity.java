/*
 * Shows a paged list of to-do messages, with toolbar shortcuts to the price record list and to a
 * new price collection. initEventAndData shows the loading dialog, wires the adapter and requests
 * page 1. The presenter calls back onTodoGet or showError, which fill the list, advance or end
 * paging and close the dialog. curPage, totlePage and pageSize are shared between the load-more
 * listener and those callbacks. Tapping a row passes its type, business id, url, id and state to
 * JumpUtil.msgJump.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.StatusBarUtil;
import com.sytador.monitor.utils.UserManage;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.CoPriTaskAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.CoPriTaskContract;
import com.dratelix.rudez.npmarket.mvp.model.TodoMsgObj;
import com.dratelix.rudez.npmarket.mvp.presenter.CoPriTaskPresenter;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoPriTaskActivity extends RxActivity<CoPriTaskPresenter> implements CoPriTaskContract.View {
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.v_top)
    View v_top;

    @BindView(R.id.view_toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;

    @BindView(R.id.rl_repairs_add)
    RelativeLayout rl_repairs_add;

    CoPriTaskAdapter todoAdapter;
    int curPage = 1;
    /**
     * Page count from the latest onTodoGet. While it is 0 any load-more request ends at once.
     */
    int totlePage = 0;
    int pageSize = 10;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // title stays null when the intent carries no extras.
        Bundle b = getIntent().getExtras();

        if(b!=null) {
            title =b.getString("title");
        }
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setViewLayoutParams(v_top, StatusBarUtil.getStatusBarHeight(this));
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setTranslucentStatus(this);
        setToolBar(toolbar, title, true);

        // The right-hand toolbar text opens CollectPriceRecordActivity through onClick.
        tv_toolbarRight.setVisibility(View.VISIBLE);
        tv_toolbarRight.setText("采价记录");
    }

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_pri_task;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Shown before the first request; onTodoGet or showError closes it.
        LoadingDialogUtil.creatDefault(thisActivity).show();

        rv_search.setLayoutManager(new LinearLayoutManager(this));
        todoAdapter = new CoPriTaskAdapter(R.layout.item_todo_msg);
        rv_search.setAdapter(todoAdapter);
        todoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TodoMsgObj.TodoMsg todoMsg = todoAdapter.getItem(position);
                JumpUtil.msgJump(thisActivity, "2", todoMsg.todoType, todoMsg.businessId, todoMsg.url, todoMsg.id, todoMsg.state);
            }
        });

        todoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with totlePage 3, a scroll at curPage 2 requests page 3, and a scroll
                // at page 3 ends loading.
                if(curPage< totlePage){
                    curPage++;
                    mPresenter.getTodoMsg(curPage, pageSize);
                }else {
                    todoAdapter.loadMoreEnd();
                }

            }
        },rv_search);
        // The first page is requested only after the click and load-more listeners are attached.
        mPresenter.getTodoMsg(curPage, pageSize);
        // Posts an AppLog carrying this screen's label and the user's phone for whichever
        // subscriber records it.
        EventBus.getDefault().post(new AppLog("采价任务", "采价任务", UserManage.getUserManage(thisActivity).getPhone()));
    }

    @OnClick({R.id.tv_toolbarRight, R.id.rl_repairs_add})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_toolbarRight :
                startAty(CollectPriceRecordActivity.class);
            break;
            case R.id.rl_repairs_add:
                startAty(CollectPriceActivity.class);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // On failure the list shows its empty state. If the failure came from load more, curPage
        // is rolled back so the next scroll retries that page.
        setRvEmpty(rv_search, todoAdapter, 211);
        LoadingDialogUtil.closeLoadingDialog();
        if (todoAdapter.isLoading()) {
            curPage--;
            todoAdapter.loadMoreFail();
        }
    }

    @Override
    public void onTodoGet(TodoMsgObj todoMsgObj) {
        // Page 1 replaces the list and runs the empty-state check. Later pages only append.
        totlePage = todoMsgObj.pages;
        List<TodoMsgObj.TodoMsg>  todoMsgs = todoMsgObj.records;
        if(curPage==1) {
            todoAdapter.setNewData(todoMsgs);
            todoAdapter.notifyDataSetChanged();
            setRvEmpty(rv_search, todoAdapter, 222);
        }else {
            todoAdapter.addData(todoMsgs);
        }

        // The end is detected from the response's own page numbers. Example: with pages 3, current
        // 3 ends loading, while current 2 lets the next scroll request page 3.
        if(todoMsgObj.pages==todoMsgObj.current){
            todoAdapter.loadMoreEnd();
        }else {
            todoAdapter.loadMoreComplete();
        }

        LoadingDialogUtil.closeLoadingDialog();
    }
}
