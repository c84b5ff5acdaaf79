/*
 * Shows one of three paged lists in a single fragment. The position argument picks the list: 0 for
 * warnings, 1 for to-dos, anything else for notices. Only the adapter for that position is
 * created; the other two stay null. Any check that reaches an adapter therefore branches on
 * position, or tests the adapter for null. pageNum and pages are shared by pull-to-refresh, the
 * lazy first load, load-more and the presenter callbacks. Each callback sets or appends data
 * depending on whether pageNum is 1, then records the page count through finishLoad. Warning
 * actions go straight through HttpUtilNew. On success they store the handled id in PrefsHelper and
 * post EventWarningNew so that warning lists redraw.
 */
package com.dratelix.rudez.npmarket.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.NoticeAdapter;
import com.dratelix.rudez.npmarket.adapter.TodoAdapter;
import com.dratelix.rudez.npmarket.adapter.WarningAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.mvp.contract.MsgFragmentContract;
import com.dratelix.rudez.npmarket.mvp.model.NoticeMsgObj;
import com.dratelix.rudez.npmarket.mvp.model.NotificationObj;
import com.dratelix.rudez.npmarket.mvp.model.TodoMsgObj;
import com.dratelix.rudez.npmarket.mvp.presenter.MsgFragmentPresenter;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmDescActivity;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventWarningNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the messages tab: 0 warnings, 1 to-dos, 2 notices, 10 rows a page.
 */
@BindEventBus
public class MessageIndexFragment extends RxFragment<MsgFragmentPresenter> implements MsgFragmentContract.View {

    /**
     * Looked up in initEventAndData with findViewById, so they are null until that runs.
     */
    RecyclerView rv_list;
    SwipeRefreshLayout reFresh_layout;

    /**
     * Set once from the arguments; every later branch on position picks the same list type.
     */
    int position;
    /**
     * pageNum is 1-based and names the page last requested. pages is the total page count from the
     * last reply, or 0 when none has arrived.
     */
    int pageNum = 1;
    int pageSize = 10;
    int pages;
    WarningAdapter warningAdapter;
    TodoAdapter todoAdapter;
    NoticeAdapter noticeAdapter;

    /**
     * Stores position in the fragment arguments, where initEventAndData reads it back.
     */
    public static Fragment newInstance(int position) {
        MessageIndexFragment fragment = new MessageIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspector;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // With no arguments the fragment falls back to the warnings list.
        position = getArguments() == null ? 0 : getArguments().getInt("position");
        rv_list = (RecyclerView) getView().findViewById(R.id.listView);
        reFresh_layout = (SwipeRefreshLayout) getView().findViewById(R.id.reFresh_layout);
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        if (position == 0) {
            warningAdapter = new WarningAdapter(R.layout.item_warning_msg, activity);
            // The cast selects the adapter's typed listener, which delivers the row as a
            // JSONObject along with a click type for onWarningClick.
            warningAdapter.setOnItemClickListener((OnClickItemTypeListener) (item, pos, type) -> onWarningClick(item, type));
            rv_list.setAdapter(warningAdapter);
            warningAdapter.setOnLoadMoreListener(this::loadMore, rv_list);
        } else if (position == 1) {
            todoAdapter = new TodoAdapter(R.layout.item_todo_msg);
            todoAdapter.setOnItemClickListener((adapter, view, pos) -> {
                TodoMsgObj.TodoMsg todo = todoAdapter.getItem(pos);
                NotificationObj notificationObj = new NotificationObj();
                notificationObj.messageType = "2";
                notificationObj.todoType = todo.todoType;
                notificationObj.businessId = todo.businessId;
                notificationObj.url = todo.url;
                EventBus.getDefault().post(notificationObj);
                JumpUtil.msgJump(activity, "2", todo.todoType, todo.businessId, todo.url, todo.id, todo.state);
                // The unread count is asked for again after each opened item.
                mPresenter.getMsgCount();
            });
            rv_list.setAdapter(todoAdapter);
            todoAdapter.setOnLoadMoreListener(this::loadMore, rv_list);
        } else {
            noticeAdapter = new NoticeAdapter(R.layout.item_notice_msg, activity);
            noticeAdapter.setOnItemClickListener((adapter, view, pos) -> {
                NoticeMsgObj.NoticeMsg notice = noticeAdapter.getItem(pos);
                // msgJump receives the readStatus the notice had at the moment of the tap. Only
                // after that is the row marked "1" and redrawn, with no reload.
                JumpUtil.msgJump(activity, "3", null, String.valueOf(notice.id), notice.noticeUrl, 0, notice.readStatus);
                notice.readStatus = "1";
                noticeAdapter.notifyItemChanged(pos);
                mPresenter.getMsgCount();
            });
            rv_list.setAdapter(noticeAdapter);
            noticeAdapter.setOnLoadMoreListener(this::loadMore, rv_list);
        }
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // A refresh restarts at page 1, which makes the reply handlers replace the list instead of
        // appending to it.
        reFresh_layout.setOnRefreshListener(() -> {
            pageNum = 1;
            getData();
        });
    }

    @Override
    protected void onLazyLoad() {
        pageNum = 1;
        getData();
    }

    /**
     * With pages = 3: at pageNum 2 the request goes out for page 3. At pageNum 3 nothing is
     * requested and the current adapter is told there are no more pages.
     */
    void loadMore() {
        if (pageNum < pages) {
            pageNum++;
            getData();
        } else if (position == 0) {
            warningAdapter.loadMoreEnd();
        } else if (position == 1) {
            todoAdapter.loadMoreEnd();
        } else {
            noticeAdapter.loadMoreEnd();
        }
    }

    /**
     * Warnings send a parameter map that includes the stored phone number; to-dos and notices pass
     * only the page values.
     */
    void getData() {
        if (position == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            map.put("mobile", PrefsHelper.getInstance().getPhone());
            mPresenter.getWarning(map);
        } else if (position == 1) {
            mPresenter.getTodo(pageNum, pageSize);
        } else {
            mPresenter.getNotice(pageNum, pageSize);
        }
    }

    /**
     * type 0 opens the alarm and marks the push read, 1 receives the alarm, 2 acknowledges it. The
     * ids handled on this device are kept under "alarmIds", "alarmIdH" and "alarmIdR".
     */
    void onWarningClick(JSONObject item, int type) {
        // Each row carries two ids. id belongs to the push record and is used for read and
        // acknowledge. alarmRecord.id belongs to the alarm itself and is used for the detail
        // screen and for receive. A missing alarmRecord gives null for the alarm id.
        String id = item.getString("id");
        JSONObject alarmRecord = item.getJSONObject("alarmRecord");
        Map<String, Object> map = new HashMap<>();
        List<String> alarmIds = new ArrayList<>();
        if (type == 0) {
            alarmIds.add(id);
            map.put("alarmIds", alarmIds);
            map.put("mobile", PrefsHelper.getInstance().getPhone());
            // The read-status call and the detail screen start together; the detail screen does
            // not wait for the reply.
            HttpUtilNew.alarm_push_record_readStatus(map, callBack("alarmIds", id));
            Intent intent = new Intent();
            intent.putExtra("id", alarmRecord == null ? null : alarmRecord.getString("id"));
            startAty(AlarmDescActivity.class, intent);
        } else if (type == 1) {
            // Receive sends the alarm record's id with an empty remark and no phone number.
            alarmIds.add(alarmRecord == null ? null : alarmRecord.getString("id"));
            map.put("alarmIds", alarmIds);
            map.put("remark", "");
            HttpUtilNew.alarm_record_reveive(map, callBack("alarmIdH", id));
        } else if (type == 2) {
            alarmIds.add(id);
            map.put("alarmIds", alarmIds);
            map.put("mobile", PrefsHelper.getInstance().getPhone());
            // Acknowledge uses the push record id with the phone number, the same shape as the
            // read-status call.
            HttpUtilNew.alarm_push_record_knowStatus(map, callBack("alarmIdR", id));
        }
    }

    /**
     * On success the id is appended to a comma-joined string stored under name. For example,
     * "11,12" plus id 13 becomes "11,12,13", and an empty value becomes "13". Failures store
     * nothing.
     */
    Xutils.XCallBack callBack(String name, String id) {
        return new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                String ids = PrefsHelper.getInstance().getJSONValue(name);
                PrefsHelper.getInstance().setJSONValue(MiscUtil.empty(ids) ? id : ids + "," + id, name);
                if (warningAdapter != null) {
                    // updateState runs before notifyDataSetChanged so that the redraw follows the
                    // ids just stored.
                    warningAdapter.updateState();
                    warningAdapter.notifyDataSetChanged();
                }
                // Lets other subscribers, such as warning pages showing the same rows, refresh
                // from the stored ids.
                EventBus.getDefault().post(new EventWarningNew());
            }

            @Override
            public void onFailure(String error) {
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWarningNew warningNew) {
        // Only the warnings page has a warningAdapter; the other pages ignore the event.
        if (position == 0 && warningAdapter != null) {
            warningAdapter.updateState();
            warningAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The page count kept here is what loadMore later compares pageNum with. The null check covers
     * replies that arrive before initEventAndData has found the refresh view.
     */
    void finishLoad(int pages) {
        this.pages = pages;
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void onWarningGet(String warning) {
        if (MiscUtil.empty(warning) || warningAdapter == null) {
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(warning);
        JSONArray jsonArray = jsonObject.getJSONArray("records");
        // A missing records array becomes an empty list, so page 1 shows the empty state rather
        // than stale rows.
        List<JSONObject> list = jsonArray == null ? new ArrayList<>()
                : JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
        if (pageNum == 1) {
            // On page 1 the list is handed to the adapter twice: setDatas and then setNewData.
            warningAdapter.setDatas(list);
            warningAdapter.setNewData(list);
            setRvEmpty(rv_list, warningAdapter, 211);
        } else {
            warningAdapter.addData(list);
        }
        Integer pageCount = jsonObject.getInteger("pages");
        // For example, pageNum 2 with pages 2 ends loading, while pageNum 1 with pages 2 lets the
        // next scroll load more. A missing pages value also ends loading.
        if (pageCount == null || pageNum >= pageCount) {
            warningAdapter.loadMoreEnd();
        } else {
            warningAdapter.loadMoreComplete();
        }
        // A missing count is stored as 0, so a later loadMore also ends at once.
        finishLoad(pageCount == null ? 0 : pageCount);
    }

    @Override
    public void onTodoGet(TodoMsgObj todoMsgObj) {
        if (todoMsgObj == null || todoAdapter == null) {
            return;
        }
        // A null records list is treated as an empty page.
        List<TodoMsgObj.TodoMsg> list = todoMsgObj.records == null ? new ArrayList<>() : todoMsgObj.records;
        if (pageNum == 1) {
            todoAdapter.setNewData(list);
            setRvEmpty(rv_list, todoAdapter, 211);
        } else {
            // Rows from later pages are appended, and then the whole list is redrawn.
            todoAdapter.addDatas(list);
            todoAdapter.notifyDataSetChanged();
        }
        if (pageNum >= todoMsgObj.pages) {
            todoAdapter.loadMoreEnd();
        } else {
            todoAdapter.loadMoreComplete();
        }
        finishLoad(todoMsgObj.pages);
    }

    @Override
    public void onNoticeGet(NoticeMsgObj noticeMsgObj) {
        if (noticeMsgObj == null || noticeAdapter == null) {
            return;
        }
        List<NoticeMsgObj.NoticeMsg> list = noticeMsgObj.records == null ? new ArrayList<>() : noticeMsgObj.records;
        if (pageNum == 1) {
            noticeAdapter.setNewData(list);
            setRvEmpty(rv_list, noticeAdapter, 211);
        } else {
            noticeAdapter.addDatas(list);
            noticeAdapter.notifyDataSetChanged();
        }
        if (pageNum >= noticeMsgObj.pages) {
            noticeAdapter.loadMoreEnd();
        } else {
            noticeAdapter.loadMoreComplete();
        }
        finishLoad(noticeMsgObj.pages);
    }

    /**
     * If a load-more request failed, pageNum goes back one so that the next loadMore asks for the
     * same page again. For example, a failed page 3 leaves pageNum at 2, and the retry requests 3.
     */
    @Override
    public void showError(String msg) {
        // The adapter is chosen by position, just as in loadMore.
        BaseQuickAdapter adapter = position == 0 ? warningAdapter : position == 1 ? todoAdapter : noticeAdapter;
        if (pageNum > 1 && adapter.isLoading()) {
            pageNum--;
            adapter.loadMoreFail();
        }
        // The previous page count is kept, and the refresh spinner and dialog are stopped.
        finishLoad(pages);
    }
}
