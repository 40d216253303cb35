/*
 * Turns taps on the home menu grid into navigation. The click listener reads the tapped item's
 * label and compares it with fixed Chinese and English texts. Most matches open a web page through
 * WebsAct.start5, and two open native screens. The e-signing entry first fetches the user's
 * account info from the server and then picks a page or a dialog from its fields. The presenter
 * keeps no state of its own; the activity and adapter arrive as arguments.
 */
package com.ellafen.universal_vision_technology.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.MineUsed;
import com.ellafen.universal_vision_technology.ui.contacts.ContactsAct;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.ui.staff.StaffAct;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpView;

import retrofit2.Call;

/**
 * Typed on the plain MvpView; nothing here calls back into the view.
 */
public class HomeMenuPresenter extends LifePresenter<MvpView> {

    /**
     * Installs a single click listener on the adapter. The activity passed in is captured by that
     * listener and used for every launch it triggers, including those made later from the network
     * callback.
     */
    public void bindItemClick(Activity activity, BaseGuideAdapter<MineUsed, BaseViewHolder> userIdentityListAdapter) {
        userIdentityListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the label of the row at the clicked position in the adapter's current data.
            // Each check below is a separate if, so a label that matches none of them does
            // nothing.
            String labe = userIdentityListAdapter.getData().get(position).labe;
            if (labe.equals("我的配单") || labe.equals("Product List")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageD/my/myConfSheet/index");

            }
            if (labe.equals("我的方案") || labe.equals("My solution")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageD/my/myPlanPage/myPlanPage");
            }
            if (labe.equals("我的项目") || labe.equals("Project")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageD/my/myProject/myProject");
            }
            if (labe.equals("对比单") || labe.equals("PK List")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageB/productCompare/productCompare?");
            }
            if (labe.equals("积分中心") || labe.equals("Points center")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageA/sign/sign");
            }
            if (labe.equals("收藏") || labe.equals("Favorites")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageD/my/myFavorite/myFavorite");
            }
            if (labe.equals("联系人") || labe.equals("Contacts")) {
                activity.startActivity(new Intent(activity, ContactsAct.class));
            }
            if (labe.equals("获客") || labe.equals("Business opportunity")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageA/share/bussiness/bussiness");
            }
            if (labe.equals("员工管理") || labe.equals("Staff Management")) {
                activity.startActivity(new Intent(activity, StaffAct.class));
            }
            if (labe.equals("创建代理商") || labe.equals("Add Distributor")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageC/mySecondaryAgent/mySecondaryAgent");
            }
            if (labe.equals("审核管理") || labe.equals("Verification Management")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageD/my/myAudit/myAudit");
            }
            if (labe.equals("维保申请") || labe.equals("Warranty application")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageE/applyMaintenance/applyMaintenance");
            }
            if (labe.equals("投诉建议") || labe.equals("Complaint")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageD/reportCenter/reportCenter");
            }
            // Matched only against the Chinese text, unlike the entries above, which also accept
            // an English label; the e-signing entry below works the same way.
            if (labe.equals("我的公司")) {
                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageE/myCompany/index");
            }
            if (labe.equals("电子签约")) {
                // E-signing is asynchronous: the account info is fetched first, and the decision
                // is made in the success callback, so nothing opens until the request answers.
                ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> dataResponse) {
                        String authStatus = dataResponse.data.authStatus;
                        // A pending application to join a company blocks signing outright. This
                        // dialog is shown on the app's current activity rather than the captured
                        // one, and its listener ignores the choice.
                        if ("1".equals(dataResponse.data.applying)) {
                            //正在申请中，不让重复申请
                            DialogUtils.showPerfectDataDialog(App.getInstance().getCurrentActivity(), "提示", "您已申请加入公司，如需认证请撤销申请", false, new DialogUtils.DialogActionListener() {
                                @Override
                                public void onAction(int which) {
                                }
                            }, true);
                        } else {
                            // Only AUTHSUCCESS opens the signing page. Because the constant is
                            // compared first, a null status falls through to the else branch
                            // instead of throwing.
                            if ("AUTHSUCCESS".equals(authStatus)) {
                                WebsAct.start5(activity, "https://partner-portal.example/apph5/#/subPackageE/onlineSigning/index");
                            } else {
                                String content;
                                boolean best = false;
                                // TOAUDIT and CHECKED show the under-review notice with best left
                                // false. Every other status, including null or an unknown value,
                                // gets the register prompt with best set to true.
                                if ("TOAUDIT".equals(authStatus) || "CHECKED".equals(authStatus)) {
                                    content = "您提交的合作伙伴注册尚在审批中，请审批通过再进行签约";
                                } else {
                                    content = "您暂未注册星辰合作伙伴，是否前往注册？";
                                    best = true;
                                }
                                Activity mContext = activity;
                                DialogUtils.showPerfectDataDialog(mContext, "成为星辰合作伙伴", content, best, action -> {
                                    if (action == 1) {
                                        // Confirming (action 1) opens the identity registration
                                        // screen only for UNSUBMIT or REJECT. For any other
                                        // status, such as null, the prompt still appears but
                                        // confirming does nothing.
                                        if ("UNSUBMIT".equals(authStatus) || "REJECT".equals(authStatus)) {
                                            mContext.startActivity(new Intent(mContext, IdentifyHomeAct.class));
                                        }
                                    }
                                }, true);
                            }
                        }

                    }
                });

            }
        });
    }
}
