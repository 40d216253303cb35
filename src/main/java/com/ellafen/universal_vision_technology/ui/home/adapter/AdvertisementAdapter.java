/*
 * Shows advertisement pages in a banner carousel and turns a tap on a page's jump label into
 * navigation. The banner library calls onCreateHolder to inflate a page and onBindView to fill it.
 * The image comes from a local file when one exists at the bean's file path; otherwise it comes
 * from the bean's ad address, with relative addresses prefixed by a fixed image host. A tap maps
 * the bean's target type to a web page address, posts a TimerCancelEvent, starts HomeAct and then
 * the web page from the app's current activity, and finishes that activity.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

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
import com.ellafen.universal_vision_technology.event.TimerCancelEvent;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementAdapter extends BannerAdapter<AdvertisementBean, AdvertisementAdapter.BannerViewHolder> {


    /**
     * The list is handed to BannerAdapter, which holds it and passes one bean per page to
     * onBindView.
     */
    public AdvertisementAdapter(List<AdvertisementBean> mData) {
        super(mData);


    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.aa_iv_advertising);
            this.textView = view.findViewById(R.id.aa_tv_jump);
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.advertisement_item, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdvertisementBean data, int position, int size) {
        // A null bean skips all binding, so a recycled holder keeps the image and click listener
        // it was last given.
        if (Objects.nonNull(data)) {
            holder.textView.setVisibility(View.VISIBLE);

            // A path that exists on the device is used instead of the network address. getFileUrl
            // must not return null, because the File constructor throws NullPointerException on
            // null.
            if (new File(data.getFileUrl()).exists()) {
                Glide.with(App.getInstance()).load((data.getFileUrl())).into(holder.imageView);
            } else {
                String url;


                // An ad address of "/ad/1.png" becomes the host prefix followed by "/ad/1.png".
                // Anything starting with "http", including "https", goes to Glide unchanged, and
                // so does an empty or null address.
                if (!TextUtils.isEmpty(data.getAdUrl()) && !data.getAdUrl().startsWith("http")) {
                    url = "https://image-cdn.example/image"+data.getAdUrl();
                }else {
                    url=data.getAdUrl();
                }
                Glide.with(App.getInstance()).load((url)).into(holder.imageView);
            }

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For any target type not listed below, harg and intentFlag keep these
                    // defaults, so the tap does nothing. The target type must be non-null, because
                    // a switch on a null String throws NullPointerException.
                    String harg = "";
                    boolean intentFlag = false;
                    switch (data.getTargetType()) {
                        case "INFORMATION":
                            harg = "https://app-portal.example/apph5/#/subPackageC/topic/consulatDetail/consulatImageDetail?articleId=" + data.getTargetCode();
                            intentFlag = true;
                            break;
                        case "SUBJECT":
                            // The page parameters are a JSON object holding forumId set to the
                            // target code and type TOPIC, appended to the address as its toString
                            // text.
                            JSONObject forumData = new JSONObject();
                            try {
                                forumData.put("forumId", data.getTargetCode());
                                forumData.put("type", "TOPIC");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            harg = "https://app-portal.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + forumData.toString();
                            intentFlag = true;
                            break;
                        case "WEBVIEW":
                            // WEBVIEW uses the target code as the full page address. PRODUCT and
                            // ISSUE below build their addresses from getOtherId, not from the
                            // target code.
                            harg = data.getTargetCode();
                            intentFlag = true;
                            break;
                        case "SCHEME":
                            harg = "https://app-portal.example/apph5/#/subPackageB/planDetails/index?params=" + data.getTargetCode();
                            intentFlag = true;
                            break;
                        case "PRODUCT":
                            harg = "https://app-portal.example/apph5/#/subPackageB/productDetail/productDetail?params=" + data.getOtherId();
                            intentFlag = true;
                            break;
                        case "ISSUE":
                            harg = "https://app-portal.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + data.getOtherId();
                            intentFlag = true;
                            break;
                    }
                    if (intentFlag) {
                        EventBus.getDefault().isRegistered(App.getInstance().getCurrentActivity());
                        // The event is posted before any navigation. The current activity then
                        // requests HomeAct and the web page in that order and is finished only
                        // after both launches have been requested from it. getCurrentActivity must
                        // return a non-null activity at every one of these calls.
                        EventBus.getDefault().post(new TimerCancelEvent(true));
                        App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), HomeAct.class));
                        WebsAct.start5(App.getInstance().getCurrentActivity(), harg);
                        App.getInstance().getCurrentActivity().finish();
                    }
                }
            });
        }
    }
}
