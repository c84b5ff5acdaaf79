/*
 * Shows one tab of a paged, filterable list of workflow instances requested from
 * /WF_WorkFlow/GetInstanceList with the query type fixed at 5. Search events for this tab's
 * position set the filter fields and go through initData(pos), which maps the position to a type.
 * Pull-to-refresh, load-more and EventWork events call initDatas directly. initDatas starts each
 * request with an empty listp, and the success and failure callbacks fill it along with the
 * empty-state views. onFinished then passes listp to WorkAdapter, replacing or appending by
 * refresh, and turns load-more on or off.
 */
package com.sytador.monitor.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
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
public class WorkFragment extends BaseFragment implements XListView.IXListViewListener {
    Activity activity;
    XListView xListView;
    LinearLayout ll_no_data;
    WorkAdapter adapter;
    TextView tv_no;
    ImageView iv_pic;
    /**
     * Holds the laid-out background of iv_pic and text of tv_no. They are restored when page 1
     * comes back empty after a parse error has shown the no-network picture and message.
     */
    Drawable defaultPic;
    CharSequence defaultText;
    /**
     * True means onFinished replaces the adapter's rows; false, set only by onLoadMore, means it
     * appends them and a failed request rolls page back.
     */
    boolean refresh = true;
    /**
     * One-based page number sent with each request. Load-more raises it, and refresh and both
     * events reset it to 1.
     */
    int page = 1;

    /**
     * Rows requested per page. On later pages, a shorter page ends load-more.
     */
    int size = 10;
    /**
     * Starts from the arguments and is remapped by initData(pos). The adapter keeps the value it
     * had in initView, the detail screen gets the current one, and the request always sends type
     * 5.
     */
    int type = 1;
    String cateId;
    String typeId;
    /**
     * Total reported by the last successful response, used by onFinished to decide load-more.
     */
    int count = 0;
    /**
     * Tab position; search events for other positions are ignored.
     */
    int postion = 0;
    /**
     * Rows of the latest page only, handed to the adapter in onFinished.
     */
    ArrayList<WorkList> listp = new ArrayList<>();
    /**
     * Filters that the search handler sets (never to null) and that onDestroy clears.
     */
    String departmentId = "";//部门ID
    String name = "";//用户名
    String keyWord = "";//关键字
    String state = "";//态
    String startTime = "";//开始时间
    String endTime = "";//结束时间
    String formId = "";

    /**
     * Arguments are read back in onCreate with defaults 1 and 0.
     */
    public static WorkFragment newInstance(int type,int postion) {
        WorkFragment fragment = new WorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("postion", postion);//传入当前页面
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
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
        ll_no_data = rootView.findViewById(R.id.ll_no_data);
        tv_no = rootView.findViewById(R.id.tv_no);
        iv_pic = rootView.findViewById(R.id.iv_pic);
        // Captured before any request callback can replace the picture or text.
        defaultPic = iv_pic.getBackground();
        defaultText = tv_no.getText();

        adapter = new WorkAdapter(activity, type);
        xListView = rootView.findViewById(R.id.listView);
        ll_no_data = rootView.findViewById(R.id.ll_no_data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle pBundle= new Bundle();
                // Reads the row from the adapter's data, which spans every loaded page, rather
                // than from listp, which holds only the last page. Its id and the current type go
                // to the detail screen.
                pBundle.putString("id",adapter.getData().get(position).getId());//work里的ID
                pBundle.putInt("type",type);
                MiscUtil.openActivity((activity), WorkDescActivity.class,pBundle);
            }

        });
        xListView.setXListViewListener(this);
        // onFinished enables load-more once a response shows that more rows remain.
        xListView.setPullLoadEnable(false);//默认关闭加载更多
        xListView.setAdapter(adapter);
    }

    @Override
    protected void initData() throws NullPointerException {


    }

    /**
     * Tab positions 0 to 4 become types 1 to 5; for example, position 4 gives type 5, and other
     * positions leave type unchanged. The no-data panel is hidden before the request.
     */
    void initData(int pos){
        postion=pos;
        ll_no_data.setVisibility(View.GONE);
        switch (postion) {
            case 0:
                type=1;
                break;
            case 1:
                type=2;
                break;
            case 2:
                type=3;
                break;
            case 3:
                type=4;
                break;
            case 4:
                type=5;
                break;
        }
        initDatas(true);
    }

     void initDatas(boolean isLoad ){
         // listp starts each request empty, so an empty body, a rejected response or a parse error
         // leaves onFinished with no rows to add.
         listp = new ArrayList<>();
         Map<String, String> params = new HashMap<>();
         // State 全部 (all) is sent as an empty string, the same as no state filter.
         if (!MiscUtil.empty(state) && !state.equals("全部")) {
             params.put("state", state);
         } else {
             params.put("state", "");
         }

         if (MiscUtil.empty(name)) {
             params.put("name", "");
         } else {
             params.put("name", name);
         }

         if (MiscUtil.empty(departmentId)) {
             // An empty department id is sent as null, while the other empty filters are sent as
             // empty strings.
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
         // The query type is always 5, whatever the type field holds.
         params.put("type", "5");
         params.put("page", String.valueOf(page));
         params.put("size", String.valueOf(size));
         params.put("keyWord", keyWord);

        Xutils.getInstance().get(activity, "/WF_WorkFlow/GetInstanceList", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String s) {
                // An empty body skips every branch, leaving listp empty for onFinished.
                if (!MiscUtil.empty(s)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        String success = jsonObject.getString("success");
                        // Only a success field that reads as true is accepted; anything else takes
                        // the else branch.
                        if ("true".equals(success)) {
                            JSONArray jsonArray = (JSONArray) jsonObject.get("data");
                            count = jsonObject.getInteger("count");
                            if (!MiscUtil.empty(jsonArray)) {
                                // Data rows are parsed into WorkList objects, and the no-data
                                // panel is hidden when any arrive.
                                listp = (ArrayList<WorkList>) JSONArray.parseArray(jsonArray.toJSONString(), WorkList.class);
                                if (listp.size() > 0) {
                                    ll_no_data.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty data array shows the default empty picture and text
                                // only on page 1; a later empty page just appends nothing.
                                listp = new ArrayList<>();
                                if (page == 1) {//第一页空白
                                    iv_pic.setBackground(defaultPic);
                                    tv_no.setText(defaultText);
                                    ll_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        else {
                            // A rejected load-more moves page back by one so the next pull repeats
                            // it; a rejected refresh keeps page as it is.
                            if (!refresh) {
                                page--;
                            }
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        // Unparseable JSON is shown as a network problem, with the no-net picture
                        // and message replacing the defaults.
                        LoadingUtil.closeLoadingDialog();
                        iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.empty_no_net));
                        ll_no_data.setVisibility(View.VISIBLE);
                        tv_no.setText("啊噢~网络无法链接");
                    }
                }
            }

            @Override
            public void onFail(String s) {
                // As in the rejected branch, only a load-more rolls page back; for example, a
                // failed page 4 returns page to 3. Only the message is changed, not the picture.
                if (!refresh) {
                    page--;
                }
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
                // Examples with size 10: count 30 and a first page of 10 enables load-more; page 3
                // with 10 rows keeps it on; page 4 with 0 rows turns it off. Count 6 with 6 rows
                // turns it off at the first test.
                if (count <= listp.size()) { //如果总条数小于等于当前页返回的总条数，不让其加载更多
                    xListView.setPullLoadEnable(false);
                }  else if (page == 1) {
                    xListView.setPullLoadEnable(true);
                } else if (listp.size() < size) {
                    xListView.setPullLoadEnable(false);
                } else {
                    xListView.setPullLoadEnable(true);
                }
                // Ends the list's loading state with the current time formatted by MiscUtil, then
                // closes any loading dialog the search handler opened.
                xListView.loadComplete(MiscUtil.formatDate(System.currentTimeMillis()));
                LoadingUtil.closeLoadingDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        listp.clear();
        xListView.setPullLoadEnable(false);
        page = 1;
        refresh = true;
        initDatas(true);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page in append mode; a failed request moves page back.
        page++;
        refresh = false;
        initDatas(true);
    }
    @Override
    public void onDestroy() {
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWork eventWork) {
        if (adapter != null) {
            page = 1;
            refresh = true;
            initDatas(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchWorkString msgCountObj) {
        if (adapter == null) {
            LoadingUtil.closeLoadingDialog();
        } else {
            if (postion == msgCountObj.postion) //如果同一页面才更新
            {
                // The dialog is shown only while the activity is not finishing; onFinished, onFail
                // and the parse-error branch close it.
                if (!activity.isFinishing()) {
                    LoadingUtil.creatDefault(activity).show();
                }
                page = 1;
                refresh = true;
                // The payload is a JSON object of filters. For example,
                // {"keyWord":"abc","formId":"7"} sets keyWord and formId and resets every other
                // filter to empty. Values are cast to String, so they must be JSON strings. An
                // empty payload or {} clears all filters.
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
                // Maps the position to a type, hides the no-data panel and requests page 1 with
                // the new filters.
                initData(msgCountObj.postion);

            }
        }
    }

}
