// Stand-in for the QR scanner's QRCodeActivity (com.king.zxing): the camera is a device, so the code comes from the run; written from this app's calls.
package com.king.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * doScanForResult starts this activity for the given request code. Instead of scanning, it takes
 * the code from its intent's String extra "scan.result" (else the System property "scan.result")
 * and an optional type chosen on the scan screen from the int extra "scan.type" (else the System
 * property "scan.type"). A chosen type goes to Callback.onSelected first; a code then goes to
 * QRCodeResult.scanResult(true, code) and back as RESULT_OK with extra "scan.result". Without a
 * code the scan is cancelled: no callback, RESULT_CANCELED.
 */
public class QRCodeActivity extends Activity {
    public static final String EXTRA_RESULT = "scan.result";
    public static final String EXTRA_TYPE = "scan.type";
    private static QRCodeResult pendingResult;
    private static Callback pendingCallback;

    public static void doScanForResult(Activity activity, int requestCode, QRCodeResult result, Callback callback) {
        pendingResult = result;
        pendingCallback = callback;
        activity.startActivityForResult(new Intent(activity, QRCodeActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String code = intent.hasExtra(EXTRA_RESULT) ? intent.getStringExtra(EXTRA_RESULT) : System.getProperty(EXTRA_RESULT);
        String type = System.getProperty(EXTRA_TYPE);
        QRCodeResult result = pendingResult;
        Callback callback = pendingCallback;
        pendingResult = null;
        pendingCallback = null;
        if (callback != null && (intent.hasExtra(EXTRA_TYPE) || type != null)) {
            callback.onSelected(intent.getIntExtra(EXTRA_TYPE, type == null ? 0 : Integer.parseInt(type)));
        }
        if (code != null) {
            if (result != null) {
                result.scanResult(true, code);
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, code));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Receives the scanned code. */
    public interface QRCodeResult {
        void scanResult(boolean success, String result);
    }

    /** Receives the type chosen on the scan screen. */
    public interface Callback {
        void onSelected(int typeId);
    }
}
