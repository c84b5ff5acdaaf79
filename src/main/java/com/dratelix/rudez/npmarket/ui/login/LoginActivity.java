/*
 * Login screen: it pre-fills the phone and password from PrefsHelper, shows the clear and eye
 * icons while there is text, and on the login button checks the input and the agreement checkbox
 * before passing the credentials to LoginPresenter. The view callbacks onLoginSuccess and
 * showError both close the loading dialog that was opened before the request. On success it stores
 * the user, the token and the typed credentials, sets a push alias, starts a profile fetch it does
 * not wait for, opens HomeActivity with any messageTo extra, and finishes this screen. Pressing
 * back ends the whole process.
 */
package com.dratelix.rudez.npmarket.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.LoginContract;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.mvp.presenter.LoginPresenter;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.dratelix.rudez.npmarket.ui.web.WebPublicActivity;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.TagAliasOperatorHelper;
import com.dratelix.rudez.npmarket.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginActivity extends RxActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear_phone)
    ImageView iv_clear_phone;
    @BindView(R.id.cb_check)
    ImageView cb_check;
    @BindView(R.id.tv_xy)
    TextView tv_xy;
    @BindView(R.id.tv_zc)
    TextView tv_zc;

    /**
     * Captured from the inputs when login is pressed and reused by onLoginSuccess, so edits made
     * after the press do not change what is saved.
     */
    String userName;
    String pwd;
    CountDownTimer countDownTimer;
    /**
     * Overwritten in initEventAndData by the launching Intent's extra; it becomes null when that
     * extra is absent, and it is then not forwarded to HomeActivity.
     */
    String messageTo = "";
    /**
     * True while the password is masked; touch flips it together with the input type and the eye
     * image.
     */
    boolean isOk = true;
    /**
     * Agreement checkbox state; it starts unchecked and must be true before login proceeds.
     */
    Boolean isChek = false;

    @Inject
    PrefsHelper prefsHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        messageTo = getIntent().getStringExtra("messageTo");
        et_tel.setText(prefsHelper.getUserName());
        et_pwd.setText(prefsHelper.getPassword());
        et_tel.setSelection(et_tel.getText().length()); //将光标移至文字末尾
        btn_login.setOnClickListener(this);
        tv_xy.setOnClickListener(this);
        tv_zc.setOnClickListener(this);
        // The checkbox and eye images start in their off state, matching isChek = false and isOk =
        // true.
        MiscUtil.setViewImage(cb_check, thisActivity, R.mipmap.checkun);
        iv_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.eye_close));

        et_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear-phone icon shows only while the field has text, so emptying it through
                // iv_clear_phone hides the icon through this same watcher.
                if (s.length() > 0) {
                    iv_clear_phone.setVisibility(View.VISIBLE);

                } else {
                    iv_clear_phone.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 12) {
                    et_pwd.setEnabled(true);
                } else {
                    et_pwd.setEnabled(true);
                }
                // Both password icons appear with the first character and hide again when the
                // field is empty, so the eye toggle cannot be tapped on an empty field.
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                    iv_pwd.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                    iv_pwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // cb_check is not in the @OnClick list, so this lambda is its only click handling: it
        // flips isChek and swaps the image to match.
        cb_check.setOnClickListener(v -> {
            isChek = !isChek;
            if (isChek) {
                MiscUtil.setViewImage(cb_check, thisActivity, R.mipmap.checked);
            } else {
                MiscUtil.setViewImage(cb_check, thisActivity, R.mipmap.checkun);
            }
        });
    }

    @OnClick({R.id.iv_pwd, R.id.iv_clear, R.id.iv_clear_phone, R.id.tv_xy, R.id.tv_zc, R.id.btn_login})
    @Override
    public void onClick(View v) {
        // Every case goes through this early return when isFastDoubleClick() is true.
        if (isFastDoubleClick()) {
            return;
        }
        // Every click routes here, whichever listener delivers it, and the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.iv_pwd:
                touch();
                break;
            case R.id.iv_clear:
                et_pwd.setText("");
                break;
            case R.id.iv_clear_phone:
                et_tel.setText("");
                break;
            case R.id.tv_xy://用户协议
                Intent xy = new Intent();
                xy.putExtra("title", "用户服务协议");
                // The page base comes from the host.pages system property when it is set,
                // otherwise from the built-in default, and treaty.html is appended.
                xy.putExtra("url", System.getProperty("host.pages", "http://cap.market.example:9088/") + "treaty.html");
                startAty(WebPublicActivity.class, xy);
                break;
            case R.id.tv_zc://隐私政策
                Intent intent = new Intent();
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", System.getProperty("host.pages", "http://cap.market.example:9088/") + "policy.html");
                startAty(WebPublicActivity.class, intent);
                break;
            case R.id.btn_login:
                // The trimmed values are both checked and sent, so leading or trailing spaces
                // never reach the presenter.
                userName = et_tel.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                // The checks run in order: phone, password, agreement. The first one that fails
                // shows a toast and returns before the dialog opens.
                if (MiscUtil.empty(userName)) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                if (MiscUtil.empty(pwd)) {
                    ToastUtil.show("密码不能为空");
                    return;
                }
                if (!isChek) {
                    ToastUtil.show("请同意并勾选用户协议和隐私条款 方可继续操作");
                    return;
                }
                // This dialog stays up until onLoginSuccess or showError closes it.
                LoadingDialogUtil.creatDefault(this).show();
                mPresenter.login(userName, pwd);

                break;
            default:
                break;
        }

    }

    @Override
    public void onLoginSuccess(User user) {
        // The user is kept in the shared User instance and in prefs, and the token is saved
        // separately.
        User.getInstance().setUser(user);
        prefsHelper.saveUser(user);
        prefsHelper.saveToken(user.token);
        // Saves the values read at button press; initEventAndData reads them back to pre-fill the
        // fields on the next launch.
        prefsHelper.saveUserName(userName);
        prefsHelper.savePassword(pwd);
        // The phone number becomes the push alias.
        setAlias(userName);
        MiscUtil.insertLog(thisActivity, new AppLog("登录", "登录", user.mobile));
        Map<String, String> map = new HashMap<String, String>();
        if (messageTo != null) {
            map.put("messageTo", messageTo);
        }
        // Push is resumed only when the stored notification setting is on.
        if (PrefsHelper.getInstance().getNotifiStatus()){
            JPushInterface.resumePush(thisActivity);
        }
        // Started before navigation and not awaited; its callback writes through
        // PrefsHelper.getInstance(), not through this activity.
        getUserInfor(userName);
        LoadingDialogUtil.closeLoadingDialog();
        startAty(HomeActivity.class, map);
        activityWeakReference.get().finish();
    }

    /**
     * Requests the profile by phone number. For a non-empty body it stores the name, id,
     * department and IsWorkFlowAllAudit flag. Failures and empty bodies write nothing, so earlier
     * stored values remain.
     */
    void getUserInfor(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", phone);
        HttpUtilNew.user_infor_by_id(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject leftList = JSONObject.parseObject(result);
                    PrefsHelper.getInstance().saveUserRealName(leftList.getString("name"));
                    // getInteger yields an Integer, so a missing id is stored as the text "null"
                    // by String.valueOf.
                    PrefsHelper.getInstance().setUserId(String.valueOf(leftList.getInteger("id")));
                    PrefsHelper.getInstance().saveDept(leftList.getString("departMentId"), leftList.getString("departMentName"));
                    // getBooleanValue gives false when the key is absent.
                    PrefsHelper.getInstance().saveIsWorkFlowAllAudit(leftList.getBooleanValue("IsWorkFlowAllAudit"));
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Increments the shared static sequence before using it, so each alias request carries the
     * next number: a sequence of 4 becomes 5, and 5 is passed to handleAction.
     */
    public void setAlias(String alias) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2; //设置别名
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }


    /**
     * With isOk true (masked), a tap switches to the visible-password variation and the open-eye
     * image. The next tap restores the masked variation and the closed eye.
     */
    void touch() {
        if (isOk) {
            isOk = false;
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iv_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.eye));
        } else {
            isOk = true;
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.eye_close));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void injectObject() {
        // Fills prefsHelper, and the presenter through the supertype injector, from the activity
        // component.
        getActivityComponent().inject(this);
    }


    @Override
    public void showError(String msg) {
        // Closing the dialog opened at login first leaves the form usable after a failed request.
        LoadingDialogUtil.closeLoadingDialog();
        ToastUtil.show(msg);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never returns to a previous screen here; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 直接杀进程退出
            exit();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * app退出
     */
    public void exit() {
        // Kills this process by its own pid, then calls System.exit(0) as a second step.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
