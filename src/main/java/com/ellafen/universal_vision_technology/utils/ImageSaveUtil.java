/*
 * Saves, reloads and downloads bitmaps on the device's file storage. Public-storage saves go to a
 * Download folder: getPictureFilePath creates an empty target file, saveBitmapToFile flattens
 * transparency to white and writes a PNG there, and AlbumScan or AlbumScanPath asks the media
 * scanner to index it. Camera images go to app-private internal storage through saveCameraBitmap
 * and are read back by name. The two URL methods download on a new background thread, so their
 * callers learn the outcome later, through a toast or a posted TaggedFlagBean.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.bean.eventbus.TaggedFlagBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class ImageSaveUtil {





    /**
     * 得到保存图片的地址
     */
    public static String getPictureFilePath(Context context, String fileName){
        // Creates the Download folder and an empty file under the external storage root, so
        // callers get a path to an existing file. Any exception, including a failed createNewFile,
        // is printed and turns into a null return.
        try {
            String baseDir = Environment.getExternalStorageDirectory() + "/";
            File pictureFilePath = new File(baseDir + "Download/");
            if (!pictureFilePath.exists()) {
                pictureFilePath.mkdirs();
            }
            File path = new File(pictureFilePath.getAbsolutePath(), fileName);
            if (!path.exists()) {
                path.createNewFile();
                path.setWritable(true);
            }
            return path.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decodes the connection's body, then closes the stream and the connection. */
    private static Bitmap decodeAndClose(HttpURLConnection urlcon) throws IOException {
        InputStream is = urlcon.getInputStream();
        try {
            // BitmapFactory returns null for bytes it cannot decode, and saveBitmapToFile turns
            // that null into a false return.
            return BitmapFactory.decodeStream(is);
        } finally {
            is.close();
            urlcon.disconnect();
        }
    }

    /**
     * 保存图片(透明部分填充白色)
     */
    public static boolean saveBitmapToFile(String filepath, Bitmap bitmap) {
        // A null bitmap fails early, before any canvas work.
        if (bitmap == null) {
            return false;
        }
        //创建空图
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //创建画板
        Canvas canvas = new Canvas(output);
        //画笔对象
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        RectF rectF = new RectF(rect);

        //设置抗锯齿
        paint.setAntiAlias(true);

        // The default paint is opaque black, so this fills the whole canvas and gives SRC_IN a
        // destination to keep every source pixel.
        canvas.drawRoundRect(rectF, 0, 0, paint);

        //设置图片相交部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // SRC_IN keeps the source only where the destination has alpha, so the full opaque
        // rectangle lets the bitmap through with its own alpha intact.
        canvas.drawBitmap(bitmap, rect, rectF, paint);

        //设置边缘与内部相交部分
        paint.setColor(Color.WHITE);
        // DST_ATOP keeps the destination where it is opaque and shows the white source only where
        // the destination is transparent, so transparent areas become white and partly transparent
        // ones blend toward white.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        canvas.drawRect(rectF, paint);

        // An empty or null path returns false, even though the flattened copy was already built.
        if (!TextUtils.isEmpty(filepath) && bitmap != null) {
            File file = new File(filepath);
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                // PNG ignores the quality value of 100 because the format is lossless.
                output.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 更新相册
     */
    public static void AlbumScan(Activity activity, String path) {
        // No completion callback is passed, so callers never learn whether the scan finished. The
        // MIME type is always given as PNG.
        MediaScannerConnection.scanFile(activity.getApplicationContext(),
                new String[]{path}, new String[]{"image/png"},
                null);
    }
    public static void AlbumScanPath(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{path}, new String[]{"image/png"},
                null);
    }

    /**
     * 相机拍摄图片存储地址
     */
    public static String saveCameraBitmap(Context mContext, Bitmap prevBitmap,String imgFileName) {
        // Returns an empty string, not null, for a null bitmap, for low memory and for a failed
        // write, so callers must test for an empty result.
        if (prevBitmap == null){
            return "";
        }
        String imgPath="";
        FileOutputStream mFileOutputStream = null;
        boolean isLowMemory = !isMemeryOk(mContext);
        if (isLowMemory) {
            return imgPath;
        }
        try {
            // Writes into the app's internal files directory, replacing any file with the same
            // name. loadCameraBitmapPath and loadCameraBitmap read from the same place.
            File file = new File(mContext.getFilesDir(), imgFileName);
            mFileOutputStream = new FileOutputStream(file);
            Uri.fromFile(file);
            prevBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
            imgPath=file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (mFileOutputStream != null) {
                    mFileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imgPath;
    }


    /**
     *  加载相机图片Bitmap地址
     */
    public static String loadCameraBitmapPath(Context mContext ,String file_name) {
        // Looks in app-private internal storage, where saveCameraBitmap writes.
        String filePath=mContext.getFilesDir() + File.separator + file_name;
        // A missing file yields an empty string rather than null.
        File file = new File(filePath);
        if (!file.exists()) {
            filePath = "";
        }
        return filePath;
    }



    /**
     *  加载相机图片
     */
    public static Bitmap loadCameraBitmap(Context mContext ,String file_name) {
        // When the file is missing, the path is empty and opening it throws FileNotFoundException,
        // which is caught, so the method returns null.
        File file = new File(loadCameraBitmapPath(mContext, file_name));

        Bitmap bitmap = null;
        InputStream fis = null;
        try {
            fis = new FileInputStream(file);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel and has no alpha channel, which halves memory
            // compared with ARGB_8888.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(fis, null, opt);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // Catching OutOfMemoryError lets a bitmap too large to decode come back as null
            // instead of ending the process.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    /**
     * 通过文件路径获取bitmap
     */
    public static Bitmap loadBitmapFromPath(Context mContext ,String sd_path) {
        File file = new File(sd_path);
        // A missing file returns null before any stream is opened. Decode failures also end in
        // null, through the catches below.
        if (!file.exists()) {
            return null;
        }

        Bitmap bitmap = null;
        InputStream fis = null;
        try {
            fis = new FileInputStream(file);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(fis, null, opt);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static boolean isMemeryOk(Context mContext) {
        ActivityManager am = ((ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // availMem is in bytes, so this check passes whenever the reported free memory is above
        // 9999.
        if (info.availMem > 9999L) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 保存图片到相册*/
    public static void savePhotoToGallery(final Context context, final String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)){
            ToastUtils.showToast("未获取到图片");
            return;
        }
        // Network access runs on a new thread because it may not run on the main thread, and
        // results go back to the UI through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The empty target file is created before the download starts. If
                // getPictureFilePath returns null, saveBitmapToFile returns false and the failure
                // path below runs.
                String savePath=getPictureFilePath(context,System.currentTimeMillis()+".png");
                Log.d("image","savePath==>"+savePath);

                try {
                    URL url = new URL(imgUrl);
                    HttpURLConnection urlcon = (HttpURLConnection) url
                            .openConnection();
                    // 设置请求的方式
                    urlcon.setRequestMethod("GET");
                    // 设置请求的超时时间

                    urlcon.setConnectTimeout(6000);
                    // Any status other than 200 ends the thread without decoding the body.
                    if (urlcon.getResponseCode() != 200){
                        ToastUtils.showToast("图片保存失败");
                        return;
                    }
                    Bitmap bm = decodeAndClose(urlcon);
                    if (!saveBitmapToFile(savePath,bm)) {
                        // Throwing here sends a failed write into the same catch as network
                        // errors, so the user sees a single failure toast.
                        throw new IOException("image not written");
                    }
                    AlbumScanPath(context,savePath);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("图片保存至相册");
                        }
                    });
                } catch (Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("图片保存失败");
                        }
                    });
                }
            }
        }).start();

    }

    public static String saveAdPhoto(Context context,final String imgUrl,final int position) {
        String saveFilePath = context.getExternalCacheDir().getAbsolutePath();
        File cache = new File(saveFilePath+"/advertisementImage");
        if (!cache.exists()){
            cache.mkdirs();
        }

        // The position is appended straight after the timestamp with no separator. For example,
        // timestamp 1000 and position 3 give "10003.png".
        final String savePath=saveFilePath+"/advertisementImage/"+System.currentTimeMillis()+position+".png";
        File file = new File(savePath);
        // Clears any leftover file at this path so the download writes a fresh file.
        if (file.exists()){
            file.delete();
        }

        // An invalid URL returns null before any thread starts. A valid one always returns the
        // path at once.
        if (!URLUtil.isValidUrl(imgUrl)){
            return null;
        }
        // The path is returned before the download ends. The outcome arrives later as a
        // TaggedFlagBean. Nothing is posted on a non-200 response or an exception.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(imgUrl);
                    HttpURLConnection urlcon = (HttpURLConnection) url
                            .openConnection();
                    // 设置请求的方式
                    urlcon.setRequestMethod("GET");
                    // 设置请求的超时时间

                    urlcon.setConnectTimeout(6000);
                    if (urlcon.getResponseCode() != 200){
                        return;
                    }
                    Bitmap bm = decodeAndClose(urlcon);

                    boolean isSave=ImageSaveUtil.saveBitmapToFile(savePath,bm);

                    EventBus.getDefault().isRegistered(App.getInstance().getCurrentActivity());
                    // isSave reports whether the PNG was written. Subscribers match the event to
                    // its request by the URL and path.
                    EventBus.getDefault().post(new TaggedFlagBean(imgUrl,savePath,isSave));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return savePath;
    }
}
