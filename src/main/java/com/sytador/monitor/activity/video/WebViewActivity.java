/*
 * Plays a camera's video page in a WebView. The Intent extras supply the camera name for the
 * toolbar and a token that is appended to BuildConfig.BASE_URL_GPS to form the page address. The
 * WebView is destroyed together with the screen.
 */
package com.sytador.monitor.activity.video;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sytador.monitor.BuildConfig;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;

/**
 * 视频播放: the camera's playback page (BASE_URL_GPS + the camera's token), titled with its name.
 */
public class WebViewActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Bundle bundle = getIntent().getExtras();
        // With no extras both values stay empty, so the toolbar has no title and the bare base URL
        // is loaded.
        String name = "", cameraToken = "";
        if (bundle != null) {
            name = bundle.getString("name");
            cameraToken = bundle.getString("cameraToken");
        }
        setToolBar((Toolbar) findViewById(R.id.view_toolbar), name);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page start video playback without the user first tapping it.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        // The token is appended directly to the base URL with no separator, so BASE_URL_GPS must
        // already end where the token belongs.
        webView.loadUrl(BuildConfig.BASE_URL_GPS + cameraToken);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
