/*
 * Drives the account screen: setup fills the nickname, ID and avatar letter from the stored user,
 * restores the push-notification switch and shows the cache size, and each bound row opens a
 * screen, a confirm dialog or a version check. Version results come back through onVersionGet,
 * which shares the isVison, version and isUpdate fields with onResume. The first newer-version
 * result only marks the About row; later results show the update dialog, and onResume shows that
 * dialog again while isUpdate stays set.
 */
package com.dratelix.rudez.npmarket.ui.home;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.contract.MineContract;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;
import com.dratelix.rudez.npmarket.mvp.presenter.MinePresenter;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity;
import com.dratelix.rudez.npmarket.ui.mine.AboutOurActivity;
import com.dratelix.rudez.npmarket.ui.mine.ChangePwdActivity;
import com.dratelix.rudez.npmarket.ui.mine.FeedbackActivity;
import com.dratelix.rudez.npmarket.ui.mine.UserInfoActivity;
import com.dratelix.rudez.npmarket.util.ActivityUtil;
import com.dratelix.rudez.npmarket.util.CacheUtil;
import com.dratelix.rudez.npmarket.util.SystemUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.dratelix.rudez.npmarket.util.UpdateUtil;
import com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil;
import com.dratelix.rudez.npmarket.widgit.bottomDialog.DelCashTipDialog;
import com.dratelix.rudez.npmarket.widgit.bottomDialog.LogoutTipDialog;
import com.lei.lib.java.rxcache.RxCache;

public class MineFragment extends RxFragment<MinePresenter> implements MineContract.View {


    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_hasNewVersion)
    TextView tv_hasNewVersion;
    @BindView(R.id.btn_switch)
    SwitchCompat btn_switch;
    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;
    @BindView(R.id.layout_safety)
    LinearLayout layout_safety;
    @BindView(R.id.layout_feedback)
    LinearLayout layout_feedback;
    @BindView(R.id.layout_about)
    LinearLayout layout_about;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    /**
     * False until a version check first finds a newer release; after that, onVersionGet shows the
     * update dialog instead of only setting the label.
     */
    boolean isVison = false;
    String nickName="";
    /**
     * Set only while isVison is true, and always just before isUpdate becomes true, so onResume
     * reads it only once it holds a result.
     */
    VersionObj version;
    Boolean isUpdate=false;
    @Override protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(activity);
        nickName=PrefsHelper.getInstance()
                .getUser().userName;
        tv_nickname.setText(nickName);
        tv_username.setText("ID:"+PrefsHelper.getInstance()
                .getUser().mobile);
        // Avatar shows the last character of the nickname
        if (nickName != null && nickName.length() > 0) {
            // For a nickname of length 5, substring(4) keeps just its fifth character; the guard
            // skips null or empty names, where substring(-1) would throw.
            tv_name.setText(nickName.substring(nickName.length()-1));
        }
        // The stored state is applied before the listener is attached, so restoring it does not
        // call resumePush or stopPush.
        btn_switch.setChecked(PrefsHelper.getInstance().getNotifiStatus());
        btn_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle saves the choice first, then starts or stops push delivery to match
                // it.
                PrefsHelper.getInstance().setNotifiStatus(isChecked);
                if (isChecked) {
                    JPushInterface.resumePush(activity);
                } else {
                    JPushInterface.stopPush(activity);
                }
            }
        });
        try {
            // If reading the size throws, the cache label is left as it was.
            tv_cache.setText(CacheUtil.getTotalCacheSize(activity));
        }catch (Exception e){

        }
    }

    @Override protected void onLazyLoad() {
       // Only sends the request; the result arrives in onVersionGet. onResume also calls this
       // while the fragment is visible to the user.
       mPresenter.getServiceVersion();
    }



    @OnClick({R.id.tv_name, R.id.layout_cash, R.id.layout_safety, R.id.layout_feedback, R.id.layout_about, R.id.ll_logout})
    public void onClick(View v ) {
        switch (v.getId()) {
            case R.id.tv_name:
                startAty(UserInfoActivity.class);
                break;
            case R.id.layout_safety:
                startAty(ChangePwdActivity.class);
                break;
            case R.id.layout_cash:
                cashTipDialog();
                break;
            case R.id.layout_feedback:
                startAty(FeedbackActivity.class);
                break;
            case R.id.layout_about:
                // An empty label means no newer version has been seen, so the About screen opens.
                // Once the label is set, isVison is already true, so the re-requested result shows
                // the update dialog instead.
                if (MiscUtil.empty(tv_hasNewVersion.getText().toString())){
                    startAty(AboutOurActivity.class);
                }else{
                    mPresenter.getServiceVersion();
                }
                break;
            case R.id.ll_logout:
                logOutDialog();
                break;
            default:
                break;
        }
    }

    void cashTipDialog(){
        // Confirming clears three cache stores in turn and then recomputes the size; if that
        // throws, the label is blanked rather than left showing the old size.
        new DelCashTipDialog(activity, "确定删除所有缓存？", new CallbackTwo() {
            @Override public void onSelected(int typeId) {
                CacheUtil.clearAllCache(activity);
                SystemUtil.deleteFiles();
                RxCache.getInstance().clear();
                try {
                    tv_cache.setText(CacheUtil.getTotalCacheSize(activity));
                }catch (Exception e){
                    tv_cache.setText("");
                }
                ToastUtil.show("清理成功");
            }

            @Override public void onCancel(int typeId) {

            }

        }).show();
    }

    void logOutDialog(){
        new LogoutTipDialog(activity, "确定要退出吗？", new CallbackTwo() {
            @Override public void onSelected(int typeId) {
               MineFragment.this.logout();
            }

            @Override public void onCancel(int typeId) {
            }

        }).show();
    }

    /**
     * Ends the session: drops cached data, stops push and calls setAlias, blanks the three stored
     * alarm id lists, turns notifications back on for the next user, clears user info, closes
     * every open activity and then opens login.
     */
    void logout(){
        RxCache.getInstance().clear();
        JPushInterface.stopPush(activity);
        ActivityUtil.setAlias(activity);
        PrefsHelper.getInstance().setJSONValue("","alarmIds");
        PrefsHelper.getInstance().setJSONValue("","alarmIdR");
        PrefsHelper.getInstance().setJSONValue("","alarmIdH");
        PrefsHelper.getInstance().setNotifiStatus(true);
        PrefsHelper.getInstance().clearUserInfo();
        App.getInstance().closeAllAty();
        startAty(LoginActivity.class);
    }
    @Override public void onResume() {
        super.onResume();
        // Re-checks the server version each time the fragment resumes while it is visible.
        if (getUserVisibleHint()){
            onLazyLoad();
        }
        // version is only assigned together with isUpdate, so the flag guards it. The flag is
        // cleared before the dialog, so later resumes skip this branch unless onVersionGet sets it
        // again.
        if (isUpdate&&SystemUtil.hasNewVersion(version.versionCode,SystemUtil.getVersion())) {
            isUpdate=false;
            UpdateUtil updateUtil = new UpdateUtil(activity, version, version.mandatory.equals("1"));
            updateUtil.showHasNewVersionDialog();
        }
    }

    @Override public void showError(String msg) {

    }

    @Override public void onVersionGet(VersionObj versionObj) {
        if (!MiscUtil.empty(versionObj)){
            // Once a newer version has been flagged, each result is stored, and if it is still
            // newer, the dialog is shown and isUpdate is set so onResume can show it again.
            if (isVison){
                version=versionObj;
                if (SystemUtil.hasNewVersion(versionObj.versionCode, SystemUtil.getVersion())) {
                    isUpdate=true;
                    UpdateUtil updateUtil = new UpdateUtil(activity, version, version.mandatory.equals("1"));
                    updateUtil.showHasNewVersionDialog();
                }
            }else{
                // The first newer result only sets the About row label and flips isVison; no
                // dialog is shown yet.
                if (SystemUtil.hasNewVersion(versionObj.versionCode, SystemUtil.getVersion())) {
                    tv_hasNewVersion.setText("发现新版本");
                    isVison = true;
                }
            }
        }

    }
}
