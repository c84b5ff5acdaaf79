/*
 * Shows one tab of a price-collection task as an expandable list of goods grouped under their
 * parent entries. Its position argument chooses between the uncollected list (0) and the collected
 * list (any other value). The presenter is asked for data on lazy load, on pull-to-refresh and on
 * a search aimed at this position, and answers through onDataGet or showError. Each result updates
 * the list, toggles the empty view and posts both counts so that the activity can relabel its
 * tabs.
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
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.TaskGoodsAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.mvp.contract.TaskListContract;
import com.dratelix.rudez.npmarket.mvp.model.TaskGoodsObj;
import com.dratelix.rudez.npmarket.mvp.model.TaskObj;
import com.dratelix.rudez.npmarket.mvp.presenter.TaskListPresenter;
import com.dratelix.rudez.npmarket.util.EventSearchTaskInt;
import com.dratelix.rudez.npmarket.util.EventSearchTaskString;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class TaskListFragment extends RxFragment<TaskListPresenter> implements TaskListContract.View {

    private static final String POSITION = "position";

    @BindView(R.id.rv_noCollect)
    RecyclerView rv_noCollect;

    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_no)
    TextView tv_no;


    /**
     * Expandable adapter over dataList. It is created in initEventAndData, so presenter callbacks
     * must not arrive before that.
     */
    TaskGoodsAdapter collectedAdpter;

    /**
     * 0 selects the uncollected list; any other value selects the collected list. It is also
     * matched against the page index carried by a search event.
     */
    int position;

    String searchKey;


    /**
     * The same list instance is handed to the adapter and then refilled by onDataGet.
     */
    List<MultiItemEntity> dataList;
    int taskId,todoId;

    /**
     * Passes values through arguments rather than the constructor, so that a fragment recreated by
     * the system can still read them in onCreate.
     */
    public static TaskListFragment newInstance(int position, int taskId, int todoId) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putInt("taskId", taskId);
        args.putInt("todoId", todoId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments the three ints stay 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt(POSITION);
            taskId = bundle.getInt("taskId");
            todoId = bundle.getInt("todoId");
        }
    }
    /**
     * Every fragment receives every search, but only the one whose position matches the page index
     * sent by the activity shows the loading dialog and queries. The keyword is kept so that later
     * refreshes and lazy loads reuse it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchTaskString s) {
        if(position==s.postion){
            LoadingDialogUtil.creatDefault(getActivity()).show();
            searchKey = s.kewWord;
            mPresenter.getTaskGoods(taskId,todoId,searchKey);
        }

    }
    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    /**
     * Shows the loading dialog before any data is requested. It is closed in onDataGet or
     * showError.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        LoadingDialogUtil.creatDefault(activity).show();
            rv_noCollect.setLayoutManager(new LinearLayoutManager(getActivity()));
            collectedAdpter = new TaskGoodsAdapter(dataList=new ArrayList<>(), getActivity(),taskId,todoId);
            rv_noCollect.setAdapter(collectedAdpter);
            // A blank footer 120 px wide and 24 dp tall adds space below the last item.
            View view = new View(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(120, SystemUtil.dp2px(24));
            view.setLayoutParams(layoutParams);
            collectedAdpter.addFooterView(view);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // Pull-to-refresh repeats the query with the current searchKey, which is null until a
        // search arrives.
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override

            public void onRefresh() {
                mPresenter.getTaskGoods(taskId,todoId,searchKey);
            }
        });

    }

    /**
     * Makes the first data request for this page.
     */
    @Override
    protected void onLazyLoad() {
        mPresenter.getTaskGoods(taskId,todoId,searchKey);
    }

    /**
     * Only stops the spinner and closes the dialog; the current list stays on screen.
     */
    @Override
    public void showError(String msg) {
        reFresh_layout.setRefreshing(false);
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * Rebuilds the list for this fragment's side and counts the goods on both sides, because the
     * activity relabels both tabs from one event.
     */
    @Override
    public void onDataGet(TaskObj taskObj) {
        if (reFresh_layout.isRefreshing()) {
            reFresh_layout.setRefreshing(false);
        }
        // Counts add up child items, not groups. For example, uncollected groups holding 3 and 2
        // items give noColect = 5.
        int collect = 0, noColect = 0;
        dataList.clear();
        // Each group receives its own list items as sub-items before being added, so expandAll can
        // open every group.
        if (position == 0) {
            for (TaskGoodsObj obj : taskObj.unCollectList) {
                for (TaskGoodsObj.TaskGoodsList list : obj.list) {
                   obj.addSubItem(list);
                }
                noColect = noColect + obj.list.size();
                dataList.add(obj);
            }
            collectedAdpter.setNewData(dataList);
            collectedAdpter.expandAll();

            for (TaskGoodsObj obj : taskObj.collectList) {
                collect = collect + obj.list.size();
            }

            // The empty view depends on this side's count: an empty list hides the RecyclerView
            // and shows ll_no_data instead.
            if (noColect == 0) {
                rv_noCollect.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                rv_noCollect.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }

        } else {
            // Same steps as above, with the collected and uncollected roles swapped.
            for (TaskGoodsObj obj : taskObj.collectList) {
                for (TaskGoodsObj.TaskGoodsList list : obj.list) {
                    obj.addSubItem(list);
                }
                collect = collect + obj.list.size();
                dataList.add(obj);
            }
            for (TaskGoodsObj obj : taskObj.unCollectList) {
                noColect = noColect + obj.list.size();
            }

            collectedAdpter.setNewData(dataList);
            collectedAdpter.expandAll();

            if (collect == 0) {
                rv_noCollect.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                rv_noCollect.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }

        // Posts the collected count first and the uncollected count second. The activity's event
        // handler reads the counts back from this object.
        EventBus.getDefault().post(new EventSearchTaskInt(collect, noColect));
        LoadingDialogUtil.closeLoadingDialog();
    }




}
