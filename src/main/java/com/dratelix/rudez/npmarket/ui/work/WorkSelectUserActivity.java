/*
 * Lets the user search a paged user list from the server and returns the first chosen user to the
 * caller. A user passed in through the "id" and "name" extras is chosen in advance. Searching,
 * pull-to-refresh and load-more each adjust keyWord or pageNum and then call getData, whose
 * callback replaces the list on page 1 and appends to it on later pages. The current choices live
 * in UserAdapter's static chooseList, which setAdapter points at this activity's chooseUser list
 * and which onClick reads when tv_ok is tapped.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.work.UserAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.work.User;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkSelectUserActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.et_search)
    EditTextClear et_search;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    UserAdapter userAdapter;
    /**
     * Taken from the response's "pages" field, so it holds the total number of pages, which
     * load-more compares with pageNum.
     */
    int currPage;
    /**
     * The response's "total" count; the list is complete once the adapter holds this many rows.
     */
    int totalSize;
    /**
     * One-based page sent to the server; page 1 means replace the list, higher pages mean append.
     */
    int pageNum = 1;
    int pageSize = 10;
    List<UserChoose> chooseUser = new ArrayList<>();
    String keyWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_user;
    }

    @Override
    protected void initEventAndData(final Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An id of 0, or no id at all, means nothing is chosen in advance.
            if (bundle.getInt("id", 0) != 0) {
                UserChoose userChoose = new UserChoose();
                userChoose.setID(bundle.getInt("id"));
                userChoose.setName(bundle.getString("name"));
                chooseUser.add(userChoose);
            }
        }
        setToolBar(view_toolbar, "");
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Either the IME send action or an Enter key starts a search.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // an IME action without a key event is handled like a key release
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    // On key release the keyword is read and paging restarts at 1, so the result
                    // replaces the old list.
                    case KeyEvent.ACTION_UP:
                        MiscUtil.hideKeyboard(thisActivity);
                        keyWord = et_search.getText().toString();
                        pageNum = 1;
                        getData();
                        break;
                    default:
                        break;
                }
                // The Enter key-down is consumed too, so only its release runs a search and the
                // pair is not passed on.
                handled = true;
            }
            return handled;
        });
        setAdapter();
        getData();
    }

    void setAdapter() {
        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
        rv_list.addItemDecoration(new RecycleViewDivider(thisActivity, 0, 10, getResources().getColor(R.color.bg_color)));
        userAdapter = new UserAdapter(R.layout.item_select_user, thisActivity, 0);
        rv_list.setAdapter(userAdapter);
        userAdapter.setOnLoadMoreListener(() -> {
            // With pages = 3, pageNum 2 becomes 3 and is fetched; at pageNum 3 the adapter is told
            // no more pages exist.
            if (pageNum < currPage) {
                pageNum++;
                getData();
            } else {
                userAdapter.loadMoreEnd();
            }
        }, rv_list);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(() -> {
            pageNum = 1;
            getData();
        });

        // The adapter's static list now refers to chooseUser, so any user chosen in advance is
        // already selected.
        UserAdapter.chooseList = chooseUser;
    }

    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpUtilNew.user_page(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty response body changes nothing, and the refresh spinner and the loading
                // dialog are left as they are.
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    currPage = jsonObject.getInteger("pages");
                    totalSize = jsonObject.getInteger("total");
                    JSONArray jsonArray = jsonObject.getJSONArray("records");
                    List<User> mLists = JSONArray.parseArray(jsonArray.toJSONString(), User.class);
                    if (pageNum == 1) {
                        userAdapter.setNewData(mLists);
                        setRvEmpty(rv_list, userAdapter, 211);
                    } else {
                        userAdapter.addData(mLists);
                    }
                    // With total = 23, pages of 10, 10 and 3 rows bring the adapter to 23, and
                    // load-more ends.
                    if (totalSize == userAdapter.getData().size()) {
                        userAdapter.loadMoreEnd();
                    } else {
                        userAdapter.loadMoreComplete();
                    }
                    // The field is null once the binding has been unbound, which a late callback
                    // can meet.
                    if (reFresh_layout != null)
                        reFresh_layout.setRefreshing(false);
                    LoadingDialogUtil.closeLoadingDialog();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failing page 3 resets pageNum to 2, so the next load-more asks for page 3 again;
                // a failed page 1 only stops the spinners.
                if (pageNum > 1) {
                    pageNum--;
                    userAdapter.loadMoreFail();
                }
                if (reFresh_layout != null)
                    reFresh_layout.setRefreshing(false);
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.tv_ok:
                // With no user chosen, the tap is ignored.
                if (UserAdapter.chooseList.isEmpty()) break;
                Intent in = new Intent();
                Bundle b = new Bundle();
                // Only the first entry of the list is returned, under "userMap", with result code
                // 101.
                b.putInt("id", UserAdapter.chooseList.get(0).getID());
                b.putString("name", UserAdapter.chooseList.get(0).getName());
                in.putExtra("userMap", b);
                thisActivity.setResult(101, in);
                thisActivity.finish();
                break;
            default:
                break;
        }
    }
}
