/*
 * Drives the home screen's entrance-tag grid and image banner from server data. loadHomeTags
 * fetches the tags, appends a local More entry and hands the list to the static setupHomeTags.
 * setupHomeTags builds the grid adapter and sends each item click either straight to the download
 * or password-retrieval screen or, as the item's target string, to a caller-supplied
 * TagClickListener. onEntranceClick takes such a target: key_more opens the more-functions screen
 * and any other value opens the web view. loadBanners fetches banner data for bindBanners, which
 * configures and starts the banner and, for logged-in users, turns a click into a link.
 * SigningUserInfoCallback maps an auth status to either the signing page or a dialog.
 */
package com.ellafen.universal_vision_technology.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.banner.LMBanners;
import com.ellafen.banner.effect.TransitionEffect;
import com.ellafen.common.utils.DensityUtils;
import com.ellafen.common.util.AppContext;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.BannerBean;
import com.ellafen.universal_vision_technology.bean.HomeTagBean;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.ui.DialogUtil;
import com.ellafen.universal_vision_technology.ui.home.more.MoreFunctionAct;
import com.ellafen.universal_vision_technology.ui.login.ForgetAct;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.ui.mine.download.DownloadAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.ui.adapter.ImageAdapter;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Keeps no fields; every method gets the activity and views it acts on as arguments, and the
 * network methods apply their results inside the callbacks.
 */
public class HomePresenter extends LifePresenter<MvpView> {

    /**
     * Within this class only onItemClick is ever invoked, with the clicked item view and the
     * target string stored on it.
     */
    public interface TagClickListener<T> {
         void onItemSelected(View v, T t) ;
        /**
         * 点击回调
         */
          void onItemClick(View v, T name);
    }

    /**
     * col is the grid's column count. Each call sets a new layout manager and adapter on
     * recyclerView, so calling it again rebuilds the grid from the new list rather than updating
     * it.
     */
    @SuppressLint("WrongConstant")
    public static void setupHomeTags(int col, Activity context, RecyclerView recyclerView, List<HomeTagBean> homeTags, TagClickListener<String> homeTagsListener) {
        //设置网格列数
        recyclerView.setLayoutManager(new GridLayoutManager(context, col));
        BaseGuideAdapter<HomeTagBean, BaseViewHolder> tagAdapter = new BaseGuideAdapter<HomeTagBean, BaseViewHolder>(R.layout.item_home_tag) {
            @Override
            protected void convert(BaseViewHolder holder, HomeTagBean tag) {
                // The icon is set only when a URL is present; nothing clears it otherwise, so a
                // reused holder can keep the icon of the tag it showed before.
                if (!TextUtils.isEmpty(tag.iconImg)) {
                    ImageView icon = holder.getView(R.id.ivImg);
                    ImageLoader.loadImage(icon, tag.iconImg);
                }
                // The download-center entry, matched by its Chinese or English label, is hidden;
                // the else branch is needed because holders are reused, and a hidden item must be
                // made visible again when bound to another tag.
                if(tag.entranceName.equals("下载中心")||tag.entranceName.equals("Download Center")){
                    holder.getView(R.id.item).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.item).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tvName, tag.entranceName);
                holder.itemView.setTag(tag.entranceId);
                holder.setVisible(R.id.ivEdit, false);
                // The edit icon is hidden and still registered for clicks, but the click handler
                // below acts only on R.id.item.
                holder.addOnClickListener(R.id.ivEdit);
                holder.addOnClickListener(R.id.item);
                // The item's target is stored as the view tag so the click handler can read it
                // back and pass it to the listener.
                holder.setTag(R.id.item, tag.target);
            }

            @Override
            public void initEmpty(TextView emptyView, TextView errorView) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setDatas(homeTags);
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only item clicks are handled. Download center and password retrieval are matched
                // by label in either language, start their own screens and return before the
                // listener, so a caller never sees those two tags.
                if (view.getId() == R.id.item) {
                    HomeTagBean tag1 = tagAdapter.getData().get(position);
                    if ("下载中心".equals(tag1.entranceName)||"Download Center".equals(tag1.entranceName)) {
                        Intent intent1 = new Intent(context, DownloadAct.class);
                        context.startActivity(intent1);
                        return;
                    }

                    if ("密码找回".equals(tag1.entranceName)||"Password Retrieval".equals(tag1.entranceName)) {
                        Intent intent = new Intent(context, ForgetAct.class);
                        context.startActivity(intent);
                        return;
                    }
                    // This is the target set on the item view in convert; with a null listener the
                    // click is dropped.
                    String name = (String) view.getTag();
                    if( homeTagsListener != null){
                        homeTagsListener.onItemClick(view, name);
                    }
                }
            }
        });
    }

    /**
     * Only onSuccess is overridden, so this call builds the grid only after a successful response;
     * failures are left to BaseResponseCallback.
     */
    public void loadHomeTags(int col, Activity context, RecyclerView recyclerView,TagClickListener<String>homeTagsListener) {
        Call<DataResponse<List<HomeTagBean>>> call = ApiClient.getApi().getHomeTags();
        call.enqueue(new BaseResponseCallback<DataResponse<List<HomeTagBean>>>() {

            @Override
            public void onSuccess(Call<DataResponse<List<HomeTagBean>>> call, DataResponse<List<HomeTagBean>> response) {
                // Copying into a new list keeps the extra entry out of response.data and puts More
                // after every server tag; an empty server list still yields a grid holding only
                // More.
                List<HomeTagBean> homeTags = new ArrayList<>();
                homeTags.addAll(response.data);
                HomeTagBean moreTag = new HomeTagBean("More", "更多功能", "key_more");
                homeTags.add(moreTag);
                setupHomeTags(col, context, recyclerView, homeTags,homeTagsListener);
            }

        });
    }

    public static void openWeb(Activity activity, String linkUrl) {
        WebsAct.start5(activity,linkUrl);
    }

    /**
     * A null or empty target does nothing. For example, key_more opens MoreFunctionAct, while a
     * URL string goes through openWeb to WebsAct.start5.
     */
    public void onEntranceClick(Activity activity, String target) {
        if (!TextUtils.isEmpty(target)) {
            switch (target) {

                case "key_more":
                    Intent intent = new Intent(activity, MoreFunctionAct.class);
                    activity.startActivity(intent);
                    break;
                default:
                    openWeb(activity, target);
                    break;
            }
        }

    }
    /**
     * 加载banner
     */
    public void loadBanners(Activity activity, LMBanners banners) {
        // As with the tags, only success is handled: the banner is bound from response.data once
        // the list arrives.
        Call<DataResponse<List<BannerBean>>> call = ApiClient.getApi().getBannerList();
        call.enqueue(new BaseResponseCallback<DataResponse<List<BannerBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<BannerBean>>> call,  DataResponse<List<BannerBean>> response) {
                bindBanners(activity, banners, response.data);
            }
        });

    }

    /**
     * 设置banner
     */
    public void bindBanners(Activity activity, LMBanners banners, List<BannerBean> bannerList) {
        // Width fills the parent and height is fixed at 158 dp converted to pixels; these are
        // LinearLayout params, matching a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(AppContext.getContext(), 158.0F));
        banners.setLayoutParams(layoutParams);
        banners.setAutoPlay(true);//设置自动播放
        banners.setScrollDurtion(1000);//设置滚动间隔
        banners.setIndicatorBottomPadding(5);//设置滚动指示器距离边框的距离
        banners.setHoriZontalTransitionEffect(TransitionEffect.Default);//设置方向
        banners.setDurtion(5000);//设置动画时长 即滚动一页的速度
        banners.setIndicatorPosition(LMBanners.IndicatorPosition.BOTTOM_RIGHT);//设置指示器的位置
        banners.start();//启动

        //创建适配器设置
        ImageAdapter bannerAdapter = new ImageAdapter(bannerList);

        //banner的点击事件
        bannerAdapter.setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean bannerBean, int position) {
                // Banner clicks do nothing until a user is logged in.
                if (!UserSession.getInstance().isLogin()) {
                    return;
                }
                    // position indexes bannerList, the same list the ImageAdapter was built from,
                    // so the clicked item and the bean stay aligned.
                    if (bannerList != null && bannerList.size() != 0) {
                    BannerBean bannerBean1 = bannerList.get(position);
                    // Only IMAGE banners navigate. A null targetType becomes an empty string so
                    // the switch does not throw; an unmatched type leaves linkUrl empty and
                    // WebsAct.start5 is still called with it. PRODUCT and SCHEME build absolute
                    // links from otherId, while SUBJECT and ISSUE build relative paths from a
                    // targetCode.
                    if ("IMAGE".equals(bannerBean1.bannerType)){
                        String targetType = bannerBean1.targetType == null ? "" : bannerBean1.targetType;
                        String linkUrl = "";
                        switch (targetType) {
                            case "PRODUCT":
                                linkUrl = "https://app.example/apph5/#/subPackageB/productDetail/productDetail?params=" + bannerBean1.otherId;
                               break;
                            case "SCHEME":
                                linkUrl = "https://app.example/apph5/#/subPackageB/planDetails/index?params=" + bannerBean1.otherId;
                                break;
                            case "SUBJECT":
                                linkUrl = "subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + bannerBean.targetCode + "&forumId=" + bannerBean.targetCode + "&type=TOPIC";
                                break;
                            case "ISSUE":
                                linkUrl = "subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + bannerBean1.targetCode;
                                break;
                        }
                        WebsAct.start5(activity,linkUrl);
                    }
                }
            }
        });
        banners.setAdapter(bannerAdapter);

    }

    /**
     * Keeps the presenter and activity given at construction; onResponse uses only the activity.
     */
    static class SigningUserInfoCallback extends BaseCallback<DataResponse<MinBean>> {

        final HomePresenter presenter;
        final Activity activity;

        SigningUserInfoCallback(HomePresenter presenter, Activity activity){
            super();
            this.presenter = presenter;
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
            String authStatus = response.data.authStatus;
            // AUTHSUCCESS opens the signing page and returns. TOAUDIT or CHECKED show the
            // under-review message with buttonType false; any other status, including null, shows
            // the not-registered prompt with buttonType true.
            if("AUTHSUCCESS".equals(authStatus)){
                WebsAct.start5(activity,"https://partner.example/apph5/#/subPackageE/onlineSigning/index");
                return;
            }
            boolean isReview = "TOAUDIT".equals(authStatus)||"CHECKED".equals(authStatus);
            String url = "您暂未注册示例合作伙伴，是否前往注册？";
            boolean buttonType =true;
            if(isReview){
                url = "您提交的合作伙伴注册尚在审批中，请审批通过再进行签约";
                buttonType = false;
            }
            DialogUtil.showAuthDialog(activity,url,buttonType,status -> {
                // The identity-verification screen opens only when the dialog reports status 1 and
                // the status was UNSUBMIT or REJECT; TOAUDIT, CHECKED or any other status opens
                // nothing.
                if(status==1&&("UNSUBMIT".equals(authStatus)||"REJECT".equals(authStatus))){
                    activity.startActivity(new Intent(activity, IdentifyHomeAct.class));
                }
            },true);
        }
    }
}
