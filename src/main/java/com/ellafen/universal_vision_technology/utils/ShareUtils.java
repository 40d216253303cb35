/*
 * Routes share requests to a web page or image share through the UMeng share SDK, using the App's
 * current activity as the share host rather than the passed context. share picks the kind of share
 * from ShareTypeEnum and dismisses the dialog in every case. A completed web page share finishes
 * the passed context when it is an Activity and opens a follow-up page in WebsAct.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.bean.enums.ShareTypeEnum;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    public static void share(Dialog dialog, Context context, String data, String title, SHARE_MEDIA medis, ShareTypeEnum shareType) {
        // dialog must be non-null, because every branch, unknown types included, dismisses it; a
        // null shareType throws NullPointerException at the switch.
        switch (shareType) {
            case URL:
                shareWebPage(context, data, title, medis);
                dialog.dismiss();
                break;
            case IMAGE:
                ShareUtils.shareImage(context, data, title, medis);
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    public static void shareImage(Context context, String data, String title, SHARE_MEDIA medis) {
        // A null or empty data string returns without sharing and without any callback; otherwise
        // data is the image source.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        UMImage image = new UMImage(App.getInstance().getCurrentActivity(), data);
        new ShareAction(App.getInstance().getCurrentActivity()).withMedia(image)
                .setPlatform(medis)
                .share();
    }

    public static void shareWebPage(Context context, String data, String title, SHARE_MEDIA medis) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        UMWeb web = new UMWeb(data);
        web.setTitle(title);//标题
        // The shared URL also serves as the description text.
        web.setDescription(data);//描述
        ShareAction shareAction = new ShareAction(App.getInstance().getCurrentActivity());
        shareAction.withMedia(web)
                .setPlatform(medis)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Only onResult acts: the passed context is finished first, and the
                        // follow-up page is then started from whatever App reports as the current
                        // activity at that moment.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                        WebsAct.start5(App.getInstance().getCurrentActivity(),"https://portal.example/apph5/#/subPackageE/onlineSigning/shareTips");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }
}
