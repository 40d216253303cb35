/*
 * Drives a home screen: it pages a product list into the attached view, and builds a header with
 * four login-gated shortcuts, four auto-scrolling banners and a four-column grid of entrance tags.
 * getHeadView must run before the banners can refresh, because refreshBanner does nothing until
 * the header's banner views are bound. Entrance tags are fetched into the shared tagsAll list, and
 * each fetch rebuilds the grid adapter. Clicks on tags, banners and shortcuts end in a web page, a
 * native screen or the login screen. Where it goes depends on login state, entrance name or id,
 * and a stored VR address.
 */
package com.ellafen.universal_vision_technology.ui.home.frm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.banner.utils.ScreenUtils;
import com.ellafen.common.utils.RxUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.BannerBean;
import com.ellafen.universal_vision_technology.bean.HomeTagBean;
import com.ellafen.universal_vision_technology.bean.ProductBean;
import com.ellafen.universal_vision_technology.bean.ProgramBannerBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.VideoBean;
import com.ellafen.universal_vision_technology.ui.adapter.ImageAdapter;
import com.ellafen.universal_vision_technology.ui.home.HomeFrmPresenter;
import com.ellafen.universal_vision_technology.ui.home.adapter.ProgramBannerAdapter;
import com.ellafen.universal_vision_technology.ui.home.adapter.SQBannerAdapters;
import com.ellafen.universal_vision_technology.ui.home.adapter.ZXBannerAdapters;
import com.ellafen.universal_vision_technology.bean.SQBannerBeans;
import com.ellafen.universal_vision_technology.bean.ZXBannerBean;
import com.ellafen.universal_vision_technology.ui.home.more.MoreFunctionAct;
import com.ellafen.universal_vision_technology.ui.login.ForgetAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.download.DownloadAct;
import com.ellafen.universal_vision_technology.ui.tool.ToolActivity;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.GlideUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.ToastUtils;
import com.ellafen.universal_vision_technology.utils.UserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ProductPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    /**
     * Bound from the header layout in getHeadView; they stay null until then, and refreshBanner
     * uses that as its guard.
     */
    Banner mLBanners, zxBanner, sqBanner,ProgramBanner;
    LinearLayout tool,solution,club,pairing;
    RecyclerView rvHomeTab;
    TextView tvCommonSolution, tvHotProduct;
    /**
     * Grid adapter, created anew by each initRv call; updata checks it for null to tell whether
     * the entrance list has loaded at least once.
     */
    BaseGuideAdapter<HomeTagBean, BaseViewHolder> imgAdapter;
    int itemtypes = 2;
    /**
     * Entrance tags currently shown, with the appended "More" entry last; getListUserEntrance
     * replaces its contents, and the adapter's convert reads its size to find the last cell.
     */
    List<HomeTagBean> tagsAll = new ArrayList<>();
    /**
     * Set in getHeadView and invoked by the grid click listener with the clicked cell's target
     * string, which it forwards to homeItemAction.
     */
    HomeFrmPresenter.OnClick<String> onClick;
    /**
     * Later cast to Activity by refreshBanner and the tag click handler, so it must be an Activity
     * context.
     */
    Context context;
    TextView title;
    /**
     * Entrance id whose click is allowed only for users who are authenticated or have the ADMIN or
     * SYNC user type.
     */
    public static final String RESET_PASSWORD="19";
    public ProductPresenter(Context context){
        this.context=context;
    }

    /**
     * Reloads the first page, with 10 items and refresh semantics, so banners are re-requested as
     * well when the header exists.
     */
    public void visib () {
        loadData(1, 10, true);
    }

    /**
     * Requests one page of the HOME-typed list. Every record is marked as item type 2 before being
     * handed to the view. When the response carries no data, the view receives the initially empty
     * list for that page.
     */
    @Override
    protected void loadData(int page, int limit, boolean isRefresh) {
        HashMap<String, Object> map=new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("type","HOME");
        Api.getInstanceNullService().getVideoListBySort(map)
                .enqueue(new BaseCallback<DataResponse<VideoBean>>() {
                    // Starts empty so the view is still told about the page when result.data is
                    // null.
                    List<ProductBean> productBeanList = new ArrayList<>();
                    @Override
                    public void onResponse(Call<DataResponse<VideoBean>> call, DataResponse<VideoBean> result) {
                        if (result.data != null) {
                            productBeanList = result.data.getRecords();
                            for (ProductBean productBean : productBeanList) {
                                productBean.itemType = 2;
                            }

                        }
                         // The view can detach before the asynchronous response arrives, so
                         // delivery is skipped in that case.
                         if ( getView() != null)
                             getView().setData(page, productBeanList, isRefresh);
                    }
                });
        // Banners are re-requested only on refresh, not on loading later pages; refreshBanner
        // itself returns early if the header is not inflated yet.
        if (isRefresh){
            refreshBanner();
        }
    }

    /**
     * Inflates the header with no parent. It binds the banner and shortcut views, wires the
     * shortcut clicks, and starts the banner and entrance requests. The VR address is fetched only
     * for a logged-in user. Each call creates a new header and re-binds the fields to it.
     */
    public View getHeadView(){
        View headerView = LayoutInflater.from(context).inflate(R.layout.homehead, null);
        title = headerView.findViewById(R.id.title_id);
        mLBanners=headerView.findViewById(R.id.bannerss);
        zxBanner=headerView.findViewById(R.id.zx_banner);
        sqBanner=headerView.findViewById(R.id.sq_banner);
        ProgramBanner=headerView.findViewById(R.id.program_banner);
        tool=headerView.findViewById(R.id.tool);
        solution=headerView.findViewById(R.id.solution);
        club=headerView.findViewById(R.id.club);
        pairing=headerView.findViewById(R.id.pairing);

        // The shortcut opens the tool screen for a logged-in user and the login screen otherwise;
        // the three shortcuts below follow the same login rule but open fixed web pages through
        // WebsAct.start5.
        tool.setOnClickListener(v -> {
            if (UserUtils.getInstance().isLogin()) {
                App.getInstance().getCurrentActivity().startActivity(new Intent(
                        App.getInstance().getCurrentActivity(), ToolActivity.class));
            } else {
                App.getInstance().getCurrentActivity().startActivity(new Intent(
                        App.getInstance().getCurrentActivity(), LoginAct.class));
            }
        });
        solution.setOnClickListener(v -> {
            if (UserUtils.getInstance().isLogin()) {
                String url = "https://partner-portal.example/apph5/#/subPackageB/planCenter/index";
                WebsAct.start5(App.getInstance().getCurrentActivity(), url);
            } else {
                App.getInstance().getCurrentActivity().startActivity(new Intent(
                        App.getInstance().getCurrentActivity(), LoginAct.class));
            }
        });
        club.setOnClickListener(v -> {
            if (UserUtils.getInstance().isLogin()) {
                String url = "https://partner-portal.example/apph5/#/subPackageA/sign/sign";
                WebsAct.start5(App.getInstance().getCurrentActivity(), url);
            } else {
                App.getInstance().getCurrentActivity().startActivity(new Intent(
                        App.getInstance().getCurrentActivity(), LoginAct.class));
            }
        });
        pairing.setOnClickListener(v -> {
            if (UserUtils.getInstance().isLogin()) {
                String url = "https://partner-portal.example/apph5/#/subPackageD/my/myConfSheet/index";
                WebsAct.start5(App.getInstance().getCurrentActivity(), url);
            } else {
                App.getInstance().getCurrentActivity().startActivity(new Intent(
                        App.getInstance().getCurrentActivity(), LoginAct.class));
            }
        });

        //热门产品推荐
        rvHomeTab = headerView.findViewById(R.id.rvHomeTab);
        tvHotProduct = headerView.findViewById(R.id.tvHotProduct);
        tvCommonSolution = headerView.findViewById(R.id.tvCommonSolution);
        // Called after the four banner fields are bound, so its null guard passes here.
        refreshBanner();
        // Created here but read only at click time by the grid listener, so it is in place before
        // any entrance cell can be tapped.
        onClick = new HomeFrmPresenter.OnClick<String>() {
            @Override
            public void onItemClick(View view, String s) {
                homeItemAction((Activity) context, s);
            }

            @Override
            public void onItemEdit(View view, String s) {

            }
        };

        // Asynchronous; initRv runs from its response, so rvHomeTab must already be bound, as it
        // is just above.
        getListUserEntrance();
        if (UserUtils.getInstance().isLogin()) {
            getVrScene();
        }
        return headerView;
    }


    //vr地址
    private void getVrScene() {
        Api.getInstanceNullService().getVrScene()
                .enqueue(new BaseCallback<DataResponse<String>>() {
                    @Override
                    public void onResponse(Call<DataResponse<String>> call, DataResponse<String> data) {
                        SpUtils.putString("vrUrl",data.data);
                    }
                });
    }

    /**
     * Requires all four banners to be bound, i.e. getHeadView to have run, otherwise it silently
     * does nothing; each banner is then fetched and filled independently.
     */
    private void refreshBanner(){
        if (mLBanners==null||zxBanner==null||sqBanner==null||ProgramBanner==null)return;
        getBanner((Activity) context, mLBanners);
        getZXBanner((Activity) context, zxBanner,title);
        getSQBanner((Activity) context, sqBanner, title);
        getProgramBanner((Activity) context, ProgramBanner, title);
    }

    /**
     * 功能
     */
    public static final String VR_ENTRANCE_ID = "18";
 public static final String AUTH_SUCCESS = "AUTHSUCCESS";
    /**
     * Copies the returned tags, appends a trailing "More" tag whose target is "key_more", replaces
     * tagsAll, and rebuilds the grid. A null response body still yields a grid holding only the
     * "More" tag.
     */
    public void getListUserEntrance() {
        Api.getInstanceNullService().listUserEntrance()
                .enqueue(new BaseCallback<DataResponse<List<HomeTagBean>>>(){
                    @Override
                    public void onResponse(Call<DataResponse<List<HomeTagBean>>> call, DataResponse<List<HomeTagBean>> result) {
                        List<HomeTagBean> tagsLis = new ArrayList<>();
                        if (result.data != null) {
                            tagsLis.addAll(result.data);
                        }
                        Log.i("result.data", String.valueOf(result.data));
                        //末尾追加一个"更多"入口
                        tagsLis.add(new HomeTagBean("More", "更多功能", "key_more"));
                        // Cleared and refilled in place rather than reassigned, because the
                        // adapter's convert reads this same list.
                        tagsAll.clear();
                        tagsAll.addAll(tagsLis);
                        initRv();
                    }

                });
    }

    /**
     * Refreshes the entrance grid and VR address, for example after login state changes, but only
     * once the grid has been built at least once.
     */
    public void updata() {
        if (imgAdapter==null)return;
        // Old cells are removed before the asynchronous re-fetch; initRv then installs a fresh
        // adapter.
        rvHomeTab.removeAllViews();
        getListUserEntrance();
        if (UserUtils.getInstance().isLogin()) {
            getVrScene();
        }

    }

    /**
     * Builds a new 4-column grid adapter over tagsAll on every call. In each cell the icon is
     * loaded and the name shown, the entrance id is stored as the cell's tag, and the target is
     * stored as the tag of the clickable R.id.item view. That target tag is what the click
     * listener reads and passes to onClick.
     */
    public void initRv() {
        GridLayoutManager layoutManager=new GridLayoutManager(App.getInstance().getCurrentActivity(),4);
        rvHomeTab.setLayoutManager(layoutManager);
        imgAdapter = new BaseGuideAdapter<HomeTagBean, BaseViewHolder>(R.layout.item_home_tag) {
            @Override
            protected android.view.ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView reload, TextView lastData) {


            }

            @Override
            protected void convert(BaseViewHolder helper, HomeTagBean item) {
                ImageView imageView = helper.getView(R.id.ivImg);
                // The last position holds the appended "More" tag, which gets a bundled icon
                // instead of a remote one; e.g. with 7 fetched tags plus "More", position 7 equals
                // tagsAll.size() - 1 = 7.
                if (helper.getPosition() == (tagsAll.size() - 1)) {
                    // View.setBackground exists only from API 16, hence the version check.
                    if (Build.VERSION.SDK_INT >= 16) {
                        imageView.setBackground(App.getInstance()
                                .getResources().getDrawable(R.mipmap.icon_functio_moren));
                    }
                } else {
                    if (!TextUtils.isEmpty(item.iconImg)) {
                        GlideUtils.setBenDiImages((ImageView) helper.getView(R.id.ivImg), item.iconImg);
                    }
                }
                helper.setText(R.id.tvName, item.entranceName);
                helper.itemView.setTag(item.entranceId);
                helper.setVisible(R.id.ivEdit, false).addOnClickListener(R.id.ivEdit).addOnClickListener(R.id.item);
                // This tag, not the itemView tag, is what view.getTag() returns in the click
                // listener, since that listener receives the R.id.item view.
                helper.setTag(R.id.item, item.target);
            }
        };
        rvHomeTab.setAdapter(imgAdapter);
        imgAdapter.setDatas(tagsAll);

        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the whole cell are handled; the hidden edit icon is registered for
                // clicks but ignored here.
                if (view.getId() == R.id.item) {
                    HomeTagBean item = imgAdapter.getData().get(position);
                    //下载中心
                    if ("下载中心".equals(item.entranceName) || "Download Center".equals(item.entranceName)) {
                        if (UserUtils.getInstance().isLogin()) {
                            App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), DownloadAct.class));
                        } else {
                            App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                        }
                        return;
                    } else if ("密码找回".equals(item.entranceName) || "Password Retrieval".equals(item.entranceName)) {
                        if (UserUtils.getInstance().isLogin()) {
                            App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), ForgetAct.class));
                        } else {
                            App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
                        }
                        return;
                    }
                    // The VR entrance's target is replaced by the address stored from getVrScene.
                    // It is written both to the item and to the view tag, so the tag read below
                    // carries the VR address instead of the server-supplied target.
                    if (VR_ENTRANCE_ID.equals(item.entranceId)) {
                        item.target = SpUtils.getString("vrUrl");
                        view.setTag(SpUtils.getString("vrUrl"));
                    }
                    if (RESET_PASSWORD.equals(item.entranceId)){
                        UserInfo userInfo = UserUtils.getInstance().getUserInfo();//已认证:AUTHSUCCESS
                        // Passes when authStatus equals AUTHSUCCESS, or the user type is ADMIN or
                        // SYNC; any other combination shows a toast and stops.
                        if (!AUTH_SUCCESS.equals(userInfo.authStatus )&& !"ADMIN".equals(userInfo.userType) && !"SYNC".equals(userInfo.userType)){
                            ToastUtils.showToast("请先认证");
                            return;
                        }

                    }
                    // The target string set in convert (or the VR override above), forwarded to
                    // onClick and from there to homeItemAction.
                    String tag = (String) view.getTag();
                    if (onClick != null) {
                        onClick.onItemClick(view, tag);
                    }
                }
            }
        });
    }
    /**
     * Routes a target to a screen, but only for a logged-in user; otherwise the login screen
     * opens. "key_more" opens the native more-functions screen. Five known page addresses, each
     * accepted in two host variants, are rewritten to fixed replacement addresses. Anything else
     * is opened unchanged in the web screen. The url must be non-null, since equals is called on
     * it.
     */
    public static void home2H5(Activity activity, String url) {
        if (UserUtils.getInstance().isLogin()) {
            if (url.equals("key_more")) {
                activity.startActivity(new Intent(activity, MoreFunctionAct.class));
                return;
            }
            //我的配置单
            if (url.equals("https://partner-portal.example/h5/#/pages/my/myConfSheet/index")||url.equals("https://staging-portal.example/apph5/#/pages/my/myConfSheet/index")) {
                String filePath = "https://partner-portal.example/apph5/#/subPackageD/my/myConfSheet/index";
                WebsAct.start5(activity, filePath);
                return;
            }
            //方案中心
            if (url.equals("https://partner-portal.example/h5/#/pages/planCenter/index")||url.equals("https://staging-portal.example/apph5/#/pages/planCenter/index")) {
                String filePath = "https://partner-portal.example/apph5/#/subPackageB/planCenter/index";
                WebsAct.start5(activity, filePath);
                return;
            }
            //线上名片
            if (url.equals("https://partner-portal.example/h5/#/subPackageA/share/bussiness/bussiness")||url.equals("https://staging-portal.example/apph5/#/subPackageA/share/bussiness/bussiness")) {
                String filePath = "https://partner-portal.example/apph5/#/subPackageA/share/bussiness/bussiness";
                WebsAct.start5(activity, filePath);
                return;
            }
            //审核方案对比
            if (url.equals("https://partner-portal.example/h5/#/pages/productCompare/productCompare?fromHomePage=home")||url.equals("https://staging-portal.example/apph5/#/pages/productCompare/productCompare?fromHomePage=home")) {
                String filePath = "https://partner-portal.example/apph5/#/subPackageD/my/myAuditCompare/myAuditCompare?fromHomePage=home";
                WebsAct.start5(activity, filePath);
                return;
            }
            //我的项目
            if (url.equals("https://partner-portal.example/h5/#/pages/my/myProject/myProject")||url.equals("https://staging-portal.example/apph5/#/pages/my/myProject/myProject")) {
                String filePath = "https://partner-portal.example/apph5/#/subPackageD/my/myProject/myProject";
                WebsAct.start5(activity, filePath);
                return;
            }
            WebsAct.start5(activity, url);
        } else {
            activity.startActivity(new Intent(activity, LoginAct.class));
        }
    }

    /**
     * Empty or null targets are ignored. Three plan-center addresses are opened directly at a
     * fixed replacement address, without the login check home2H5 applies. Every other target goes
     * through home2H5.
     */
    public void homeItemAction(Activity activity, String url) {
        if (TextUtils.isEmpty(url))
            return;
        switch (url) {
            case "https://partner-portal.example/#/pages/planCenter/index":
            case "https://partner-portal.example/h5/#/pages/planCenter/index":
            case "https://staging-portal.example/h5/#/pages/planCenter/index":
                String filePath = "https://partner-portal.example/apph5/#/subPackageB/planCenter/index";
                WebsAct.start5(activity, filePath);
                Log.e("yyyyyy", "homeItemAction: "+url );
                break;
            default:
                home2H5(activity, url);
                break;
        }
    }

    /**
     * Fetches the main banner list and fills it in the callback; the same fetch-then-init pattern
     * is used by the three getters below, each sending type HOME.
     */
    public void getBanner(Activity context, Banner banner) {
        Api.getInstanceNullService().getBanner()
                .enqueue(new BaseCallback<DataResponse<List<BannerBean>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<List<BannerBean>>> call, DataResponse<List<BannerBean>> result) {
                        initBanner(context, banner, result.data);
                    }
                });
    }
    public void getZXBanner(Activity context, Banner zxBanner, TextView title) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "HOME");
        Api.getInstanceNullService().getHomeInformation(map)
                .enqueue(new BaseCallback<DataResponse<List<ZXBannerBean>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<List<ZXBannerBean>>> call, DataResponse<List<ZXBannerBean>> result) {
                        initZXBanner(context, zxBanner, result.data);
                    }
                });
    }

    public void getSQBanner(Activity context, Banner sqBanner, TextView title) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "HOME");
        Api.getInstanceNullService().getHomeForumList(map)
                .enqueue(new BaseCallback<DataResponse<List<SQBannerBeans>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<List<SQBannerBeans>>> call, DataResponse<List<SQBannerBeans>> result) {
                        initSQBanner(context, sqBanner, result.data);
                    }
                });
    }

    public void getProgramBanner(Activity context, Banner programBanner, TextView title) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "HOME");
        Api.getInstanceNullService().getHomepageProgramList(map)
                .enqueue(new BaseCallback<DataResponse<List<ProgramBannerBean>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<List<ProgramBannerBean>>> call, DataResponse<List<ProgramBannerBean>> result) {
                        initProgramBanner(context, programBanner, result.data);
                    }
                });
    }

    /**
     * Configures the main banner as full width and 120dp tall, with 3-second auto-loop, 16dp
     * rounded corners and a rectangle indicator, all on the given list. Clicks require login and
     * act only for IMAGE banners, mapping targetType to a page address.
     */
    public void initBanner(Activity activity, Banner banner, List<BannerBean> mData) {
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(RxUtils.getContext(), 120));
        banner.setLayoutParams(params);
        banner.isAutoLoop(true);
        banner.setLoopTime(3000);
        banner.setOrientation(Banner.HORIZONTAL);
        ImageAdapter adapter = new ImageAdapter(mData);
        //设置适配器
        banner.setAdapter(adapter);
        //圆角
        banner.setBannerRound(BannerUtils.dp2px(16));
        //矩形指示器
        banner.setIndicator(new RectangleIndicator(activity));
        adapter.setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean data, int position) {
                if (!UserUtils.getInstance().isLogin()) {
                    App.getInstance().getCurrentActivity().startActivity(new Intent(
                            App.getInstance().getCurrentActivity(), LoginAct.class));
                } else {
                    if ("IMAGE".equals(data.bannerType)) {
                        String filePath = "";
                        switch (data.targetType) {
                            // Builds a JSON object with forumId set to targetCode and type TOPIC,
                            // and appends its text form as the params query value.
                            case "SUBJECT":
                                JSONObject params=new JSONObject();
                                try {
                                    params.put("forumId",data.targetCode);
                                    params.put("type","TOPIC");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                filePath = "https://partner-portal.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + params.toString();
                                break;
                            // PRODUCT and ISSUE use otherId, while SCHEME and INFORMATION use
                            // targetCode; WEBVIEW treats targetCode itself as the full address.
                            case "PRODUCT":
                                filePath ="https://partner-portal.example/apph5/#/subPackageB/productDetail/productDetail?params="+ data.otherId;
                                break;
                            case "SCHEME":
                                filePath = "https://partner-portal.example/apph5/#/subPackageB/planDetails/index?params=" + data.targetCode;
                                break;
                            case "ISSUE":
                                filePath = "https://partner-portal.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + data.otherId;
                                break;
                            case "INFORMATION":
                                filePath = "https://partner-portal.example/apph5/#/subPackageC/topic/consulatDetail/consulatImageDetail?articleId=" + data.targetCode;
                                break;
                            case "WEBVIEW":
                                filePath = data.targetCode;
                                break;
                        }
                        WebsAct.start5(activity, filePath);
                    }
                }
            }
        });
    }

    /**
     * Configures the information banner, 255dp tall with the same loop, rounding and indicator as
     * the main banner. A click opens the article detail page for the item's id, and items without
     * an id are ignored.
     */
    public void initZXBanner(Activity activity, Banner banner, List<ZXBannerBean> mData) {
        //设置轮播的参数
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(RxUtils.getContext(), 255));
        banner.setLayoutParams(params);
        banner.isAutoLoop(true);
        banner.setLoopTime(3000);
        banner.setOrientation(Banner.HORIZONTAL);
        ZXBannerAdapters adapters = new ZXBannerAdapters(mData);
        //设置适配器
        banner.setAdapter(adapters);
        //圆角
        banner.setBannerRound(BannerUtils.dp2px(16));
        //矩形指示器
        banner.setIndicator(new RectangleIndicator(activity));
        adapters.setOnBannerListener(new OnBannerListener<ZXBannerBean>() {
            @Override
            public void OnBannerClick(ZXBannerBean data, int position) {
                if (!TextUtils.isEmpty(data.getId())) {
                    String filePath = "https://partner-portal.example/apph5/#/subPackageC/topic/consulatDetail/consulatImageDetail?articleId=" + data.getId();
                    WebsAct.start5(activity, filePath);
                }
            }
        });
    }

    /**
     * Configures the forum banner like the others. A click builds a JSON object holding forumId,
     * index "0", isLike "0" and type TOPIC. Its text form is appended as the params value of the
     * topic detail page. Items without an id do nothing.
     */
    public void initSQBanner(Activity activity, Banner banner, List<SQBannerBeans> mData) {
        //设置轮播的参数
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(RxUtils.getContext(), 255));
        banner.setLayoutParams(params);
        banner.isAutoLoop(true);
        banner.setLoopTime(3000);
        banner.setOrientation(Banner.HORIZONTAL);
        SQBannerAdapters adapter = new SQBannerAdapters(mData);
        //设置适配器
        banner.setAdapter(adapter);
        //圆角
        banner.setBannerRound(BannerUtils.dp2px(16));
        //矩形指示器
        banner.setIndicator(new RectangleIndicator(activity));
        adapter.setOnBannerListener(new OnBannerListener<SQBannerBeans>() {
            @Override
            public void OnBannerClick(SQBannerBeans data, int position) {
                if (!TextUtils.isEmpty(data.getId())) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("forumId", data.getId());
                        object.put("index", "0");
                        object.put("isLike", "0");
                        object.put("type", "TOPIC");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // String concatenation calls the object's toString, giving its JSON text.
                    String filePath = "https://partner-portal.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + object;
                    WebsAct.start5(activity, filePath);
                }
            }
        });
    }

    /**
     * Configures the plan banner like the others; a click opens the plan detail page with the
     * item's id as the params value, and items without an id are ignored.
     */
    public void initProgramBanner(Activity activity, Banner banner, List<ProgramBannerBean> mData) {
        //设置轮播的参数
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(RxUtils.getContext(), 255));
        banner.setLayoutParams(params);
        banner.isAutoLoop(true);
        banner.setLoopTime(3000);
        banner.setOrientation(Banner.HORIZONTAL);
        ProgramBannerAdapter adapter = new ProgramBannerAdapter(mData);
        //设置适配器
        banner.setAdapter(adapter);
        //圆角
        banner.setBannerRound(BannerUtils.dp2px(16));
        //矩形指示器
        banner.setIndicator(new RectangleIndicator(activity));
        adapter.setOnBannerListener(new OnBannerListener<ProgramBannerBean>() {
            @Override
            public void OnBannerClick(ProgramBannerBean data, int position) {
                if (!TextUtils.isEmpty(data.getId())) {
                    String filePath = "https://partner-portal.example/apph5/#/subPackageB/planDetails/index?params=" + data.getId();
                    WebsAct.start5(activity, filePath);
                }
            }
        });
    }
}
