/*
 * Lists marketing files in a paged, pull-to-refresh list, with a collapsible category picker above
 * it. Setup requests the first page, wires the picker's toggle and close actions, and fetches the
 * category tree into the picker's adapter. A sticky event carrying a chosen child category sets
 * the presenter's category id and reloads from page one. Binding a row sets a type icon and starts
 * a download into the public Download folder when the file is not already there. The download and
 * share icons open, save or share that file, depending on the signed-in user's type and
 * verification status.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.MarketingCategoryBean;
import com.ellafen.universal_vision_technology.bean.MarketingListBean;
import com.ellafen.universal_vision_technology.bean.ProductClassificationBean;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.ui.home.adapter.MarketingCategoryAdapter;
import com.ellafen.universal_vision_technology.ui.mine.download.ProductDetView;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;

import retrofit2.Call;

public class MarketingActivity extends BaseLCEAct<MarketingListBean, MarketingListPresenter,
        BaseMvpLCEView<MarketingListBean>> implements ProductDetView {

    private RecyclerView categoryRecycler;
    private RecyclerView productRecycler;
    private TextView confirmText;
    private LinearLayout footerLayout;
    private ImageView arrowIcon;
    private LinearLayout categoryHeader;
    private LinearLayout categoryPanel;
    /**
     * Id of the child category most recently received through onCategorySelected.
     */
    private String selectedId;
    /**
     * refreshLayout and recyclerView are assigned in initEmpty and returned by createRecycler, so
     * they must be set before the base class asks for the recycler.
     */
    private PtrClassicRefreshLayout refreshLayout;
    private RecyclerView recyclerView;


    // Collapses the category panel and hides the confirm button.
    private void collapseCategoryPanel(View view) {
        categoryPanel.setVisibility(View.GONE);
        arrowIcon.setRotation(180f);
        confirmText.setVisibility(View.GONE);
    }

    /**
     * Same steps as collapseCategoryPanel, so tapping the footer area closes the picker just like
     * the confirm text does.
     */
    private void collapseFooterPanel(View view) {
        categoryPanel.setVisibility(View.GONE);
        arrowIcon.setRotation(180f);
        confirmText.setVisibility(View.GONE);
    }


    /**
     * Being sticky, this also receives the latest Child posted before subscription, and it runs on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCategorySelected(MarketingCategoryBean.Child child) {
        selectedId = child.getId();
        // The category id has to be on the presenter before loadFirstPage, so the reload uses the
        // new filter.
        getPresenter().productCategoryId = selectedId;
        getPresenter().loadFirstPage();
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        setPtrFrameLayout(refreshLayout);
        return recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingListBean item) {
        helper.setText(R.id.tvName,item.getName());
        // Matching is exact and case-sensitive. Any other type clears the icon.
        switch (item.getFileType()) {
            case "doc":
            case "word":
            case "docx":
                helper.setImageResource(R.id.ivType,R.mipmap.word);
                break;
            case "xls":
            case "xlsx":
                helper.setImageResource(R.id.ivType,R.mipmap.excel);
                break;
            case "ppt":
            case "pptx":
                helper.setImageResource(R.id.ivType,R.mipmap.ppt);
                break;
            case "pdf":
                helper.setImageResource(R.id.ivType,R.mipmap.pdf);
                break;
            case "png":
            case "jpg":
            case "jpeg":
                helper.setImageResource(R.id.ivType,R.mipmap.jpg);
                break;
            case "mp4":
                helper.setImageResource(R.id.ivType,R.mipmap.mp4);
                break;
            default:
                helper.setImageDrawable(R.id.ivType,null);
                break;
        }

        // The local path is the storage root plus "/Download/" plus the file name, e.g.
        // ".../Download/brochure.pdf", the same path the share actions read. The check runs on
        // every bind, so a row whose file is still absent calls startDownload again.
        if (!fileExists(Environment.getExternalStorageDirectory() + "/Download/" + item.getFileName())) {
            DownloadManager.getInstance().startDownload(this,AppConfig.fileDownloadUrl+item.getFilePath(),item.getFileName());
        }
        // Registering both icons as child click targets sends their taps to onItemClick with the
        // tapped view.
        helper.addOnClickListener(R.id.ivDownLoad);
        helper.addOnClickListener(R.id.ivShar);
    }

    @NonNull
    @Override
    public MarketingListPresenter createPresenter() {
        return new MarketingListPresenter(this);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.productitem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing;
    }


    @Override
    public void setData(int page, List<MarketingListBean> datas, boolean isRefresh) {
    }

    /**
     * Returns true only when File.exists reports the path present; any exception while checking
     * counts as absent.
     */
    public boolean fileExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    @Override
    protected void initEmpty(TextView emptyTextView) {
        getPresenter().loadFirstPage();
        refreshLayout = findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = findViewById(R.id.recyclerView);


        // 分类选择部分控件初始化
        categoryHeader = findViewById(R.id.fl_layout);
        // The header toggles the panel; the first list shows categories, and the second is only
        // handed to the category adapter.
        categoryPanel = findViewById(R.id.fllb_layout);
        categoryRecycler = findViewById(R.id.fl1_rc_view);
        productRecycler = findViewById(R.id.fl2_rc_view);
        arrowIcon = findViewById(R.id.image_fl);
        // 分类选择部分底部按钮初始化
        footerLayout = findViewById(R.id.hk_layout);
        confirmText = findViewById(R.id.qd_text);


        // 设置确定的监听
        confirmText.setOnClickListener(v -> collapseCategoryPanel(v));
        footerLayout.setOnClickListener(v -> collapseFooterPanel(v));

        // If the panel is GONE, it and the confirm text are shown with the arrow at 0°; otherwise
        // both are hidden with the arrow at 180°.
        categoryHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryPanel.getVisibility() == View.GONE) {
                    categoryPanel.setVisibility(View.VISIBLE);
                    confirmText.setVisibility(View.VISIBLE);
                    arrowIcon.setRotation(0f); // 展开时的箭头旋转角度
                } else {
                    categoryPanel.setVisibility(View.GONE);
                    confirmText.setVisibility(View.GONE);
                    arrowIcon.setRotation(180f); // 收起时的箭头旋转角度
                }
            }
        });

        // Categories load asynchronously, and only the success callback is overridden here, so the
        // category list has no adapter until a successful response arrives.
        ApiClient.getApi()
                .getMarketingCategories()
                .enqueue(new BaseResponseCallback<DataResponse<List<MarketingCategoryBean>>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<List<MarketingCategoryBean>>> call, DataResponse<List<MarketingCategoryBean>> response) {
                        // 设置分类列表的适配器
                        categoryRecycler.setLayoutManager(new LinearLayoutManager(MarketingActivity.this));
                        // productRecycler is passed to the adapter; this activity never sets an
                        // adapter on it itself.
                        MarketingCategoryAdapter categoryAdapter = new MarketingCategoryAdapter(response.data, productRecycler,MarketingActivity.this);
                        categoryRecycler.setAdapter(categoryAdapter);
                    }
                });


    }


    @Override
    protected void onItemClick(View view, MarketingListBean item, int position) {
        switch (view.getId()) {
            case R.id.ivDownLoad:
                // Users whose userType is neither "ADMIN" nor "SYNC" also need authStatus
                // "AUTHSUCCESS"; a null authStatus counts as unverified and shows the verify
                // prompt.
                if (!UserSession.getInstance().getUserInfo().userType.equals("ADMIN")
                        && !UserSession.getInstance().getUserInfo().userType.equals("SYNC")) {
                    if (UserSession.getInstance().getUserInfo().authStatus != null && UserSession.getInstance().getUserInfo().authStatus.equals("AUTHSUCCESS")) {
                        // Any type other than exactly "jpg", "jpeg" or "png" opens the remote URL
                        // through an ACTION_VIEW intent; those three are saved with
                        // ImageDownloader. For example "pdf" opens in a viewer, "png" is saved.
                        if (!item.getFileType().equals("jpg") && !item.getFileType().equals("jpeg")&& !item.getFileType().equals("png") ) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(AppConfig.fileDownloadUrl + item.getFilePath()));
                            startActivity(intent);
                        } else {
                            ImageDownloader.downloadImage(this,AppConfig.fileDownloadUrl + item.getFilePath(),item.getFileName());
                        }
                    } else {
                        ToastUtil.toastLongMessage(getString(R.string.please_verify_first));
                    }
                } else {
                    if (!item.getFileType().equals("jpg") && !item.getFileType().equals("jpeg")&& !item.getFileType().equals("png") ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(AppConfig.fileDownloadUrl + item.getFilePath()));
                        startActivity(intent);
                    } else {
                        ImageDownloader.downloadImage(this,AppConfig.fileDownloadUrl + item.getFilePath(),item.getFileName());
                    }
                }
                break;
            case R.id.ivShar:
                // ADMIN and SYNC users share with no verification check; a user type of "HOME"
                // gets the share dialog, any other type shares directly. Both read the local
                // Download copy that convert fetched.
                if (UserSession.getInstance().getUserInfo().userType.equals("ADMIN")
                        || UserSession.getInstance().getUserInfo().userType.equals("SYNC")) {
                    if (!UserSession.getInstance().getUserInfo().type.equals("HOME")) {
                        ShareUtils.shareFile(this, Environment.getExternalStorageDirectory() + "/Download/" + item.getFileName(), item.getName());
                    } else {
                        DialogUtils.showShareDialog(MarketingActivity.this, Environment.getExternalStorageDirectory() + "/Download/" + item.getFileName(), item.getName());
                    }
                } else {
                    // Other users must be verified before sharing, and then follow the same
                    // HOME-or-direct choice.
                    if (UserSession.getInstance().getUserInfo().authStatus != null && UserSession.getInstance().getUserInfo().authStatus.equals("AUTHSUCCESS")) {
                        if (!UserSession.getInstance().getUserInfo().type.equals("HOME")) {
                            ShareUtils.shareFile(this, Environment.getExternalStorageDirectory() + "/Download/" + item.getFileName(), item.getName());
                        } else {
                            DialogUtils.showShareDialog(MarketingActivity.this, Environment.getExternalStorageDirectory() + "/Download/" + item.getFileName(), item.getName());
                        }
                    } else {
                        ToastUtil.toastLongMessage(getString(R.string.please_verify_first));
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a leftover sticky SecondDTO and Child so that a later subscriber does not receive them.
        ProductClassificationBean.SecondDTO second = EventBus.getDefault().getStickyEvent(ProductClassificationBean.SecondDTO.class);
        if (second != null) {
            EventBus.getDefault().removeStickyEvent(second);
        }
        MarketingCategoryBean.Child child = EventBus.getDefault().getStickyEvent(MarketingCategoryBean.Child.class);
        if (child != null) {
            EventBus.getDefault().removeStickyEvent(child);
        }
    }
}
