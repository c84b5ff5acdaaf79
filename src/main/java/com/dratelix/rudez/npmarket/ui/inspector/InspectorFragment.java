/*
 * Shows a paged list of records with check type "careCheckType_charge", filtered by a car-number
 * keyword, and adds per-record statistics to each page. Lazy load, pull-to-refresh, scrolling to
 * the end and two EventBus events all start a list request the same way: they set pageNum, call
 * setMap, then call mPresenter.getData with the shared map. The list reply arrives in getData,
 * which fills the adapter and then sends one stat request and one batch request built from that
 * page's car numbers. Those replies arrive in getStat and getBeach. pageNum, currPage, totalSize
 * and statPage are shared by all these callbacks.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorOutAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.mvp.contract.InspectorFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventInspector;
import com.dratelix.rudez.npmarket.util.event.EventSearchInspector;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class InspectorFragment extends RxFragment<InspectorPresenter> implements InspectorFragmentContract.View {
    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    /**
     * Assigned in both initEventAndData and onLazyLoad, and used for the layout manager, the
     * divider, the adapter and the loading dialogs.
     */
    Activity activity;
    String keyWord="";
    /**
     * pageNum is the 1-based page last requested. currPage holds the reply's "pages" value (the
     * page count) and totalSize holds its "total" value; the load-more and end-of-list checks use
     * both.
     */
    int pageNum=1,pageSize=10,totalSize,currPage;
    /** The page whose records the last stat and batch requests were built from. */
    int statPage=1;
    InspectorOutAdapter adapter;
    /**
     * The same map instance is sent with every list request, so each request path refills it
     * through setMap first.
     */
    Map<String, Object> map=new HashMap<>();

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
        activity=getActivity();
        initViews();
    }

    @Override
    protected void onLazyLoad() {
        activity=getActivity();
        LoadingDialogUtil.creatDefault(activity).show();
        setMap();
        mPresenter.getData(map);
    }

    /**
     * Overwrites all four keys, so any value put into map earlier is replaced. A null keyword is
     * sent as an empty string.
     */
    void setMap(){
        map.put("carNo",keyWord==null?"":keyWord);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        map.put("checkTypeCode","careCheckType_charge");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspector eventInspector){
        // Reloads from page 1 with the current keyword and shows no loading dialog.
        pageNum=1; setMap(); mPresenter.getData(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchInspector msgCountObj) {
        keyWord=msgCountObj.kewWord;
        // Only position 0 triggers a reload. Other positions just store the keyword, which the
        // next request of any kind then sends.
        if(msgCountObj.postion==0){
            if (!activity.isFinishing()){
                LoadingDialogUtil.creatDefault(activity).show();
            }
            pageNum=1; setMap(); mPresenter.getData(map);
        }
    }

    void initViews(){
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, 0, 10,
                getResources().getColor(R.color.bg_color)));

        adapter=new InspectorOutAdapter(R.layout.item_inspector,activity,0);
        rv_list.setAdapter(adapter);

        // Both listeners open the same detail screen with the record's id and a fixed check type
        // code and name; the type and position arguments are not used.
        adapter.setOnClickItemTypeListener((jsonObject, postion, type) -> {
            Intent intent=new Intent();
            intent.putExtra("id",jsonObject.getString("id"));
            intent.putExtra("checkTypeCode","careCheckType_charge");
            intent.putExtra("checkTypeName","场外稽查");
            startAty(InspectorDescActivity.class,intent);
        });
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent=new Intent();
            intent.putExtra("id",jsonObject.getString("id"));
            intent.putExtra("checkTypeCode","careCheckType_charge");
            intent.putExtra("checkTypeName","场外稽查");
            startAty(InspectorDescActivity.class,intent);
        });

        adapter.setOnLoadMoreListener(() -> {
            // Example: with pageNum 2 and currPage 3, scrolling to the end requests page 3. At the
            // next scroll 3 is not less than 3, so the list is marked as ended and nothing is
            // requested.
            if(pageNum < currPage){ pageNum= pageNum+1; setMap(); mPresenter.getData(map); }
            else{ adapter.loadMoreEnd(); }
        },rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent,R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to page 1, and getData then replaces the whole list.
                pageNum=1; setMap(); mPresenter.getData(map);
            }
        });
    }

    @Override
    public void getData(String result) {
        // An empty reply only stops the refresh spinner and the dialog; the list, pageNum and the
        // load-more state are left as they were.
        if(MiscUtil.empty(result)){
            if(reFresh_layout!=null){ reFresh_layout.setRefreshing(false);}
            LoadingDialogUtil.closeLoadingDialog();
            return;
        }
        List<Map<String, Object>> mapListS=new ArrayList<>();
        List<Map<String, Object>> mapListB=new ArrayList<>();

        JSONObject jsonObject=JSONObject.parseObject(result);

        currPage=jsonObject.getInteger("pages");        //总页数
        totalSize=jsonObject.getInteger("total");       //总条数

        JSONArray jsonArray=jsonObject.getJSONArray("records");
        List<JSONObject> jsonObjectList=JSONArray.parseArray(jsonArray.toJSONString(),JSONObject.class);

        // Page 1 replaces the adapter data and checks for the empty view; any later page is
        // appended. Both branches then build the same stat and batch lists.
        if(pageNum==1){
            adapter.setNewData(jsonObjectList);
            setRvEmpty(rv_list,adapter,211);

            // Each list gets one entry per record, in record order; a record's carNo is copied
            // as-is, including null.
            for(JSONObject object:jsonObjectList){
                Map<String, Object> maps=new HashMap<>();
                maps.put("carNo",object.getString("carNo"));
                maps.put("startTime",MiscUtil.getLastMonthYYMMDD(""));      //最近一个月的日期开始
                maps.put("endTime",MiscUtil.getCurrentTime());              //当前日期为结束日期
                mapListS.add(maps);

                Map<String, Object> mapb=new HashMap<>();
                mapb.put("carNo",object.getString("carNo"));                //车牌号
                mapb.put("endTime",MiscUtil.getCurrentTime());              //当前日期为结束日期
                mapb.put("startTime",MiscUtil.getYYMMTime());               //当月初为开始日期
                mapListB.add(mapb);
            }
            setStat(mapListS,mapListB);
        }else{
            adapter.addData(jsonObjectList);

            for(JSONObject object:jsonObjectList){
                Map<String, Object> maps=new HashMap<>();
                maps.put("carNo",object.getString("carNo"));
                maps.put("startTime",MiscUtil.getLastMonthYYMMDD(""));
                maps.put("endTime",MiscUtil.getCurrentTime());
                mapListS.add(maps);

                Map<String, Object> mapb=new HashMap<>();
                mapb.put("carNo",object.getString("carNo"));                //车牌号
                mapb.put("endTime",MiscUtil.getCurrentTime());              //当前日期为结束日期
                mapb.put("startTime",MiscUtil.getYYMMTime());               //当月初为开始日期
                mapListB.add(mapb);
            }
            setStat(mapListS,mapListB);
        }

        // Example: with total 23 and pageSize 10, the list holds 10 and 20 rows after pages 1 and
        // 2 (more can load), then 23 after page 3, which ends loading.
        if(totalSize==adapter.getData().size()){adapter.loadMoreEnd();}
        else{adapter.loadMoreComplete();}

        if(reFresh_layout!=null){ reFresh_layout.setRefreshing(false);}
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * statPage is recorded before the two requests are sent, so getStat and getBeach know whether
     * their reply starts the lists or extends them.
     */
    void setStat(List<Map<String, Object>> mapListS, List<Map<String, Object>> mapListB) {
        statPage=pageNum;
        mPresenter.getDataStat(mapListS);
        mPresenter.getDataBatch(mapListB);
    }

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static InspectorFragment newInstance() {
        InspectorFragment fragment = new InspectorFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {                     //失败
        if(reFresh_layout!=null){reFresh_layout.setRefreshing(false);}
        // Undoes a failed load-more, so the next scroll asks for the same page again. Example:
        // page 3 fails, pageNum goes back to 2, and the next load-more requests 3.
        if(pageNum>1 && adapter.isLoading()){ pageNum=pageNum-1; adapter.loadMoreFail(); }
        setRvEmpty(rv_list,adapter,404);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void getStat(String result) {
        if(MiscUtil.empty(result)) return;
        List<JSONObject> jsonObjects=JSONArray.parseArray(result,JSONObject.class);
        // The page the request was built from decides, not pageNum when the reply arrives.
        if(statPage==1){
            adapter.codes=jsonObjects;
        }else{
            adapter.codes.addAll(jsonObjects);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getBeach(String result) {
        if(MiscUtil.empty(result)) return;
        List<JSONObject> jsonObjects=JSONArray.parseArray(result,JSONObject.class);
        if(statPage==1){
            adapter.counts=jsonObjects;
        }else{
            adapter.counts.addAll(jsonObjects);
        }
        adapter.notifyDataSetChanged();
    }
}
