/*
 * Home screen fragment that renders ProductBean items in a two-column staggered grid, with a
 * header from the presenter and pull-to-refresh. Items use three layouts: products, cases and
 * videos. On every resume the presenter reloads the home data. Each time the fragment becomes
 * visible, it resizes the top bar and, for logged-in users, fetches the auth status and the unread
 * message counts that toggle the red dot. Row clicks and the search button open web pages through
 * WebViewHelper, while the message and scan buttons send logged-out users to login first. A scroll
 * listener keeps a running scroll total for updateTitleAlpha.
 */
package com.ellafen.universal_vision_technology.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.banner.utils.DisplayUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.adapter.ItemViewHolder;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMulitLCEFrm;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.MessageNumBean;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.ProductBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.ui.home.frm.HomePresenter;
import com.ellafen.universal_vision_technology.ui.home.frm.HomeView;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.meglist.MesgListAct;
import com.ellafen.universal_vision_technology.ui.scan.ScanTypeSelectActivity;
import com.ellafen.universal_vision_technology.ui.webview.WebViewHelper;
import com.ellafen.universal_vision_technology.utils.ChatLauncher;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.huawei.hms.ml.scan.HmsScan;

import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Call;

/**
 * The item type of each ProductBean picks both its layout (an index into getItemLayout) and the
 * branch taken in convert and onItemClick.
 */
@SuppressLint("ValidFragment")
public class Home1Frm extends BaseMulitLCEFrm<ProductBean, HomePresenter> implements HomeView {


    @BindView(R.id.llHomeTop)
    LinearLayout llHomeTop;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tvMsgPot)
    TextView redd;
    /**
     * Scroll distance up to which updateTitleAlpha is called; the listener allows 5 of slack, so
     * calls stop once the running total passes 125.
     */
    private int scrollThreshold = 120;


    /**
     * onActivityResult only reads a scan result when the request code equals this value; other
     * codes are ignored.
     */
    public static final int REQUEST_SCAN_CODE = 10;

    private String chatUrlZh = "http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM&sourceId=145&lang=zh_CN";
    private String chatUrlEn = "http://ics.vip.faqrobot.com/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM&sourceId=143&lang=en_US";


    /**
     * Sum of the five unread counters from the latest message-count response; the red dot's
     * visibility does not depend on it.
     */
    private int msgCount;
    private int pageIndex;
    private MinBean minBean;

    /**
     * Fetches the user's info. On success it writes authStatus to preferences and copies
     * authStatus and haveIdCard into the session's UserInfo. It is only called from
     * onSupportVisible, after a login check.
     */
    private void requestAuthStatus() {
        ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {

                SpUtils.putString("authStatus", response.data.authStatus);

                // The session's UserInfo is changed and then set back, so later session readers
                // see the new authStatus and haveIdCard.
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                userInfo.authStatus = response.data.authStatus;
                userInfo.haveIdCard = response.data.haveIdCard;
                UserSession.getInstance().setUserInfo(userInfo);

            }

            @Override
            public void onFailure(Call<DataResponse<MinBean>> call, Throwable t) {
                // On failure only the stored preference is cleared to an empty string; the session
                // user info keeps its previous values.
                SpUtils.putString("authStatus", "");
            }
        });
    }

    @Override
    protected void convert(ItemViewHolder helper, ProductBean item) {
        // Type 0 is a product: image, name and intro, with Chinese or English text chosen by the
        // current locale.
        if (item.getItemType() == 0) {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.ivImg), item.images);
            helper.setText(R.id.tvProductName, LanguageUtils.isChinese(getActivity()) ? item.name : item.nameEn);
            helper.setText(R.id.tvProductIntro, LanguageUtils.isChinese(getActivity()) ? item.content : item.contentEn);

            // Exactly one price present: that price is shown with a currency tag and the original
            // price is blank. No price, or both prices: all three fields are blanked here first.
            if (!TextUtils.isEmpty(item.onePrice) && TextUtils.isEmpty(item.twoPrice)) {
                helper.setText(R.id.tvInternalPrice, item.onePrice);
                // Logged-in users get the symbol from their currency preference (¥ for CNY, else
                // $); logged-out users get ¥ for a Chinese locale and $ otherwise.
                helper.setText(R.id.tvRedPriceTag, (UserSession.getInstance().isLogin() ? SpUtils.isCnyCurrency() : LanguageUtils.isChinese(getActivity())) ? "¥ " : "$ ");
                helper.setText(R.id.tvOriginalPrice, "");
            } else if (TextUtils.isEmpty(item.onePrice) && !TextUtils.isEmpty(item.twoPrice)) {
                helper.setText(R.id.tvInternalPrice, item.twoPrice);
                helper.setText(R.id.tvRedPriceTag, (UserSession.getInstance().isLogin() ? SpUtils.isCnyCurrency() : LanguageUtils.isChinese(getActivity())) ? "¥ " : "$ ");
                helper.setText(R.id.tvOriginalPrice, "");
            } else {
                helper.setText(R.id.tvRedPriceTag, "");
                helper.setText(R.id.tvInternalPrice, "");
                helper.setText(R.id.tvOriginalPrice, "");
            }

            // Runs after the if/else above. When both prices exist, the else branch has blanked
            // the fields and this block refills them. Example: onePrice "80" and twoPrice "100"
            // show 80 as the price and "¥ 100" or "$ 100" as the original.
            if (!TextUtils.isEmpty(item.onePrice) && !TextUtils.isEmpty(item.twoPrice)) {
                helper.setText(R.id.tvInternalPrice, item.onePrice);
                helper.setText(R.id.tvRedPriceTag, (UserSession.getInstance().isLogin() ? SpUtils.isCnyCurrency() : LanguageUtils.isChinese(getActivity())) ? "¥ " : "$ ");


                helper.setText(R.id.tvOriginalPrice, UserSession.getInstance().isLogin() ? SpUtils.isCnyCurrency() ? "¥ " + item.twoPrice : "$ " + item.twoPrice : LanguageUtils.isChinese(getActivity()) ? "¥ " + item.twoPrice : "$ " + item.twoPrice);
            }
        } else if (item.getItemType() == 1) {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.ivImg), item.surfacePlot);
            helper.setText(R.id.tvProductName, item.name);
            helper.setText(R.id.tvProductIntro, item.description);
            helper.setText(R.id.tvZan, item.likeNum);
            helper.setText(R.id.tvName, item.userName);
            ImageLoader.loadImage((ImageView) helper.getView(R.id.ivUser), item.headImg);
        } else if (item.getItemType() == 2) {
            item.toString();
            ImageLoader.loadImage((ImageView) helper.getView(R.id.ivImg), item.masterImage);
            helper.setText(R.id.tvVideoName, item.title);
        }
    }

    @Override
    public HomePresenter createPresenter() {
        // The presenter is built with the hosting activity.
        return new HomePresenter(getActivity());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Before returning a two-column vertical staggered grid, relativeLayout is passed to the
        // refresh layout through setViewPager.
        ptrFrameLayout.setViewPager(relativeLayout);
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_home1;
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The refresh layout is registered and the presenter's header view is added to the adapter
        // before the RecyclerView is handed back.
        setPtrFrameLayout(ptrFrameLayout);
        getAdapter().addHeaderView(getPresenter().createHeaderView());
        return recyclerView;
    }

    @Override
    protected int[] getItemLayout() {
        // Order matters: indexes 0, 1 and 2 match item types 0 (product), 1 (case) and 2 (video).
        return new int[]{R.layout.item_product, R.layout.item_case, R.layout.item_video};
    }

    @Override
    public void setData(List<ProductBean> data, boolean pullToRefresh) {

    }

    @Override
    protected void onItemClick(View view, ProductBean item) {
        // Type 0 opens product detail and type 1 the plan details page; every other type opens the
        // video page. Each URL ends with item.id.
        if (item.getItemType() == 0) {
            WebViewHelper.openWebPage(getActivity(), "https://app.example/apph5/#/subPackageB/productDetail/productDetail?params=" + item.id);
        } else if (item.getItemType() == 1) {
            WebViewHelper.openWebPage(getActivity(), "https://app.example/apph5/#/subPackageB/planDetails/index?params=" + item.id);
        } else {
            WebViewHelper.openWebPage(getActivity(), "https://app.example/apph5/#/subPackageC/miniVideo/videoDisplay/videoIndex?sort=&type=DESC&submitType=&id=" + item.id);
        }
    }

    // 通过文件路径获取文件名
    public String extractFileName(String filePath) {
        // "img/a/b.png" gives "b.png", "dir/" gives an empty string, a path with no slash gives
        // null, and a null path throws NullPointerException.
        int lastSlashIndex = filePath.lastIndexOf("/");
        if (lastSlashIndex != -1) {
            return filePath.substring(lastSlashIndex + 1);
        }
        return null;
    }

    @Override
    protected void initEmpty(TextView headerView, TextView footerView) {
        // Bar height is 60dp plus App.pendingTag, and top padding is App.pendingTag plus 12dp,
        // both in pixels. App.pendingTag is parsed as an integer, so a non-numeric value throws
        // NumberFormatException.
        int emptyHeight = DisplayUtils.dp2px(getActivity(), 60) + Integer.parseInt(App.pendingTag);
        int emptyPadding = Integer.parseInt(App.pendingTag) + DisplayUtils.dp2px(getActivity(), 12);


        // Width -1 is MATCH_PARENT. The sides get 20dp of padding and the bottom none.
        llHomeTop.setLayoutParams(new RelativeLayout.LayoutParams(-1, emptyHeight));
        llHomeTop.setPadding(DisplayUtils.dp2px(getActivity(), 20), emptyPadding, DisplayUtils.dp2px(getActivity(), 20), 0);

        // The listener keeps its own running total of dy across calls. Scrolling down 80 then 50
        // gives 130, which is past 125, so no further update happens until scrolling back brings
        // the total to 125 or less.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0; // 记录总的滚动距离

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;

                if (totalDy <= scrollThreshold + 5) {
                    updateTitleAlpha(totalDy);
                }
            }
        });

        //获取最新消息数量
        if (UserSession.getInstance().isLogin()) {
            // The unread count is requested only for a logged-in user; logged-out users keep the
            // dot's current visibility.
            ApiClient.getApi().getMessageNum().enqueue(new BaseResponseCallback<DataResponse<MessageNumBean>>() {
                @Override
                public void onSuccess(Call<DataResponse<MessageNumBean>> call, DataResponse<MessageNumBean> response) {
                    // Each counter is a string parsed with Integer.parseInt, so a null or
                    // non-numeric counter throws inside the callback.
                    msgCount = Integer.parseInt(response.data.getCareCount()) + Integer.parseInt(response.data.getCommentCount()) + Integer.parseInt(response.data.getLikeCount()) + Integer.parseInt(response.data.getNoticeCount()) + Integer.parseInt(response.data.getSystemCount());

                    // Visibility compares each string to "0" rather than using msgCount, so the
                    // dot is hidden only when all five counters are exactly "0".
                    if (response.data.getCareCount().equals("0") && response.data.getSystemCount().equals("0") && response.data.getNoticeCount().equals("0") && response.data.getLikeCount().equals("0") && response.data.getCommentCount().equals("0")) {
                        redd.setVisibility(View.GONE);
                    } else {
                        redd.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored before the request code is
        // checked.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Receive the barcode recognition result.
            // 接收二维码查询结果。
            if (requestCode == REQUEST_SCAN_CODE) {
                // The scan result comes back as an HmsScan parcelable under "SCAN_RESULT", and its
                // originalValue is passed on for handling.
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    String result = obj.originalValue;
                    LanguageUtils.handleScanResult(result);
                }
            }
        }
    }

    @OnClick({R.id.llSearch, R.id.rlMsg, R.id.ivScan, R.id.custom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSearch:
                WebViewHelper.openWebPage(getActivity(), "https://app.example/apph5/#/subPackageC/home/homeSearch/homeSearch");
                break;
            case R.id.rlMsg:
                if (!UserSession.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                } else {
                    startActivity(new Intent(getActivity(), MesgListAct.class));
                }
                break;
            case R.id.ivScan:
                if (!UserSession.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                } else {
                    startActivity(new Intent(getActivity(), ScanTypeSelectActivity.class));
                }
                break;
            case R.id.custom:
                ChatLauncher.openChat();

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the home data is reloaded each time the fragment returns to the
        // foreground.
        getPresenter().refreshHome();
    }

    /**
     * 调用懒加载时，当View可见的时候回调
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Repeats the top-bar sizing from initEmpty with the same formula each time the fragment
        // becomes visible. For logged-in users it then refreshes the auth status and the message
        // red dot.
        int emptyHeight = DisplayUtils.dp2px(getActivity(), 60) + Integer.parseInt(App.pendingTag);
        int emptyPadding = Integer.parseInt(App.pendingTag) + DisplayUtils.dp2px(getActivity(), 12);


        llHomeTop.setLayoutParams(new RelativeLayout.LayoutParams(-1, emptyHeight));
        llHomeTop.setPadding(DisplayUtils.dp2px(getActivity(), 20), emptyPadding, DisplayUtils.dp2px(getActivity(), 20), 0);

        if (UserSession.getInstance().isLogin()) {
            requestAuthStatus();

            ApiClient.getApi().getMessageNum().enqueue(new BaseResponseCallback<DataResponse<MessageNumBean>>() {
                @Override
                public void onSuccess(Call<DataResponse<MessageNumBean>> call, DataResponse<MessageNumBean> response) {
                    msgCount = Integer.parseInt(response.data.getCareCount()) + Integer.parseInt(response.data.getCommentCount()) + Integer.parseInt(response.data.getLikeCount()) + Integer.parseInt(response.data.getNoticeCount()) + Integer.parseInt(response.data.getSystemCount());

                    if (response.data.getCareCount().equals("0") && response.data.getSystemCount().equals("0") && response.data.getNoticeCount().equals("0") && response.data.getLikeCount().equals("0") && response.data.getCommentCount().equals("0")) {
                        redd.setVisibility(View.GONE);
                    } else {
                        redd.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Divides by 30 in integer arithmetic before formatting, so a total of 100 becomes 3 and
     * formats as "3.00".
     */
    public void updateTitleAlpha(int totalDy) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.format(totalDy / (30));
    }
}
