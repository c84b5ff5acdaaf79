/*
 * Shows a paged, pull-to-refresh list of inspection records of one fixed check type, loaded
 * through the presenter. Lazy load, the two EventBus events, pull-to-refresh and load-more all
 * rewrite the shared map with setMap and then call mPresenter.getData. The reply arrives in
 * getData(String), which replaces or appends rows and then requests two per-vehicle lists for the
 * records just received. Those replies, in getStat and getBeach, fill adapter.codes and
 * adapter.counts, and showError rolls back a failed page. Tapping a row opens
 * InspectorDescActivity with that record's id.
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
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorInAdapter;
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
public class InspectorAllFragment extends RxFragment<InspectorPresenter> implements InspectorFragmentContract.View {

    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    /**
     * Read again in onLazyLoad, so the dialog there uses the current activity.
     */
    Activity activity;
    InspectorInAdapter adapter;
    /**
     * Search text sent as the carNo filter; only EventSearchInspector changes it, and later
     * refreshes and pages keep it.
     */
    String keyWord = "";
    /**
     * pageNum is the page most recently requested; pageSize is fixed at 10 rows.
     */
    int pageNum = 1, pageSize = 10;
    /** The page whose records the last stat and batch requests were built from. */
    int statPage = 1;
    /**
     * One map is reused for every list request; setMap overwrites all four keys each time, so no
     * value from an earlier request is left behind.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * currPage holds the response's "pages" value, the page count, and totalSize holds "total";
     * both are overwritten by each successful reply.
     */
    int currPage, totalSize;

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
        activity = getActivity();
        this.initViews();
    }

    @Override
    protected void onLazyLoad() {
        activity = getActivity();
        // The dialog stays open until getData or showError closes it.
        LoadingDialogUtil.creatDefault(activity).show();
        setMap();
        mPresenter.getData(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspector inspector) {
        // Reloads from page 1 with the current keyWord and shows no loading dialog.
        pageNum = 1;
        setMap();
        mPresenter.getData(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchInspector msgCountObj) {
        keyWord = msgCountObj.kewWord;
        // keyWord is stored for every postion, but only postion 0 reloads now; other positions
        // take effect on the next refresh.
        if (msgCountObj.postion == 0) {
            if (!activity.isFinishing()) LoadingDialogUtil.creatDefault(activity).show();
            pageNum = 1;
            setMap();
            mPresenter.getData(map);
        }
    }

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));//线的颜色和粗细
        adapter = new InspectorInAdapter(R.layout.item_inspector, activity, 0);
        rv_list.setAdapter(adapter);
        // Both listeners open the same detail screen with the same checkTypeCode and
        // checkTypeName.
        adapter.setOnClickItemTypeListener((jsonObject, postion, type) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("checkTypeCode", "careCheckType_trade");
            intent.putExtra("checkTypeName", "场内稽查");
            startAty(InspectorDescActivity.class, intent);
        });

        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("checkTypeCode", "careCheckType_trade");
            intent.putExtra("checkTypeName", "场内稽查");
            startAty(InspectorDescActivity.class, intent);
        });

        adapter.setOnLoadMoreListener(() -> {
            // Example: with currPage 3, pageNum 2 becomes 3 and is fetched, while pageNum 3 ends
            // load-more.
            if (pageNum < currPage) {
                pageNum++;
                setMap();
                mPresenter.getData(map);
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // Pull-to-refresh restarts at page 1 and keeps the current keyWord.
        reFresh_layout.setOnRefreshListener(() -> {
            pageNum = 1;
            setMap();
            mPresenter.getData(map);
        });

    }

    @Override
    public void getData(String data) {
        // An empty response changes no rows; the refresh spinner and loading dialog are still
        // closed.
        if (!MiscUtil.empty(data)) {
            List<Map<String, Object>> mapListS=new ArrayList<>(), mapListB = new ArrayList<>();
            JSONObject jsonObject = JSONObject.parseObject(data);
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            // Round-trips the array through a JSON string to get a List<JSONObject> for the
            // adapter.
            List<JSONObject> jsonList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
            // Page 1 replaces the rows; any later page appends them.
            if (pageNum == 1) {
                adapter.setNewData(jsonList);
                setRvEmpty(rv_list, adapter, 211);
                // Builds one entry per record, in record order, for each of the two lists. Both
                // use the record's carNo and end now; the S entry starts at getLastMonthYYMMDD and
                // the B entry at getYYMMTime.
                for(JSONObject object:jsonList){
                    Map<String,Object> maps = new HashMap();
                    maps.put("carNo",object.getString("carNo"));
                    maps.put("startTime",MiscUtil.getLastMonthYYMMDD(""));
                    maps.put("endTime",MiscUtil.getCurrentTime());
                    mapListS.add(maps);
                    Map<String,Object> mapb = new HashMap();
                    mapb.put("carNo",object.getString("carNo"));
                    mapb.put("endTime",MiscUtil.getCurrentTime());
                    mapb.put("startTime",MiscUtil.getYYMMTime());
                    mapListB.add(mapb);
                }
                setStat(mapListS,mapListB);

            } else {
                adapter.addData(jsonList);
                for(JSONObject object:jsonList){
                    Map<String,Object> maps = new HashMap();
                    maps.put("carNo",object.getString("carNo"));
                    maps.put("startTime",MiscUtil.getLastMonthYYMMDD(""));
                    maps.put("endTime",MiscUtil.getCurrentTime());
                    mapListS.add(maps);
                    Map<String,Object> mapb = new HashMap();
                    mapb.put("carNo",object.getString("carNo"));
                    mapb.put("endTime",MiscUtil.getCurrentTime());
                    mapb.put("startTime",MiscUtil.getYYMMTime());
                    mapListB.add(mapb);
                }
                setStat(mapListS,mapListB);
            }
            // Example: with total 23 and 10 per page, 20 loaded rows give loadMoreComplete, and 23
            // rows after page 3 give loadMoreEnd.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // Runs on every reply, empty or not, so the spinner never stays on.
        if (reFresh_layout!=null)  reFresh_layout.setRefreshing(false);
        LoadingDialogUtil.closeLoadingDialog();
    }

    void setMap() {
        // A null keyWord from the search event is sent as an empty string.
        map.put("carNo", keyWord==null?"":keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The same check type code that the row clicks pass to the detail screen.
        map.put("checkTypeCode", "careCheckType_trade");
    }

    public static InspectorAllFragment newInstance() {
        InspectorAllFragment fragment = new InspectorAllFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String error) {
        // Only a failed load-more rolls pageNum back, so the next load-more asks for the same page
        // again. Example: page 3 fails, pageNum returns to 2, and the retry requests 3.
        if (pageNum > 1 && adapter.isLoading()) {
            pageNum--;
            adapter.loadMoreFail();
        }
        if (reFresh_layout!=null)  reFresh_layout.setRefreshing(false);
        // Runs on every error, including a failed later page.
        setRvEmpty(rv_list, adapter, 404);
        LoadingDialogUtil.closeLoadingDialog();
    }

    void setStat(List<Map<String,Object>> mapListS,List<Map<String,Object>>mapListB) {
        // Stores the page these requests were built from, for getStat and getBeach to read.
        statPage = pageNum;
        mPresenter.getDataStat(mapListS);
        mPresenter.getDataBatch(mapListB);
    }



    /**
     * Replace on page 1, append otherwise; the page the request was built from decides, not
     * pageNum at arrival.
     */
    @Override
    public void getStat(String data) {
        if(!MiscUtil.empty(data)){
            List<JSONObject> list = JSONArray.parseArray(data,JSONObject.class);
            if(statPage==1){
                adapter.codes=list;
            }else{
                // On page 1 the parsed list itself becomes adapter.codes, so later pages append to
                // that same list.
                adapter.codes.addAll(list);
            }
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Mirrors getStat for the batch reply: statPage 1 replaces adapter.counts, any other page
     * appends to it, and an empty reply changes nothing.
     */
    @Override
    public void getBeach(String data) {
        if(!MiscUtil.empty(data)){
            List<JSONObject> list = JSONArray.parseArray(data,JSONObject.class);
            if(statPage==1){
                adapter.counts=list;
            }else{
                adapter.counts.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }

    }
}
