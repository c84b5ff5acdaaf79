/*
 * Captures a handwritten signature and uploads it. SignView collects the touch strokes into one
 * Path; tv_ok renders that path to a PNG in the app folder, and postSign uploads the file to
 * /WF_WorkFlow/UploadFile. On a success response it posts EventSign with the returned data and
 * finishes. tv_clear resets the pad, and a loading dialog covers the whole upload.
 */
package com.sytador.monitor.activity.work;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.event.EventSign;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 签名: the user signs on a blank pad; the picture is uploaded and its server path is posted as
 * EventSign before the screen closes.
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {
    SignView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        String title = getIntent().getStringExtra("title");
        setToolBar((Toolbar) findViewById(R.id.view_toolbar), MiscUtil.empty(title) ? "签名" : title);
        // The pad is built in code and added to fl_sign, so its size comes from that container.
        signView = new SignView(activity);
        ((FrameLayout) findViewById(R.id.fl_sign)).addView(signView);
        ((TextView) findViewById(R.id.tv_clear)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_ok)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear) {
            signView.clear();
        } else if (v.getId() == R.id.tv_ok && !isFastDoubleClick()) {
            // signed becomes true only after a drag, so a lone tap that leaves just a move point
            // does not count as a signature.
            if (!signView.signed) {
                MiscUtil.tip(activity, "请签名");
                return;
            }
            try {
                // The millisecond timestamp gives each attempt its own file; any failure to create
                // the bitmap or write the file shows a tip and nothing is uploaded.
                postSign(signView.save(new File(MiscUtil.init_app_path(activity) + "sign_" + System.currentTimeMillis() + ".png")));
            } catch (Exception e) {
                MiscUtil.tip(activity, "签名保存失败");
            }
        }
    }

    void postSign(File file) {
        LoadingUtil.creatDefault(activity).show();
        Map<String, File> params = new HashMap<>();
        params.put("file", file);
        Xutils.getInstance().upLoadFiles(activity, "/WF_WorkFlow/UploadFile", null, params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // fastjson's getString turns a boolean true into "true", so both a boolean and
                    // a string success field are accepted; a reply that cannot be parsed is shown
                    // as raw text.
                    if ("true".equals(jsonObject.getString("success"))) {
                        EventBus.getDefault().post(new EventSign(jsonObject.getString("data")));
                        finish();
                    } else {
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    }
                } catch (Exception e) {
                    MiscUtil.tip(activity, result);
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
                // onFinished runs after either success or failure, so the dialog opened in
                // postSign always closes here.
                LoadingUtil.closeLoadingDialog();
            }
        });
    }

    /** Drawing pad: black strokes on white. */
    static class SignView extends View {
        /**
         * One Path holds every stroke; each press starts a new subpath inside it.
         */
        Path path = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Set by the first drag segment and cleared only by clear; onClick reads it to refuse an
         * empty pad.
         */
        boolean signed;

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A press moves the pen without drawing, so separate strokes are not joined; a drag
            // draws a line to each new point, and lifting the finger adds nothing.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
                signed = true;
            }
            invalidate();
            return true;
        }

        void clear() {
            path.reset();
            signed = false;
            invalidate();
        }

        File save(File file) throws Exception {
            // createBitmap rejects a zero width or height, so a pad that has not been laid out yet
            // still yields a 1x1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB bitmap starts out transparent, so it is filled white to match the pad's
            // background before the strokes are drawn.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file;
        }
    }
}
