/*
 * Checks the reset form when a view is clicked. The phone number is checked first, whatever view
 * was clicked. Only the commit button goes on to check the code, the password and whether the two
 * passwords match. Every failed check shows a toast, and a form that passes all checks triggers
 * nothing further.
 */
package com.dratelix.rudez.npmarket.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.dratelix.rudez.npmarket.widgit.ClearWriteEditText;

/**
 * 重置密码: phone, code, new password twice. No endpoint for the code or the reset is declared, so
 * the entries are only checked.
 */
public class ResetPwdActivity extends BaseActivity {

    ClearWriteEditText et_tel;
    ClearWriteEditText et_pwd;
    ClearWriteEditText et_pwd_confirm;
    ClearWriteEditText et_vertifyCode;
    TextView tv_getCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
    }

    public void onClick(View view) {
        // Runs for any clicked view, so tapping tv_getCode with an empty phone number also shows
        // this toast.
        if (et_tel.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请输入手机号");
        } else if (view.getId() == R.id.btn_commit) {
            String pwd = et_pwd.getText().toString().trim();
            // An empty code and an empty new password share one message.
            if (et_vertifyCode.getText().toString().trim().isEmpty() || pwd.isEmpty()) {
                ToastUtil.show("请输入验证码和密码");
            } else if (!pwd.equals(et_pwd_confirm.getText().toString().trim())) {
                ToastUtil.show("两次输入的密码不一致");
            }
        }
    }
}
