/*
 * Fills the personal-info screen from the user object cached by PrefsHelper, which is read once in
 * initEventAndData. The base activity inflates the layout named by getLayoutId, and injectObject
 * lets the activity component fill the injected members. Both text fields end up disabled and the
 * toolbar's right-hand action hidden, whether or not a user was found.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.contract.UserInfoContract;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.mvp.presenter.UserInfoPresenter;
import com.dratelix.rudez.npmarket.widgit.CircleImageView;

/**
 * 个人信息: the signed-in user's name and phone. No endpoint to change them is declared, so the
 * fields are shown read-only.
 */
public class UserInfoActivity extends RxActivity<UserInfoPresenter> implements UserInfoContract.View {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;
    @BindView(R.id.et_nikename)
    EditText et_nikename;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;

    @Override
    protected void injectObject() {
        // Hands this activity to the component so its injected members, such as the presenter
        // typed by RxActivity, are set.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "个人信息", true);
        User user = PrefsHelper.getInstance().getUser();
        // With no cached user the fields keep their layout text, but the disabling below still
        // applies.
        if (user != null) {
            et_nikename.setText(user.userName);
            et_tel.setText(user.mobile);
        }
        et_nikename.setEnabled(false);
        et_tel.setEnabled(false);
        tv_toolbarRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_avatar, R.id.tv_toolbarRight})
    public void onClick(View view) {
    }

    @Override
    public void showError(String msg) {
    }
}
