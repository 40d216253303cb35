/*
 * Static helpers that hand images, bitmaps, files and text to other apps through ACTION_SEND or
 * ACTION_SEND_MULTIPLE choosers, optionally pinned to one package or activity. The per-app image
 * methods check that the package is installed, then funnel into shareImagesToComponent; bitmaps go
 * through shareImages, which saves them to a JPEG first. File-based shares call
 * enableFileUriExposure before placing file Uris in the intent. shareFileToWeChat sends through
 * the WeChat SDK instead of an intent. getMimeType maps extensions to MIME types for
 * createOpenFileIntent, which sends document types to one office package.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {



    /**
     * Opens the WeChat chat share screen with one image; when the package is missing it shows a
     * toast and returns without sharing.
     */
    public static void shareImageToWeChat(final Context context, String path) {
        if (!isAppInstalled(context, "com.tencent.mm")) {
            MessageToast.showMessage("您还没有安装微信");
            return;
        }
        shareImagesToComponent(context, path, null, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /**
     * Same install check, but passes the list so shareImagesToComponent sends every path in one
     * ACTION_SEND_MULTIPLE intent.
     */
    public static void shareImagesToWeChat(final Context context, List<String> pathList) {
        if (!isAppInstalled(context, "com.tencent.mm")) {
            MessageToast.showMessage("您还没有安装微信");
            return;
        }
        shareImagesToComponent(context, null, pathList, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /**
     * 分享图片至微信朋友圈
     *
     * @param context
     * @param imgPath 绝对路径
     */
    public static void shareToWeChatMoments(final Context context, String imgPath) {
        if (!isAppInstalled(context, "com.tencent.mm")) {
            MessageToast.showMessage("您还没有安装微信");
            return;
        }
        // Targets the timeline activity instead of the chat share screen used by
        // shareImageToWeChat.
        shareImagesToComponent(context, imgPath, null, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    /**
     * 分享图片至微信朋友圈
     *
     * @param context
     * @param pathList 绝对路径集合
     */
    public static void shareImagesToWeChatMoments(final Context context, List<String> pathList) {
        if (!isAppInstalled(context, "com.tencent.mm")) {
            MessageToast.showMessage("您还没有安装微信");
            return;
        }
        shareImagesToComponent(context, null, pathList, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    /**
     * 分享图片至新浪微博
     *
     * @param context
     * @param imgPath 绝对路径
     */
    public static void shareToWeibo(final Context context, String imgPath) {
        if (!isAppInstalled(context, "com.sina.weibo")) {
            MessageToast.showMessage("您还没有安装新浪微博");
            return;
        }
        // For "com.sina.weibo", shareImagesToComponent sets only the package, so this class name
        // never reaches the intent and that app picks its own activity.
        shareImagesToComponent(context, imgPath, null, "com.sina.weibo", "com.sina.weibo.EditActivity");
    }

    /**
     * 分享图片至新浪微博
     *
     * @param context
     * @param pathList 绝对路径集合
     */
    public static void shareImagesToWeibo(final Context context, List<String> pathList) {
        if (!isAppInstalled(context, "com.sina.weibo")) {
            MessageToast.showMessage("您还没有安装新浪微博");
            return;
        }
        shareImagesToComponent(context, null, pathList, "com.sina.weibo", "com.sina.weibo.EditActivity");
    }

    /**
     * 取消自动设定Uri公开可见的方法
     */
    private static void enableFileUriExposure() {
        // On API 18 and above, replaces the process-wide VmPolicy with one built from a fresh
        // builder, so checks set by an earlier policy stop applying; share methods run this before
        // putting file Uris into intents.
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    private static boolean isNougatOrAbove() {
        // VERSION_CODES.N is API 24.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * 分享文字
     *
     * @param context
     * @param txt
     */
    public static void shareText(final Context context, String txt) {
        // Null or empty text returns without opening anything.
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        enableFileUriExposure();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, txt);
        intent.setType("text/plain");
        // The chooser lists every app that accepts text/plain.
        context.startActivity(Intent.createChooser(intent, "分享APP"));
    }

    public static boolean isAppInstalled(Context activity, String pkgName) {
        // Scans every installed package for an exact, case-sensitive name match; a null list
        // yields false.
        List<PackageInfo> packs = activity.getPackageManager().getInstalledPackages(0);
        if (null != packs) {
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo element = packs.get(i);
                if (pkgName.equals(element.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty body, so every message passed here is discarded.
     */
    private static void logDebug(String msg) {
    }

    private static boolean isWeChatFileShareSupported(Context context) {
        final String wxAppId = "YOUR_WECHAT_APP_ID";
        // Creates an API handle for the app id and compares the reported support level with the
        // fixed threshold; a level at or above it counts as support.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);

        return (api.getWXAppSupportAPI() >= 0x27000D00);
    }

    private static void resetVmPolicy() {
        // Installs an empty VmPolicy on API 24 and above; on older versions it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    /**
     * 分享文件到微信好友
     *
     * @param context
     * @param f
     * @param title   消息标题
     * @return 是否已发出分享请求
     */
    public static boolean shareFileToWeChat(Context context, File f, String title) {
        // Non-Activity contexts return false without any toast.
        if (!(context instanceof Activity)) {
            return false;
        }
        if (!f.exists()) {
            logDebug("文件不存在");
            Toast.makeText(context, "文件不存在", Toast.LENGTH_LONG).show();
            return false;
        }
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, so a file of exactly that size still
        // passes.
        if (f.length() > 10 * 1024 * 1024) {
            //大小限制10M
            Toast.makeText(context, "文件超过10M", Toast.LENGTH_LONG).show();
            return false;
        }
        logDebug("doShare() called with: " + " f = [" + f.getAbsolutePath() + "]");

        String filePath = f.getAbsolutePath();
        // When supported and on API 24+, filePath becomes String.valueOf(f), which is f.getPath(),
        // and a content Uri is made only for the read grant; the WXFileObject below still receives
        // the path string.
        if (isWeChatFileShareSupported(context)) {
            //检测到手机支持微信分享文件
            if (isNougatOrAbove()) {
                String authority = context.getPackageName() + ".fileprovider";
                filePath = String.valueOf(f);
                // getUriForFile throws when no provider with this authority covers the file, and
                // this call sits outside the try, so the exception reaches the caller.
                Uri uri = FileProvider.getUriForFile(context, authority, f);
                String imgShareUIClassName = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
                context.grantUriPermission(imgShareUIClassName, uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        try {
            // The instanceof check at the top guarantees this cast succeeds.
            Activity activity = (Activity) context;
            // The handle is built against App's current activity, not the passed context, and is
            // registered with the same app id before sending.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(App.getInstance().getCurrentActivity(), "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            //初始化一个WXFileObject
            WXFileObject wxFileObject = new WXFileObject(filePath);
            //用 WXFileObject 对象初始化一个mediamessage 对象
            WXMediaMessage wxMediaMessage = new WXMediaMessage(wxFileObject);
            wxMediaMessage.title = title;
            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A millisecond timestamp, so two requests built in the same millisecond share a
            // transaction value.
            req.transaction = String.valueOf(System.currentTimeMillis());  //transaction字段用于唯一标识一个请求
            req.message = wxMediaMessage;
            // WXSceneSession sends the file to a chat rather than the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            //调用api接口发送数据到微信
            wxApi.sendReq(req);
            // True only means sendReq was called; it says nothing about whether the user finished
            // the share.
            return true;
        } catch (Exception e) {
            // Any exception while building or sending the request yields false.
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 返回文件的MIME类型
     */
    public static String getMimeType(File file) {
        String mimeType = "";
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        if (extension.equals("pdf")) {
            mimeType = "application/pdf";
        } else if (extension.equals("m4a") || extension.equals("mp3") || extension.equals("mid") || extension.equals("xmf") || extension.equals("ogg") || extension.equals("wav")) {
            mimeType = "audio/*";
        } else if (extension.equals("3gp") || extension.equals("mp4")) {
            mimeType = "video/*";
        } else if (extension.equals("jpg") || extension.equals("gif") || extension.equals("png") || extension.equals("jpeg") || extension.equals("bmp")) {
            mimeType = "image/*";
        } else if (extension.equals("apk")) {
            mimeType = "application/vnd.android.package-archive";
        } else if (!extension.equals("pptx") && !extension.equals("ppt")) {
            if (!extension.equals("docx") && !extension.equals("doc")) {
                if (!extension.equals("xlsx") && !extension.equals("xls")) {
                    if (extension.equals("txt")) {
                        mimeType = "text/plain";
                    } else if (extension.equals("html") || extension.equals("htm")) {
                        mimeType = "text/html";
                    } else {
                        mimeType = "*/*";
                    }
                } else {
                    mimeType = "application/vnd.ms-excel";
                }
            } else {
                mimeType = "application/vnd.ms-word";
            }
        } else {
            mimeType = "application/vnd.ms-powerpoint";
        }

        return mimeType;
    }

    /**
     * Builds an ACTION_VIEW intent for a local path; NEW_TASK lets a non-Activity context start
     * it.
     */
    public static Intent createOpenFileIntent(Context context, String url) {
        File file = new File(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        uri = Uri.fromFile(file);
        String type = ShareUtils.getMimeType(file);
        if (!type.contains("pdf") && !type.contains("vnd.ms-powerpoint") && !type.contains("vnd.ms-word") && !type.contains("vnd.ms-excel") && !type.contains("text/plain") && !type.contains("text/html")) {
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(uri, type);
        } else {
            if (ShareUtils.isPackageInstalledIgnoreCase(context, "cn.wps.moffice_eng")) {
                intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
                intent.setData(uri);
            } else {
                // Without the office package the toast shows, and the intent is still returned
                // with no data or type set.
                Toast.makeText(context,
                        "请先安装wps", Toast.LENGTH_SHORT).show();
            }
        }
        return intent;
    }


    public static boolean isDingTalkInstalled(Context context) {
        // Exact-case lookup through isAppInstalled.
        return ShareUtils.isAppInstalled(context, "com.alibaba.android.rimet");
    }

    /**
     * 判断是否安装了指定包名的应用（包名忽略大小写）
     */
    public static boolean isPackageInstalledIgnoreCase(Context context, String packageName) {
        boolean installed = false;
        // Same scan as isAppInstalled but with equalsIgnoreCase, and it has no null check on the
        // returned list.
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
        int mPackCount = packs.size();
        for (int i = 0; i < mPackCount; i++) {
            PackageInfo p = packs.get(i);
            if (p.packageName.equalsIgnoreCase(packageName)) {
                installed = true;
                break;
            }

        }
        return installed;

    }

    /**
     * 保存图片到SD卡
     *
     * @param bm
     * @return
     * @throws IOException
     */
    public static File saveBitmapToFile(Bitmap bm) throws IOException {

        // SD card目录
        File dir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!dir.exists())
            dir.mkdir();
        // Named by the current millisecond, so two saves in the same millisecond get the same name
        // and the second overwrites the first.
        String mPhotoName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, mPhotoName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 100. Write errors are printed and rethrown to the caller.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return file;

    }

    //分享带路径的文件
    public static void shareFileWithText(Context context, String text, String sharePath) {
        enableFileUriExposure();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type is text/plain even though a stream is attached, so the chooser lists apps that
        // accept text.
        intent.setType("text/plain"); // 分享发送的数据类型
        // EXTRA_STREAM receives a file Uri for the path, and EXTRA_TEXT is the path followed directly
        // by the text. For example, "/a/b.pdf" and "hi" give "/a/b.pdfhi".
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePath))); // 分享的内容

        intent.putExtra(Intent.EXTRA_TEXT, sharePath + text); // 分享的内容

        // setFlags replaces any other flags with NEW_TASK alone, which lets a non-Activity context
        // start the chooser.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "分享")); // 目标应用选择对话框的标题

    }

    // 分享文本
    public static void shareTextWithSubject(Context context, String subject, String body, String sharePath) {
        // No file is attached; the path is only appended to the body, so "see " and "/x.pdf" give
        // "see /x.pdf".
        Intent intent1 = new Intent(Intent.ACTION_SEND);
        intent1.setType("text/plain");
        intent1.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent1.putExtra(Intent.EXTRA_TEXT, body + sharePath);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent1, "分享到"));
    }


    /**
     * 分享文件到指定应用
     *
     * @param context
     * @param path    文件路径
     * @param type    1：微信好友   2：微信朋友圈      3：钉钉      4：QQ
     */
    public static void shareFileToApp(Context context, String path, int type) {
        // A null or empty path returns at once.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        enableFileUriExposure();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // A type of 0, or any value outside 1 to 4, leaves the intent untargeted so the chooser
        // lists all matching apps; 1 and 2 pin exact activities, while 3 and 4 only restrict the
        // package.
        switch (type) {
            case 0:
                break;

            case 1:
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                break;
            case 2:
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                break;
            case 3:
                intent.setPackage("com.alibaba.android.rimet");
                break;
            case 4:
                intent.setPackage("com.tencent.mobileqq");
                break;
        }
        Uri uri = Uri.fromFile(new File(path));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("*/*"); //此处可发送多种文件
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void shareFile(Context context, String path, String content) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        enableFileUriExposure();
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 a content Uri from the ".provider" authority is sent, which differs from
            // the ".fileprovider" authority in shareFileToWeChat; each must match a provider
            // declared for the app. Below 23 a file Uri is used.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        }
        intent.setType("*/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "分享文件"));
    }

    public static void shareBitmap(Context mContext, Bitmap bitmap) {
        // Passes no package or class, so the chooser lists every image receiver.
        shareImages(mContext, bitmap, null, null, null);
    }

    private static void shareImages(Context mContext, Bitmap bitmap, List<String> pathList, String packageName, String className) {
        // bitmap takes precedence, and pathList is read only when bitmap is null.
        if (bitmap == null && pathList == null) {
            MessageToast.showMessage("找不到您要分享的图片文件");
            return;
        }
        enableFileUriExposure();

        try {
            if (bitmap != null) {
                Intent intent = new Intent();
                if (packageName != null && className != null) {
                    // For "com.sina.weibo" only the package is set; other packages need both
                    // names, and a null in either leaves the intent untargeted.
                    if (packageName.equals("com.sina.weibo")) {
                        intent.setPackage(packageName);
                    } else {
                        ComponentName comp = new ComponentName(packageName, className);
                        intent.setComponent(comp);
                    }
                }
                intent.setAction(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The bitmap is first written to a JPEG by saveBitmapToFile; an IOException there
                // is caught below and ends in the generic failure toast.
                Uri uri = Uri.fromFile(ShareUtils.saveBitmapToFile(bitmap));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                mContext.startActivity(Intent.createChooser(intent, "分享"));
            } else {
                // Each path becomes a file Uri with no existence check; an empty list sends
                // ACTION_SEND_MULTIPLE with no streams.
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                for (int i = 0; i < pathList.size(); i++) {
                    File file = new File(pathList.get(i));
                    Uri imgUri = Uri.fromFile(file);//这里面是uri路径
                    imageUris.add(imgUri);
                }
                Intent intent = new Intent();
                if (packageName != null && className != null) {
                    if (packageName.equals("com.sina.weibo")) {
                        intent.setPackage(packageName);
                    } else {
                        ComponentName comp = new ComponentName(packageName, className);
                        intent.setComponent(comp);
                    }
                }
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");    //此处可发送多张图片
                mContext.startActivity(Intent.createChooser(intent, "分享"));
            }

        } catch (Exception e) {
            // Any exception in either branch ends in this single toast.
            MessageToast.showMessage("分享失败，未知错误");
        }
    }

    public static void shareImage(Context mContext, String path) {
        // No package or class, so the share is untargeted.
        shareImagesToComponent(mContext, path, null, null, null);
    }

    /**
     * 分享图片
     *
     * @param mContext 上下文
     * @param pathList 绝对路径
     */
    private static void shareImagesToComponent(Context mContext, String path, List<String> pathList, String packageName, String className) {
        // path takes precedence over pathList; the toast and early return happen only when both
        // are null.
        if (path == null && pathList == null) {
            MessageToast.showMessage("找不到您要分享的图片文件");
            return;
        }
        enableFileUriExposure();

        try {
            if (path != null) {
                Intent intent = new Intent();
                if (packageName != null && className != null) {
                    if (packageName.equals("com.sina.weibo")) {
                        intent.setPackage(packageName);
                    } else {
                        ComponentName comp = new ComponentName(packageName, className);
                        intent.setComponent(comp);
                    }
                }
                intent.setAction(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromFile(new File(path));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                mContext.startActivity(Intent.createChooser(intent, "分享"));
            } else {
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                for (int i = 0; i < pathList.size(); i++) {
                    File file = new File(pathList.get(i));
                    Uri imgUri = Uri.fromFile(file);//这里面是uri路径
                    imageUris.add(imgUri);
                }
                Intent intent = new Intent();
                if (packageName != null && className != null) {
                    if (packageName.equals("com.sina.weibo")) {
                        intent.setPackage(packageName);
                    } else {
                        ComponentName comp = new ComponentName(packageName, className);
                        intent.setComponent(comp);
                    }
                }
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");    //此处可发送多张图片
                mContext.startActivity(Intent.createChooser(intent, "分享"));
            }

        } catch (Exception e) {
            MessageToast.showMessage("分享失败，未知错误");
        }
    }

    public static void shareImageList(Context mContext, List<String> pathList) {
        // Sends all paths in one untargeted ACTION_SEND_MULTIPLE.
        shareImagesToComponent(mContext, null, pathList, null, null);
    }

    public static void shareToQQ(final Context mContext, String path) {
        if (!isAppInstalled(mContext, "com.tencent.mobileqq")) {
            MessageToast.showMessage("您还没有安装QQ");
            return;
        }
        // Pins QQ's JumpActivity after the install check.
        shareImagesToComponent(mContext, path, null, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
    }

    public static void shareImagesToQQ(final Context mContext, List<String> pathList) {
        if (!isAppInstalled(mContext, "com.tencent.mobileqq")) {
            MessageToast.showMessage("您还没有安装QQ");
            return;
        }
        shareImagesToComponent(mContext, null, pathList, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
    }

    public static void shareToQzone(Context mContext, String path) {
        if (!isAppInstalled(mContext, "com.qzone")) {
            MessageToast.showMessage("您还没有安装QQ空间");
            return;
        }
        // Pins the Qzone publish activity after the install check.
        shareImagesToComponent(mContext, path, null, "com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");

    }

    public static void shareImagesToQzone(Context mContext, List<String> pathList) {
        if (!isAppInstalled(mContext, "com.qzone")) {
            MessageToast.showMessage("您还没有安装QQ空间");
            return;
        }
        shareImagesToComponent(mContext, null, pathList, "com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
    }

    public static void shareBitmapToWeChat(Context mContext, Bitmap bitmap) {
        if (!isAppInstalled(mContext, "com.tencent.mm")) {
            MessageToast.showMessage("您还没有安装微信");
            return;
        }
        // Saves the bitmap and sends it to the WeChat chat share screen through shareImages.
        shareImages(mContext, bitmap, null, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }
}
