/*
 * Checks the three password fields locally and, when the form is valid, sends the old and new
 * passwords through HttpUtil.changePwd with a loading dialog. The screen closes only when the
 * server confirms the change.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;

/**
 * 修改密码: old password, new password twice; a valid form is sent to the server, whose message
 * HttpRequestUtil shows on a refusal.
 */
public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_confirm)
    EditText et_pwd_confirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "修改密码", true);
    }

    @OnClick({R.id.btn_commit})
    public void onClick(View view) {
        // Fields are trimmed, so input made only of spaces counts as empty. Leading and trailing
        // spaces are also dropped before the passwords are compared and sent.
        String pwd = et_pwd.getText().toString().trim();
        // An empty old or new password is reported before the confirmation is compared.
        if (et_old_pwd.getText().toString().trim().isEmpty() || pwd.isEmpty()) {
            ToastUtil.show("请输入密码");
        } else if (!pwd.equals(et_pwd_confirm.getText().toString().trim())) {
            ToastUtil.show("两次输入的密码不一致");
        } else {
            LoadingDialogUtil.creatDefault(thisActivity).show();
            // The old password is read and trimmed again here rather than stored earlier.
            HttpUtil.changePwd(et_old_pwd.getText().toString().trim(), pwd, new HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    // On success the screen closes; onFailure does nothing, so a refused change
                    // leaves the form as it was typed.
                    ToastUtil.show("修改成功");
                    finish();
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }
    }
}
