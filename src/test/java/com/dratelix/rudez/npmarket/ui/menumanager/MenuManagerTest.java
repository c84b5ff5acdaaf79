/*
 * Robolectric tests of the app manager screen, run against a scripted BackendServer that
 * Backend.fresh() resets at the start of each test. The first test opens the manager from the home
 * applet grid and checks the chosen and unchosen lists. It then moves applets between the lists in
 * edit mode, reorders them through the ItemTouchHelper callback and saves. The second test makes
 * the save answer with code 500 and checks that home is not reloaded. SignedIn supplies the
 * signed-in home and the started-activity checks, and tearDown closes what it opened so each test
 * starts clean.
 */
package com.dratelix.rudez.npmarket.ui.menumanager;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.common.StatisticsActivity;
import com.dratelix.rudez.npmarket.ui.home.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;

/** J3: the home "more" cell opens the app manager; edits move applets between the lists and reload home. */
@RunWith(RobolectricTestRunner.class)
public class MenuManagerTest {
    /**
     * Format template for one applet in the index answer: %d is the id, and the two %s are the
     * menu name and the menu code. The logo is empty and the url null, so only name and code
     * affect what the lists show and what the save sends.
     */
    private static final String APPLET = "{\"id\":%d,\"menuName\":\"%s\",\"menuLogo\":\"\",\"menuCode\":\"%s\",\"url\":null}";

    @After
    public void tearDown() {
        // Closes every activity opened through SignedIn so that screens from one test cannot leak
        // into the next.
        SignedIn.closeAll();
    }

    /**
     * Finds the row whose text equals name and returns the child with the given id from that same
     * row, such as the icon or the delete badge. It relies on the text view and the target being
     * siblings under one parent.
     */
    private static View cell(RecyclerView list, String name, int id) {
        return ((View) SignedIn.withText(list, name).getParent()).findViewById(id);
    }

    @Test
    public void editMovesAppletsAndHomeReloads() {
        BackendServer server = Backend.fresh();
        // Two applets are chosen (ids 1 and 6) and one is not (id 7); the test waits until home
        // has rendered this answer before tapping.
        server.answer("GET", "/old/index", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"hasChooseList\":["
                + String.format(APPLET, 1, "巡检管理", "app_patrol_management") + ","
                + String.format(APPLET, 6, "防疫统计", "app_statistic") + "],\"noChooseList\":["
                + String.format(APPLET, 7, "消杀管理", "app_disinfection") + "]}}");
        View home = SignedIn.home().findViewById(R.id.rv_apps);
        waitFor(() -> SignedIn.withText(home, "消杀管理") != null);
        ViewGroup apps = (ViewGroup) home;
        // The last cell of the home grid is treated as the "more" entry, and tapping its first
        // child must start MenuManagerActivity.
        tap(((ViewGroup) apps.getChildAt(apps.getChildCount() - 1)).getChildAt(0));
        // SignedIn.started checks which activity was launched, and its intent is used to build the
        // real manager screen.
        MenuManagerActivity menu = SignedIn.open(MenuManagerActivity.class, SignedIn.started(MenuManagerActivity.class));
        RecyclerView mine = menu.findViewById(R.id.rv_myApps), more = menu.findViewById(R.id.rv_moreApps);
        waitFor(() -> SignedIn.withText(more, "消杀管理") != null);
        // Screens.text joins row texts with newlines, so this checks both membership and order of
        // the chosen list.
        assertEquals("巡检管理\n防疫统计", Screens.text(mine));

        // Outside edit mode, tapping a chosen applet's icon opens its screen; the statistic applet
        // must launch StatisticsActivity.
        tap(cell(mine, "防疫统计", R.id.img_icon));
        SignedIn.started(StatisticsActivity.class);
        // Entering edit mode relabels the toolbar's right button to "完成", which is checked before
        // any edit is made.
        tap(menu.getWindow().getDecorView(), "编辑");
        assertEquals("完成", Screens.text(menu.findViewById(R.id.tv_toolbarRight)));
        // In edit mode the icon of an unchosen applet appends it to the chosen list, and a delete
        // badge sends a chosen applet back to the unchosen list.
        tap(cell(more, "消杀管理", R.id.img_icon));
        tap(cell(mine, "巡检管理", R.id.img_delete));
        assertEquals("防疫统计\n消杀管理", Screens.text(mine));
        assertEquals("巡检管理", Screens.text(more));

        // Moving position 0 onto position 1 swaps the first two chosen applets, as a long-press
        // drag would.
        drag(mine, 0, 1);
        assertEquals("消杀管理\n防疫统计", Screens.text(mine));

        // Clearing the recorded requests means the searches below only see calls made by the save
        // and the reload after it.
        server.clearRequests();
        server.answer("POST", "/old/menu/save", "{\"code\":200,\"msg\":\"ok\",\"data\":null}");
        tap(menu.getWindow().getDecorView(), "完成");
        // The menu stored in prefs must keep the new order; the message argument prints the stored
        // string if the match fails.
        assertTrue(PrefsHelper.getInstance().getMenu(), PrefsHelper.getInstance().getMenu().matches(".*消杀管理.*防疫统计.*"));
        // The home reload through /retrofit/index follows a successful save, so waiting for it
        // also ensures the save request has been recorded.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/retrofit/index")));
        // The save body lists menu codes in the chosen list's final order after the drag:
        // disinfection first, statistic second.
        assertEquals("[\"app_disinfection\",\"app_statistic\"]", JSONObject.parseObject(server.requests().stream()
                .filter(r -> r.path.equals("/old/menu/save")).findFirst().get().body).getJSONArray("menuCodes").toJSONString());
    }

    @Test
    public void aRefusedSaveLeavesHomeAsItWas() {
        BackendServer server = Backend.fresh();
        // Code 500 with a message makes the screen show that message as a toast instead of
        // finishing the save.
        server.answer("POST", "/old/menu/save", "{\"code\":500,\"msg\":\"保存失败\",\"data\":null}");
        SignedIn.user();
        // The manager is opened with an empty intent instead of through the home grid, since only
        // the save outcome matters here.
        MenuManagerActivity menu = SignedIn.open(MenuManagerActivity.class, new Intent());
        tap(menu.getWindow().getDecorView(), "编辑");
        server.clearRequests();
        tap(menu.getWindow().getDecorView(), "完成");
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save must not trigger the home reload request.
        assertFalse(server.requests().stream().anyMatch(r -> r.path.equals("/retrofit/index")));
    }

    /** Drags a cell of the list onto another one's place, as a long press and move does. */
    private static void drag(RecyclerView list, int from, int to) {
        // The ItemTouchHelper is attached to the list as one of its item decorations, which is how
        // it is found without a reference from the activity.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                try {
                    // mCallback is a private field of the support ItemTouchHelper; reading it by
                    // reflection lets onMove be called with the two view holders directly, with no
                    // touch events simulated.
                    Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                    callback.setAccessible(true);
                    ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i))).onMove(list,
                            list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
                } catch (ReflectiveOperationException e) {
                    // A missing or inaccessible field fails the test, rather than letting the drag
                    // be skipped silently.
                    throw new IllegalStateException(e);
                }
                // Lets the adapter's move notification and any posted work run before the caller
                // reads the list.
                Screens.idle();
            }
        }
    }
}
