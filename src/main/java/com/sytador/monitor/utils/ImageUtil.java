/*
 * Produces watermarked photos. getWaterPic and setWaterView decode an image file and re-encode it
 * at JPEG quality 50 to shrink it. They then pass it to createWaterBitmap, which copies it onto a
 * new ARGB_8888 canvas. On that canvas it draws a scaled logo and a title at the top right, and a
 * translucent band at the bottom left with a business line, name, department, date and time.
 * getWaterPic saves the result through saveImage and returns the path; setWaterView shows it in an
 * ImageView. Every size goes through dp2px, which multiplies by a fixed 3 instead of the screen
 * density.
 */
package com.sytador.monitor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.ImageView;

import com.sytador.monitor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    public static Bitmap scaleWithWH(Bitmap src, double w, double h) {
        // A zero target size or a null source returns the source unchanged.
        if (w == 0 || h == 0 || src == null) {
            return src;
        } else {
            // 记录src的宽高
            int width = src.getWidth();
            int height = src.getHeight();
            // 创建一个matrix容器
            Matrix matrix = new Matrix();
            // 计算缩放比例
            float scaleWidth = (float) (w / width);
            // The scales stretch to exactly w by h without keeping the aspect ratio: a 200x100
            // source scaled to 100 by 100 uses 0.5 and 1.0.
            float scaleHeight = (float) (h / height);
            // 开始缩放
            matrix.postScale(scaleWidth, scaleHeight);
            // 创建缩放后的图片
            return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        }
    }

    public static String getWaterPic(Activity activity, String filePath, String bussiness) {

        Bitmap bitmap;
        Bitmap waterbmp;
        Bitmap bitmap2;
        //获取原始图片
        bitmap = BitmapFactory.decodeFile(filePath);
        // An unreadable or missing file yields an empty path, not an exception.
        if (bitmap == null) {
            return "";
        }
       String fileName=MiscUtil.getFileNames(filePath);


        // The image is round-tripped through JPEG at quality 50 so the watermark is drawn on a
        // smaller copy; the full decode is recycled right after.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50  , baos);
        byte[] bytes = baos.toByteArray();
        bitmap2 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        bitmap.recycle();



        // A fixed address string that becomes the title drawn beside the logo.
        String address = "示例地点";
        PrefsHelper helper = new PrefsHelper(activity);
        String userName = helper.getUserRealName();
        String department = helper.getDeptName();
        String time = MiscUtil.getCurrTime();

        waterbmp = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.logo);
        // createWaterBitmap recycles bitmap2 when it returns the new image, so bitmap2 must not be
        // used after this call.
        Bitmap resultBitmap = createWaterBitmap(activity, bitmap2, waterbmp, address, userName,department, time, bussiness);
        return saveImage(resultBitmap,fileName);

    }


    public static String saveImage(Bitmap bmp,String fileName) {
        //保存路径
        String path = Environment.getExternalStorageDirectory().getPath()+"/com.dratelix.npmarket/";
        //创建file文件夹
        File file = new File(path,"pic");
        //文件夹如果不存在，则创建
        if (!file.exists()) {
            file.mkdirs();
        }
        //保存文件名

        fileName=fileName+".jpg";
        //创建图片格式
        File uploadimg = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(uploadimg);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
                //刷新流
                fos.flush();
            } finally {
                //关闭流
                fos.close();
            }

            return uploadimg.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";

    }


    /**
     * Same pipeline as getWaterPic, but the name and department come from the caller and the
     * result is shown rather than saved.
     */
    public static void setWaterView(Activity activity, String imagePath, ImageView imageView, String name, String department, String bussiness) {
        //生成水印点位图
        Bitmap bitmap;
        Bitmap waterbmp;
        Bitmap bitmap2;
        //获取原始图片
        bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50  , baos);
        byte[] bytes = baos.toByteArray();
        bitmap2 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        bitmap.recycle();


        String address = "示例地点";
        String time = MiscUtil.getCurrTime();
        waterbmp = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.logo);

        Bitmap resultBitmap = createWaterBitmap(activity, bitmap2, waterbmp, address, name, department,time, bussiness);
        imageView.setImageBitmap(resultBitmap);

    }



    /*添加文字水印*/
    public static Bitmap createWaterBitmap(Context context, Bitmap dst,
                                           Bitmap waterbmp, String title, String name,String department, String time, String bussiness) {
        // A null destination bitmap is returned as is, with nothing drawn.
        Bitmap newb = null;
        if (dst == null) {
            return dst;
        } else {
            //原始图片宽度
            int w = dst.getWidth();
            //原始图片的高度
            int h = dst.getHeight();
            //创建一个同尺寸的新Bitmap
            newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(newb);
            //画源图片基于左上角
            cv.drawBitmap(dst, 0, 0, null);
            //由于不一定的logo图片 不知道宽高  这里就把logo bitmap 缩小或者放大
            int waterbmpsize = dp2px(context, 20);
            //缩放bitmap 来放置最怀的位置画水印图
            waterbmp = Bitmap.createScaledBitmap(waterbmp, waterbmpsize, waterbmpsize, true);
            float statrY = dp2px(context, 6);

            float width = dp2px(context, 60);
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Rect bounds = new Rect();

            Typeface font = Typeface.create(Typeface.DEFAULT,  Typeface.BOLD);
            // bounds is measured before setTextSize(30), so it uses the paint's default size. The
            // lower lines also use its height as an offset.
            textPaint.getTextBounds(title, 0, title.length(), bounds);
            textPaint.setTextSize(30);
            textPaint.setColor(Color.WHITE);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // 求出文字的高度
            float fFontHeight = (float) Math.ceil(fm.descent - fm.ascent);


            // With a title 100 px wide, width is 180 + 100 = 280.
            width += bounds.width();

            /*绘制地点*/
            float statrlxX = w - waterbmp.getWidth() - width - dp2px(context, 10);
            cv.drawBitmap(waterbmp, statrlxX, statrY, null);

            // The translucent band is drawn after the logo and before any of the bottom text, so
            // the text sits on top of it.
            setRect(context,cv,w,h,fFontHeight);
            textPaint.setTypeface(font);
            /*水印标题*/
            cv.drawText(title, w - width, dp2px(context, 20), textPaint);



            textPaint.setTextSize(32);
            float tempX= dp2px(context, 9) ;
            // Business line at x = 27, y = h - bounds height - 90, in bold at size 32.
            float tempY= h - bounds.height() - dp2px(context, 30);
            cv.drawText(bussiness,tempX,tempY, textPaint);


            font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            textPaint.setTypeface(font);
            textPaint.setTextSize(30);


            tempX=dp2px(context, 8) ;
            tempY= h - bounds.height() - dp2px(context, 25);
            float tempX2=dp2px(context, 100) ;
            float tempY2=h - bounds.height() - dp2px(context, 25);
            // Draws a line with the text paint from x = 24 to x = 300, at h - bounds height - 75.
            cv.drawLine(tempX,tempY,tempX2, tempY2 , textPaint);



            int rectRight=dp2px(context, 90);
            int rectBottom=h-dp2px(context, 10);
            int rectTop=h-dp2px(context, 26);
            // White outlined box from x = 24 to 270, between h - 78 and h - 30, framing the
            // department and name.
            setRectLineWhite(cv,dp2px(context, 8),rectTop,rectRight,rectBottom);

            tempX= dp2px(context, 56) ;
            tempY= h - bounds.height() - dp2px(context, 10);
            cv.drawText(name,tempX,tempY, textPaint);


            tempX= dp2px(context, 110) ;
            tempY= h - bounds.height() - dp2px(context, 8);
            cv.drawText(MiscUtil.getCurrYMD(),tempX,tempY, textPaint);


            textPaint.setColor(Color.BLACK);


            // Solid white box from x = 24 to 159; the department text is drawn on it in black,
            // which was set just before.
            setRectWhiteLeft(cv,dp2px(context, 8),h -dp2px(context, 26),dp2px(context, 53),h -dp2px(context, 10));
            tempX= dp2px(context, 10);
            tempY= h - bounds.height() - dp2px(context, 10);
            cv.drawText(department,tempX,tempY, textPaint);


            // Solid white box from x = 330 to 501, between h - 126 and h - 72, behind the time
            // drawn next.
            setRectWhiteLeft(cv,dp2px(context, 110),h -dp2px(context, 42),dp2px(context, 167),h -dp2px(context, 24));

            tempX= dp2px(context, 114) ;
            tempY= h - bounds.height() - dp2px(context, 25);
            cv.drawText(MiscUtil.getHHTime(),tempX,tempY, textPaint);


            // The drawn copy is returned, and the scaled logo and dst are recycled, only when the
            // image is at least width pixels wide. Otherwise dst is returned without the watermark
            // and nothing is recycled.
            if (w < width) {

            } else {
                cv.save();
                cv.restore();
                waterbmp.recycle();
                dst.recycle();
                return newb;
            }
        }


        return dst;
    }

    public static void setRectWhiteLeft(Canvas cv,int left,int top,int right,int bottom)
    {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(left, top, right, bottom);
        textPaint.setARGB(255, 255, 255, 255); //背景填充的颜色
        cv.drawRect(rect, textPaint);

    }

    public static void setRectLineWhite(Canvas cv,int left,int top,int right,int bottom)
    {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(left, top, right, bottom);
        textPaint.setStrokeWidth(3);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        cv.drawRect(rect, textPaint); //描边矩形
    }

    public static void setRect(Context context, Canvas cv, int w, int h, float fFontHeight) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cast binds before the multiplication, so the band is four truncated font heights
        // tall and 528 px wide from the left edge.
        Rect lx = new Rect(0, h - (int) fFontHeight * 4, dp2px(context, 176), h);
        // Dark grey at alpha 110 out of 255, so the photo shows through.
        textPaint.setARGB(110, 34, 34, 34); //背景填充的颜色
        cv.drawRect(lx, textPaint);
    }


    public static int dp2px(Context context, float dpValue) {


        // The context is not read. The dp value is cast to int before multiplying by 3, so 2.5 dp
        // gives 6 and 20 dp gives 60.
        float scale = 3;
        return (int) dpValue * (int) scale;
    }
}
