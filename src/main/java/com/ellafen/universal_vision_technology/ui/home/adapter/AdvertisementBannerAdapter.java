/*
 * Binds advertisement beans to banner pages, each with an image and a jump view whose click opens
 * an in-app web page. onBindView first picks the image source. That is a local file at getFileUrl
 * if it exists, else getAdUrl with a fixed image host prepended when relative, else getAdUrl
 * unchanged. The click handler maps getTargetType to a target URL and posts a FlagBean(true) on
 * the default EventBus. It then starts HomeAct, opens WebsAct through start5 and finishes the
 * current activity. Target types outside the switch make the click do nothing.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.AdvertisementBean;
import com.ellafen.universal_vision_technology.bean.eventbus.FlagBean;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreateHolder inflates one page and onBindView fills it for each bean the banner shows.
 */
public class AdvertisementBannerAdapter extends BannerAdapter<AdvertisementBean, AdvertisementBannerAdapter.AdvertisementHolder> {

    public AdvertisementBannerAdapter(List<AdvertisementBean> bannerAdsBeanList) {
        super(bannerAdsBeanList);
    }

    @Override
    public void onBindView(AdvertisementHolder holder, AdvertisementBean bean, int position, int size) {
        if (Objects.nonNull(bean)) {
            holder.jumpView.setVisibility(View.VISIBLE);
            // getFileUrl must not be null here, because the File constructor rejects a null path.
            File file = new File(bean.getFileUrl());
            // a locally cached file takes precedence over the remote ad image
            if (file.exists()) {
                Glide.with(App.getInstance()).load(bean.getFileUrl()).into(holder.image);
            } else {
                // A relative path is joined to the image host, so an adUrl of "/a.png" loads host
                // plus "/a.png". An empty adUrl, or one starting with "http" (which also covers
                // "https"), goes to Glide unchanged.
                if (!TextUtils.isEmpty(bean.getAdUrl()) && !bean.getAdUrl().startsWith("http")) {
                    String imgUrl = "https://images.example/image" + bean.getAdUrl();
                    Glide.with(App.getInstance()).load(imgUrl).into(holder.image);
                } else {
                    Glide.with(App.getInstance()).load(bean.getAdUrl()).into(holder.image);
                }
            }

            holder.jumpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // isJump turns false only in the default branch, so only the six listed target
                    // types navigate.
                    boolean isJump = true;
                    String targetUrl = "";

                    // The String switch is case-sensitive and throws NullPointerException if
                    // getTargetType returns null.
                    switch (bean.getTargetType()) {
                        case "WEBVIEW":
                            targetUrl = bean.getTargetCode();
                            break;
                        case "ISSUE":
                            // ISSUE and PRODUCT append getOtherId, while the remaining types use
                            // getTargetCode.
                            targetUrl = "https://h5.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + bean.getOtherId();
                            break;
                        case "PRODUCT":
                            targetUrl = "https://h5.example/apph5/#/subPackageB/productDetail/productDetail?params=" + bean.getOtherId();
                            break;
                        case "SCHEME":
                            targetUrl = "https://h5.example/apph5/#/subPackageB/planDetails/index?params=" + bean.getTargetCode();
                            break;
                        case "SUBJECT":
                            // SUBJECT builds a JSON params value, e.g. a targetCode of "12" gives
                            // forumId "12" with type "TOPIC", and appends its string form without
                            // URL encoding. The catch is there because JSONException is a checked
                            // exception.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("forumId",bean.getTargetCode());
                                jsonObject.put("type","TOPIC");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            targetUrl = "https://h5.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + jsonObject.toString();
                            break;
                        case "INFORMATION":
                            targetUrl = "https://h5.example/apph5/#/subPackageC/topic/consulatDetail/consulatImageDetail?articleId=" + bean.getTargetCode();
                            break;
                        default:
                            isJump = false;
                            break;
                    }
                    if (isJump) {
                        // Navigation uses whatever activity App reports as current rather than the
                        // banner's own context, so getCurrentActivity must return a live activity
                        // here.
                        Activity mainAct = App.getInstance().getCurrentActivity();
                        EventBus.getDefault().isRegistered(mainAct);
                        // FlagBean(true) is posted before HomeAct starts, so only subscribers
                        // registered at this moment receive it.
                        EventBus.getDefault().post(new FlagBean(true));
                        // HomeAct is started before WebsAct, so with standard launch modes WebsAct
                        // ends up on top with HomeAct beneath it. Finishing mainAct afterwards
                        // removes the screen the click came from.
                        mainAct.startActivity(new Intent(mainAct, HomeAct.class));
                        // schemes require a logged-in user
                        if ("SCHEME".equals(bean.getTargetType())) {
                            // Without a login LoginAct opens instead, and the scheme URL built
                            // above is not used.
                            if (!UserSession.getInstance().isLogin()) {
                                mainAct.startActivity(new Intent(mainAct, LoginAct.class));
                            } else {
                                WebsAct.start5(mainAct, targetUrl);
                            }
                        } else {
                            WebsAct.start5(mainAct, targetUrl);
                        }
                        mainAct.finish();
                    }
                }
            });
        }
    }

    @Override
    public AdvertisementHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the page itself.
        return new AdvertisementHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.advertisement_item, parent, false));
    }


    /**
     * Inner, non-static holder, so each instance keeps a reference to its adapter.
     */
    class AdvertisementHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView jumpView;

        public AdvertisementHolder(@NonNull View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.aa_iv_advertising);
            this.jumpView = (TextView) itemView.findViewById(R.id.aa_tv_jump);
        }
    }
}
