/*
 * Loads the user's applets through the presenter into two in-memory lists, myApps and moreApps,
 * each shown in a four-column grid by its own MyAppletAdapter. The toolbar's right text toggles
 * isEdit, and three things follow that flag: what a tap does in onApplet, whether a long press
 * starts a drag in rv_myApps, and which label the toolbar shows. Leaving edit mode writes myApps
 * as JSON to PrefsHelper and sends the menu codes in their displayed order through the presenter.
 * onAppletSaved and showError are the presenter's replies and both close the loading dialog;
 * EventMenu is posted only on success.
 */
package com.dratelix.rudez.npmarket.ui.menumanager;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.MyAppletAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.contract.MenuManagerContract;
import com.dratelix.rudez.npmarket.mvp.model.AppletModel;
import com.dratelix.rudez.npmarket.mvp.model.AppletObj;
import com.dratelix.rudez.npmarket.mvp.model.HomePageObj;
import com.dratelix.rudez.npmarket.mvp.presenter.MenuManagerPresenter;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用管理: in edit mode an applet moves between "mine" and "more" by tapping it, and "mine" is
 * ordered by dragging. Finishing the edit keeps the choice, sends it to the server and then tells
 * the home page.
 */
public class MenuManagerActivity extends RxActivity<MenuManagerPresenter> implements MenuManagerContract.View {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
    @BindView(R.id.rv_myApps)
    RecyclerView rv_myApps;
    @BindView(R.id.rv_moreApps)
    RecyclerView rv_moreApps;

    /**
     * Both lists are only changed in place (clear, addAll, swap, remove, add), and every change is
     * followed by a notify call on the adapter built with that list.
     */
    List<AppletModel> myApps = new ArrayList<>();
    List<AppletModel> moreApps = new ArrayList<>();
    MyAppletAdapter myAdapter;
    MyAppletAdapter moreAdapter;
    /**
     * Read on every tap by onApplet and on every long press by the drag callback, so flipping it
     * in onClick changes both at once without rebuilding anything.
     */
    boolean isEdit = false;

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_manager;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "应用管理", true);
        tv_toolbarRight.setText("编辑");
        myAdapter = new MyAppletAdapter(R.layout.item_applet_manage, myApps, thisActivity);
        moreAdapter = new MyAppletAdapter(R.layout.item_applet_manage, moreApps, thisActivity);
        rv_myApps.setLayoutManager(new GridLayoutManager(thisActivity, 4));
        rv_moreApps.setLayoutManager(new GridLayoutManager(thisActivity, 4));
        rv_myApps.setAdapter(myAdapter);
        rv_moreApps.setAdapter(moreAdapter);
        // Each grid passes its own list as the source and the other list as the target, so one
        // method moves applets in both directions.
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> onApplet(myApps, moreApps, position));
        moreAdapter.setOnItemChildClickListener((adapter, view, position) -> onApplet(moreApps, myApps, position));
        // Drags are allowed in all four directions because the items sit in a grid. The swipe
        // flags are 0, so swiping is off. The helper is attached only to rv_myApps, so only "mine"
        // can be reordered.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                // The helper asks this at the start of each long press, so dragging follows the
                // current isEdit value.
                return isEdit;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Swapping the backing list before notifyItemMoved keeps the list in the order the
                // grid shows, which is the order later saved and sent.
                Collections.swap(myApps, from.getAdapterPosition(), to.getAdapterPosition());
                myAdapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(rv_myApps);
        // Closed in onAppletGet or showError, whichever reply arrives.
        LoadingDialogUtil.creatDefault(thisActivity).show();
        mPresenter.getApplets();
    }

    /**
     * Outside edit mode a tap opens the applet; in edit mode it moves to the other list.
     */
    void onApplet(List<AppletModel> from, List<AppletModel> to, int position) {
        // position comes from the adapter of the tapped grid, so it indexes the from list.
        AppletModel applet = from.get(position);
        if (!isEdit) {
            JumpUtil.appletJump(thisActivity, applet.menuCode, applet.url, applet.menuName);
            return;
        }
        // The applet goes to the end of the other list. Both adapters are refreshed because both
        // lists changed.
        from.remove(position);
        to.add(applet);
        myAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_toolbarRight})
    public void onClick(View view) {
        // Drops a second tap that arrives too quickly, so one double tap cannot enter and leave
        // edit mode at once.
        if (isFastDoubleClick()) {
            return;
        }
        isEdit = !isEdit;
        if (isEdit) {
            tv_toolbarRight.setText("完成");
            myAdapter.setEdit();
            moreAdapter.setEdit();
        } else {
            tv_toolbarRight.setText("编辑");
            myAdapter.setEditEnd();
            moreAdapter.setEditEnd();
            // The local copy is written before the server call, so the new order stays on the
            // device even if saveApplets fails and only showError runs.
            PrefsHelper.getInstance().saveMenu(new Gson().toJson(myApps));
            // The codes are collected in the current myApps order, for example [B, A] after A and
            // B were swapped by dragging.
            List<String> codes = new ArrayList<>();
            for (AppletModel applet : myApps) {
                codes.add(applet.menuCode);
            }
            LoadingDialogUtil.creatDefault(thisActivity).show();
            mPresenter.saveApplets(codes);
        }
    }

    @Override
    public void onAppletSaved() {
        LoadingDialogUtil.closeLoadingDialog();
        // Posted only after the server confirmed the save, so the home page reloads a menu the
        // server already holds.
        EventBus.getDefault().post(new EventMenu());
    }

    /**
     * Reads {hasChooseList, noChooseList}; a home-page answer gives only the chosen applets.
     */
    @Override
    public void onAppletGet(String data) {
        LoadingDialogUtil.closeLoadingDialog();
        // An empty reply leaves the current lists and grids as they were.
        if (MiscUtil.empty(data)) {
            return;
        }
        AppletObj appletObj = new Gson().fromJson(data, AppletObj.class);
        // When the reply has no hasChooseList, the same JSON is read again as HomePageObj and its
        // applicationList becomes "mine". In that case noChooseList is usually absent, and "more"
        // stays empty.
        List<AppletModel> mine = appletObj.hasChooseList != null ? appletObj.hasChooseList
                : new Gson().fromJson(data, HomePageObj.class).applicationList;
        // Both lists are cleared before they are refilled, so a repeated load replaces the applets
        // instead of adding them again.
        myApps.clear();
        moreApps.clear();
        if (mine != null) {
            myApps.addAll(mine);
        }
        if (appletObj.noChooseList != null) {
            moreApps.addAll(appletObj.noChooseList);
        }
        myAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // Only the dialog closes; the lists and isEdit keep their current state.
        LoadingDialogUtil.closeLoadingDialog();
    }
}
