/*
 * Shows the user's resource requests in three lists (awaiting grant, awaiting confirmation of
 * receipt, already received), loaded through the presenter, and opens the grant, receive or detail
 * screen for a tapped item. initEventAndData sets up non-scrolling layout managers, one adapter
 * per list tagged with a FROM_ code, and pull-to-refresh. onResume asks the presenter for fresh
 * data each time the screen comes forward, and onDataGet fills the headers and lists. A details
 * tap asks the presenter for that item's detail JSON along with a FROM_ code, and onResDetailGet
 * uses the code to choose the next activity. receivePermission is written at tap time and read
 * when the detail arrives, so it holds the value from the last awaiting-receipt item tapped.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.UserManage;
import com.sytador.monitor.utils.event.EventMsg;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ResAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.contract.ResHomeContract;
import com.dratelix.rudez.npmarket.mvp.model.ResHomeObj;
import com.dratelix.rudez.npmarket.mvp.presenter.ResHomePresenter;
import com.dratelix.rudez.npmarket.util.ListUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 资源申请
 */

public class ResHomeActivity extends RxActivity<ResHomePresenter> implements ResHomeContract.View {
    /**
     * Read from the "title" extra when extras exist and otherwise left null, then handed to the
     * toolbar.
     */
    String title;
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_noGrant)
    RecyclerView rv_noGrant;
    @BindView(R.id.rv_noReceive)
    RecyclerView rv_noReceive;
    @BindView(R.id.rv_received)
    RecyclerView rv_received;
    @BindView(R.id.btn_add)
    RelativeLayout btn_add;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    @BindView(R.id.tv_noGrant)
    TextView tv_noGrant;
    @BindView(R.id.tv_noReceive)
    TextView tv_noReceive;
    @BindView(R.id.tv_received)
    TextView tv_received;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;

    ResAdapter adapterNoGrant;
    ResAdapter adapterNoReceive;
    ResAdapter adapterReceived;
    /**
     * One manager per RecyclerView, matched by index with rvs.
     */
    LinearLayoutManager[] linearLayoutManagers = new LinearLayoutManager[3];
    /**
     * Order is noGrant, noReceive, received, which must match the index order used for
     * linearLayoutManagers in the setup loop.
     */
    RecyclerView[] rvs;

    /**
     * Set by the awaiting-receipt details handler and forwarded by onResDetailGet as the
     * "permission" extra of ResReceiveActivity.
     */
    String receivePermission;  //是否可以点击

    /**
     * Each code is given to one adapter and to getResDetails, and comes back in onResDetailGet to
     * select the target screen.
     */
    final int FROM_NOGRANT = 1;
    final int FROM_NORECEIVE = 2;
    final int FROM_RECEIVED = 3;

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_home;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Built here rather than at the field declaration because field initializers run at
        // construction, before the bound view fields are set.
        rvs = new RecyclerView[]{rv_noGrant, rv_noReceive, rv_received};

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
        }
        setToolBar(toolbar, title, true);

        // The label text is set only when the user holds the ledger permission, while the view is
        // made visible in every case.
        if (PrefsHelper.getInstance().getUser().permissions != null &&
                PrefsHelper.getInstance().getUser().permissions.contains("portal:resource:getLedger")) {
            tv_toolbarRight.setText("台账");
        }
        tv_toolbarRight.setVisibility(View.VISIBLE);

        for (int i = 0; i < linearLayoutManagers.length; i++) {
            // Vertical scrolling is turned off so each list doesn't scroll on its own.
            linearLayoutManagers[i] = new LinearLayoutManager(thisActivity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvs[i].setLayoutManager(linearLayoutManagers[i]);
        }

        // All three adapters use the same item layout and differ only in their FROM_ code.
        adapterNoGrant = new ResAdapter(R.layout.item_res_noreceive, FROM_NOGRANT, this);
        adapterNoReceive = new ResAdapter(R.layout.item_res_noreceive, FROM_NORECEIVE, this);
        adapterReceived = new ResAdapter(R.layout.item_res_noreceive, FROM_RECEIVED, this);
        rv_noGrant.setAdapter(adapterNoGrant);
        rv_noReceive.setAdapter(adapterNoReceive);
        rv_received.setAdapter(adapterReceived);



        reFresh_layout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent);
        setAdapterClick();

        // A pull shows the loading dialog and runs the same getResHome request that onResume
        // makes, and onDataGet stops the spinner when the result arrives.
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadingDialogUtil.creatDefault(thisActivity).show();
                mPresenter.getResHome();
            }
        });
        // No fetch is started here, because getResHome is called from onResume.
        LoadingDialogUtil.creatDefault(thisActivity).show();
        // Posts an AppLog event on the default EventBus, tagged with this screen's name and the
        // user's phone from UserManage.
        EventBus.getDefault().post(new AppLog("资源申请", "资源申请", UserManage.getUserManage(this).getPhone()));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the grant, receive or apply screens
        // shows the updated lists.
        mPresenter.getResHome();
    }

    /**
     * Only taps on the tv_details child of an item do anything. Each handler requests that item's
     * detail with the FROM_ code that decides where onResDetailGet goes.
     */
    private void setAdapterClick() {
        adapterNoGrant.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_details) {
                    // The grant screen opens only when the item's isGrantPermission is "01" and
                    // the user holds grantResource. For example, an item marked "01" tapped by a
                    // user without that permission falls through to FROM_RECEIVED and opens the
                    // read-only detail screen.
                    if (adapterNoGrant.getItem(position).isGrantPermission.equals("01") &&
                            PrefsHelper.getInstance().getUser().permissions != null &&
                            PrefsHelper.getInstance().getUser().permissions.contains("portal:resource:grantResource")) {
                        mPresenter.getResDetails(adapterNoGrant.getItem(position).id, FROM_NOGRANT);
                    }else {
                        mPresenter.getResDetails(adapterNoGrant.getItem(position).id, FROM_RECEIVED);
                    }
                }
            }
        });
        adapterNoReceive.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_details) {
                    // Saved before the request so that the later onResDetailGet can attach it to
                    // the receive screen.
                    receivePermission = adapterNoReceive.getItem(position).isReceivePermission;
                    mPresenter.getResDetails(adapterNoReceive.getItem(position).id, FROM_NORECEIVE);
                }
            }
        });

        adapterReceived.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_details) {
                    mPresenter.getResDetails(adapterReceived.getItem(position).id, FROM_RECEIVED);
                }
            }
        });
    }

    /**
     * The add button opens a new application form, and the toolbar text opens the ledger screen.
     */
    @OnClick({R.id.tv_toolbarRight,R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                startAty(ResApplyforActivity.class);
                break;
            case R.id.tv_toolbarRight:
                startAty(ResBookActivity.class);
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void onDataGet(ResHomeObj resHomeObj) {
        // Ends the pull-to-refresh spinner if this result came from a pull.
        if (reFresh_layout.isRefreshing()) {
            reFresh_layout.setRefreshing(false);
        }
        // Each header shows its count, or an empty string when the count is zero. For example,
        // applyCount 3 gives "待发放 3个".
        if (resHomeObj.applyCount != 0) {
            tv_noGrant.setText("待发放 " + resHomeObj.applyCount + "个");
        } else {
            tv_noGrant.setText("");
        }

        if (resHomeObj.grantCount != 0) {
            // A non-zero grantCount decides whether this header shows, but the number printed is
            // the size of grantList.
            tv_noReceive.setText("待确认领取 " + resHomeObj.grantList.size()  + "个");
        } else {
            tv_noReceive.setText("");
        }

        if (resHomeObj.receiveCount != 0) {
            tv_received.setText("已确认领取 " + resHomeObj.receiveCount + "个");
        } else {
            tv_received.setText("");
        }
        // setNewData replaces each adapter's whole list with the new result.
        adapterNoGrant.setNewData(resHomeObj.applyList);
        adapterNoReceive.setNewData(resHomeObj.grantList);
        adapterReceived.setNewData(resHomeObj.receiveList);
        // When all three lists are empty, setRvEmpty is applied to the awaiting-receipt list only.
        if (ListUtil.isEmpty(resHomeObj.applyList) && ListUtil.isEmpty(resHomeObj.grantList) && ListUtil.isEmpty(resHomeObj.receiveList)){
            setRvEmpty(rv_noReceive,adapterNoReceive,211);
        }
    }


    @Override
    public void onResDetailGet(String detailJson, int from) {
        Intent intent = new Intent();
        // Each FROM_ code selects one target activity, and every target receives the raw detail
        // JSON as the "resDetail" extra.
        if (from == FROM_NOGRANT) {
            intent.setClass(this, ResGrantActivity.class);
        }
        if (from == FROM_NORECEIVE) {
            intent.setClass(this, ResReceiveActivity.class);
            // Only the receive screen gets "permission", and it uses it to decide whether
            // confirming is allowed.
            intent.putExtra("permission",receivePermission);
        }
        if (from == FROM_RECEIVED) {
            intent.setClass(this, ResApplyforDetailActivity.class);
        }
        intent.putExtra("resDetail", detailJson);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an empty EventMsg on the default EventBus when the screen is destroyed.
        EventBus.getDefault().post(new EventMsg());
    }



}
