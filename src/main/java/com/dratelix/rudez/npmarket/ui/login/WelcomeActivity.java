package com.dratelix.rudez.npmarket.ui.login;

import android.os.Bundle;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;

/**
 * Launcher. It marks the app as started for the push receivers and hands over to sign-in.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * False until the launcher has run in this process; the push receivers read it as "app not
     * started".
     */
    public static boolean firstEnter = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        firstEnter = true;
        startAty(LoginActivity.class);
        finish();
    }
}
