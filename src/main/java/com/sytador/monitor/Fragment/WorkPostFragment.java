/*
 * Shows one tab of a paged workflow-instance list. Each query sends the current filter fields to
 * /WF_WorkFlow/GetInstanceList and feeds the parsed WorkList rows into a WorkAdapter inside an
 * XListView. Pull-to-refresh, load-more and two EventBus events all lead into initDatas, and the
 * shared page and refresh fields decide whether results replace or extend the adapter and how far
 * to roll back on failure. A search event carries a JSON filter and a tab position; only the
 * fragment whose postion matches stores the filters and reloads. The no-data panel serves both
 * empty results and network or parse errors, and initView saves its default picture and text so
 * they can be restored.
 */
package com.sytador.monitor.Fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.work.WorkDescActivity;
import com.sytador.monitor.adapter.WorkAdapter;
import com.sytador.monitor.dto.res.WorkList;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.event.EventSearchWorkString;
import com.sytador.monitor.utils.event.EventWork;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WorkPostFragment extends BaseFragment implements XListView.IXListViewListener {
    Activity activity;
    XListView xListView;
    WorkAdapter adapter;
    /**
     * True means the next response replaces the adapter's rows; false means it is appended, as in
     * load-more.
     */
    boolean refresh = true;
    LinearLayout ll_no_data;
    TextView tv_no;
    ImageView iv_pic;
    /**
     * Captured from the layout in initView so that an empty result can undo the error picture and
     * text set after a failed request.
     */
    Drawable defaultPic;
    CharSequence defaultText;
    /**
     * 1-based page sent to the server; load-more increments it before the request and the error
     * paths decrement it back.
     */
    int page = 1;
    int size = 10;
    /**
     * Set from the arguments or by initData and passed to the adapter and to WorkDescActivity, but
     * the request itself always sends type 3.
     */
    int type = 1;
    /**
     * Total from the response's count field, compared in onFinished with the current page's rows
     * to decide whether load-more stays enabled.
     */
    int count = 0;
    /**
     * Tab index of this fragment; search events carrying a different postion are ignored.
     */
    int postion = 0;
    String cateId;
    /**
     * Rows from the latest response only, not the accumulated list; reset at the start of each
     * request.
     */
    ArrayList<WorkList> listp = new ArrayList<>();
    /**
     * Filter fields sent by initDatas; search events set them and onDestroy resets them to empty.
     */
    String departmentId = "";
    String name = "";
    String keyWord = "";
    String state = "";
    String startTime = "";
    String endTime = "";
    String formId = "";
    String typeId;

    /**
     * Reads type and tab position from the arguments written by newInstance and keeps the field
     * defaults when no arguments were given.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null){
            type = bundle.getInt("type",1);
            postion = bundle.getInt("postion",0);
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView(View rootView) {
        ll_no_data = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
        tv_no = (TextView) rootView.findViewById(R.id.tv_no);
        iv_pic = (ImageView) rootView.findViewById(R.id.iv_pic);
        // Saved before any request can overwrite them, so the empty-result path can restore the
        // defaults.
        defaultPic = iv_pic.getBackground();
        defaultText = tv_no.getText();
        adapter = new WorkAdapter(activity , type);
        xListView = (XListView) rootView.findViewById(R.id.listView);
        ll_no_data = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
        // Opens the detail screen with the clicked row's id and the fragment's current type.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id",adapter.getData().get(position).getId());
                bundle.putInt("type",type);
                MiscUtil.openActivity(activity, WorkDescActivity.class, bundle);
            }
        });
        xListView.setXListViewListener(this);
        // Load-more starts disabled and is switched on only by onFinished once a response shows
        // that more rows exist.
        xListView.setPullLoadEnable(false);
        xListView.setAdapter(adapter);
    }

    @Override
    protected void initData() throws NullPointerException {
    }


    /**
     * Maps tab positions 0 to 4 onto types 1 to 5, so position 2 gives type 3, while any other
     * position leaves type unchanged; then hides the no-data panel and reloads.
     */
    void initData(int postion){
        this.postion = postion;
        ll_no_data.setVisibility(View.GONE);
        switch (this.postion){
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = 4;
                break;
            case 4:
                type = 5;
                break;
        }
        initDatas(true );
    }


    /**
     * Builds the query from the filter fields and fetches one page. Empty filters are sent as
     * empty strings, except departmentId, which is sent as null.
     */
    void initDatas(boolean is){
        // Reset here so that a failed or unparsable response leaves an empty list for onFinished
        // to apply.
        listp = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // A state equal to the fixed label 全部 is sent the same way as no state filter.
        if (MiscUtil.empty(state) || state.equals("全部")) {
            params.put("state", "");
        } else {
            params.put("state", state);
        }
        if (MiscUtil.empty(name)) {
            params.put("name", "");
        } else {
            params.put("name", name);
        }
        if (MiscUtil.empty(departmentId)) {
            params.put("departmentId", null);
        } else {
            params.put("departmentId", departmentId);
        }
        if (MiscUtil.empty(formId)) {
            params.put("formId", "");
        } else {
            params.put("formId", formId);
        }
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("type", "3");
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("keyWord", keyWord);

        Xutils.getInstance().get(activity, "/WF_WorkFlow/GetInstanceList", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            JSONArray resultMap =  (JSONArray) jsonObject.get("data");
                            // Read before data is checked, so onFinished can compare against it
                            // even when data is empty.
                            count = jsonObject.getInteger("count");
                            if (!MiscUtil.empty(resultMap)) {
                                listp = (ArrayList<WorkList>) JSONArray.parseArray(resultMap.toJSONString(), WorkList.class);
                                if (listp.size() > 0) {
                                    ll_no_data.setVisibility(View.GONE);
                                }
                            } else {
                                listp = new ArrayList<>();
                                // Only the first page shows the empty panel; an empty later page
                                // just adds nothing.
                                if (page == 1){
                                    iv_pic.setBackground(defaultPic);
                                    tv_no.setText(defaultText);
                                    ll_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A failed load-more rolls page back, so the next pull asks for the
                            // same page again.
                            if (!refresh) {
                                page = page - 1;
                            }
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        // A malformed body closes the loading dialog here and switches the empty
                        // panel to the no-network picture and message.
                        LoadingUtil.closeLoadingDialog();
                        iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.empty_no_net));
                        ll_no_data.setVisibility(View.VISIBLE);
                        tv_no.setText("啊噢~网络无法链接");
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (!refresh) {
                    page = page - 1;
                }
                LoadingUtil.closeLoadingDialog();
                ll_no_data.setVisibility(View.VISIBLE);
                tv_no.setText("啊噢~网络无法链接");
            }

            @Override
            public void onFinished() {
                // Applies listp whichever way the request ended: refresh replaces the adapter's
                // rows and load-more appends them.
                if (refresh) {
                    adapter.setData(listp);
                }else {
                    adapter.addData(listp);
                }
                adapter.notifyDataSetChanged();
                xListView.setVisibility(View.VISIBLE);
                // With count 25 and size 10, page 1 returns 10 rows, so load-more is enabled; page
                // 3 returns 5, fewer than size, so it is disabled. If count is no more than this
                // page's rows, it is disabled at once.
                if(count <=  listp.size()){
                    xListView.setPullLoadEnable(false);
                }else{
                    if(page==1){
                        xListView.setPullLoadEnable(true);
                    }else {
                        if(listp.size() < size){
                            xListView.setPullLoadEnable(false);
                        }else{
                            xListView.setPullLoadEnable(true);
                        }
                    }
                }
                // Ends the list's refresh or load indicator, passing the current time formatted as
                // text.
                xListView.loadComplete(MiscUtil.formatDate(System.currentTimeMillis()));
                LoadingUtil.closeLoadingDialog();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Restarts from page 1 in replace mode; load-more stays off until the response turns it
        // back on.
        listp.clear();
        xListView.setPullLoadEnable(false);
        page = 1;
        refresh = true;
        initDatas(true );
    }

    @Override
    public void onLoadMore() {
        // Advances page before the request; the error paths in initDatas undo this.
        page = page + 1;
        refresh = false;
        initDatas(true );
    }

    @Override
    public void onDestroy() {
        // Clears every filter when the fragment is destroyed.
        typeId = "";
        cateId = "";
        departmentId = "";
        name = "";
        keyWord = "";
        state = "";
        startTime = "";
        endTime = "";
        formId = "";
        super.onDestroy();
    }

    /**
     * Stores type and postion as arguments, which onCreate reads back.
     */
    public static WorkPostFragment newInstance(int type, int postion) {
        WorkPostFragment fragment = new WorkPostFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("postion", postion);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWork eventWork) {
        if (adapter!=null) {
            page = 1;
            refresh = true;
            initDatas(false );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchWorkString msgCountObj) {
        if (adapter == null) {
            LoadingUtil.closeLoadingDialog();
        } else {
            // Every tab's fragment receives the event; only the one whose position matches acts on
            // it.
            if (postion == msgCountObj.postion) {
                if (!activity.isFinishing()){
                    LoadingUtil.creatDefault(activity).show();
                }
                page = 1;
                refresh = true;
                // An empty payload or an empty JSON object clears all seven filters.
                if (MiscUtil.empty(msgCountObj.kewWord) || msgCountObj.kewWord.equals("{}")){
                    state = "";
                    keyWord = "";
                    name = "";
                    startTime = "";
                    endTime = "";
                    departmentId = "";
                    formId = "";
                }else {
                    // Each known key is copied when present and reset to empty when absent, so a
                    // field missing from the payload never keeps its old value; values are cast to
                    // String.
                    Map<String,Object> map = JSONObject.parseObject(msgCountObj.kewWord);
                    if (map.get("state") != null){
                        state = (String) map.get("state");
                    }else {
                        state = "";
                    }
                    if (map.get("keyWord") !=null){
                        keyWord = (String) map.get("keyWord");
                    }else {
                        keyWord = "";
                    }
                    if (map.get("name") !=null){
                        name = (String) map.get("name");
                    }else {
                        name = "";
                    }
                    if (map.get("startTime") !=null){
                        startTime = (String) map.get("startTime");
                    }else {
                        startTime = "";
                    }
                    if (map.get("endTime") !=null){
                        endTime = (String) map.get("endTime");
                    }else {
                        endTime = "";
                    }
                    if (map.get("departmentId") !=null){
                        departmentId = (String) map.get("departmentId");
                    }else {
                        departmentId = "";
                    }
                    if (map.get("formId") !=null){
                        formId = (String) map.get("formId");
                    }else {
                        formId = "";
                    }
                }
                // Recomputes type from the position and reloads page 1; the request's callbacks
                // close the loading dialog shown above.
                initData(msgCountObj.postion);
            }
        }
    }

}
