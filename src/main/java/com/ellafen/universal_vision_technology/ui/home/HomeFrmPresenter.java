/*
 * Drives the home screen by fetching banner items and entrance items asynchronously, then building
 * a carousel and a grid from the responses. getBanner hands the returned list to initBanner, which
 * configures the carousel. When a logged-in user clicks a banner, initBanner maps the item's
 * target type to a page address and opens it in the web activity. getListUserEntrance copies the
 * returned entrances, appends a More entry with target key_more, and passes the list to initRv,
 * which shows it as a grid with the requested column count. Grid clicks open the download or
 * password-recovery screen by entrance name, or otherwise hand the entry's target to the caller's
 * OnClick; homeItemAction turns such a target into navigation.
 */
package com.ellafen.universal_vision_technology.ui.home;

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
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.BannerBean;
import com.ellafen.universal_vision_technology.bean.HomeTagBean;
import com.ellafen.universal_vision_technology.ui.adapter.ImageAdapter;
import com.ellafen.universal_vision_technology.ui.home.more.MoreFunctionAct;
import com.ellafen.universal_vision_technology.ui.login.ForgetAct;
import com.ellafen.universal_vision_technology.ui.mine.download.DownloadAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.UserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeFrmPresenter extends LifePresenter<MvpView> {


    /**
     * banner
     * @param activity
     * @param mLBanners
     */
    public void getBanner(Activity activity, LMBanners mLBanners) {
        // initBanner runs only inside the response callback, so the carousel stays unconfigured
        // until a reply arrives, and the banner list is used exactly as received.
        Api.getInstanceNullService().getBanner().enqueue(new BaseCallback<DataResponse<List<BannerBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<BannerBean>>> call, DataResponse<List<BannerBean>> response) {
                initBanner(activity, mLBanners, response.data);

            }
        });

    }


    /**
     * 首页入口
     * @param activity
     * @param rvLoad
     */
    public void getListUserEntrance(int Hmax,Activity activity, RecyclerView rvLoad, OnClick<String> onClick) {
        Api.getInstanceNullService().listUserEntrance().enqueue(new BaseCallback<DataResponse<List<HomeTagBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<HomeTagBean>>> call, DataResponse<List<HomeTagBean>> response) {
                // A new list is filled so that appending the More entry leaves the response's own
                // list untouched, and the More entry always ends up last.
                List<HomeTagBean> data = new ArrayList<>();
                data.addAll(response.data);
                data.add(new HomeTagBean("More","更多功能","key_more"));
                initRv(Hmax,activity, rvLoad, data, onClick);

            }
        });

    }


    /**
     * 轮播图
     * @param activity
     * @param mLBanner
     * @param lists
     */
    public void initBanner(Activity activity, LMBanners mLBanner, List<BannerBean> lists) {
        // The height is fixed at 158 dp converted to pixels, and the width fills the parent
        // through LinearLayout parameters.
        mLBanner.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(AppContext.getContext(), 158f)));
        //开启自动轮播
        mLBanner.setAutoPlay(true);
        //设置轮播图切换动效时间
        mLBanner.setScrollDurtion(1000);
        //设置指示灯离底部的padding值
        mLBanner.setIndicatorBottomPadding(5);
        //设置横向切换屏幕效果
        mLBanner.setHoriZontalTransitionEffect(TransitionEffect.Default);

        //设置轮播图切换的延迟时间
        mLBanner.setDurtion(5000);
        mLBanner.setIndicatorPosition(LMBanners.IndicatorPosition.BOTTOM_RIGHT);
        //设置指示灯离底部的padding值
        mLBanner.setIndicatorBottomPadding();

        ImageAdapter imageAdapter = new ImageAdapter(lists);
        imageAdapter.setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean bannerDto, int pos) {
                // Clicks do nothing for users who are not logged in, or when the list is null or
                // empty.
                if(!UserUtils.getInstance().isLogin()){
                    return;
                }
                if (lists == null || lists.size() == 0) {
                    return;
                }
                BannerBean bannerBean = lists.get(pos);
                // Only IMAGE banners navigate, and any other banner type ignores the click. SCHEME
                // and PRODUCT append otherId to absolute page addresses, while SUBJECT and ISSUE
                // append targetCode to relative page paths. An unknown target type yields an empty
                // string that is still passed to WebsAct.start5.
                if ("IMAGE".equals(bannerBean.bannerType)) {
                    String url;
                    // A switch on a String throws a NullPointerException when targetType is null.
                    switch (bannerBean.targetType) {
                        case "SCHEME":
                            url = "https://partner.example/apph5/#/subPackageB/planDetails/index?params="+bannerBean.otherId;
                            break;
                        //专题
                        case "SUBJECT":
                            // SUBJECT puts the same targetCode into both params and forumId and
                            // marks the type as TOPIC.
                            url = "subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params="+bannerDto.targetCode+"&forumId="+bannerDto.targetCode+"&type=TOPIC";
                            break;
                        //问题
                        case "ISSUE":
                            url = "subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params="+bannerBean.targetCode;
                            break;
                        //产品百科
                        case "PRODUCT":
                            url = "https://partner.example/apph5/#/subPackageB/productDetail/productDetail?params="+bannerBean.otherId;
                            break;
                        default:
                            url = "";
                            break;
                    }
                    WebsAct.start5(activity,url);
                }
            }
        });
        mLBanner.setAdapter(imageAdapter);
    }

    /**
     * max sets the number of grid columns, and onClick2 receives the clicks this method does not
     * handle itself. The adapter is created here, so each call replaces the RecyclerView's layout
     * manager and adapter.
     */
    public static void initRv(int max,Activity activity, RecyclerView mRvContent, List<HomeTagBean> list, OnClick<String> onClick2) {
        mRvContent.setLayoutManager(new GridLayoutManager(activity, max));

        BaseGuideAdapter imgAdapter = new BaseGuideAdapter<HomeTagBean, BaseViewHolder>(R.layout.item_home_tag) {

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView mStatusEmpty, TextView mTvContent2) {

            }

            @Override
            protected void convert(BaseViewHolder baseViewHolder, HomeTagBean item) {
                // An icon load is requested only when iconImg is non-empty.
                if (!TextUtils.isEmpty(item.iconImg)) {
                    ImageLoader.loadImageDirect((ImageView) baseViewHolder.getView(R.id.ivImg), item.iconImg);
                }
                // Download Center entries, in either language, are hidden by setting their item
                // view to GONE. entranceName is dereferenced here, so a null name throws.
                if(item.entranceName.equals("下载中心")||"Download Center".equals(item.entranceName)){
                    baseViewHolder.getView(R.id.item).setVisibility(View.GONE);
                }
                // The row's root view is tagged with entranceId, while the child with id item is
                // tagged with target, and only the latter is read by the click handler.
                baseViewHolder.setText(R.id.tvName, item.entranceName).itemView.setTag(item.entranceId);
                // The edit icon is hidden but still registered for child clicks; the handler below
                // acts only on the item view's id.
                baseViewHolder.setVisible(R.id.ivEdit, false);
                baseViewHolder.addOnClickListener(R.id.ivEdit);
                baseViewHolder.addOnClickListener(R.id.item);
                baseViewHolder.setTag(R.id.item, item.target);
            }

        };
        mRvContent.setAdapter(imgAdapter);
        imgAdapter.setDatas(list);
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {
                    // The entry is read from the adapter's data at the clicked position. Download
                    // and password-recovery entries, matched in either language, open native
                    // screens instead of going to the caller.
                    HomeTagBean data = (HomeTagBean) imgAdapter.getData().get(position);
                    if("下载中心".equals(data.entranceName)||"Download Center".equals(data.entranceName)){
                        activity.startActivity(new Intent(activity, DownloadAct.class));
                    }else if("密码找回".equals(data.entranceName)||"Password Retrieval".equals(data.entranceName)){
                        activity.startActivity(new Intent(activity, ForgetAct.class));
                    }else{

                        // This tag is the target set in convert, so clicking the appended More
                        // entry passes key_more to the caller.
                        String tag = (String) view.getTag();
                        if (onClick2 != null) {
                            onClick2.onItemClick(view, tag);
                        }
                    }
                }

            }
        });

    }



    /**
     * home item onclick
     */
    public void homeItemAction(Activity activity, String target) {
        // A null or empty target does nothing.
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // key_more matches the entry appended in getListUserEntrance, and any other value is
        // treated as a page address for the web activity.
        switch (target) {
            //self defind onClick
            case "key_more":
                activity.startActivity(new Intent(activity, MoreFunctionAct.class));
                break;
            default:
                home2H5(activity,target);
                break;
        }
    }

    /**
     * home item onClick
     * @param activity
     * @param targetUrl
     */
    public static void home2H5(Activity activity, String targetUrl) {
        WebsAct.start5(activity,targetUrl);
    }

    /**
     * Generic click callback for the grid. initRv uses it with String targets and only ever calls
     * onItemClick.
     */
    public interface OnClick<T> {
        void onItemClick(View v, T tag);

        void onItemEdit(View v, T tag);
    }
}
