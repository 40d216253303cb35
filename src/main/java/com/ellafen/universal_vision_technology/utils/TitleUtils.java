/*
 * Installs click handling on an activity's CommonTitleView in five variants: back plus home, back
 * plus a fixed H5 link on the right text, back through WebView history, and two share variants.
 * Each method takes the activity whose getTitleView() it configures and registers an anonymous
 * TitleItemClickListener. Callbacks a variant does not use are left empty. The share variants call
 * the activity's no-argument getShareData method by reflection at click time. They then pass its
 * String result, with the ShareTypeEnum given at setup, to DialogUtils.showShareDialogWithType.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.bean.enums.ShareTypeEnum;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;

import java.lang.reflect.InvocationTargetException;

public class TitleUtils {
    /**
     * Back closes the activity, and the right image jumps to the home screen.
     */
    public static void initTitle(BaseMvpAct activity){
        activity.getTitleView().setOnTitleItemClickListener(new CommonTitleView.TitleItemClickListener() {
            @Override
            public void onLeftClick() {
                activity.finish();
            }

            @Override
            public void onRightImgClick(View view) {
                // NEW_TASK together with CLEAR_TASK removes every activity in the task before
                // HomeAct starts, so home becomes the task's only screen and back from it leaves
                // the app. The intent's context is the app's current activity, while the launch
                // goes through the passed activity.
                activity.startActivity(new Intent(App.getInstance().getCurrentActivity(), HomeAct.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    /**
     * 返回关闭页面，右侧文字打开 url 对应的 H5 页面
     */
    public static void setupWebsTitleBar(BaseMvpAct activity, String url){
        // The url is captured when the bar is set up, so every right-text click opens that same
        // page through WebsAct.start5.
        activity.getTitleView().setOnTitleItemClickListener(new CommonTitleView.TitleItemClickListener() {
            @Override
            public void onLeftClick() {
                activity.finish();
            }

            @Override
            public void onRightClick(View view) {
                WebsAct.start5(activity, url);
            }

            @Override
            public void onRightImgClick(View view) {

            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    /**
     * Back walks the WebView's own history first and closes the activity only when there is no
     * earlier page. For example, after loading page A and then page B, the first back shows A and
     * the second finishes the activity.
     */
    public static void setupBackTitleBar(BaseMvpAct activity, WebView mWebView){
        activity.getTitleView().setOnTitleItemClickListener(new CommonTitleView.TitleItemClickListener() {
            @Override
            public void onLeftClick() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();//返回上一页面
                } else {
                    activity.finish();
                }
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onRightImgClick(View view) {

            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    /**
     * Share button without a dialog title: the title argument passed to the share dialog is always
     * null here.
     */
    public static void initShareTitle(BaseMvpAct activity, ShareTypeEnum shareTypeEnum){
        activity.getTitleView().setOnTitleItemClickListener(new CommonTitleView.TitleItemClickListener() {
            @Override
            public void onLeftClick() {
                activity.finish();
            }

            @Override
            public void onRightImgClick(View view) {
                // getMethod sees only public methods, including inherited ones, so getShareData
                // must be public and take no arguments on the concrete activity class or one of
                // its superclasses.
                Class<? extends BaseMvpAct> aClass = activity.getClass();
                Object shareInfoObj = null;
                //分享要求activity必须实现getShareData方法,并且要将分享的数据返回
                try {
                    shareInfoObj = aClass.getMethod("getShareData").invoke(activity);
                }catch (NoSuchMethodException e){
                    e.printStackTrace();
                    Log.e("initShareTitle","请实现getShareData方法获取分享数据");
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Any reflection failure is only logged and leaves shareInfoObj null. The result
                // is cast to String, so getShareData must return one. ShareTypeEnum values other
                // than IMAGE and URL open no dialog.
                switch (shareTypeEnum){
                    case IMAGE:
                        String imgurl= (String) shareInfoObj;
                        DialogUtils.showShareDialogWithType(activity,null,imgurl,shareTypeEnum);
                        break;
                    case URL:
                        String mUrl= (String) shareInfoObj;
                        DialogUtils.showShareDialogWithType(activity,null,mUrl,shareTypeEnum);
                        break;
                }
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    /**
     * Back works as in setupBackTitleBar. A share icon is also placed on the right, and its dialog
     * is titled with the title view's text.
     */
    public static void setupWebTitleBar(BaseMvpAct activity,WebView mWebView, ShareTypeEnum shareTypeEnum){
        CommonTitleView titleView=activity.getTitleView();
        titleView.setRightDrawable(activity.getDrawable(R.mipmap.icon_share));
        titleView.setOnTitleItemClickListener(new CommonTitleView.TitleItemClickListener() {
            @Override
            public void onLeftClick() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();//返回上一页面
                } else {
                    activity.finish();
                }
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onRightImgClick(View view) {
                Class<? extends BaseMvpAct> aClass = activity.getClass();
                Object shareInfoObj = null;
                // The title is read at click time, so the dialog uses whatever title the page has
                // set by then, not the one shown when the bar was set up.
                String title = titleView.getTitle();
                //分享要求activity必须实现getShareData方法,并且要将分享的数据返回
                try {
                    shareInfoObj = aClass.getMethod("getShareData").invoke(activity);
                }catch (NoSuchMethodException e){
                    e.printStackTrace();
                    Log.e("initShareTitle","请实现getShareData方法获取分享数据");
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                switch (shareTypeEnum){
                    case IMAGE:
                        String imgurl= (String) shareInfoObj;
                        DialogUtils.showShareDialogWithType(activity,title,imgurl,shareTypeEnum);
                        break;
                    case URL:
                        String mUrl= (String) shareInfoObj;
                        // A share URL containing the substring esign gets a fixed title instead of
                        // the page title. For example, a URL with /esign/ in its path uses the
                        // fixed text, and any other URL keeps title.
                        String mTitle=mUrl.contains("esign")?"企业实名认证":title;
                        DialogUtils.showShareDialogWithType(activity,mTitle,mUrl,shareTypeEnum);
                        break;
                }
            }

            @Override
            public void onTitleClick() {

            }
        });
    }
}
