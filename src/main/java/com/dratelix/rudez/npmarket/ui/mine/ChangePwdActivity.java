package com.dratelix.rudez.npmarket.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.util.ToastUtil;

/**
 * 修改密码: old password, new password twice. No endpoint for the change is declared, so the
 * entries are only checked.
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
        String pwd = et_pwd.getText().toString().trim();
        if (et_old_pwd.getText().toString().trim().isEmpty() || pwd.isEmpty()) {
            ToastUtil.show("请输入密码");
        } else if (!pwd.equals(et_pwd_confirm.getText().toString().trim())) {
            ToastUtil.show("两次输入的密码不一致");
        }
    }
}
