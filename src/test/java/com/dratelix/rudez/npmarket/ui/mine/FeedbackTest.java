/*
 * Robolectric test of sending feedback with a photo. It signs a user in through PrefsHelper, opens
 * feedback from home's Mine tab, picks a photo through the album's static result callback, and
 * submits. The scripted server answers the upload with one picture URL and the feedback add with
 * success. The last recorded requests are checked to see that the upload named the file and the
 * submission carried both the text and the returned URL.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import backend.BackendServer;

/** J7: feedback from the Mine tab -- photos picked in the album are uploaded, then sent with the text. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void feedbackWithPhotosIsSent() throws Exception {
        BackendServer server = Backend.fresh();
        User user = new User();
        user.userName = "王小五";
        user.mobile = "13800000000";
        PrefsHelper.getInstance().saveUser(user);
        PrefsHelper.getInstance().saveToken("t1");
        server.answer("POST", "/retrofit/file/upload", "{\"code\":200,\"msg\":\"ok\",\"data\":[\"http://pic/a.jpg\"]}");
        server.answer("POST", "/old/feedback/add", "{\"code\":200,\"msg\":\"ok\",\"data\":null}");
        // Home is built directly with Robolectric, so the feedback screen is built from the intent
        // home recorded when the entry was tapped.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.getWindow().getDecorView(), "我的");
        tap(home.getWindow().getDecorView(), "意见反馈");
        Intent next = shadowOf(home).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();

        RecyclerView pics = feedback.findViewById(R.id.rv_pic);
        // Measure and layout give the RecyclerView children to tap; without them getChildAt would
        // return no cell.
        pics.measure(0, 0);
        pics.layout(0, 0, 1000, 1000);
        // The last cell of the picture grid is the add cell, and tapping it must start the album
        // picker.
        tap(((ViewGroup) pics.getChildAt(pics.getChildCount() - 1)).getChildAt(0));
        assertEquals(AlbumActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // Calling the album's static sResult with one file delivers a pick, which starts the
        // upload and adds the picture to the adapter.
        AlbumActivity.sResult.onAction(result);
        waitFor(() -> feedback.adapter.getData().size() == 1);
        // The upload is the most recent request, and its body contains the temp file's name.
        assertTrue(server.requests().get(server.requests().size() - 1).body.contains(photo.getName()));

        ((EditText) feedback.findViewById(R.id.et_content)).setText("秤不准");
        tap(feedback.getWindow().getDecorView(), "提交");
        // The screen finishes once the add call succeeds, and only then are the toast and the last
        // request checked.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Recorded sent = server.requests().get(server.requests().size() - 1);
        assertEquals("/old/feedback/add", sent.path);
        assertTrue(sent.body, sent.body.contains("秤不准") && sent.body.contains("http://pic/a.jpg"));
    }
}
