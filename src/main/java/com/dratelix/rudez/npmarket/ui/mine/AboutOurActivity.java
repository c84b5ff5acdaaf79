/*
 * Shows the installed version name right away and quietly asks the presenter for the server's
 * version to fill the second label. Tapping the version row sets isCheck and asks again behind a
 * loading dialog. onVersionGet compares the server's versionCode with the installed version and
 * sets the label. When isCheck is set, it either opens the update dialog or shows a toast saying
 * the app is current.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelix.rudez.npmarket.BuildConfig;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.AboutContract;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;
import com.dratelix.rudez.npmarket.mvp.presenter.AboutPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SystemUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.dratelix.rudez.npmarket.util.UpdateUtil;

/**
 * 关于我们: the installed version, the server's latest version and the update check.
 */
public class AboutOurActivity extends RxActivity<AboutPresenter> implements AboutContract.View {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_r_version)
    TextView tv_r_version;
    @BindView(R.id.layout_version)
    LinearLayout layout_version;
    @BindView(R.id.layout_intro)
    LinearLayout layout_intro;

    /**
     * False while the screen only fills the version label, true once the user asked for a check.
     */
    boolean isCheck = false;

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_our;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "关于我们", true);
        tv_version.setText(BuildConfig.VERSION_NAME);
        // This first request runs with isCheck false, so its reply only sets tv_r_version.
        mPresenter.getServiceVersion();
    }

    @OnClick({R.id.layout_version, R.id.layout_intro})
    public void onClick(View view) {
        if (isFastDoubleClick()) {
            return;
        }
        // Only the version row triggers a check; a tap on layout_intro passes the double-tap guard
        // and does nothing else.
        if (view.getId() == R.id.layout_version) {
            // isCheck is never reset. Once the user has checked, every later reply can also
            // prompt.
            isCheck = true;
            LoadingDialogUtil.creatDefault(thisActivity).show();
            mPresenter.getServiceVersion();
        }
    }

    @Override
    public void onVersionGet(VersionObj versionObj) {
        if (versionObj == null) {
            return;
        }
        // The server's versionCode is compared with the installed version reported by
        // SystemUtil.getVersion.
        boolean hasNew = SystemUtil.hasNewVersion(versionObj.versionCode, SystemUtil.getVersion());
        tv_r_version.setText(hasNew ? "发现新版本 " + versionObj.versionName : "已是最新版本");
        if (isCheck && hasNew) {
            // The third argument is true only when the server's mandatory field is exactly "1".
            new UpdateUtil(thisActivity, versionObj, "1".equals(versionObj.mandatory)).showHasNewVersionDialog();
        } else if (isCheck) {
            ToastUtil.show("已是最新版本");
        }
    }

    @Override
    public void showError(String msg) {
        LoadingDialogUtil.closeLoadingDialog();
    }
}
