/*
 * Shares a web page link through the UMeng social share SDK with a fixed title, description and
 * thumbnail image, so callers supply only the activity, the link, the target platform and a result
 * listener.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    public static void shareWebPage(Activity activity,String weburl, SHARE_MEDIA share_media, UMShareListener umShareListener) {

        UMImage umImage = new UMImage(activity, "http://manager.example:8001/ic_launcher.png");
        UMWeb umWeb = new UMWeb(weburl);
        umWeb.setTitle("鱼掌门");//标题
        umWeb.setThumb(umImage);  //缩略图
        umWeb.setDescription("面向中国高净值人群推出的海外房掌上管理应用");
        // share() starts the flow for the chosen platform, and its outcome arrives through
        // umShareListener.
        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(umWeb)
                .setCallback(umShareListener)//回调监听器
                .share();

    }
}
