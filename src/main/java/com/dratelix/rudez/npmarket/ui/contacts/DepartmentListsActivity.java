/*
 * Shows a department tree and reports the chosen department on the event bus as one comma-joined
 * string. A loading dialog opens first and the "depts" cache entry is rendered when present. When
 * the entry is absent or the cache read fails, the presenter fetches the list; its non-empty reply
 * in onDeptGets is rendered and cached. Rendering parses DepObjs parents with their children as
 * sub-items, rebuilds the DeptsAdapter and closes the loading dialog; showError closes it too.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sytador.monitor.utils.LoadingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.DeptsAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.DepartmentContract;
import com.dratelix.rudez.npmarket.mvp.model.DepObjs;
import com.dratelix.rudez.npmarket.mvp.presenter.DepartmentPresenter;
import com.dratelix.rudez.npmarket.util.DepartmentWebEvent;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.lei.lib.java.rxcache.RxCache;
import com.lei.lib.java.rxcache.entity.CacheResponse;
import com.lei.lib.java.rxcache.util.RxUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DepartmentListsActivity extends RxActivity<DepartmentPresenter> implements DepartmentContract.View {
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
        setToolBar(view_toolbar,"全市场",true);
        // Shown before the asynchronous cache read so something is on screen while it runs;
        // initData and showError close it.
        LoadingUtil.creatDefault(thisActivity).show();
        getCache();
    }

    DeptsAdapter deptAdapter;

    void initRv() {
        rv_dept.setLayoutManager(new LinearLayoutManager(this));
        deptAdapter = new DeptsAdapter(dataList);
        rv_dept.setAdapter(deptAdapter);
        deptAdapter.setOnDeptClickLintener(new DeptsAdapter.OnDeptClickLintener() {
            @Override
            public void onDeptClick ( String deptId,String name ) {
                // no id means the whole market was picked
                EventBus.getDefault().post(new DepartmentWebEvent(deptId==null?"00,全市场":deptId+","+name));
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {
        // Closes the loading dialog so a failed fetch does not leave it open; no message is shown
        // to the user.
        LoadingUtil.closeLoadingDialog();
    }

    @Override
    public void onDeptGet ( String result ) {

    }

    @Override
    public void onDeptGets ( String result ) {
        // Empty replies are dropped, and because caching comes after initData, a reply that fails
        // to parse is never stored.
        if (!TextUtils.isEmpty(result)) {
            initData(result);
            writeCache(result);
        }
    }
    List<MultiItemEntity> dataList;
    List<DepObjs> deps;

    void initData(String result) {
        // Same parse as in DepartmentListActivity but into DepObjs; dataList is reused and cleared
        // so repeated renders replace the groups.
        deps = new Gson().fromJson(result, new TypeToken<List<DepObjs>>() {
        }.getType());
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        for (DepObjs obj : deps) {
            if (obj.children != null) {
                for (DepObjs.DepObj1 dept1 : obj.children) {
                    obj.addSubItem(dept1);
                }
            }
            dataList.add(obj);
        }
        initRv();
        // Closed only after the adapter is installed, so the dialog stays up through parsing and
        // adapter setup.
        LoadingUtil.closeLoadingDialog();
    }

    void writeCache(String json) {
        // The "depts" key must match getCache; the third argument is 60000 (60 * 1000), and a
        // successful write is ignored.
        RxCache.getInstance().put("depts", json, 60 * 1000L)
                .compose(RxUtil.<Boolean>io_main())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    void getCache() {
        RxCache.getInstance().get("depts",  false,String.class)
                .compose(RxUtil.<String>io_main())
                .subscribe(new Consumer<CacheResponse<String>>() {
                    @Override
                    public void accept(CacheResponse<String> stringCacheResponse) throws Exception {
                        // A null payload means no cached entry, so the list is requested from the
                        // presenter and its reply comes back through onDeptGets.
                        if (stringCacheResponse.getData() != null) {
                            initData(stringCacheResponse.getData());
                        } else {
                            LoadingUtil.creatDefault(thisActivity).show();
                            mPresenter.getDepartments();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike DepartmentListActivity, a failed cache read falls back to the
                        // network fetch, so the list still loads.
                        throwable.printStackTrace();
                        mPresenter.getDepartments();
                    }
                });

    }
}
