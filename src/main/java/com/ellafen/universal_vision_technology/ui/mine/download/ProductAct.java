/*
 * Lists product manuals with pull-to-refresh and a three-level category panel, and lets the user
 * download, open or share a manual. Category choices arrive as event bus events: a sticky
 * SecondDTO sets the presenter's categoryId and reloads the first page, and a series pick asks the
 * presenter to fill the second and third lists. The panel views are looked up in initEmpty, which
 * also starts the first load, so the panel handlers depend on that method having run. Download and
 * share are gated on the session user.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.ProductClassificationBean;
import com.ellafen.universal_vision_technology.bean.ProductManualBean;
import com.ellafen.universal_vision_technology.bean.listSeriesBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.home.more.ImageDownloader;
import com.ellafen.universal_vision_technology.ui.home.more.ShareUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductAct extends BaseLCEAct<ProductManualBean,
        ProductManualPresenter,
        BaseMvpLCEView<ProductManualBean>> implements ProductDetView {
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Tapping this row opens or closes panelLayout, which holds the three category lists.
     */
    private LinearLayout toggleLayout;
    private LinearLayout panelLayout;
    private RecyclerView firstRecycler;
    private RecyclerView secondRecycler;
    private RecyclerView thirdRecycler;
    /**
     * Turned to 0 degrees while the panel is open and to 180 while it is closed.
     */
    private ImageView expandArrow;
    private String seriesId;
    private String categoryId;
    /**
     * Tapping this view or toggleText closes the panel.
     */
    private LinearLayout collapseLayout;
    private TextView toggleText;
    /**
     * Second-level categories copied from the sticky ProductClassificationBean event, together
     * with its categoryId.
     */
    private List<ProductClassificationBean.SecondDTO> secondCategories;
    private String sourceName;

    /**
     * Puts the panel into its closed state: panel and toggleText hidden, arrow at 180. The toggle
     * row reads panelLayout's visibility, so the next tap on it reopens the panel.
     */
    private void collapsePanel(View v) {
        panelLayout.setVisibility(View.GONE);
        expandArrow.setRotation(180);
        toggleText.setVisibility(View.GONE);
    }

    /**
     * Produces the same closed state as collapsePanel; the view argument is ignored.
     */
    private void resetPanel(View v) {

        toggleText.setVisibility(View.GONE);
        panelLayout.setVisibility(View.GONE);
        expandArrow.setRotation(180);
    }

    /**
     * Because the subscription is sticky, it also receives the latest SecondDTO posted before this
     * activity subscribed. categoryId is set first so that it is already in place when the first
     * page reloads.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCategoryEvent(ProductClassificationBean.SecondDTO key) {
        String category = "Event: " + key.getCategoryId();

        getPresenter().categoryId = key.getCategoryId();
        getPresenter().reloadFirstPage();

    }

    /**
     * Only stores the bean's fields; unlike onCategoryEvent, it triggers no reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCategoryBean(ProductClassificationBean key) {
        categoryId = key.getCategoryId();
        secondCategories = key.getSecond();

    }


    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The pull-to-refresh layout is passed to the base class here, the only place this class
        // does so.
        setPtrFrameLayout(ptrFrameLayout);
        return recyclerView;
    }


    @Override
    protected int getItemLayout() {
        return R.layout.productitem;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductManualBean bean) {
        helper.setText(R.id.tvName, bean.handbookName);
        // Matching is exact and case-sensitive, so "PDF" or "gif" gets no icon from this switch.
        switch (bean.fileType) {
            case "pdf":
                helper.setImageResource(R.id.ivType, R.mipmap.pdf);
                break;
            case "docx":
            case "doc":
            case "word":
                helper.setImageResource(R.id.ivType, R.mipmap.word);
                break;
            case "xls":
            case "xlsx":
                helper.setImageResource(R.id.ivType, R.mipmap.excel);
                break;
            case "png":
            case "jpg":

            case "jpeg":
                helper.setImageResource(R.id.ivType, R.mipmap.jpg);
                break;
            case "ppt":
            case "pptx":
                helper.setImageResource(R.id.ivType, R.mipmap.ppt);
                break;
            case "mp4":
                helper.setImageResource(R.id.ivType, R.mipmap.mp4);
                break;
        }
        // Registering these child views means their taps are reported with the child view, whose
        // id onItemClick switches on.
        helper.addOnClickListener(R.id.ivDownLoad);
        helper.addOnClickListener(R.id.ivShar);
    }

    @NonNull
    @Override
    public ProductManualPresenter createPresenter() {
        return new ProductManualPresenter(this);
    }


    @Override
    public void setData(int page, List<ProductManualBean> productManualBeans, boolean refresh) {

    }

    //要判断的文件路径
    public boolean fileExists(String path) {
        // Any exception during the check, such as the NullPointerException File throws for a null
        // path, counts as the file being absent, so true is returned only when exists() confirmed
        // the file.
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {

            return false;
        }
        return true;
    }

    @Override
    protected void initEmpty(TextView view) {
        toggleLayout = (LinearLayout) findViewById(R.id.fl_layout);
        panelLayout = (LinearLayout) findViewById(R.id.fllb_layout);
        firstRecycler = (RecyclerView) findViewById(R.id.fl1_rc_view);
        secondRecycler = (RecyclerView) findViewById(R.id.fl2_rc_view);
        thirdRecycler = (RecyclerView) findViewById(R.id.fl3_rc_view);
        expandArrow = (ImageView) findViewById(R.id.image_fl);
        collapseLayout = (LinearLayout) findViewById(R.id.hk_layout);
        toggleText = (TextView) findViewById(R.id.qd_text);

        loadData(true);
        toggleText.setOnClickListener(v -> {
            collapsePanel(v);
        });
        collapseLayout.setOnClickListener(this::resetPanel);

        toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Series are requested on every tap, whether the tap opens or closes the panel.
                getPresenter().loadSeriesList(firstRecycler, secondRecycler, thirdRecycler);
                //展开时只显示第一层
                if (panelLayout.getVisibility() == View.GONE) {
                    panelLayout.setVisibility(View.VISIBLE);

                    firstRecycler.setVisibility(View.VISIBLE);

                    // INVISIBLE rather than GONE keeps the layout space of the second and third
                    // lists reserved while only the first level shows.
                    secondRecycler.setVisibility(View.INVISIBLE);
                    thirdRecycler.setVisibility(View.INVISIBLE);
                    toggleText.setVisibility(View.VISIBLE);
                    expandArrow.setRotation(0);

                } else {
                    // Same closed state as collapsePanel.
                    panelLayout.setVisibility(View.GONE);
                    toggleText.setVisibility(View.GONE);
                    expandArrow.setRotation(180);

                }

            }
        });
    }

    /**
     * This subscription is not sticky, so only picks made while the activity is subscribed arrive
     * here. The series type and name drive what loads into the second and third lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeriesSelected(listSeriesBean.SeriesListDTO key) {
        seriesId = key.getId();

        getPresenter().loadProductCategories(secondRecycler, thirdRecycler, key.getType(), key.getName());
        getPresenter().seriesName = key.getName();
    }


    @Override
    protected void onItemClick(View view, ProductManualBean item, int position) {
        switch (view.getId()) {
            case R.id.ivDownLoad:

                // ADMIN and SYNC users skip the verification check. Any other userType needs
                // authStatus to be exactly AUTHSUCCESS; a null status counts as unverified and
                // produces the please_verify_first toast.
                if (UserSession.getInstance().getUserInfo().userType.equals("ADMIN") ||
                        UserSession.getInstance().getUserInfo().userType.equals("SYNC")) {
                    // 如果是图片文件，则进行下载处理
                    if (item.fileType.equals("jpg") || item.fileType.equals("jpeg") || item.fileType.equals("png")) {
                        // Images are saved through ImageDownloader, with handbookFile as the
                        // source and fileName as the saved name.
                        ImageDownloader.downloadImage(ProductAct.this, item.handbookFile, item.fileName);
                    } else {
                        // 其他文件交给系统打开
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Other types, such as pdf or docx, are handed to whichever app handles
                        // ACTION_VIEW for the handbookFile URI.
                        intent.setData(Uri.parse(item.handbookFile));
                        startActivity(intent);
                    }

                } else {
                    if (UserSession.getInstance().getUserInfo().authStatus != null && UserSession.getInstance().getUserInfo().authStatus.equals("AUTHSUCCESS")) {
                        // 如果是图片文件，则进行下载处理
                        if (item.fileType.equals("jpg") || item.fileType.equals("jpeg") || item.fileType.equals("png")) {
                            ImageDownloader.downloadImage(ProductAct.this, item.handbookFile, item.fileName);
                        } else {
                            // 其他文件交给系统打开
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(item.handbookFile));
                            startActivity(intent);
                        }

                    } else {
                        MessageToast.showMessage(getString(R.string.please_verify_first));
                    }
                }


                break;
            case R.id.ivShar:
                // The same gate as downloading applies: ADMIN and SYNC pass, and others need
                // AUTHSUCCESS.
                if (UserSession.getInstance().getUserInfo().userType.equals("ADMIN") ||
                        UserSession.getInstance().getUserInfo().userType.equals("SYNC")) {
                    // The shared path is the external storage root plus /Download/ plus fileName;
                    // for example, guide.pdf becomes <root>/Download/guide.pdf. Users whose type
                    // is not HOME share it directly, while HOME users get a share dialog.
                    if (!UserSession.getInstance().getUserInfo().type.equals("HOME")) {
                        // 文件分享处理
                        ShareUtils.shareFile(ProductAct.this, Environment.getExternalStorageDirectory() + "/Download/" + item.fileName, item.handbookName);
                    } else {
                        DialogUtils.showShareDialog(ProductAct.this, Environment.getExternalStorageDirectory() + "/Download/" + item.fileName, item.handbookName);
                    }
                } else {
                    if (UserSession.getInstance().getUserInfo().authStatus != null && UserSession.getInstance().getUserInfo().authStatus.equals("AUTHSUCCESS")) {
                        if (!UserSession.getInstance().getUserInfo().type.equals("HOME")) {
                            // 文件分享处理
                            ShareUtils.shareFile(ProductAct.this, Environment.getExternalStorageDirectory() + "/Download/" + item.fileName, item.handbookName);
                        } else {
                            DialogUtils.showShareDialog(ProductAct.this, Environment.getExternalStorageDirectory() + "/Download/" + item.fileName, item.handbookName);
                        }
                    } else {
                        MessageToast.showMessage(getString(R.string.please_verify_first));
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sticky category event is removed so that a ProductAct opened later does not start
        // filtered by this category. Series picks are not sticky and need no such cleanup.
        ProductClassificationBean.SecondDTO stickyEvent = EventBus.getDefault().getStickyEvent(ProductClassificationBean.SecondDTO.class);
        if (stickyEvent != null) {
            // 清除事件
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }
}
