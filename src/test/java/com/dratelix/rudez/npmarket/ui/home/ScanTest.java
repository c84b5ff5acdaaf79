/*
 * Drives the home screen's scan button against a fake backend and checks which screen the app
 * starts for each scanned code. setUp grants the camera, signs in and builds home; tearDown
 * destroys every screen built through SignedIn. answer registers the JSON a qr-code lookup
 * returns. scan taps the button, takes the scanner intent home started, adds the code and an
 * optional type, and builds the scanner with it. Each test then waits on SignedIn.started for the
 * next screen, or reads the latest toast.
 */
package com.dratelix.rudez.npmarket.ui.home;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.ui.polling.PollingScanPollingStallActivity;
import com.dratelix.rudez.npmarket.ui.polling.PollingTaskActivity;
import com.dratelix.rudez.npmarket.ui.scan.ScanResultActivity;
import com.dratelix.rudez.npmarket.ui.web.WebActivity;
import com.king.zxing.activity.QRCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J8: a code scanned from home opens the task, the object or the page it names. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private BackendServer server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = Backend.fresh();
        // The camera is granted before home is built; the permission test denies it again later to
        // reach the refusal path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // home() stores the signed-in user before building HomeActivity, so this must follow the
        // grant.
        home = SignedIn.home();
    }

    @After
    public void tearDown() {
        // Destroys home, the scanners and the result screen, so none of them outlives this test.
        SignedIn.closeAll();
    }

    private void answer(String path, String data) {
        // Wraps data in the backend's envelope as raw JSON, so "null" gives a null data field; for
        // example "scan/task@qrHiddenCode=QR-1" answers GET /api/qr-code/scan/task carrying that
        // code.
        server.answer("GET", "/api/qr-code/" + path, "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    /** Taps scan on home; the scanner reads the code (and the type picked on its screen, if any). */
    private void scan(String code, Integer type) {
        tap(home.getWindow().getDecorView(), "扫码");
        // Reuses the intent home started, so any extras home set stay on it; the scanned code is
        // added as the scanner's result.
        Intent scanner = SignedIn.started(QRCodeActivity.class).putExtra(QRCodeActivity.EXTRA_RESULT, code);
        // A null type leaves EXTRA_TYPE unset, as when no type is picked on the scanner.
        if (type != null) scanner.putExtra(QRCodeActivity.EXTRA_TYPE, type);
        SignedIn.open(QRCodeActivity.class, scanner);
    }

    @Test
    public void scannedTaskOpensTheTaskOrTheStall() {
        // A task found for QR-1 should open the task screen with the code and the raw answer.
        answer("scan/task@qrHiddenCode=QR-1", "{\"id\":3,\"taskName\":\"早班巡检\"}");
        scan("QR-1", null);
        Intent task = SignedIn.started(PollingTaskActivity.class);
        assertEquals("QR-1", task.getStringExtra("code"));
        assertTrue(task.getStringExtra("rs").contains("早班巡检"));
        assertEquals("QR-1", server.requests().stream().filter(r -> r.path.equals("/api/qr-code/scan/task"))
                .findFirst().get().params.get("qrHiddenCode"));

        // With null data no task matches QR-2, so the app falls back to the stall screen.
        answer("scan/task@qrHiddenCode=QR-2", "null");
        scan("QR-2", null);
        assertEquals("QR-2", SignedIn.started(PollingScanPollingStallActivity.class).getStringExtra("code"));
    }

    @Test
    public void scannedObjectFollowsTheChosenType() {
        String stall = "{\"objectCategory\":\"stall\",\"inspectObjectName\":\"配电箱A\",\"code\":\"O-1\",\"addrDetail\":\"一号楼\","
                + "\"manageDeptName\":\"工程部\",\"inspectObjectTypeName\":\"电气\",\"areaName\":\"市场/一区/A排\"}";
        answer("scan/object@qrHiddenCode=G-1", "{\"objectCategory\":\"gear\"}");
        answer("url@hiddenCode=G-1", "\"http://127.0.0.1/gear?id=1\"");
        answer("scan/object@qrHiddenCode=O-1", stall);
        // With type 1, the gear object G-1 opens its page URL from the url lookup.
        scan("G-1", 1);
        assertEquals("http://127.0.0.1/gear?id=1", SignedIn.started(WebActivity.class).getStringExtra("url"));

        scan("O-1", 1);
        // The same type with the stall object O-1 is refused with the toast "不是档位".
        waitFor(() -> "不是档位".equals(ShadowToast.getTextOfLatestToast()));

        scan("O-1", 2);
        ScanResultActivity result = SignedIn.open(ScanResultActivity.class, SignedIn.started(ScanResultActivity.class));
        String shown = Screens.text(result.getWindow().getDecorView());
        // Only the last segment of areaName "市场/一区/A排" is shown: "A排" appears and "一区" does not.
        assertTrue(shown, shown.contains("配电箱A") && shown.contains("一号楼") && shown.contains("工程部") && shown.contains("A排")
                && !shown.contains("一区"));
    }

    /** Scan on first use asks for the camera: granting opens the scanner at once, refusing tells the user. */
    @Test
    public void cameraPermissionAnswerIsHandedOn() {
        Screens.answerPermissions(home, false); // what home asks for at start, the camera among them
        tap(home.getWindow().getDecorView(), "扫码");
        Screens.answerPermissions(home, true);
        SignedIn.started(QRCodeActivity.class);

        // Denied again so that the next tap asks once more, and refusing gives the toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(home.getWindow().getDecorView(), "扫码");
        Screens.answerPermissions(home, false);
        assertEquals("授予拍照权限失败", ShadowToast.getTextOfLatestToast());
    }
}
