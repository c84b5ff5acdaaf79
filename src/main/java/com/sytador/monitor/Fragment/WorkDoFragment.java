/*
 * Shows one tab of paged workflow instances fetched from "/WF_WorkFlow/GetInstanceList".
 * BaseFragment registers it with EventBus because of BindEventBus: an EventWork reloads the first
 * page, and an EventSearchWorkString whose postion matches this tab copies filter values into
 * fields and reloads through initData(int). initDatas builds the query from those filter fields
 * plus page and size. Its onSuccess stores the rows in listp and the total in count. onFinished
 * then replaces or appends adapter data according to refresh and decides whether pull-to-load-more
 * stays enabled. The XListView listener methods drive paging: onRefresh goes back to page 1,
 * onLoadMore advances it.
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
public class WorkDoFragment extends BaseFragment implements XListView.IXListViewListener {


    Activity activity;
    WorkAdapter adapter;
    XListView xListView;


    LinearLayout ll_no_data;
    TextView tv_no;
    ImageView iv_pic;
    Drawable defaultPic;
    CharSequence defaultText;

    /**
     * True makes onFinished replace the adapter's data; false makes it append the new page.
     */
    boolean refresh = true;
    /**
     * One-based page number, sent as a string together with size.
     */
    int page = 1;
    int size = 10;
    int type = 1;
    /**
     * Total row count reported by the server, used only to decide whether more pages can be
     * loaded.
     */
    int count = 0;
    /**
     * Tab index; search events are handled only when their postion equals this value.
     */
    int postion = 0;

    /**
     * Holds just the rows of the latest response; the adapter keeps everything shown so far.
     */
    ArrayList<WorkList> listp = new ArrayList<>();
    String typeId;
    String cateId;
    /**
     * These filter fields default to empty strings, which initDatas sends as "no filter";
     * onDestroy and an empty search event put them back to empty.
     */
    String departmentId = "";
    String name = "";
    String keyWord = "";
    String state = "";
    String startTime = "";
    String endTime = "";
    String formId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            type = bundle.getInt("type", 1);
            postion = bundle.getInt("postion", 0);
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView(View view) {
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
        tv_no = (TextView) view.findViewById(R.id.tv_no);
        iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        // The default image and text are saved so a first-page empty result can restore them after
        // a network-error message replaced them.
        defaultPic = iv_pic.getBackground();
        defaultText = tv_no.getText();
        adapter = new WorkAdapter(activity, type);
        xListView = (XListView) view.findViewById(R.id.listView);
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View childview) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's accumulated data, and the current type goes along
                // so the detail screen knows which tab opened it.
                bundle.putString("id", adapter.getData().get(position).getId());
                bundle.putInt("type", type);
                MiscUtil.openActivity(activity, WorkDescActivity.class, bundle);
            }
        });
        xListView.setXListViewListener(this);
        // Load-more stays off until a response shows that more rows exist.
        xListView.setPullLoadEnable(false);
        xListView.setAdapter(adapter);
    }

    /**
     * Nothing is requested when the view is created; loading starts from refresh, load-more or an
     * EventBus event.
     */
    @Override
    protected void initData() throws NullPointerException {
    }

    void initData(int postion) {
        this.postion = postion;
        ll_no_data.setVisibility(View.GONE);
        // Maps tab index to type, e.g. postion 3 gives type 4; values outside 0..4 leave type
        // unchanged. The request itself always sends type "2".
        switch (postion) {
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
        initDatas(true);
    }

    void initDatas(final boolean isload) {
        // A fresh empty list at the start means that if no rows are parsed, onFinished sets or
        // appends nothing rather than repeating the previous page.
        listp = new ArrayList<>();
        Map<String, String> values = new HashMap<>();
        // The state value "全部" is treated like an empty state and sent as an empty string.
        if (MiscUtil.empty(state) || state.equals("全部")) {
            values.put("state", "");
        } else {
            values.put("state", state);
        }
        if (MiscUtil.empty(name)) {
            values.put("name", "");
        } else {
            values.put("name", name);
        }
        if (MiscUtil.empty(departmentId)) {
            // Unlike the other keys, an unset departmentId is put in the map as null rather than
            // an empty string.
            values.put("departmentId", null);
        } else {
            values.put("departmentId", departmentId);
        }

        if (MiscUtil.empty(formId)) {
            values.put("formId", "");
        } else {
            values.put("formId", formId);
        }

        values.put("startTime", startTime);
        values.put("endTime", endTime);
        values.put("type", "2");
        values.put("page", String.valueOf(page));
        values.put("size", String.valueOf(size));
        values.put("keyWord", keyWord);
        Xutils.getInstance().get(activity, "/WF_WorkFlow/GetInstanceList", values, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            JSONArray resultMap = (JSONArray) jsonObject.get("data");
                            // count is the total across all pages, not the size of this page.
                            count = jsonObject.getInteger("count");
                            if (!MiscUtil.empty(resultMap)) {
                                listp = (ArrayList<WorkList>) JSONArray.parseArray(resultMap.toJSONString(), WorkList.class);
                                if (listp.size() > 0) {
                                    ll_no_data.setVisibility(View.GONE);
                                }
                            } else {
                                // No rows returned: drop the previous page so it is not shown or appended again
                                listp = new ArrayList<>();
                                // The empty-state view appears only on the first page; an empty
                                // later page just leaves the rows already shown.
                                if (page == 1) {
                                    iv_pic.setBackground(defaultPic);
                                    tv_no.setText(defaultText);
                                    ll_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A response without success "true" shows the no-data view with
                            // whatever image and text it currently holds.
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        // Unparseable JSON is shown as the network-error image and text.
                        LoadingUtil.closeLoadingDialog();
                        iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.empty_no_net));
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
                if (refresh) {
                    adapter.setData(listp);
                } else {
                    adapter.addData(listp);
                }
                adapter.notifyDataSetChanged();
                xListView.setVisibility(View.VISIBLE);
                // Example with size 10 and count 25: page 1 with 10 rows enables load-more, page 2
                // with 10 rows keeps it, page 3 with 5 rows hits listp.size() < size and disables
                // it. With count 8, page 1 returns 8 rows, count <= listp.size(), so it is off at
                // once.
                if (count <= listp.size()) {
                    xListView.setPullLoadEnable(false);
                } else {
                    if (page == 1) {
                        xListView.setPullLoadEnable(true);
                    } else if (listp.size() < size) {
                        xListView.setPullLoadEnable(false);
                    } else {
                        xListView.setPullLoadEnable(true);
                    }
                }
                // Ends the pull gesture and stamps the current time on the list header.
                xListView.loadComplete(MiscUtil.formatDate(System.currentTimeMillis()));
                LoadingUtil.closeLoadingDialog();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Load-more is switched off until the new first page decides it again.
        listp.clear();
        xListView.setPullLoadEnable(false);
        page = 1;
        refresh = true;
        initDatas(true);
    }

    @Override
    public void onLoadMore() {
        // The page number rises before the request, and refresh false makes onFinished append the
        // result.
        page++;
        refresh = false;
        initDatas(true);
    }

    @Override
    public void onDestroy() {
        // Filters are reset so a new instance of this tab starts unfiltered.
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
     * Type and tab index travel as arguments so onCreate can restore them after recreation.
     */
    public static WorkDoFragment newInstance(int type, int postion) {
        WorkDoFragment fragment = new WorkDoFragment();
        Bundle bundle = new Bundle();//创建Bundle对象
        bundle.putInt("type", type);
        bundle.putInt("postion", postion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWork eventWork) {
        // adapter is null until initView has run, so events arriving before the view exists are
        // ignored.
        if (adapter != null) {
            page = 1;
            refresh = true;
            initDatas(false);
        }
    }


    /*
    * 过滤
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchWorkString msgCountObj) {
        if (adapter == null) {
            // With no view yet, only the loading dialog is closed.
            LoadingUtil.closeLoadingDialog();
        } else if (postion == msgCountObj.postion) {
            if (!activity.isFinishing())
                LoadingUtil.creatDefault(activity).show();
            page = 1;
            refresh = true;
            // A missing, empty or "{}" filter string clears every filter field.
            if (!MiscUtil.empty(msgCountObj.kewWord) && !msgCountObj.kewWord.equals("{}")) {

                // Each filter key is copied when present and set to an empty string when absent,
                // so a key left out of the event clears the earlier value.
                Map<String, Object> workList = JSONObject.parseObject(msgCountObj.kewWord);
                if (workList.get("state") != null) {
                    state = (String) workList.get("state");
                } else {
                    state = "";
                }
                if (workList.get("keyWord") != null) {
                    keyWord = (String) workList.get("keyWord");
                } else {
                    keyWord = "";
                }
                if (workList.get("name") != null) {
                    name = (String) workList.get("name");
                } else {
                    name = "";
                }
                if (workList.get("startTime") != null) {
                    startTime = (String) workList.get("startTime");
                } else {
                    startTime = "";
                }
                if (workList.get("endTime") != null) {
                    endTime = (String) workList.get("endTime");
                } else {
                    endTime = "";
                }
                if (workList.get("departmentId") != null) {
                    departmentId = (String) workList.get("departmentId");
                } else {
                    departmentId = "";
                }
                if (workList.get("formId") != null) {
                    formId = (String) workList.get("formId");
                } else {
                    formId = "";
                }
            } else {
                state = "";
                keyWord = "";
                name = "";
                startTime = "";
                endTime = "";
                departmentId = "";
                formId = "";
            }
            // initData(int) sets type from the tab index, hides the no-data view and requests the
            // first page with the new filters.
            initData(msgCountObj.postion);
        }

    }
}
