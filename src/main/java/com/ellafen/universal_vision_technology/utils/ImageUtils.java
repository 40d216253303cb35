/*
 * Builds on ImageSaveUtil to save bitmaps to the Download folder, to stamp a text watermark
 * diagonally across an image, and to downsample large images. compressImg and compressImageFile
 * share one sampling rule: the sample size doubles while half the longer side is still at least
 * 600 pixels. addWatermark and compressImageFile write the result as a new timestamped PNG and
 * return its path.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ellafen.universal_vision_technology.App;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 保存图片到 Download 目录并刷新相册
     */
    public static void saveImageToGallery(Activity activity, Bitmap bitmap) {
        String path = ImageSaveUtil.getPictureFilePath(activity, System.currentTimeMillis() + ".png");
        // The confirmation shows only after a successful write. A failure produces no message at
        // all.
        if (ImageSaveUtil.saveBitmapToFile(path, bitmap)) {
            ImageSaveUtil.AlbumScan(activity, path);
            MessageToast.showMessage("图片已保存至相册");
        }
    }

    public static String addWatermark(String imgPath, String markText) throws IOException {
        Bitmap src= compressImg(imgPath);
        // The decoded image is copied to a mutable ARGB_8888 bitmap because a Canvas can only draw
        // on a mutable bitmap.
        Bitmap dest = src.copy(Bitmap.Config.ARGB_8888, true);
        // 获取画布
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        float initTextSize = 50f;
        // The alpha byte 0x3c makes the watermark translucent black.
        paint.setColor(0x3c000000);
        paint.setTextSize(initTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(markText, 0, markText.length(), bounds);
        // Example: text measuring 500 by 40 at size 50 on a 1000 by 800 image gives scaleW 2 and
        // scaleH 20. The smaller value, 2, gives a size of 2 × 0.8 × 50 = 80, so the text spans
        // about 80% of the width.
        float scaleW = (float) dest.getWidth() / (float) bounds.width();
        float scaleH = (float) dest.getHeight() / (float) bounds.height();
        float scale = Math.min(scaleW, scaleH);
        // 留10%边距
        float realTextSize = scale * 0.80F * initTextSize;
        paint.setTextSize(realTextSize);
        paint.getTextBounds(markText, 0, markText.length(), bounds);
        paint.setTextAlign(Paint.Align.CENTER);
        // 计算出画布对角线的长度
        double diagonal = Math.sqrt(dest.getWidth() * dest.getWidth() + dest.getHeight() * dest.getHeight());
        // 计算出对角线在右上角角度
        float radians = (float) (Math.atan((double) dest.getHeight() / dest.getWidth()) * 180 / Math.PI);
        canvas.save();
        canvas.translate(dest.getWidth() / 2.0F, dest.getHeight() / 2.0F);
        // On Android's y-down canvas, a positive angle turns clockwise. atan(800/1000) is about
        // 38.7 degrees, so the text slopes down to the right, around the centre set by the
        // translate.
        canvas.rotate(radians);
        // Center alignment puts x = 0 at the middle of the text. Shifting the baseline down by
        // half the text height places it roughly at the centre.
        canvas.drawText(markText, 0, bounds.height() / 2.0F, paint);
        canvas.restore();

        String savePath=ImageSaveUtil.getPictureFilePath(App.getInstance().getCurrentActivity(),System.currentTimeMillis()+".png");
        FileOutputStream out = new FileOutputStream(savePath);
        dest.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
        //回收空间
        if (src!=null && !src.isRecycled()){
            src.recycle();
        }
        if (dest!=null && !dest.isRecycled()){
            dest.recycle();
        }
        return savePath;
    }


    public static Bitmap compressImg(String picPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, options);
        float h = 600f;
        int be = 1;
        int w = options.outWidth;
        int a = options.outHeight;
        // 取宽高中的较大值
        if (w < a) {
            w = a;
        }
        // Example: a 4000 by 3000 image halves to 2000 (be 2), then 1000 (be 4), then 500, which
        // stops the loop. It decodes at 1000 by 750. Any image with a longer side under 1200,
        // including an unreadable one where outWidth is 0, keeps be at 1.
        do {
            w=w/2;
            if (w < h) {
                break;
            } else {
                be = be * 2;
            }
        } while (true);

        // A fresh Options object clears inJustDecodeBounds, so this second decode returns real
        // pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = be;

        Bitmap reBitmap = BitmapFactory.decodeFile(picPath, options);
        return reBitmap;
    }

    public static String compressImageFile(String picPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, options);
        float h = 600f;
        int be = 1;
        int w = options.outWidth;
        int a = options.outHeight;
        // 取宽高中的较大值
        if (w < a) {
            w = a;
        }
        do {
            w=w/2;
            if (w < h) {
                break;
            } else {
                be = be * 2;
            }
        } while (true);

        options = new BitmapFactory.Options();
        options.inSampleSize = be;

        Bitmap reBitmap = BitmapFactory.decodeFile(picPath, options);

        // The current activity is only passed as the Context. The file always lands in the
        // Download folder.
        String savePath=ImageSaveUtil.getPictureFilePath(App.getInstance().getCurrentActivity(),System.currentTimeMillis()+".png");
        FileOutputStream out = new FileOutputStream(savePath);
        reBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
        //回收空间

        if (reBitmap!=null &&!reBitmap.isRecycled()){
            reBitmap.recycle();
        }

        return savePath;
    }
}
