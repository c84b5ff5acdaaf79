/*
 * Drives the sign-in journey under Robolectric against a recording backend. Setting up the welcome
 * screen must start the login screen, and that intent is replayed into a real LoginActivity whose
 * phone and password fields are filled before any tap. One case checks that tapping 登录 without
 * ticking the agreement box only shows a toast and sends nothing, then that ticking it sends a
 * login request and starts the home screen. The other checks that a refused password shows an
 * error toast and starts nothing.
 */
package com.dratelix.rudez.npmarket.ui.login;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J1: launcher -> sign-in -> home; wrong password and a missing tick are told to the user. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private BackendServer server;
    private ShadowApplication app;

    @Before
    public void setUp() {
        // Each test takes its own server from Backend.fresh; the empty-request check in the first
        // test relies on no earlier requests being recorded.
        server = Backend.fresh();
        // Started intents are read from this shadow application's queue, and each read consumes
        // one.
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    private LoginActivity signInScreen(String phone, String password) {
        // The intent the welcome screen queued is replayed rather than built by hand, so whatever
        // it carries reaches the login screen.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = app.getNextStartedActivity();
        // Fails here if the welcome screen started any other screen first.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_tel)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        return login;
    }

    @Test
    public void signInWithTickOpensHome() {
        LoginActivity login = signInScreen("13800000000", "secret");
        // Taps by visible label anywhere in the window, so the button is found by its text, not by
        // an id.
        tap(login.getWindow().getDecorView(), "登录");
        assertEquals("请同意并勾选用户协议和隐私条款 方可继续操作", ShadowToast.getTextOfLatestToast());
        // The refusal must happen before any network call is made.
        assertTrue(server.requests().isEmpty());

        tap(login.findViewById(R.id.cb_check));
        tap(login.getWindow().getDecorView(), "登录");
        // A one-slot array lets the lambda store the intent it polls, since a lambda may only
        // capture effectively final locals.
        final Intent[] home = new Intent[1];
        // Polls until the login answer has been handled and a screen started, keeping the first
        // intent that is not null.
        waitFor(() -> (home[0] = app.getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        // The refused first tap sent nothing, so index 0 is the login request.
        BackendServer.Recorded sent = server.requests().get(0);
        assertEquals("/retrofit/userLogin", sent.path);
        assertEquals("13800000000", sent.params.get("loginName"));
    }

    @Test
    public void wrongPasswordIsTold() {
        LoginActivity login = signInScreen("13900000000", "bad");
        tap(login.findViewById(R.id.cb_check));
        tap(login.getWindow().getDecorView(), "登录");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Null means no screen was started after the failed sign-in.
        assertEquals(null, app.getNextStartedActivity());
    }
}
