package com.ellafen.universal_vision_technology.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.banner.LMBanners;
import com.ellafen.common.utils.DensityUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.BannerBean;
import com.ellafen.universal_vision_technology.bean.HomeTagBean;
import com.ellafen.universal_vision_technology.bean.MessageNumBean;
import com.ellafen.universal_vision_technology.ui.home.frm.CaseListFrm;
import com.ellafen.universal_vision_technology.ui.home.frm.ProductListFrm;
import com.ellafen.universal_vision_technology.ui.mine.meglist.MesgListAct;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@SuppressLint("ValidFragment")
public class HomeFrm extends BaseMvpFragment<MvpView, HomePresenter> implements MvpView {

    @BindView(R.id.banners)
    LMBanners mLBanners;
    @BindView(R.id.rvHomeTab)
    RecyclerView rvHomeTab;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.llHomeTop)
    LinearLayout llHomeTop;
    @BindView(R.id.nsScroll)
    ScrollView nsScroll;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvUniview)
    TextView tvUniview;
    @BindView(R.id.tvHotProduct)
    TextView tvHotProduct;
    @BindView(R.id.ivHotProduct)
    ImageView ivHotProduct;
    @BindView(R.id.tvCommonSolution)
    TextView tvCommonSolution;
    @BindView(R.id.ivCommonSolution)
    ImageView ivCommonSolution;
    private List<BannerBean> bannerList;
    private List<HomeTagBean> tagList;


    private int currentTab = 0;
    private int threshold=120;
    private BaseMvpFragment[] fragments=new BaseMvpFragment[5];
  private   int msgCount=0;
    private TextView msgBadge;

    @Override
    @NonNull
    protected int getFragmentLayoutId() {
        return R.layout.frm_home;
    }

    public HomeFrm() {
        bannerList = new ArrayList<>();
        tagList = new ArrayList<>();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Maps scroll offset to fade levels over threshold (120). Example: scrollY 60 gives 60*255/120
     * = 127, so the search icon and top bar are half visible and the background image half faded.
     */
    public void applyScrollAlpha(int scrollY) {
        ivSearch.setAlpha(scrollY * 255 / threshold);
        llHomeTop.getBackground().setAlpha(scrollY * 255 / threshold);
        ivBg.getBackground().setAlpha(255 - (scrollY * 255 / threshold));

        // scrollY / 30 is integer division, so the title shrinks in whole steps. Example: scrollY
        // 90 gives 3, "3.00", text size 21; scrollY 120 gives 4, size 20.
        DecimalFormat df = new DecimalFormat("0.00");
        String s1 = df.format(scrollY / 30);
        tvUniview.setTextSize(24 - Float.parseFloat(s1));
    }

    /**
     * true emphasises the hot-product tab and dims the common-solution tab; false does the
     * reverse. The two views always get opposite styles.
     */
    public void updateTabStyle(boolean showHot) {
        tvHotProduct.setTextSize(showHot ? 20 : 16);
        tvCommonSolution.setTextSize(showHot ? 16 : 20);
        tvHotProduct.getPaint().setFakeBoldText(showHot);
        tvCommonSolution.getPaint().setFakeBoldText(!showHot);
        tvHotProduct.setTextColor(Color.parseColor(showHot ? "#03091A" : "#AFB3BF"));
        tvCommonSolution.setTextColor(Color.parseColor(showHot ? "#AFB3BF" : "#03091A"));
        ivHotProduct.setVisibility(showHot ? View.VISIBLE : View.INVISIBLE);
        ivCommonSolution.setVisibility(showHot ? View.INVISIBLE : View.VISIBLE);
    }


    @Override
    protected void initEvent() {
        // The badge belongs to the host activity's layout, so it is looked up there rather than
        // bound through ButterKnife.
        msgBadge=getActivity().findViewById(R.id.tvMsgPot);

        getPresenter().loadBanners(getActivity(), mLBanners);

        // App.pendingTag is parsed as an int and added to fixed dp sizes; a non-numeric value
        // throws NumberFormatException here. onSupportVisible repeats this same layout.
        int h = DensityUtils.dp2px(getActivity(), 60) + Integer.parseInt(App.pendingTag);
        int p = Integer.parseInt(App.pendingTag) + DensityUtils.dp2px(getActivity(), 12);
        RelativeLayout.LayoutParams layParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h );
        llHomeTop.setLayoutParams(layParams);
        llHomeTop.setPadding(DensityUtils.dp2px(getActivity(), 20), p, DensityUtils.dp2px(getActivity(), 20), 0);

        if (UserSession.getInstance().isLogin()){
            ApiClient.getApi().getMessageNum().enqueue(new BaseResponseCallback<DataResponse<MessageNumBean>>() {
                @Override
                public void onSuccess(Call<DataResponse<MessageNumBean>> call, DataResponse<MessageNumBean> response) {
                    // Every count must be a numeric string, or parseInt throws inside the
                    // callback.
                    msgCount=Integer.parseInt(response.data.getCareCount())+Integer.parseInt(response.data.getCommentCount())+Integer.parseInt(response.data.getLikeCount())+Integer.parseInt(response.data.getNoticeCount())+Integer.parseInt(response.data.getSystemCount());
                    // The badge is hidden only when all five counts are exactly "0". Any other
                    // string shows it, even if it would parse to zero.
                    if (response.data.getCareCount().equals("0")&&response.data.getSystemCount().equals("0")&&response.data.getNoticeCount().equals("0")&&response.data.getLikeCount().equals("0")&&response.data.getCommentCount().equals("0")){
                        msgBadge.setVisibility(View.GONE);
                    }else {
                        msgBadge.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // After a restore the child fragments already exist. Reusing them avoids adding a second
        // copy of each.
        boolean isRestore = findFragment(ProductListFrm.class) != null;
        fragments[0] = isRestore ? findFragment(ProductListFrm.class) : ProductListFrm.newInstance();
        fragments[1] = isRestore ? findFragment(CaseListFrm.class) : CaseListFrm.newInstance();

        if (!isRestore) {
            // Index 0 is shown first, which matches currentTab starting at 0.
            loadMultipleRootFragment(R.id.flContain,0,fragments[0], fragments[1]);
        } else if (fragments[0].isHidden()) {
            currentTab = 1;
        }

        // This initial state equals applyScrollAlpha(0).
        ivSearch.setAlpha(0);
        llHomeTop.getBackground().setAlpha(0);
        ivBg.getBackground().setAlpha(255);
        tvUniview.setTextSize(24);
        nsScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Offsets past threshold are held at the full fade level for the search icon,
                // bar, background and title.
                if (scrollY<=threshold+5){
                    applyScrollAlpha(Math.min(scrollY, threshold));
                }else {
                    applyScrollAlpha(threshold);
                    ivSearch.setAlpha(255);
                }
            }
        });
        updateTabStyle(currentTab == 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadHomeTags(5, getActivity(), rvHomeTab, new HomePresenter.TagClickListener<String>() {
            @Override
            public void onItemClick(View view, String data) {
                getPresenter().onEntranceClick(getActivity(),data);
            }
            @Override
            public void onItemSelected(View view, String data) {
            }
        });
    }

    /***
     * 切换fragment 重新设置
     * */
    @Override
    public void onSupportVisible() {
        // Reapplies the top-bar height and padding each time this fragment becomes visible again.
        super.onSupportVisible();
        int h = DensityUtils.dp2px(getActivity(), 60) + Integer.parseInt(App.pendingTag);
        int p = Integer.parseInt(App.pendingTag) + DensityUtils.dp2px(getActivity(), 12);
        RelativeLayout.LayoutParams layParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h );
        llHomeTop.setLayoutParams(layParams);
        llHomeTop.setPadding(DensityUtils.dp2px(getActivity(), 20), p, DensityUtils.dp2px(getActivity(), 20), 0);
    }

    @OnClick({R.id.rlMsg,R.id.ivSearch,R.id.llSearch,R.id.llHotProduct,R.id.llCommonSolution})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlMsg:
                Intent messageIntent = new Intent(getActivity(), MesgListAct.class);
                startActivity(messageIntent);
                break;
            case R.id.ivSearch:
            case R.id.llSearch:
                HomePresenter.openWeb(getActivity(),"https://portal.example/apph5/#/subPackageC/home/homeSearch/homeSearch");
                break;

                case R.id.llHotProduct:
                    // Returning early keeps showHideFragment from being asked to show and hide the
                    // same fragment.
                    if (currentTab == 0) return;
                    updateTabStyle(true);
                    // The newly selected tab is shown and the current one is hidden before
                    // currentTab is updated.
                    showHideFragment(fragments[0],fragments[currentTab]);
                    currentTab = 0;
                    break;

                case R.id.llCommonSolution:
                    if (currentTab == 1) return;
                    updateTabStyle(false);
                    showHideFragment(fragments[1],fragments[currentTab]);
                    currentTab = 1;
                    break;
        }

    }

}
