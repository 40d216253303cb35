/*
 * Opens the web customer-service chat for a signed-in user, or sends a signed-out user to the
 * login screen. openChat resets the two static chat URLs (Chinese and English) and fetches the
 * user's profile over the API. On a 200 code it appends user id, encoded name and company (or job
 * number) as query parameters, then opens the URL that matches the device language in the in-app
 * web page. The URLs, the last profile and the last response code are shared static state, so each
 * call rewrites them.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;

import java.text.ParseException;

import retrofit2.Call;

public class ChatLauncher {
    /**
     * Base chat addresses: they are extended in place by string concatenation and set back to
     * these same values at the start of openChat and again after each launch.
     */
    public static String chatUrlZh = "http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM_ZH&sourceId=145&lang=zh_CN";
    public static String chatUrlEn = "http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM_EN&sourceId=143&lang=en_US";
    /**
     * Profile and code from the most recent successful getMineInfo response; null and 0 until one
     * arrives.
     */
    public static MinBean customer;
    public static int responseCode;

    public static void openChat() {
        // Reset first so that parameters from an earlier call, including the timestamp appended at
        // the end of this method, are not carried into this one.
        chatUrlZh = "http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM_ZH&sourceId=145&lang=zh_CN";
        chatUrlEn = "http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM_EN&sourceId=143&lang=en_US";
        if (UserSession.getInstance().isLogin()) {
            // enqueue is asynchronous, so the timestamp block after this if/else normally runs
            // before onSuccess, and its parameter is already on the URLs when the user fields are
            // added.
            ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
                @Override
                public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                    customer = response.data;
                    responseCode = response.code;
                    // Comparing the code's string form with "200" is the same as responseCode ==
                    // 200; any other code, such as 401, opens nothing.
                    if(String.valueOf(responseCode).equals("200")){
                        if(!TextUtils.isEmpty(UserSession.getInstance().getUserInfo().id)){
                            chatUrlZh = chatUrlZh+"&userId="+UserSession.getInstance().getUserInfo().id;
                            chatUrlEn = chatUrlEn+"&userId="+UserSession.getInstance().getUserInfo().id;
                        }
                        if(!TextUtils.isEmpty(UserSession.getInstance().getUserInfo().name)){
                            // Uri.encode percent-escapes the name so spaces, '&' or non-ASCII
                            // characters cannot break the query string; the id above is appended
                            // without encoding.
                            chatUrlZh = chatUrlZh+"&name="+Uri.encode(UserSession.getInstance().getUserInfo().name);
                            chatUrlEn = chatUrlEn+"&name="+Uri.encode(UserSession.getInstance().getUserInfo().name);
                        }
                        if(!TextUtils.isEmpty(customer.companyName)){
                            chatUrlZh = chatUrlZh+"&companyName="+Uri.encode(customer.companyName);
                            chatUrlEn = chatUrlEn+"&companyName="+Uri.encode(customer.companyName);
                        }
                        // This is the exact opposite of the check above, so at most one
                        // companyName parameter is added: with an empty companyName and jobNumber
                        // "A17", "A17" is sent as companyName.
                        if(TextUtils.isEmpty(customer.companyName)&&!TextUtils.isEmpty(customer.jobNumber)){
                            chatUrlZh = chatUrlZh+"&companyName="+Uri.encode(customer.jobNumber);
                            chatUrlEn = chatUrlEn+"&companyName="+Uri.encode(customer.jobNumber);
                        }
                        // 标题由网页自己的标题给出
                        WebsAct.start5(App.getInstance().getCurrentActivity(), LanguageUtils.isChinese(App.getInstance().getCurrentActivity()) ? chatUrlZh : chatUrlEn);
                        // Put back right after launching, so the parameters added for this user do
                        // not pile up on the static fields.
                        chatUrlZh = "http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM_ZH&sourceId=145&lang=zh_CN";
                        chatUrlEn = "http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM_EN&sourceId=143&lang=en_US";
                    }
                }
            });

        } else {
            // Signed-out users only get the login screen; nothing here opens the chat after they
            // sign in.
            App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
        }
        try {
            // Appends the current time to both URLs; a ParseException from DateUtils is only
            // printed, and the URLs then stay without the parameter.
            chatUrlZh = chatUrlZh+"&timestamp="+ DateUtils.toTimestamp(DateUtils.getCurrentDate());
            chatUrlEn = chatUrlEn+"&timestamp="+DateUtils.toTimestamp(DateUtils.getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
