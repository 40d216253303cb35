/*
 * Opens the web chat page for a logged-in user, or the login screen otherwise. It first fetches
 * the user's info from the server. It then appends user id, name, company (or job number) and a
 * timestamp as query parameters to both base URLs and opens the one matching the device language
 * in WebsAct. Both fields are then set back to their base strings.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;

import java.text.ParseException;

import retrofit2.Call;

public class ToRobotUtil {
    /**
     * Last response code and data from getLoginUserInfo, kept in static fields and overwritten on
     * every successful callback.
     */
    static public int code;
    static public  MinBean minBean;
    /**
     * toRobot appends query parameters to these fields in place and writes the base values back
     * once the page has been opened.
     */
    public static String WEBCHATBOTCN="http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM_CN&sourceId=145&lang=zh_CN";
    public static String WEBCHATBOTEN="http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM_EN&sourceId=143&lang=en_US";
    public static void  toRobot(){
        if (UserUtils.getInstance().isLogin()) {
            Api.getInstanceNullService().getLoginUserInfo().enqueue(new BaseCallback<DataResponse<MinBean>>() {
                @Override
                public void onResponse(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                    minBean=response.data;
                    code=response.code;
                    Log.i("WEBCHATBOTCN",String.valueOf(response.code));
            // Only a 200 code opens the page. Any other code does nothing and leaves both URLs
            // untouched.
            if (code==200) {
                if (!TextUtils.isEmpty(UserUtils.getInstance().getUserInfo().id)) {
                    // Parameters go onto both language variants so either can be opened below. For
                    // example, id 42 and name Li Lei give &userId=42&name=Li%20Lei, as Uri.encode
                    // escapes the space.
                    WEBCHATBOTCN += "&userId=" + UserUtils.getInstance().getUserInfo().id;
                    WEBCHATBOTEN += "&userId=" + UserUtils.getInstance().getUserInfo().id;
                }
                if (!TextUtils.isEmpty(UserUtils.getInstance().getUserInfo().name)) {
                    WEBCHATBOTCN += "&name=" + Uri.encode(UserUtils.getInstance().getUserInfo().name);
                    WEBCHATBOTEN += "&name=" + Uri.encode(UserUtils.getInstance().getUserInfo().name);
                }
                if (!TextUtils.isEmpty(minBean.companyName)) {
                    WEBCHATBOTCN += "&companyName=" + Uri.encode(minBean.companyName);
                    WEBCHATBOTEN += "&companyName=" + Uri.encode(minBean.companyName);
                }
                // The job number is sent under the companyName key only when companyName is empty,
                // so at most one companyName parameter is added.
                if (TextUtils.isEmpty(minBean.companyName) && !TextUtils.isEmpty(minBean.jobNumber)) {
                    WEBCHATBOTCN += "&companyName=" + Uri.encode(minBean.jobNumber);
                    WEBCHATBOTEN += "&companyName=" + Uri.encode(minBean.jobNumber);
                }
                try {
                    // If the date cannot be parsed, the timestamp is left off and the page still
                    // opens.
                    WEBCHATBOTCN=WEBCHATBOTCN+"&timestamp="+DateUtils.toTimestamp(DateUtils.getCurrentDate());
                    WEBCHATBOTEN=WEBCHATBOTEN+"&timestamp="+DateUtils.toTimestamp(DateUtils.getCurrentDate());
                    Log.e("shijianchu","onClick: "+DateUtils.toTimestamp(DateUtils.getCurrentDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.i("WEBCHATBOTCN", WEBCHATBOTCN);
                WebsAct.start5(App.getInstance().getCurrentActivity(), LanguageUtils.isChinese(App.getInstance().getCurrentActivity()) ? WEBCHATBOTCN : WEBCHATBOTEN);
                // Resetting to the base strings keeps the next call from piling a second set of
                // parameters onto this one.
                WEBCHATBOTCN = "http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM_CN&sourceId=145&lang=zh_CN";
                WEBCHATBOTEN = "http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM_EN&sourceId=143&lang=en_US";
            }
                }
            });
        }else {
            // When no user is logged in, LoginAct is started from the current activity and no
            // server request is made.
            App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
        }
    }
}
