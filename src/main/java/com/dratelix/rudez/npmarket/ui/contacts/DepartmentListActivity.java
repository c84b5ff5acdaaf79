/*
 * Shows a department tree and hands the chosen department to subscribers of the default event bus.
 * Start-up reads the "dept" entry from RxCache. Cached JSON is rendered directly; otherwise a
 * loading dialog opens and the presenter fetches the list, whose non-empty reply in onDeptGet is
 * rendered and then cached. Rendering parses DepObj parents, attaches their children as sub-items
 * and rebuilds the DeptAdapter. A tap posts a DepartmentEvent and closes the screen.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.DeptAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.DepartmentContract;
import com.dratelix.rudez.npmarket.mvp.model.DepObj;
import com.dratelix.rudez.npmarket.mvp.presenter.DepartmentPresenter;
import com.dratelix.rudez.npmarket.util.DepartmentEvent;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.lei.lib.java.rxcache.RxCache;
import com.lei.lib.java.rxcache.entity.CacheResponse;
import com.lei.lib.java.rxcache.util.RxUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DepartmentListActivity extends RxActivity<DepartmentPresenter> implements DepartmentContract.View {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_list;
    }
    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar,"部门列表",true);
        // The "dept" key must match the one onDeptGet writes; DepartmentListsActivity uses "depts"
        // with the same layout, which keeps the two lists apart in the cache.
        getCache("dept");
    }

    DeptAdapter deptAdapter;
    /**
     * Runs after every parse and installs a fresh layout manager and DeptAdapter over dataList, so
     * each render replaces the previous adapter rather than notifying it.
     */
    private void initRv(){
        rv_dept.setLayoutManager(new LinearLayoutManager(this));
        deptAdapter = new DeptAdapter(dataList);
        rv_dept.setAdapter(deptAdapter);
        deptAdapter.setOnDeptClickLintener(new DeptAdapter.OnDeptClickLintener() {
            @Override
            public void onDeptClick(String deptId, String deptName) {
                // The selection goes out on the default EventBus rather than as an activity
                // result, so only subscribers registered at that moment receive it; finish follows
                // so the picker closes right after the post.
                EventBus.getDefault().post(new DepartmentEvent(deptId,deptName));
                finish();
            }
        });
    }

    @Override
    public void showError ( String msg ) {

    }

    @Override
    public void onDeptGet ( String result ) {
        if (!TextUtils.isEmpty(result)){
            initData(result);
            // Empty replies are skipped, and because caching comes after initData, a reply that
            // fails to parse is never stored.
            writeCache("dept",result);
        }
    }

    @Override
    public void onDeptGets ( String result ) {

    }
    List<MultiItemEntity> dataList;
    List<DepObj> deps;
    void initData(String result){
        // Expects a JSON array of DepObj. For example, two elements, the first with three
        // children, give two groups in dataList, and the first group holds three sub-items.
        deps = new Gson().fromJson(result,new TypeToken<List<DepObj>>(){}.getType());
        if (dataList == null){
            dataList = new ArrayList<>();
        }
        // dataList is reused and cleared first, so repeated renders replace the groups instead of
        // appending to them.
        dataList.clear();
        for (DepObj obj:deps){
            if (obj.children != null) {
                for ( DepObj.DepObj1 dept1 : obj.children ) {
                    obj.addSubItem(dept1);
                }
            }
            dataList.add(obj);
        }
        initRv();
    }

    void writeCache(String name,String json){
        // Stores the raw JSON string under name with a third argument of 60000 (60 * 1000);
        // success is only logged and failures are printed, so rendering never waits on this write.
        RxCache.getInstance().put(name, json, 60 * 1000L)
                .compose(RxUtil.<Boolean>io_main())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            LogUtil.i("cache successful!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    void getCache(String name){
        // Reads the entry back as a String; the branch below treats a null payload as nothing
        // cached, and read errors are only printed.
        RxCache.getInstance().get(name,  false,String.class)
                .compose(RxUtil.<String>io_main())
                .subscribe(new Consumer<CacheResponse<String>>() {
                    @Override
                    public void accept(CacheResponse<String> stringCacheResponse) throws Exception {
                        if (stringCacheResponse.getData() != null) {
                            initData(stringCacheResponse.getData());
                        }else {
                            // nothing cached yet: load from the server
                            LoadingDialogUtil.creatDefault(thisActivity).show();
                            mPresenter.getDepartment();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }
}
