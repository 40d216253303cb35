/*
 * Shares a web link to one given platform through the social share library, with a fixed title and
 * description and a thumbnail from a fixed remote image.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShearUtils {

    public static void shearXm(Activity activity, String url, SHARE_MEDIA platform, UMShareListener umShareListener){
        // The thumbnail is fetched from a fixed remote address, not from app resources.
        UMImage umImage = new UMImage(activity, "http://manager.example:8001/ic_launcher.png");
        UMWeb web = new UMWeb(url);
        web.setTitle("鱼掌门");//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription("面向中国高净值人群推出的海外房掌上管理应用");//描述
        // The share result, success, error or cancel, reaches umShareListener.
        new ShareAction(activity)
                .setPlatform(platform)//传入平台
                .withMedia(web)//分享内容
                .setCallback(umShareListener)//回调监听器
                .share();
    }

}
