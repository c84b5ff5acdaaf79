/*
 * Checks push handling under Robolectric against a freshly reset test backend. Each test sends a
 * push broadcast, runs the main looper, and then inspects the started activities, their extras,
 * the notifications, the media player and the home tab. tearDown closes the signed-in screens and
 * stops the player so the next test does not see them.
 */
package com.dratelix.rudez.npmarket.jpush;

import static com.dratelix.rudez.npmarket.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmDescActivity;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.dratelix.rudez.npmarket.ui.home.SignedIn;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity;
import com.dratelix.rudez.npmarket.ui.login.WelcomeActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairDescActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.marketprice.TaskListActivity;
import com.dratelix.rudez.npmarket.ui.web.WebActivity;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.activity.work.WorkDescActivity;
import com.dratelix.rudez.npmarket.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.jpush.android.service.JPushMessageReceiver;

/** J5: a push, delivered as the push service does, is stored and routed to its screen; an alarm rings. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.fresh();
        // Gives every sound a default media info so the shadow player accepts whatever the alarm
        // loads.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        SignedIn.closeAll();
        JumpUtil.stopMedia();
    }

    private void push(String type, String extras) {
        // Sends the push as the receiver's ACTION broadcast, carrying type and extras JSON, then
        // runs the main looper so the receiver and the screens it starts handle it.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).putExtra("type", type).putExtra("extras", extras));
        idle();
    }

    /** The launcher has run and the user is signed in: home is on screen. */
    private HomeActivity running() {
        // Runs the launcher first so home is reached the way the app reaches it.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return SignedIn.home();
    }

    @Test
    public void openedToDoIsRoutedToItsScreen() {
        ViewPager tabs = running().findViewById(R.id.viewPager);
        push("notification_opened", "{\"messageType\":\"2\",\"todoType\":\"2\",\"businessId\":\"7\"}");
        Intent repair = SignedIn.started(WorkRepairDescActivity.class);
        assertEquals("7", repair.getStringExtra("id"));
        // The push also moves home to its second tab.
        assertEquals(1, tabs.getCurrentItem());
        // The stored message preference is expected to be empty once the push has been routed.
        assertEquals("", SPUtils.get(app, "message", ""));
    }

    @Test
    public void alarmRingsWithANotification() {
        ViewPager tabs = running().findViewById(R.id.viewPager);
        push("notification_arrived", "{\"messageType\":\"1\",\"businessId\":\"5\"}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).size() > 0);
        // Android 8+ shows a notification only on a channel the app has created
        assertTrue(nm.getNotificationChannel(shadowOf(nm).getAllNotifications().get(0).getChannelId()) != null);
        // mpMediaPlayer is JumpUtil's static player for the alarm sound; tearDown stops it.
        assertTrue(JumpUtil.mpMediaPlayer.isPlaying());
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void coldStartKeepsThePushUntilHome() {
        // Sets the launcher's static firstEnter flag to false before any screen exists; the push
        // then opens the launcher, and the alarm screen is expected only after login and home.
        WelcomeActivity.firstEnter = false;
        push("notification_opened", "{\"messageType\":\"1\",\"businessId\":\"5\"}");
        Intent launcher = SignedIn.started(WelcomeActivity.class);
        SignedIn.open(WelcomeActivity.class, launcher);
        SignedIn.started(LoginActivity.class);
        SignedIn.home();
        assertEquals("5", SignedIn.started(AlarmDescActivity.class).getStringExtra("id"));
    }

    @Test
    public void todoTypesRouteToTheirScreensOnlyWhenSignedIn() {
        SignedIn.user();
        // As the asserts show, the third argument becomes the id extra and the fourth the type or
        // page address.
        JumpUtil.msgJump(app, "2", "3", "12", null, 4, "0");
        Intent task = SignedIn.started(TaskListActivity.class);
        assertEquals(12, task.getIntExtra("taskId", 0));
        assertEquals(4, task.getIntExtra("todoId", 0));
        JumpUtil.msgJump(app, "2", "7", "8", "2", 0, "0");
        Intent work = SignedIn.started(WorkDescActivity.class);
        assertEquals(8, work.getIntExtra("bid", 0));
        assertEquals(2, work.getIntExtra("type", 0));
        JumpUtil.msgJump(app, "3", null, "4", "http://127.0.0.1/notice", 0, "0");
        // The business id is appended to the given address as an id query parameter.
        assertEquals("http://127.0.0.1/notice?id=4", SignedIn.started(WebActivity.class).getStringExtra("url"));

        // With the user cleared, a push opens LoginActivity and starts nothing else.
        PrefsHelper.getInstance().clearUserInfo();
        JumpUtil.msgJump(app, "1", null, "5", null, 0, "0");
        assertEquals(LoginActivity.class.getName(), shadowOf((android.app.Application) app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf((android.app.Application) app).getNextStartedActivity());
    }

    @Test
    public void registeredPushReceiverRoutesTheSameWay() {
        running();
        // Uses the push service's own opened action and extra key, so routing through the
        // registered receiver is checked alongside the direct ACTION path.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"messageType\":\"3\",\"businessId\":\"4\",\"url\":\"http://127.0.0.1/n\"}"));
        idle();
        assertEquals("http://127.0.0.1/n?id=4", SignedIn.started(WebActivity.class).getStringExtra("url"));
    }
}
