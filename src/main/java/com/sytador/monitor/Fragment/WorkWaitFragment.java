/*
 * Shows one tab of workflow instances as a paged list, loaded from /WF_WorkFlow/GetInstanceList,
 * with pull-to-refresh and pull-up loading. A search event for this tab's position sets the filter
 * fields and starts a page-1 load, and a work event reloads page 1 with the current filters. Each
 * request's onSuccess leaves the page rows in listp and the server total in count; onFinished then
 * either replaces or appends the adapter data and decides whether more pages can be pulled. The
 * fields page and refresh are shared by every path and decide which of these happens.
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

/**
 * Tabs are built through newInstance, whose arguments onCreate reads back.
 */
@BindEventBus
public class WorkWaitFragment extends BaseFragment implements XListView.IXListViewListener {


    /**
     * Tells onFinished whether to replace the adapter data (true) or append to it (false).
     * Pull-to-refresh and events set it to true; load-more sets it to false.
     */
    boolean refresh = true;

    /**
     * page is 1-based and size is the page length sent with each request; type is the tab kind, 1
     * to 5.
     */
    int page = 1,size = 10,type = 1;

XListView xListView;

    WorkAdapter adapter;

    LinearLayout ll_no_data;

    TextView tv_no;

    ImageView iv_pic;

    /**
     * Saved in initView so the empty state can restore its normal picture and text after a network
     * error has replaced them.
     */
    Drawable defaultPic;

    CharSequence defaultText;

    String typeId;

    /**
     * count holds the server's total for the current query; postion is the tab index that search
     * events are matched against.
     */
    String cateId; int count = 0,postion = 0;;


    /**
     * Rows of the latest page only, not the whole list; initDatas replaces it on every request.
     */
    ArrayList<WorkList> listp = new ArrayList<>();

    //公共搜索使用属性
    String departmentId = "", name= "",keyWord= "",state= "",startTime= "",endTime= "",formId= "";


    Activity activity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this.getActivity();
        // Without arguments, type stays 1 and postion stays 0.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", 1);
            postion = args.getInt("postion", 0);  //1.待办 2.已办 3.已阅 4.我的 5.草稿箱
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView(View root) {
        ll_no_data = (LinearLayout) root.findViewById(R.id.ll_no_data);
        tv_no = (TextView) root.findViewById(R.id.tv_no);
        iv_pic = (ImageView) root.findViewById(R.id.iv_pic);
        defaultPic = iv_pic.getBackground();
        defaultText = tv_no.getText();

        // The adapter is built with the type known at this point; a later type change in
        // initData(int) does not reach it.
        adapter = new WorkAdapter(activity, type);
        xListView= (XListView) root.findViewById(R.id.listView);
        ll_no_data= (LinearLayout) root.findViewById(R.id.ll_no_data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Bundle bundle = new Bundle();
                // Position indexes the adapter's data, so the opened detail is the row shown,
                // whichever pages are loaded.
                bundle.putString("id", adapter.getData().get(position).getId());
                bundle.putInt("type", type);
                MiscUtil.openActivity(activity, WorkDescActivity.class, bundle);
            }
        });
        xListView.setXListViewListener(this);
        // Load-more stays off until onFinished sees that the server reports more rows than one
        // page.
        xListView.setPullLoadEnable(false);
        xListView.setAdapter(adapter);
    }

    /**
     * Nothing loads here; the first load comes from a search event through initData(int).
     */
    @Override
    protected void initData() throws NullPointerException {

    }

    /**
     * Maps the tab index to its type before loading page 1; for example position 2 gives type 3. A
     * position outside 0 to 4 keeps the current type.
     */
    void initData(int pos) {
        postion = pos;
        ll_no_data.setVisibility(View.GONE);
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

    void initDatas(boolean isLoad) {
        // A fresh empty list, so if the result is empty or fails, onFinished pushes no rows rather
        // than the previous page.
        listp = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // An empty state or the "全部" choice sends an empty state, meaning no state filter.
        if (MiscUtil.empty(state) || state.equals("全部"))
            params.put("state", "");
        else params.put("state", state);

        if (MiscUtil.empty(name))
            params.put("name", "");
        else params.put("name", name);

        // An empty department is sent as a null value, not an empty string.
        if (MiscUtil.empty(departmentId))
            params.put("departmentId", null);
        else params.put("departmentId", departmentId);


        if (MiscUtil.empty(formId))
            params.put("formId", "");
        else params.put("formId", formId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // The request's type parameter is always "1"; the type field goes only to the adapter and
        // the detail screen.
        params.put("type", "1");
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("keyWord", keyWord);
        /**
         * type 1.待办 2.已办 3.已阅 4.我的 5.草稿箱
         */
        Xutils.getInstance().get(activity, "/WF_WorkFlow/GetInstanceList", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            JSONArray resultMap = (JSONArray) jsonObject.get("data");
                            // Total matching rows; onFinished compares it with this page's size to
                            // decide on load-more.
                            count = (int) jsonObject.getInteger("count");
                            if (!MiscUtil.empty(resultMap)) {
                                listp =
                                        (ArrayList<WorkList>) JSONArray.parseArray(resultMap.toJSONString(), WorkList.class);
                                if (listp.size() > 0)
                                    ll_no_data.setVisibility(View.GONE);
                            } else {
                                listp = new ArrayList<>();
                                // The empty-data view is shown only for the first page; an empty
                                // later page leaves the rows already listed.
                                if (page == 1) {
                                    iv_pic.setBackground(defaultPic);
                                    tv_no.setText(defaultText);
                                    ll_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // When a load-more request is refused, the page counter is stepped
                            // back so the next pull asks for the same page again.
                            if (!refresh && page > 1)
                                page--;
                            ll_no_data.setVisibility(View.VISIBLE);
                        }


                    } catch (JSONException e) {
                        LoadingUtil.closeLoadingDialog();
                        // A response that is not valid JSON is shown as the no-network picture and
                        // text.
                        iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.empty_no_net));
                        ll_no_data.setVisibility(View.VISIBLE);
                        tv_no.setText("啊噢~网络无法链接");
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (!refresh && page > 1)
                    page--;
                LoadingUtil.closeLoadingDialog();
                ll_no_data.setVisibility(View.VISIBLE);
                tv_no.setText("啊噢~网络无法链接");
            }

            @Override
            public void onFinished() {
                // Refresh replaces the adapter rows with this page; load-more appends it.
                if (refresh)
                    adapter.setData(listp);
                else
                    adapter.addData(listp);
                adapter.notifyDataSetChanged();
                xListView.setVisibility(View.VISIBLE);
                //判断是否还有数据可加载
                if (count <= listp.size()) {
                    xListView.setPullLoadEnable(false);
                } else {
                    if (page == 1) {
                        xListView.setPullLoadEnable(true);
                    } else {
                        if (listp.size() < size) {//当前页数据是否小于size
                            xListView.setPullLoadEnable(false);
                        } else {
                            xListView.setPullLoadEnable(true);
                        }
                    }
                }

                // Ends the pull gesture with the current time as its label and closes any loading
                // dialog opened by a search.
                xListView.loadComplete(MiscUtil.formatDate(System.currentTimeMillis()));
                LoadingUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * 下拉刷新事件
     */
    @Override
    public void onRefresh() {
        // Resets to page 1 in replace mode; load-more stays off until onFinished turns it on
        // again.
        listp.clear();
        xListView.setPullLoadEnable(false);
        page = 1;
        refresh = true;
        initDatas(true);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Asks for the next page in append mode; failure paths step page back again.
        page++;
        refresh = false;
        initDatas(true);
    }

    @Override
    public void onDestroy() {
        // Clears the search filters so they do not carry over.
        typeId = cateId =  "";
        departmentId = name= keyWord = state = startTime = endTime = formId = "";
        super.onDestroy();
    }


    public static WorkWaitFragment newInstance(int type, int postion) {
        WorkWaitFragment fragment = new WorkWaitFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("postion", postion);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reloads page 1 with the current filters. The adapter check skips the event until initView
     * has run, because the callbacks use the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWork eventWork) {
        if (adapter != null) {
            page = 1;
            refresh = true;
            initDatas(false);
        }
    }

    /**
     * 按搜索条件重新加载当前页签的数据
     * @param msgCountObj
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchWorkString msgCountObj) {
        // Only the tab whose position matches the event reacts; the others ignore it.
        if (postion == msgCountObj.postion) {
            // If the view is not built yet, the loading dialog that may already be showing is
            // closed and nothing is loaded.
            if (adapter == null) {
                LoadingUtil.closeLoadingDialog();
                return;
            }
            if (!activity.isFinishing())
                LoadingUtil.creatDefault(activity).show();
            page = 1;
            refresh = true;
            // The keyword is a JSON object of filter values. A missing key clears that filter. An
            // empty string or "{}" clears all of them.
            if (!MiscUtil.empty(msgCountObj.kewWord) && !msgCountObj.kewWord.equals("{}")) {
                Map<String, Object> map = JSONObject.parseObject(msgCountObj.kewWord);
                if (map.get("state") != null) {
                    state = (String) map.get("state");
                } else {
                    state = "";
                }
                if (map.get("keyWord") != null) {
                    keyWord = (String) map.get("keyWord");
                } else {
                    keyWord = "";
                }
                if (map.get("name") != null) {
                    name = (String) map.get("name");
                } else {
                    name = "";
                }
                if (map.get("startTime") != null) {
                    startTime = (String) map.get("startTime");
                } else {
                    startTime = "";
                }
                if (map.get("endTime") != null) {
                    endTime = (String) map.get("endTime");
                } else {
                    endTime = "";
                }

                if (map.get("departmentId") != null) {
                    departmentId = (String) map.get("departmentId");
                } else {
                    departmentId = "";
                }
                if (map.get("formId") != null) {
                    formId = (String) map.get("formId");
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
            // Sets type from the position and loads page 1 with the new filters.
            initData(msgCountObj.postion);
        }
    }

}
