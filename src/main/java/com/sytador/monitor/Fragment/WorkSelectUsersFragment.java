/*
 * Lets the user pick people from the full user list, fetched from /AllList/UserList as one large
 * page of size 10000. The list is shown flat for type 0, grouped by department name for type 1, or
 * grouped by post name for any other type. getData sends the request, and its success path hands
 * the JSON to initDatas or initDatasg, both of which drop users whose state equals a fixed label;
 * setMap builds the groups for the grouped views. Keyword search events and pull-to-refresh rerun
 * getData from page 1, and tapping tv_ok returns UserAdapter.chooseList to the calling activity
 * with result code 101 and closes it.
 */
package com.sytador.monitor.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.adapter.UserAdapter;
import com.sytador.monitor.adapter.UserGroupAdapter;
import com.sytador.monitor.model.User;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.UserEventSearch;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.widget.xlist.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WorkSelectUsersFragment extends LazyLoadFragment implements View.OnClickListener,
        XListView.IXListViewListener {
    Activity activity;
    XListView xListView;
    UserAdapter adapter;
    /**
     * setAdapter creates exactly one of adapter, adapterg and adapterw, chosen by type: 0 uses
     * adapter, 1 uses adapterg, and any other value uses adapterw.
     */
    UserGroupAdapter adapterg;
    UserGroupAdapter adapterw;
    View footView;
    LinearLayout ll_no_data;
    TextView tv_no;
    TextView tv_ok;
    String keyword = "";
    boolean refresh = true;
    int page = 1;
    /**
     * Large enough that one page normally holds every user; onFinished enables load-more only when
     * a page's filtered list reaches this size.
     */
    int size = 10000;
    int type = 0;
    /**
     * Users kept from the latest response after filtering.
     */
    List<User> listp = new ArrayList<>();
    /**
     * Maps each group name to its members; setMap fills it and hands it to the group adapter, and
     * keys holds the same names in the map's iteration order.
     */
    Map<String, List<User>> map = new HashMap<>();
    List<String> keys = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null){
            // Defaults to 0, the flat list, when no argument is given.
            type = bundle.getInt("type",0);
        }
        // Inflated without being attached; initView adds it as the list footer.
        footView = getLayoutInflater(savedInstanceState).inflate(R.layout.include_foot, xListView, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(UserEventSearch s) {
        // Reloads with the new keyword only after initView has built the tab's adapter.
        if (adapter!=null || adapterg!=null || adapterw!=null) {
            keyword = s.kewWord;
            page = 1;
            refresh = true;
            getData();
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_work_dbr;
    }

    @Override
    protected void initView(View rootView) {
        ll_no_data = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
        tv_no = (TextView) rootView.findViewById(R.id.tv_no);
        xListView = (XListView) rootView.findViewById(R.id.listView);
        tv_ok = (TextView) rootView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        xListView.setXListViewListener(this);
        xListView.addFooterView(footView);
        setAdapter();
    }

    void setAdapter() {
        // Resets the keyword so that a freshly built adapter starts with an unfiltered list.
        keyword = "";
        if (type == 0) {
            adapter = new UserAdapter(activity, type);
            xListView.setAdapter(adapter);
        }else if (type == 1){
            adapterg = new UserGroupAdapter(activity, type);
            xListView.setAdapter(adapterg);
        }else {
            adapterw = new UserGroupAdapter(activity, type);
            xListView.setAdapter(adapterw);
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        // Triggers the first load.
        getData();
    }

    void getData() {
        // Only page, size and Keyword vary; the other parameters are fixed empty or zero values.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("userole", "0");
        params.put("State", "");
        params.put("DeptID", "");
        params.put("Keyword", keyword);
        params.put("fieldType", "");
        params.put("orderType", "");
        Xutils.getInstance().get(activity, "/AllList/UserList", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            JSONArray resultMap =  (JSONArray) jsonObject.get("data");
                            // Non-empty data goes to the parser that matches the adapter type;
                            // empty data clears the list on page 1 and shows the no-data panel.
                            if (!MiscUtil.empty(resultMap)) {
                                if (type == 0) {
                                    initDatas(resultMap.toJSONString());
                                } else if (type == 1){
                                    initDatasg(adapterg ,resultMap.toJSONString());
                                }else {
                                    initDatasg(adapterw,resultMap.toJSONString());
                                }
                            } else {
                                if (page == 1) {
                                    clearAdapter();
                                }
                                ll_no_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        ll_no_data.setVisibility(View.VISIBLE);
                        tv_no.setText("啊噢~网络无法链接");
                    }
                }
            }

            @Override
            public void onFail(String result) {
                LoadingUtil.closeLoadingDialog();
                ll_no_data.setVisibility(View.VISIBLE);
                tv_no.setText("啊噢~网络无法链接");
            }

            @Override
            public void onFinished() {
                // listp holds the filtered users, so with size 10000 and, say, 120 active users,
                // 120 < 10000 and load-more is disabled.
                if(listp.size() < size){
                    xListView.setPullLoadEnable(false);
                }else{
                    xListView.setPullLoadEnable(true);
                }
                xListView.loadComplete(MiscUtil.formatDate(System.currentTimeMillis()));
                LoadingUtil.closeLoadingDialog();
            }
        },true);
    }

    /**
     * Parses the flat user list, skips users whose state equals the fixed label 离职, and fills the
     * type-0 adapter. On page 1 the old rows are cleared first; refresh replaces them and
     * load-more appends. If every user was skipped on page 1, the adapter is cleared and the
     * no-data panel shown.
     */
    void initDatas(String json) {
        try {
            List<User> list = new ArrayList<>();
            listp = JSONArray.parseArray(json, User.class);
            for (User user : listp) {
                if (user.getState() != null && user.getState().equals("离职")) {
                    continue;
                }
                list.add(user);
            }
            listp = list;
            if (listp.size() > 0) {
                if (page == 1){
                    adapter.getData().clear();
                }
                if (refresh) {
                    adapter.setData(listp);
                }else {
                    adapter.addData(listp);
                }
                ll_no_data.setVisibility(View.GONE);
            }else {
                if (page == 1) {
                    adapter.clear();
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            }
        }catch (JSONException e){
            ll_no_data.setVisibility(View.VISIBLE);
            tv_no.setText("啊噢~网络无法链接");
        }
    }

    /**
     * Filters the same way as initDatas, then builds the groups with setMap and passes both the
     * map and its key list to the given group adapter, refreshing it explicitly. An empty JSON
     * string, or no users left after filtering, clears the adapter on page 1.
     */
    void initDatasg(UserGroupAdapter adapter, String json) {
        try {
            if (!MiscUtil.empty(json)) {
                listp = JSONArray.parseArray(json, User.class);
                List<User> list = new ArrayList<>();
                listp = JSONArray.parseArray(json, User.class);
                for (User user : listp) {
                    if (user.getState() != null && user.getState().equals("离职")) {
                        continue;
                    }
                    list.add(user);
                }
                listp = list;
                if (listp.size() > 0) {
                    if (page == 1) {
                        adapter.getData().clear();
                    }
                    if (refresh) {
                        setMap();
                        adapter.setData(map);
                        adapter.setKeys(keys);
                    } else {
                        setMap();
                        adapter.addData(map);
                        adapter.setKeys(keys);
                    }
                    adapter.notifyDataSetChanged();
                    ll_no_data.setVisibility(View.GONE);
                } else if (page == 1) {
                    adapter.clear();
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                if (page == 1) {
                    adapter.clear();
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            }
        }catch (JSONException e){
            ll_no_data.setVisibility(View.VISIBLE);
            tv_no.setText("啊噢~网络无法链接");
        }
    }

    @Override
    public void fetchData() {

    }

    /**
     * Returns the selection held in the static UserAdapter.chooseList, whichever adapter is
     * showing, under key list inside the userMap extra, then finishes the host activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Intent in = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("list", (Serializable) UserAdapter.chooseList);
                in.putExtra("userMap",b);
                activity.setResult(101, in);
                activity.finish();
                break;
        }
    }

    /**
     * Empties whichever adapter is active and reloads page 1 in replace mode.
     */
    @Override
    public void onRefresh() {
        clearAdapter();
        xListView.setPullLoadEnable(false);
        page = 1;
        refresh = true;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page in append mode.
        page = page + 1;
        refresh = false;
        getData();
    }

    /**
     * Clears only the adapter that setAdapter created for this type.
     */
    void clearAdapter() {
        if (type == 0) {
            adapter.clear();
        }else if (type == 1){
            adapterg.clear();
        }else {
            adapterw.clear();
        }
    }

    /**
     * Builds a map from group name to its users. For users A(X), B(X) and C(Y) it gives X:[A,B]
     * and Y:[C]. Each group is rebuilt once per member with the same list. map becomes the
     * adapter's data, which initDatasg clears on page 1, so groups from earlier pages stay only
     * while loading more.
     */
    void setMap(){
        if (type == 1){
            for (User user : listp){
                List<User> lists = new ArrayList<>();
                for (User userg : listp){
                    // Every user needs a non-null department name here, since equals is called on
                    // it.
                    if(userg.getDeptName().equals(user.getDeptName())){
                        lists.add(userg);
                    }
                }
                map.put(user.getDeptName(), lists);
            }
        }else {
            for (User user : listp){
                List<User> lists = new ArrayList<>();
                for (User userg : listp){
                    // Every user needs a non-null post name here, since equals is called on it.
                    if(userg.getPostName().equals(user.getPostName())){
                        lists.add(userg);
                    }
                }
                map.put(user.getPostName(), lists);
            }
        }
        // keys mirror the map's group names
        keys.clear();
        Iterator iter = map.keySet().iterator();
        Object key;
        while (iter.hasNext()) {
            key = iter.next();
            keys.add((String) key);
        }
    }

    /**
     * Stores type as an argument, which onCreate reads back.
     */
    public static WorkSelectUsersFragment newInstance(int type) {
        WorkSelectUsersFragment fragment = new WorkSelectUsersFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


}
