/*
 * Robolectric tests of the home messages tab, covering warnings, to-dos and a red badge per tab,
 * run against a scripted BackendServer. setUp scripts one unread warning for every test and gives
 * ShadowMediaPlayer media info for any source, so JumpUtil's alarm sound can play. messages()
 * opens home and picks the tab, and badge() reads one tab's red counter. The tests cover marking
 * all read and stopping the sound, receiving a warning and opening its detail, opening a to-do and
 * recounting, and retrying a failed second page of warnings.
 */
package com.dratelix.rudez.npmarket.ui.message;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmDescActivity;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairDescActivity;
import com.dratelix.rudez.npmarket.ui.home.SignedIn;
import com.dratelix.rudez.npmarket.util.JumpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J4: the messages tab lists warnings with badges; the strip marks all read and stops the alarm sound. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    /**
     * One page holding a single unread, unacknowledged warning whose alarm is waiting to be
     * received. Tests derive variants by string replacement, such as two pages, or id 12 with
     * another device name.
     */
    static final String WARNING = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"pages\":1,\"records\":[{\"id\":\"11\","
            + "\"readStatus\":false,\"knowStatus\":false,\"pushCondition\":\"receive_0\",\"createTime\":\"2026-12-16 09:00:00\","
            + "\"alarmRecord\":{\"id\":\"5\",\"deviceName\":\"配电箱A\",\"alarmDesc\":\"温度过高\",\"alarmStatus\":\"alarmHandleStatus_receive\"}}]}}";
    /**
     * Generic success answer with null data; replacing null with 0 also turns it into a zero
     * count.
     */
    static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":null}";
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        server.answer("GET", "/api/alarm-push-record/page/detail", WARNING);
        // ShadowMediaPlayer needs media info for a data source before it can play; this provider
        // returns default info for any source.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        SignedIn.closeAll();
    }

    /** Home with the messages tab chosen from the bottom bar. */
    static View messages() {
        HomeActivity home = SignedIn.home();
        // The bottom bar tab is tapped by its label, and the view pager returned holds the
        // messages page.
        tap(home.getWindow().getDecorView(), "消息");
        return home.findViewById(R.id.viewPager);
    }

    /**
     * tab is a TabLayout index. The result is the counter's text, or "" when the counter is not
     * visible, so "no badge" compares equal to the empty string.
     */
    static String badge(View messages, int tab) {
        View red = ((TabLayout) messages.findViewById(R.id.tab_message)).getTabAt(tab).getCustomView().findViewById(R.id.tv_red);
        return red.getVisibility() == View.VISIBLE ? ((TextView) red).getText().toString() : "";
    }

    @Test
    public void warningsWithBadgesMarkReadAndStopSound() {
        View messages = messages();
        View home = messages.getRootView();
        // With tab badges 0 and 2 each at 1, the home counter shows 2; after marking all read, tab
        // 0's badge clears and the home counter drops to 1.
        waitFor(() -> SignedIn.withText(messages, "配电箱A") != null && badge(messages, 2).equals("1") && badge(messages, 0).equals("1")
                && "2".equals(((TextView) home.findViewById(R.id.tv_msg_count)).getText().toString()));
        // Reading from the device name's parent takes in the whole row, so the description, the
        // new mark, the action button and the status label are all checked.
        String row = Screens.text((View) SignedIn.withText(messages, "配电箱A").getParent());
        assertTrue(row, row.contains("温度过高") && row.contains("新报警") && row.contains("接收处理") && row.contains("待接收"));
        assertEquals("", badge(messages, 1));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ll_msg).getVisibility());

        // sendNotification starts the alarm sound on JumpUtil's static player; tapping "关闭声音" must
        // stop it and set the field to null.
        JumpUtil.sendNotification(RuntimeEnvironment.getApplication());
        assertTrue(JumpUtil.mpMediaPlayer.isPlaying());
        tap(messages, "关闭声音");
        assertNull(JumpUtil.mpMediaPlayer);

        server.answer("PUT", "/api/alarm-push-record/readStatus", OK);
        // The unread count is answered as 0 by rewriting OK's null data.
        server.answer("GET", "/api/alarm-push-record/alarm/notRead/num", OK.replace("null", "0"));
        tap(messages, "全部已读");
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && badge(messages, 0).isEmpty()
                && "1".equals(((TextView) home.findViewById(R.id.tv_msg_count)).getText().toString()));
        // Marking all read is sent as a PUT that carries the signed-in user's mobile as a query
        // parameter, and afterwards the ll_msg strip is gone.
        BackendServer.Recorded read = server.requests().stream().filter(r -> r.path.equals("/api/alarm-push-record/readStatus")).findFirst().get();
        assertEquals("PUT", read.method);
        assertEquals("13800000000", read.params.get("mobile"));
        assertEquals(View.GONE, messages.findViewById(R.id.ll_msg).getVisibility());
    }

    @Test
    public void warningRowActionsAreSentKeptAndShown() {
        View messages = messages();
        waitFor(() -> SignedIn.withText(messages, "接收处理") != null);
        server.answer("PUT", "/api/alarm-record/reveive", OK);
        // Receiving changes the row to the received and in-progress states, and the body carries
        // the alarm record's id 5, not the push record's id 11.
        tap(messages, "接收处理");
        waitFor(() -> SignedIn.withText(messages, "已接收") != null);
        assertTrue(Screens.text(messages).contains("处理中"));
        BackendServer.Recorded receive = server.requests().stream().filter(r -> r.path.equals("/api/alarm-record/reveive")).findFirst().get();
        assertTrue(receive.body, receive.body.contains("[\"5\"]"));

        server.answer("PUT", "/api/alarm-push-record/readStatus", OK);
        View row = (View) SignedIn.withText(messages, "配电箱A").getParent();
        // Tapping the row body opens the alarm detail with alarm id 5 and marks push record 11
        // read, which hides the row's new mark.
        tap(row.findViewById(R.id.ll_item));
        assertEquals("5", SignedIn.started(AlarmDescActivity.class).getStringExtra("id"));
        waitFor(() -> row.findViewById(R.id.tv_msg_new).getVisibility() == View.GONE);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/api/alarm-push-record/readStatus") && r.body.contains("[\"11\"]")));
    }

    @Test
    public void todoTapOpensItsScreenAndRecounts() {
        server.answer("POST", "/retrofit/message/getUserTodoList", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"pages\":1,\"records\":[{\"id\":9,"
                + "\"state\":\"0\",\"todoType\":\"2\",\"todoTypeName\":\"报修\",\"todoContent\":\"<b>水管漏水</b>\",\"businessId\":\"7\","
                + "\"applyDate\":\"2026-12-16 08:00:00\"}]}}");
        View messages = messages();
        ((TabLayout) messages.findViewById(R.id.tab_message)).getTabAt(1).select();
        waitFor(() -> SignedIn.withText(messages, "水管漏水") != null);
        assertTrue(Screens.text((View) SignedIn.withText(messages, "水管漏水").getParent()).contains("未处理"));

        // Opening a to-do clears messages of its type on the server and then recounts; the
        // scripted count keeps one warning and zero to-dos.
        server.answer("POST", "/old/message/setMsgStatusByType", OK);
        server.answer("GET", "/retrofit/message/getMessageCount", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"unDealTodoCount\":0,\"warningCount\":1,\"unReadNoticeCount\":0}}");
        tap(messages, "水管漏水");
        assertEquals("7", SignedIn.started(WorkRepairDescActivity.class).getStringExtra("id"));
        waitFor(() -> badge(messages, 2).isEmpty()
                && "1".equals(((TextView) messages.getRootView().findViewById(R.id.tv_msg_count)).getText().toString()));
        assertEquals("2", server.requests().stream().filter(r -> r.path.equals("/old/message/setMsgStatusByType"))
                .findFirst().get().params.get("type"));
    }

    @Test
    public void failedNextPageOfWarningsCanBeAskedAgain() {
        // pages becomes 2 so scrolling to the end asks for a second page. The path with
        // "@pageNum=2" scripts the answer for requests whose pageNum is 2, which here is an error.
        server.answer("GET", "/api/alarm-push-record/page/detail", WARNING.replace("\"pages\":1", "\"pages\":2"));
        server.answer("GET", "/api/alarm-push-record/page/detail@pageNum=2", "{\"code\":500,\"msg\":\"服务器忙\",\"data\":null}");
        View messages = messages();
        waitFor(() -> SignedIn.withText(messages, "配电箱A") != null);
        View rows = SignedIn.withText(messages, "配电箱A");
        while (!(rows instanceof RecyclerView)) rows = (View) rows.getParent();
        rows.scrollBy(0, 1000);
        waitFor(() -> SignedIn.withText(messages, "加载失败，点击重试") != null);
        // Page 2 is re-scripted with id 12 and another device name so the retry's row can be told
        // apart from page 1.
        server.answer("GET", "/api/alarm-push-record/page/detail@pageNum=2", WARNING.replace("\"11\"", "\"12\"").replace("配电箱A", "配电箱B"));
        tap(messages, "加载失败，点击重试");
        waitFor(() -> SignedIn.withText(messages, "配电箱B") != null);
        // Exactly two page-2 requests must have been made: the failed one and the retry.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/api/alarm-push-record/page/detail")
                && "2".equals(r.params.get("pageNum"))).count());
    }
}
