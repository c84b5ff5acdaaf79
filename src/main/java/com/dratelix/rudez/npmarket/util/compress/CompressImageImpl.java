/*
 * The factory wires the context, limits, image list and listener into a new instance. compress
 * then starts one worker thread that runs the private compress(path) on each image in list order,
 * and posts a single result back through a main-looper Handler. Each image is decoded at a halved
 * resolution until its longer side fits, then re-encoded as JPEG at falling quality until it fits
 * the byte limit.
 */
package com.dratelix.rudez.npmarket.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Compresses the images one after another on a background thread into the cache folder and
 * reports on the main thread: success with every compressPath set, or failure with the message of
 * the first image that could not be compressed.
 */
public class CompressImageImpl implements CompressImage {
    Context context;
    CompressConfig config;
    ArrayList<TImage> images;
    CompressListener listener;

    public static CompressImage of(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        CompressImageImpl impl = new CompressImageImpl();
        // Only the application context is kept, and compress(path) uses it for the cache folder.
        impl.context = context.getApplicationContext();
        impl.config = config;
        impl.images = images;
        impl.listener = listener;
        return impl;
    }

    @Override
    public void compress() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                for (TImage image : images) {
                    // A thrown TException ends the loop, so images after the failing one keep
                    // whatever compressPath they had before.
                    image.compressPath = compress(image.getOriginalPath());
                }
                main.post(() -> listener.onCompressSuccess(images));
            } catch (TException e) {
                main.post(() -> listener.onCompressFailed(images, e.getDetailMessage()));
            }
        }).start();
    }

    private String compress(String path) throws TException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A bounds-only decode that cannot read the file leaves outWidth at zero or below, and
        // this is reported as TYPE_NO_FIND.
        if (options.outWidth <= 0) {
            throw new TException(TExceptionType.TYPE_NO_FIND);
        }
        options.inSampleSize = 1;
        // Sample size doubles until the longer side fits. For example, a 4000 px side with
        // maxPixel 1200 goes from 1 to 2 (2000 px) to 4 (1000 px), so the image decodes at 1000
        // px.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > config.maxPixel) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new TException(TExceptionType.TYPE_COMPRESS_FAIL);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality steps down from 90 by 10 to a floor of 10. If even quality 10 exceeds maxSize,
        // that output is still written.
        while (bytes.size() > config.maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        // A write failure is reported as TYPE_COMPRESS_FAIL, the same as a bitmap that will not
        // decode.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        } catch (Exception e) {
            throw new TException(TExceptionType.TYPE_COMPRESS_FAIL);
        }
        return file.getAbsolutePath();
    }
}
