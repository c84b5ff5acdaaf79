/*
 * Robolectric tests of the Mine tab, index 3 of the home screen's bottom navigation, against a
 * BackendServer stub with a signed-in user saved in setUp. Tests tap entries in the tab, read
 * which screen was started through started(), build that screen from its intent and drive it. They
 * then check toasts, dialogs, stored preferences, the contacts cache and recorded requests. The
 * update tests answer /retrofit/appVersion with a newer versionCode. They then find the update
 * prompt with offered() and check that it stays offered when the download or the install right
 * fails.
 */
package com.dratelix.rudez.npmarket.ui.home;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity;
import com.dratelix.rudez.npmarket.ui.mine.AboutOurActivity;
import com.dratelix.rudez.npmarket.ui.mine.ChangePwdActivity;
import com.dratelix.rudez.npmarket.ui.mine.UserInfoActivity;
import com.lei.lib.java.rxcache.RxCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;

/** J7: the Mine tab -- profile, password, push switch, cache, version check, log out (feedback: ui.mine.FeedbackTest). */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * A fresh stub per test from Backend.fresh(); answers added in a test replace the defaults for
     * that path.
     */
    BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        RxCache.getInstance().clear();
        User user = new User();
        user.token = "t1";
        user.userName = "王小五";
        user.mobile = "13800000000";
        PrefsHelper.getInstance().saveUser(user);
        PrefsHelper.getInstance().saveToken("t1");
    }

    static View mine(HomeActivity home) {
        home.bnv.setCurrentItem(3);
        // The fragment at index 3 of the activity's list is the Mine tab that the bottom
        // navigation just selected.
        return home.fragments.get(3).getView();
    }

    /** The next screen the app started, past the system's permission request. */
    static Intent started(HomeActivity home) {
        Intent i;
        // Returns null once the queue is empty, which tests use to assert that no screen was
        // opened.
        do i = shadowOf(home).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    static void ok() {
        // Taps 确定 on the most recent dialog; it fails if no dialog has been shown.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void profileSwitchAndCache() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = mine(home);
        String shown = text(mine);
        assertTrue(shown, shown.contains("王小五") && shown.contains("ID:13800000000"));
        // The avatar text is the last character of the saved name: 王小五 gives 五.
        assertEquals("五", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());

        // Tapping the avatar text opens UserInfoActivity with the saved mobile filled in.
        tap(mine, "五");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, started(home)).setup().get();
        assertEquals("13800000000", ((EditText) info.findViewById(R.id.et_tel)).getText().toString());

        tap(mine, "修改密码");
        ChangePwdActivity pwd = Robolectric.buildActivity(ChangePwdActivity.class, started(home)).setup().get();
        ((EditText) pwd.findViewById(R.id.et_old_pwd)).setText("a1");
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("b2");
        ((EditText) pwd.findViewById(R.id.et_pwd_confirm)).setText("b3");
        // The confirmation b3 differs from b2, so the form only toasts and sends no changePassword
        // request.
        tap(pwd.getWindow().getDecorView(), "提交");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().stream().anyMatch(r -> r.path.endsWith("/changePassword")));
        // A server fault (HTTP 500) is no expired sign-in: the user stays on the form.
        server.answer("POST", "/old/user/changePassword", 500, "{\"code\":500,\"msg\":\"服务器内部错误\"}");
        ((EditText) pwd.findViewById(R.id.et_pwd_confirm)).setText("b2");
        tap(pwd.getWindow().getDecorView(), "提交");
        // The 500 answer ends in the generic network toast, not a sign-out: nothing is started and
        // the form stays open.
        waitFor(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()));
        Screens.idle();
        assertNull(started(home));
        assertFalse(pwd.isFinishing());
        server.answer("POST", "/old/user/changePassword", "{\"code\":200,\"msg\":\"ok\",\"data\":null}");
        ((EditText) pwd.findViewById(R.id.et_pwd_confirm)).setText("b2");
        tap(pwd.getWindow().getDecorView(), "提交");
        // A code 200 answer finishes the form with a success toast. The first recorded request
        // carries the old and new passwords as typed.
        waitFor(pwd::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Recorded sent = server.requests().stream().filter(r -> r.path.endsWith("/changePassword")).findFirst().get();
        assertEquals("a1", sent.params.get("oldPassword"));
        assertEquals("b2", sent.params.get("newPassword"));

        tap(mine, "消息推送");
        // One tap on the push switch stores the notification status as false.
        assertFalse(PrefsHelper.getInstance().getNotifiStatus());

        // Waits until the contacts directory has been cached under "contact", so clearing the
        // cache has an entry to remove.
        waitFor(() -> RxCache.getInstance().get("contact", false, String.class).blockingFirst().getData() != null);
        tap(mine, "清理缓存");
        // Clearing asks for confirmation first; the toast and the emptied entry follow only after
        // 确定.
        ok();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertNull("the contacts cache is gone", RxCache.getInstance().get("contact", false, String.class).blockingFirst().getData());

    }

    @Test
    public void newerVersionIsLabelledThenOffered() {
        // versionCode 400 with mandatory "0" is an optional update. The tab labels it 发现新版本, and
        // 关于我们 then shows an AlertDialog instead of opening the About screen.
        server.answer("GET", "/retrofit/appVersion", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"versionCode\":400,"
                + "\"versionName\":\"V4.0.0\",\"mandatory\":\"0\",\"msg\":\"修复\",\"updateUrl\":\"http://x/a.apk\"}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = mine(home);
        waitFor(() -> text(mine).contains("发现新版本"));
        // Remembers the dialog shown at start so the wait can tell a newly shown dialog apart from
        // it.
        Dialog atStart = ShadowDialog.getLatestDialog();
        tap(mine, "关于我们");
        waitFor(() -> ShadowDialog.getLatestDialog() != atStart && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(started(home));
    }

    @Test
    public void currentVersionOpensAbout() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = mine(home);
        // Waits for two version requests, then sleeps and idles so both answers are handled before
        // the label is read.
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/retrofit/appVersion")).count() >= 2);
        Thread.sleep(500);
        Screens.idle();
        // With the default answer there is no newer version: the label is empty and 关于我们 opens
        // AboutOurActivity, which reports 已是最新版本.
        assertEquals("", ((TextView) mine.findViewById(R.id.tv_hasNewVersion)).getText().toString());
        tap(mine, "关于我们");
        Intent next = started(home);
        assertEquals(AboutOurActivity.class.getName(), next.getComponent().getClassName());
        AboutOurActivity about = Robolectric.buildActivity(AboutOurActivity.class, next).setup().get();
        waitFor(() -> text(about.findViewById(android.R.id.content)).contains("已是最新版本"));
    }

    @Test
    public void logOutClearsTheUserAndTheAlarmKeys() {
        // Seeds stored alarm ids so the test can check that logging out empties them.
        PrefsHelper.getInstance().setJSONValue("5,6", "alarmIds");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(mine(home), "退出登录");
        ok();
        // Logging out, after confirmation, starts LoginActivity and finishes home. It also removes
        // the user and leaves the notification status true.
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("", PrefsHelper.getInstance().getJSONValue("alarmIds"));
        assertNull(PrefsHelper.getInstance().getUser());
        assertTrue(PrefsHelper.getInstance().getNotifiStatus());
    }

    /** The update prompt the user is shown, or null when none is up. */
    static Dialog offered() {
        // Searches every dialog shown so far, because the prompt need not be the latest one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains("立即更新")) return d;
        }
        return null;
    }

    /** A mandatory update whose download fails is offered again instead of downloading for ever. */
    @Test
    public void failedDownloadOffersTheUpdateAgain() {
        // A mandatory update, with mandatory "1", whose URL points at the stub. No answer is
        // registered for /files/v400.apk.
        server.answer("GET", "/retrofit/appVersion", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"versionCode\":400,\"versionName\":"
                + "\"V4.0.0\",\"mandatory\":\"1\",\"msg\":\"修复\",\"updateUrl\":\"" + server.baseUrl() + "/files/v400.apk\"}}");
        // Granting the install right makes 立即更新 request the file instead of showing the permission
        // toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> offered() != null);
        tap(offered().getWindow().getDecorView(), "立即更新");
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/files/v400.apk")));
        // Waits for the file request and for the 正在下载 dialog to close. The update prompt must then
        // be showing again.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && text(d.getWindow().getDecorView()).contains("正在下载")));
        assertNotNull(offered());
    }

    /** Without the right to install, each tap on a mandatory update opens the setting, and the update stays offered. */
    @Test
    public void mandatoryUpdateStaysOfferedWithoutInstallPermission() {
        server.answer("GET", "/retrofit/appVersion", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"versionCode\":400,\"versionName\":"
                + "\"V4.0.0\",\"mandatory\":\"1\",\"msg\":\"修复\",\"updateUrl\":\"http://x/a.apk\"}}");
        // Without the install right, each tap toasts 你没有安装权限. The loop checks that the prompt
        // comes back on a second round as well.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        for (int i = 0; i < 2; i++) {
            waitFor(() -> offered() != null);
            tap(offered().getWindow().getDecorView(), "立即更新");
            assertEquals("你没有安装权限", ShadowToast.getTextOfLatestToast());
            home.pause().stop().restart().start().resume(); // back from the setting
            Screens.idle();
        }
        assertNotNull(offered());
    }
}
