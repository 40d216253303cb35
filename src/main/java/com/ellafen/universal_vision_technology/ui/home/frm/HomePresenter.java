/*
 * Drives the home screen. It builds a header view with four banners, four shortcut tiles and a tag
 * grid, fetches their content through ApiClient, and pages product records into the attached view.
 * createHeaderView must run first, because it assigns the view fields that loadBanners,
 * setupTagGrid and refreshHome read, and then it starts the banner, tag and VR-link requests. Each
 * request is asynchronous and binds its result in its success callback. Clicks on tiles, banners
 * and tags open either an H5 page through WebsAct.start5 or a native activity, and most routes
 * send a logged-out user to LoginAct first. The tags list and the VR link saved in SpUtils are the
 * state shared between the loading paths and the click paths.
 */
package com.ellafen.universal_vision_technology.ui.home.frm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.banner.util.DensityUtil;
import com.ellafen.common.util.AppContext;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.BannerBean;
import com.ellafen.universal_vision_technology.bean.HomeTagBean;
import com.ellafen.universal_vision_technology.bean.ProductBean;
import com.ellafen.universal_vision_technology.bean.ProgramBannerBean;
import com.ellafen.universal_vision_technology.bean.SQBannerBeans;
import com.ellafen.universal_vision_technology.bean.VideoBean;
import com.ellafen.universal_vision_technology.bean.ZXBannerBean;
import com.ellafen.universal_vision_technology.ui.adapter.ImageAdapter;
import com.ellafen.universal_vision_technology.ui.home.HomeTagHelper;
import com.ellafen.universal_vision_technology.ui.home.adapter.HomeBannerAdapter;
import com.ellafen.universal_vision_technology.ui.home.adapter.ProgramBannerAdapter;
import com.ellafen.universal_vision_technology.ui.home.adapter.SQBannerAdapter;
import com.ellafen.universal_vision_technology.ui.home.more.MoreFunctionAct;
import com.ellafen.universal_vision_technology.ui.login.ForgetAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.download.DownloadAct;
import com.ellafen.universal_vision_technology.ui.tool.ToolActivity;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomePresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    /**
     * Cast to Activity in createHeaderView's tag listener and in loadBanners, so it must be an
     * Activity or those paths throw ClassCastException.
     */
    Context context;

    public HomePresenter(Context context) {
        this.context = context;
    }

    /**
     * Routes a home link. A logged-out user always goes to LoginAct. The "key_more" sentinel,
     * which loadHomeTags appends as the last tag's target, opens MoreFunctionAct. Several known H5
     * pages, each accepted from either of two hosts, are rewritten to their subpackage path on the
     * main host. Any other link is opened as given. link is compared by calling equals on it, so
     * it must not be null.
     */
    public static void openLink(Activity context, String link) {
        if (UserSession.getInstance().isLogin()) {
            if (link.equals("key_more")) {
                Intent intent = new Intent(context, MoreFunctionAct.class);
                context.startActivity(intent);
            } else if (link.equals("https://app.vendor.example/h5/#/pages/my/myConfSheet/index") || link.equals("https://test.devhost.example/apph5/#/pages/my/myConfSheet/index")) {
                WebsAct.start5(context, "https://app.vendor.example/apph5/#/subPackageD/my/myConfSheet/index");
            } else if (link.equals("https://app.vendor.example/h5/#/pages/planCenter/index") || link.equals("https://test.devhost.example/apph5/#/pages/planCenter/index")) {
                WebsAct.start5(context, "https://app.vendor.example/apph5/#/subPackageB/planCenter/index");
            } else if (link.equals("https://app.vendor.example/h5/#/subPackageA/share/bussiness/bussiness") || link.equals("https://test.devhost.example/apph5/#/subPackageA/share/bussiness/bussiness")) {
                WebsAct.start5(context, "https://app.vendor.example/apph5/#/subPackageA/share/bussiness/bussiness");
            } else if (link.equals("https://app.vendor.example/h5/#/pages/productCompare/productCompare?fromHomePage=home") || link.equals("https://test.devhost.example/apph5/#/pages/productCompare/productCompare?fromHomePage=home")) {
                WebsAct.start5(context, "https://app.vendor.example/apph5/#/subPackageD/my/myAuditCompare/myAuditCompare?" + "fromHomePage=home");
            } else if (link.equals("https://app.vendor.example/h5/#/pages/my/myProject/myProject") || link.equals("https://test.devhost.example/apph5/#/pages/my/myProject/myProject")) {
                WebsAct.start5(context, "https://app.vendor.example/apph5/#/subPackageD/my/myProject/myProject");
            } else {
                WebsAct.start5(context, link);
            }
        } else {
            Intent intent = new Intent(context, LoginAct.class);
            context.startActivity(intent);
        }
    }

    /**
     * entranceId of the tag whose target is replaced at click time by the VR link that
     * requestVrUrl stored.
     */
    public static final String VR_ENTRANCE_ID = "18";

    /**
     * Page 1 with 10 records, treated as a pull-to-refresh, so loadData also reloads the banners.
     */
    public void loadFirstPage() {
        loadData(1, 10, true);
    }

    /**
     * Assigned only by createHeaderView. Until then they are null, and loadBanners does nothing.
     */
    Banner topBanner, zxBanner, sqBanner, programBanner;
    TextView titleView;
    LinearLayout toolLayout, solutionLayout, clubLayout, pairingLayout;
    RecyclerView recyclerView;
    /**
     * Set in createHeaderView and invoked by the tag grid's click handler, which forwards the
     * tag's target to onHomeItemClick.
     */
    HomeTagHelper.TagClickListener<String> itemClickListener;
    TextView hotProductView;
    TextView commonSolutionView;

    int pageSize = 2;
    /**
     * Shared by loadHomeTags, which replaces its contents, and setupTagGrid, whose adapter reads
     * its size to find the last ("More") cell.
     */
    List<HomeTagBean> tags = new ArrayList<>();

    /**
     * Inflated without a parent, so the caller attaches it, for example as a list header.
     */
    public View createHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.homehead, null);
        titleView = headerView.findViewById(R.id.title_id);
        topBanner = headerView.findViewById(R.id.bannerss);
        zxBanner = headerView.findViewById(R.id.zx_banner);
        sqBanner = headerView.findViewById(R.id.sq_banner);
        programBanner = headerView.findViewById(R.id.program_banner);
        toolLayout = headerView.findViewById(R.id.tool);
        solutionLayout = headerView.findViewById(R.id.solution);
        clubLayout = headerView.findViewById(R.id.club);
        pairingLayout = headerView.findViewById(R.id.pairing);
        // Each tile first checks the login state at click time and, when logged out, sends the
        // user to LoginAct instead of the tile's target.
        toolLayout.setOnClickListener(v -> {
            if (!UserSession.getInstance().isLogin()) {
                App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                return;
            }
            App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), ToolActivity.class));
        });

        solutionLayout.setOnClickListener(v -> {
            if (!UserSession.getInstance().isLogin()) {
                App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                return;
            }
            WebsAct.start5(App.getInstance().getCurrentActivity(), "https://app.vendor.example/apph5/#/subPackageB/planCenter/index");
        });

        clubLayout.setOnClickListener(v -> {
            if (!UserSession.getInstance().isLogin()) {
                App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                return;
            }
            WebsAct.start5(App.getInstance().getCurrentActivity(), "https://app.vendor.example/apph5/#/subPackageA/sign/sign");
        });
        pairingLayout.setOnClickListener(v -> {
            if (!UserSession.getInstance().isLogin()) {
                App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                return;
            }
            WebsAct.start5(App.getInstance().getCurrentActivity(), "https://app.vendor.example/apph5/#/subPackageD/my/myConfSheet/index");
        });
        // recyclerView must be assigned before loadHomeTags runs, because its success callback
        // calls setupTagGrid, which sets this view's layout manager and adapter.
        recyclerView = headerView.findViewById(R.id.rvHomeTab);
        hotProductView = headerView.findViewById(R.id.tvHotProduct);
        commonSolutionView = headerView.findViewById(R.id.tvCommonSolution);

        // Runs after all four banner views are found, since loadBanners returns early if any of
        // them is still null.
        loadBanners();
        itemClickListener = new HomeTagHelper.TagClickListener<String>() {
            @Override
            public void onItemClick(View view, String target) {
                onHomeItemClick((Activity) context, target);
            }

            @Override
            public void onItemSelected(View view, String target) {

            }
        };

        // The VR link is fetched only for a logged-in user. Until it is stored, the VR tag
        // resolves to whatever SpUtils returns for a missing key.
        loadHomeTags();
        if (UserSession.getInstance().isLogin()) {
            requestVrUrl();
        }
        return headerView;
    }

    /**
     * Fire-and-forget request. On success the link is saved under "vrUrl" and read back only when
     * the VR tag is clicked. No failure handler is overridden here.
     */
    private void requestVrUrl() {
        Call<DataResponse<String>> call = ApiClient.getApi().getVrUrl();
        call.enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                SpUtils.putString("vrUrl", response.data);
            }
        });
    }

    BaseGuideAdapter<HomeTagBean, BaseViewHolder> tagAdapter;

    /**
     * Each call builds a fresh list from the response, with null data treated as empty, and always
     * appends the "More" tag with target "key_more" as the last item. The shared tags list is then
     * replaced in place and the grid is rebuilt. For example, 7 server tags give 8 cells, which
     * form two full rows of 4.
     */
    public void loadHomeTags() {
        ApiClient.getApi().getHomeTags().enqueue(new BaseResponseCallback<DataResponse<List<HomeTagBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<HomeTagBean>>> call, DataResponse<List<HomeTagBean>> response) {
                List<HomeTagBean> tags = new ArrayList<>();
                if (response.data != null) {
                    tags.addAll(response.data);
                }
                tags.add(new HomeTagBean("More", "更多功能", "key_more"));
                HomePresenter.this.tags.clear();
                HomePresenter.this.tags.addAll(tags);
                setupTagGrid();
            }
        });
    }

    /**
     * Called from createHeaderView and again on every pull-to-refresh through loadData. Before the
     * header exists it silently skips all four requests.
     */
    private void loadBanners() {
        if (topBanner == null || zxBanner == null || sqBanner == null || programBanner == null) {
            return;
        }
        loadBannerList((Activity) context, topBanner);
        loadZxBanners((Activity) context, zxBanner, titleView);
        loadSqBanners((Activity) context, sqBanner, titleView);
        loadProgramBanners((Activity) context, programBanner, titleView);
    }

    public void loadBannerList(Activity context, Banner banner) {
        Call<DataResponse<List<BannerBean>>> call = ApiClient.getApi().getBannerList();
        call.enqueue(new BaseResponseCallback<DataResponse<List<BannerBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<BannerBean>>> call, DataResponse<List<BannerBean>> response) {
                bindBannerBeans(context, banner, response.data);
            }
        });
    }

    /**
     * Sends type=HOME. titleView is not used here.
     */
    public void loadProgramBanners(Activity context, Banner banner, TextView titleView) {
        Map<String, String> param = new HashMap<>();
        param.put("type", "HOME");
        Call<DataResponse<List<ProgramBannerBean>>> call = ApiClient.getApi().getProgramBanners(param);
        call.enqueue(new BaseResponseCallback<DataResponse<List<ProgramBannerBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<ProgramBannerBean>>> call, DataResponse<List<ProgramBannerBean>> response) {
                bindProgramBanners(context, banner, response.data);
            }
        });
    }

    public void loadSqBanners(Activity context, Banner banner, TextView titleView) {
        Map<String, String> param = new HashMap<>();
        param.put("type", "HOME");
        Call<DataResponse<List<SQBannerBeans>>> call = ApiClient.getApi().getSqBanners(param);
        call.enqueue(new BaseResponseCallback<DataResponse<List<SQBannerBeans>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<SQBannerBeans>>> call, DataResponse<List<SQBannerBeans>> response) {
                bindSqBanners(context, banner, response.data);
            }
        });
    }

    public void loadZxBanners(Activity context, Banner banner, TextView titleView) {
        Map<String, String> param = new HashMap<>();
        param.put("type", "HOME");
        Call<DataResponse<List<ZXBannerBean>>> call = ApiClient.getApi().getZxBanners(param);
        call.enqueue(new BaseResponseCallback<DataResponse<List<ZXBannerBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<ZXBannerBean>>> call, DataResponse<List<ZXBannerBean>> response) {
                bindZxBanners(context, banner, response.data);
            }
        });
    }

    /**
     * Null or empty targets are ignored. In a Java switch the explicit case labels are matched
     * before default no matter where default is written, so the three plan-center variants open
     * the subpackage page directly without going through openLink, and every other target goes to
     * openLink.
     */
    public void onHomeItemClick(Activity context, String target) {
        if (!TextUtils.isEmpty(target)) {
            switch (target) {
                default:
                    openLink(context, target);
                    break;
                case "https://app.vendor.example/#/pages/planCenter/index":
                case "https://app.vendor.example/h5/#/pages/planCenter/index":
                case "https://test.devhost.example/h5/#/pages/planCenter/index":
                    WebsAct.start5(context, "https://app.vendor.example/apph5/#/subPackageB/planCenter/index");
                    break;
            }
        }
    }

    /**
     * 轮播图
     *
     * @param context
     * @param banner
     * @param bannerBeans
     */

    @SuppressLint("ResourceType")
    public void bindBannerBeans(Activity context, Banner banner, List<BannerBean> bannerBeans) {
        // 120 dp converted to pixels for the current density, for example 360 px at density 3.0.
        // The three other banners use 255 dp.
        int height = DensityUtil.dp2px(AppContext.getContext(), 120f);
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        banner.isAutoLoop(true);//是否开启自动轮播
        banner.setLoopTime(3000);//设置轮播时间间隔
        banner.setOrientation(Banner.HORIZONTAL);//设置动画方向
        BannerAdapter bannerAdapter2 = new ImageAdapter(bannerBeans);
        banner.setAdapter(bannerAdapter2);
        banner.setBannerRound(BannerUtils.dp2px(16));
        banner.setIndicator(new RectangleIndicator(context));
        // Clicks need a login. Only "IMAGE" banners act, and targetType chooses how the URL is
        // built. PRODUCT and ISSUE append otherId. SCHEME and INFORMATION append targetCode.
        // WEBVIEW uses targetCode as the whole URL. SUBJECT appends a JSON object, so targetCode
        // "42" gives params={"forumId":"42","type":"TOPIC"}.
        bannerAdapter2.setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean data, int position) {
                if (!UserSession.getInstance().isLogin()) {
                    App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                    return;
                }
                if ("IMAGE".equals(data.bannerType)) {
                    String bannerUrl = "";
                    switch (data.targetType) {
                        case "PRODUCT":
                            bannerUrl = "https://app.vendor.example/apph5/#/subPackageB/productDetail/productDetail?params=";
                            bannerUrl = bannerUrl + data.otherId;
                            break;
                        case "SCHEME":
                            bannerUrl = "https://app.vendor.example/apph5/#/subPackageB/planDetails/index?params=";
                            bannerUrl = bannerUrl + data.targetCode;
                            break;
                        case "WEBVIEW":
                            bannerUrl = data.targetCode;
                            break;
                        case "INFORMATION":
                            bannerUrl = "https://app.vendor.example/apph5/#/subPackageC/topic/consulatDetail/consulatImageDetail?articleId=";
                            bannerUrl = bannerUrl + data.targetCode;
                            break;
                        case "SUBJECT":
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("forumId", data.targetCode);
                                jsonObject.put("type", "TOPIC");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            bannerUrl = "https://app.vendor.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=";
                            bannerUrl = bannerUrl + jsonObject.toString();
                            break;
                        case "ISSUE":
                            bannerUrl = "https://app.vendor.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=";
                            bannerUrl = bannerUrl + data.otherId;
                            break;
                    }
                    // Both branches open bannerUrl. The inner login check repeats the one at the
                    // top of this listener.
                    if ("SCHEME".equals(data.targetType)) {
                        if (!UserSession.getInstance().isLogin()) {
                            App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                            return;
                        }
                        WebsAct.start5(context, bannerUrl);
                    } else {
                        WebsAct.start5(context, bannerUrl);
                    }
                }

            }
        });
    }

    /**
     * 解决方案Banner
     *
     * @param context
     * @param banner
     * @param programBannerBeans
     */
    @SuppressLint("ResourceType")
    public void bindProgramBanners(Activity context, Banner banner, List<ProgramBannerBean> programBannerBeans) {
        int height = DensityUtil.dp2px(AppContext.getContext(), 255f);
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        banner.isAutoLoop(true);//是否开启自动轮播
        banner.setLoopTime(3000);//设置轮播时间间隔
        banner.setOrientation(Banner.HORIZONTAL);//设置动画方向
        BannerAdapter programBannerAdapter = new ProgramBannerAdapter(programBannerBeans);
        banner.setAdapter(programBannerAdapter);
        banner.setBannerRound(BannerUtils.dp2px(16));
        banner.setIndicator(new RectangleIndicator(context));
        // A click builds the plan-details URL with the banner's id appended, opens it only if the
        // id is non-empty, and requires a login.
        programBannerAdapter.setOnBannerListener(new OnBannerListener<ProgramBannerBean>() {
            @Override
            public void OnBannerClick(ProgramBannerBean data, int position) {
                String programBannerUrl = "https://app.vendor.example/apph5/#/subPackageB/planDetails/index?params=";
                programBannerUrl = programBannerUrl + data.getId();
                if (!TextUtils.isEmpty(data.getId())) {
                    if (!UserSession.getInstance().isLogin()) {
                        App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                        return;
                    }
                    WebsAct.start5(context, programBannerUrl);
                }
            }
        });
    }

    /**
     * 社区Banner
     *
     * @param context
     * @param banner
     * @param sqBannerBeans
     */
    @SuppressLint("ResourceType")
    public void bindSqBanners(Activity context, Banner banner, List<SQBannerBeans> sqBannerBeans) {
        int height = DensityUtil.dp2px(AppContext.getContext(), 255f);
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        banner.isAutoLoop(true);//是否开启自动轮播
        banner.setLoopTime(3000);//设置轮播时间间隔
        banner.setOrientation(Banner.HORIZONTAL);//设置动画方向
        BannerAdapter bannerAd= new SQBannerAdapter(sqBannerBeans);
        banner.setAdapter(bannerAd);
        banner.setBannerRound(BannerUtils.dp2px(16));
        banner.setIndicator(new RectangleIndicator(context));
        // No login check here. A non-empty id becomes forumId in a JSON object with index "0",
        // isLike "0" and type "TOPIC", and that object is appended to the URL through its
        // toString.
        bannerAd.setOnBannerListener(new OnBannerListener<SQBannerBeans>() {
            @Override
            public void OnBannerClick(SQBannerBeans data, int position) {
                if (!TextUtils.isEmpty(data.getId())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("forumId", data.getId());
                        jsonObject.put("index", "0");
                        jsonObject.put("isLike", "0");
                        jsonObject.put("type", "TOPIC");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String sqBannerUrl = "https://app.vendor.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=";
                    sqBannerUrl = sqBannerUrl + jsonObject;
                    WebsAct.start5(context, sqBannerUrl);
                }
            }
        });
    }

    /**
     * 资讯Banner
     *
     * @param context
     * @param banner
     * @param zxBannerBeans
     */
    @SuppressLint("ResourceType")
    public void bindZxBanners(Activity context, Banner banner, List<ZXBannerBean> zxBannerBeans) {
        int height = DensityUtil.dp2px(AppContext.getContext(), 255f);
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        banner.isAutoLoop(true);//是否开启自动轮播
        banner.setLoopTime(3000);//设置轮播时间间隔
        banner.setOrientation(Banner.HORIZONTAL);//设置动画方向
        BannerAdapter homeBannerAdapter = new HomeBannerAdapter(zxBannerBeans);
        banner.setAdapter(homeBannerAdapter);
        banner.setBannerRound(BannerUtils.dp2px(16));
        banner.setIndicator(new RectangleIndicator(context));
        // Opens the article-detail page with the banner's id as articleId, skipping banners with
        // an empty id. No login check.
        homeBannerAdapter.setOnBannerListener(new OnBannerListener<ZXBannerBean>() {
            @Override
            public void OnBannerClick(ZXBannerBean data, int position) {
                if (!TextUtils.isEmpty(data.getId())) {
                    String zxBannerUrl = "https://app.vendor.example/apph5/#/subPackageC/topic/consulatDetail/consulatImageDetail?articleId=";
                    zxBannerUrl = zxBannerUrl + data.getId();
                    WebsAct.start5(context, zxBannerUrl);
                }
            }
        });
    }

    /**
     * 重新加载首页标签
     */
    public void refreshHome() {
        // tagAdapter exists only after a first successful tag load, so a refresh before then is a
        // no-op.
        if (tagAdapter == null) {
            return;
        }
        // The grid is rebuilt with a new adapter once loadHomeTags succeeds. The VR link is
        // requested again only when logged in.
        recyclerView.removeAllViews();
        loadHomeTags();
        if (UserSession.getInstance().isLogin()) {
            requestVrUrl();
        }
    }

    /**
     * Creates a new 4-column adapter on every call, binds it to the shared tags list and attaches
     * the tag click routing.
     */
    public void setupTagGrid() {
        int spanCount = 4;
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(App.getInstance().getCurrentActivity(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        tagAdapter = new BaseGuideAdapter<HomeTagBean, BaseViewHolder>(R.layout.item_home_tag) {
            @Override
            protected void convert(BaseViewHolder helper, HomeTagBean item) {
                ImageView ivImg = (ImageView) helper.getView(R.id.ivImg);
                // The last position is always the "More" tag appended by loadHomeTags, so it gets
                // the bundled icon instead of a loaded image. With 8 tags that is position 7.
                if (helper.getPosition() == tags.size() - 1) {
                    // View.setBackground exists only from API 16, so older devices show no icon in
                    // this cell.
                    if (Build.VERSION.SDK_INT >= 16) {
                        ivImg.setBackground(App.getInstance().getResources().getDrawable(R.mipmap.icon_functio_moren));
                    }
                } else if (!TextUtils.isEmpty(item.iconImg)) {
                    ImageLoader.loadImage((ImageView) helper.getView(R.id.ivImg), item.iconImg);
                }
                helper.setText(R.id.tvName, item.entranceName);
                // The entranceId goes on the row view, while the target goes on the item child,
                // and the click handler reads the target back from that child's tag.
                helper.itemView.setTag(item.entranceId);
                // The edit icon is hidden, but its click is still registered. The click handler
                // acts only on R.id.item.
                helper.setVisible(R.id.ivEdit, false);
                helper.addOnClickListener(R.id.ivEdit);
                helper.addOnClickListener(R.id.item);
                helper.setTag(R.id.item, item.target);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView emptyTextView, TextView emptyButton) {

            }
        };
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setDatas(tags);
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        HomeTagBean bean = tagAdapter.getData().get(position);
                        // These two entries are matched by their display name in either of two
                        // languages, and they open native activities instead of links, both
                        // requiring a login.
                        if ("下载中心".equals(bean.entranceName) || "Download Center".equals(bean.entranceName)) {
                            if (!UserSession.getInstance().isLogin()) {
                                App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                                return;
                            }
                            App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), DownloadAct.class));
                            return;
                        } else if ("密码找回".equals(bean.entranceName) || "Password Retrieval".equals(bean.entranceName)) {
                            if (!UserSession.getInstance().isLogin()) {
                                App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                                return;
                            }
                            App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), ForgetAct.class));
                            return;
                        } else if (VR_ENTRANCE_ID.equals(bean.entranceId)) {
                            bean.target = SpUtils.getString("vrUrl");
                            view.setTag(SpUtils.getString("vrUrl"));

                        }
                        // For every other tag this is the server target set in convert. It is
                        // passed to onHomeItemClick and from there to openLink.
                        String target = (String) view.getTag();
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, target);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData(int page, int limit, boolean isPullToRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("type", "HOME");
        Call<DataResponse<VideoBean>> call = ApiClient.getApi().getHomeProducts(params);
        call.enqueue(new BaseResponseCallback<DataResponse<VideoBean>>() {
            // Starts empty, so a response with null data still delivers an empty page to the view.
            List<ProductBean> productBeans = new ArrayList<>();

            @Override
            public void onSuccess(Call<DataResponse<VideoBean>> call, DataResponse<VideoBean> response) {
                if (response.data != null) {
                    productBeans = response.data.getRecords();
                    for (ProductBean bean : productBeans) {
                        // Every record is marked with item type 2 before it reaches the view.
                        bean.itemType = 2;
                    }
                }
                // The view may have been detached while the request was in flight, in which case
                // the page is dropped.
                if (getView() != null) {
                    getView().setData(page, productBeans, isPullToRefresh);
                }
            }
        });
        // Banners reload only on pull-to-refresh, not when a later page is loaded.
        if (isPullToRefresh) {
            loadBanners();
        }
    }
}
