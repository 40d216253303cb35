package com.ellafen.universal_vision_technology.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.DensityUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.CertificationBean;
import com.ellafen.universal_vision_technology.bean.MessageNumBean;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.MineUsed;
import com.ellafen.universal_vision_technology.bean.RecommendApp;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.accountmang.MerchantAct;
import com.ellafen.universal_vision_technology.ui.home.HomeMenuPresenter;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.ui.mine.basicin.BasicInAct;
import com.ellafen.universal_vision_technology.ui.mine.certificate.CertificaAct;
import com.ellafen.universal_vision_technology.ui.mine.meglist.MesgListAct;
import com.ellafen.universal_vision_technology.ui.mine.setting.SettingAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.AppMarketUtils;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

import retrofit2.Call;

/**
 * Profile tab. It shows the user header, the certification entry, a paged grid of common menu
 * items and a recommended-app row. It listens for page changes so the dot indicator follows the
 * grid's pages.
 */
@SuppressLint("ValidFragment")
public class MineFrm extends BaseMvpFragment<MvpView, HomeMenuPresenter> implements MvpView, PagerGridLayoutManager.PageListener {
    @BindView(R.id.rv_app_recommend)
    RecyclerView appRecommend;
    @BindView(R.id.change_merchant)
    RelativeLayout change_merchant;

    private PagerGridLayoutManager gridLayoutManager;
    private BaseGuideAdapter<MineUsed, BaseViewHolder> usedAdapter;
    private BaseGuideAdapter<RecommendApp, BaseViewHolder> recommendAdapter;
    @BindView(R.id.indicator)
    CircleIndicator2 indicator;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.merchant)
    TextView merchant;
    @BindView(R.id.my_business_cardrl)
    RelativeLayout my_business_cardrl;
    @BindView(R.id.my_register_qr_code)
    RelativeLayout my_register_qr_code;
    @BindView(R.id.tvMsgPot)
    TextView redtext;
    @BindView(R.id.rlAgent)
    ConstraintLayout rlAgent;
    @BindView(R.id.settingrl)
    LinearLayout settingrl;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.certified_status)
    TextView tvCerStatus;
    @BindView(R.id.tvCertified)
    TextView tvCertified;
    @BindView(R.id.tvCy)
    TextView tvCy;
    @BindView(R.id.tvDl)
    TextView tvDl;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvManagement)
    TextView tvManagement;
    @BindView(R.id.tvMerchant)
    TextView tvMerchant;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvQr)
    TextView tvQr;
    private int usedSpanCount = 2;
    private int usedRowCount = 4;
    @BindView(R.id.commonly_usedrv)
    RecyclerView usedRv;
    List<MineUsed> usedList = new ArrayList<>();

    MinBean userInfo;
    /**
     * Only loadUserInfo sets this. OnClick reads it. 1 opens identification or shows a tip, 3
     * opens the certificate screen, and 2 and 4 do nothing on click.
     */
    int certStep = 1;// 1待认证 2审核中 3已认证 4认证中
    String accountType = "";
    /**
     * menuIcons and menuTitles are parallel arrays. Entry i of one pairs with entry i of the
     * other. refreshUsedMenu loops over menuIcons.length, so every branch in buildMenuForUserLevel
     * must give both arrays the same length and order.
     */
    int[] menuIcons;
    int[] menuTitles;

    /**
     * Fetches the profile, fills the header, stores type, authStatus and userType through SpUtils,
     * then rebuilds the menu. On failure or null data, every view keeps its previous content.
     */
    private void loadUserInfo() {
        ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                userInfo = response.data;
                if (userInfo != null) {
                    tvName.setText(userInfo.name);
                    // Phone and level are cleared first, so text from an earlier load does not
                    // remain when the new status sets neither.
                    tvPhone.setText("");
                    tvLevel.setText("");
                    ImageLoader.loadImage(ivImage, AppConfig.ossHeadImageUrl + userInfo.headImg);
                    accountType = userInfo.type;
                    SpUtils.putString("account_type", accountType);
                    tvCertified.setText(userInfo.userLabelName);
                    SpUtils.putString("authStatus", response.data.authStatus);
                    SpUtils.putString("userType", response.data.userType);
                    // A certified level-2 account hides the change-merchant row and shows its
                    // parent company. Nothing later in this method makes the row visible again.
                    if (userInfo.authStatus.equals("AUTHSUCCESS") && userInfo.level.equals("2")) {
                        change_merchant.setVisibility(View.GONE);
                        merchant.setText(userInfo.parentCompanyName);
                    }
                    // Only USER and SYNC_USER accounts get the certification panel. Every other
                    // type goes to the internal-staff branch.
                    if (userInfo.userType.equals("USER") || userInfo.userType.equals("SYNC_USER")) {
                        rlAgent.setVisibility(View.VISIBLE);
                        // Maps authStatus to certStep and the status label. REJECT falls through
                        // to UNSUBMIT, so a rejected user can start certification again.
                        switch (userInfo.authStatus) {
                            case "TOAUDIT": // 审核中
                                certStep = 2;
                                tvCerStatus.setText(getString(R.string.under_review));
                                break;
                            case "REJECT":
                            case "UNSUBMIT": // 未提交
                                certStep = 1;
                                tvCerStatus.setText(getString(R.string.certified_now));
                                rlAgent.setVisibility(View.VISIBLE);
                                break;
                            case "AUTHSUCCESS": // 已认证
                                tvPhone.setText(userInfo.companyName);
                                certStep = 3;
                                tvDl.setText(getString(R.string.certification_data));
                                tvCerStatus.setText(getString(R.string.detail));
                                rlAgent.setVisibility(View.VISIBLE);
                                tvLevel.setText(userInfo.userDealerName);
                                break;
                            // CHECKED gives step 4 only for level "1" or "2". Any other level
                            // keeps step 1, and the label is left unchanged.
                            case "CHECKED":
                                certStep = 1;
                                if (userInfo.level.equals("2")) {
                                    tvCerStatus.setText(getResources().getString(R.string.undercertification));
                                    certStep = 4;
                                } else if (userInfo.level.equals("1")) {
                                    tvCerStatus.setText(getResources().getString(R.string.undercertification));
                                    certStep = 4;
                                }
                                break;
                            // An unknown status hides the panel. certStep keeps whatever value the
                            // last load gave it.
                            default:
                                rlAgent.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        // 内部员工
                        rlAgent.setVisibility(View.GONE);
                        tvPhone.setText(getString(R.string.zhejiang));
                        tvLevel.setText(getString(R.string.internalUser));
                    }
                    // Must run after userInfo is assigned and checked for null, because
                    // buildMenuForUserLevel reads its level, authStatus, userType and isChild.
                    refreshUsedMenu();
                }
            }

            @Override
            public void onFailure(Call<DataResponse<MinBean>> call, Throwable t) {
            }
        });
    }


    /**
     * Only clicks on ll_item count. convert registers that child view, and position indexes the
     * adapter's current data.
     */
    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_item) {
            RecommendApp app = (RecommendApp) adapter.getData().get(position);
            AppMarketUtils.launchApp(getActivity(), app.getLink());
        }
    }

    /**
     * One handler serves all header rows. An id must appear both in this annotation and in the
     * switch to have any effect.
     */
    @OnClick({R.id.my_business_cardrl, R.id.my_register_qr_code, R.id.rlMsg, R.id.rlAddress, R.id.certified_status, R.id.usercl, R.id.change_merchant, R.id.ivSetting})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ivSetting:
                startActivity(new Intent(getActivity(), SettingAct.class));
                break;
            case R.id.change_merchant:
                changeMerchant();
                break;
            case R.id.certified_status:
                // Step 1 with applying "0" starts identification with isreg "0". Applying "1"
                // means a join request is pending, which blocks certification, so only a tip
                // dialog appears. Any other applying value does nothing.
                if (certStep == 1 && userInfo != null) {
                    if ("0".equals(userInfo.applying)) {
                        startActivity(new Intent(getActivity(), IdentifyHomeAct.class).putExtra("isreg", "0"));
                    } else if ("1".equals(userInfo.applying)) {
                        DialogUtils.showPerfectDataDialog(getContext(), "提示", "您已申请加入公司，如需认证请撤销申请", false, new DialogUtils.DialogActionListener() {
                            @Override
                            public void onAction(int type) {
                            }
                        }, true);
                    }
                } else if (certStep == 3) {
                    startActivity(new Intent(getActivity(), CertificaAct.class));
                }
                break;
            case R.id.usercl:
                // Passes the label text currently on screen, so the next screen gets whatever the
                // last profile load wrote there.
                String level = tvCertified.getText().toString();
                startActivity(new Intent(getActivity(), BasicInAct.class).putExtra("tvLevel", level));
                break;
            case R.id.rlMsg:
                startActivity(new Intent(getActivity(), MesgListAct.class));
                break;
            case R.id.rlAddress:
                WebsAct.start5(getActivity(), "https://portal.example/apph5/#/subPackageD/my/myAddress/myAddress");
                break;
            case R.id.my_business_cardrl:
                WebsAct.start5(getActivity(), "https://portal.example/apph5/#/subPackageA/share/userCard/userCard");

                break;
            case R.id.my_register_qr_code:
                WebsAct.start5(getActivity(), "https://portal.example/apph5/#/subPackageC/myShareRegisterQRCode/myShareRegisterQRCode");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSizeChanged(int count) {
        // Creates one dot per page and selects page 0. Each page holds usedSpanCount ×
        // usedRowCount = 2 × 4 = 8 items, so a 13-item menu gives 2 pages and a 9-item menu also
        // gives 2.
        indicator.createIndicators((count), 0);
    }

    @Override
    public void onPageSelect(int index) {
        indicator.animatePageSelected(index);
    }


    /**
     * Needs userInfo to be non-null and usedAdapter to be created in initEvent. The same list
     * instance is cleared and refilled, then handed back to the adapter.
     */
    public void refreshUsedMenu() {
        buildMenuForUserLevel();
        usedList.clear();
        for (int i = 0; i < menuIcons.length; i++) {
            MineUsed use = new MineUsed(menuIcons[i], getResources().getString(menuTitles[i]));
            usedList.add(use);
        }
        usedAdapter.setNewData(usedList);
    }

    @NonNull
    @Override
    public HomeMenuPresenter createPresenter() {
        return new HomeMenuPresenter();
    }


    /**
     * Checks the merchant-binding status first. Any status other than TOAUDIT opens MerchantAct
     * with the current bound merchant. TOAUDIT shows a toast saying a change is already under
     * review. Null data does nothing.
     */
    public void changeMerchant() {

        ApiClient.getApi().getCertificationInfo().enqueue(new BaseResponseCallback<DataResponse<CertificationBean>>() {
            @Override
            public void onHttpError(int code) {
                super.onHttpError(code);
            }

            @Override
            public void onSuccess(Call<DataResponse<CertificationBean>> call, DataResponse<CertificationBean> response) {
                if (response.data != null) {
                    String status = response.data.bindMerchantStatus;
                    if (!status.equals("TOAUDIT")) {
                        startActivity(new Intent(getActivity(), MerchantAct.class).putExtra("merchant", response.data.bindMerchant));
                    } else {
                        MessageToast.showMessage("绑定一级更换正在审核中");
                    }
                }


            }
        });
    }

    /**
     * Branch order decides the menu, and the first match wins. Certified USER or SYNC_USER main
     * accounts (isChild "0") are split by level, giving 13 or 11 items. Child accounts match by
     * level alone, whatever their authStatus or type, giving 11 or 9 items. ADMIN or SYNC accounts
     * are reached only after those checks and get 10 items. Everything else falls back to an
     * 11-item list.
     */
    public void buildMenuForUserLevel() {
        String type = userInfo.userType;
        if (userInfo.level.equals("1") && userInfo.authStatus.equals("AUTHSUCCESS") && (userInfo.userType.equals("USER") || userInfo.userType.equals("SYNC_USER")) && userInfo.isChild.equals("0")
        ) {
            // 一级总账号
            menuIcons = new int[]{R.mipmap.complaint, R.mipmap.icon_sign, R.mipmap.mine_disicon, R.mipmap.jifne, R.mipmap.apply_maintenance, R.mipmap.shangji, R.mipmap.mine_employeeicon, R.mipmap.csicon, R.mipmap.mine_contactsicon, R.mipmap.mine_sheeticon, R.mipmap.mine_auditicon, R.mipmap.mine_collectionicon, R.mipmap.mine_projecticon,};
            menuTitles = new int[]{R.string.tszx, R.string.sign, R.string.my_distribution_list, R.string.integrate, R.string.applyMaintenance, R.string.business_opportunity, R.string.employee_management, R.string.create_secondary, R.string.contacts, R.string.comparison_sheet, R.string.audit_management, R.string.collection, R.string.my_project};
        } else if (userInfo.level.equals("2") && userInfo.authStatus.equals("AUTHSUCCESS") && (userInfo.userType.equals("USER") || userInfo.userType.equals("SYNC_USER")) && userInfo.isChild.equals("0")
        ) {
            // 二级总账号
            menuIcons = new int[]{R.mipmap.complaint, R.mipmap.icon_sign, R.mipmap.mine_disicon, R.mipmap.mine_projecticon, R.mipmap.jifne, R.mipmap.apply_maintenance, R.mipmap.mine_contactsicon, R.mipmap.mine_employeeicon, R.mipmap.shangji, R.mipmap.mine_sheeticon, R.mipmap.mine_collectionicon};
            menuTitles = new int[]{R.string.tszx, R.string.sign, R.string.my_distribution_list, R.string.my_project, R.string.integrate, R.string.applyMaintenance, R.string.contacts, R.string.employee_management, R.string.business_opportunity, R.string.comparison_sheet, R.string.collection};
        } else if (userInfo.level.equals("1") && userInfo.isChild.equals("1")) {
            // 一级子账号
            menuIcons = new int[]{R.mipmap.complaint, R.mipmap.mine_disicon, R.mipmap.jifne, R.mipmap.apply_maintenance, R.mipmap.icon_company, R.mipmap.mine_contactsicon, R.mipmap.shangji, R.mipmap.csicon, R.mipmap.mine_sheeticon, R.mipmap.mine_auditicon, R.mipmap.mine_collectionicon,};
            menuTitles = new int[]{R.string.tszx, R.string.my_distribution_list, R.string.integrate, R.string.applyMaintenance, R.string.my_company, R.string.contacts, R.string.business_opportunity, R.string.create_secondary, R.string.comparison_sheet, R.string.audit_management, R.string.collection};
        } else if (userInfo.level.equals("2") && userInfo.isChild.equals("1")) {
            // 二级子账号
            menuIcons = new int[]{R.mipmap.complaint, R.mipmap.mine_disicon, R.mipmap.jifne, R.mipmap.apply_maintenance, R.mipmap.icon_company, R.mipmap.mine_contactsicon, R.mipmap.shangji, R.mipmap.mine_sheeticon, R.mipmap.mine_collectionicon,};
            menuTitles = new int[]{R.string.tszx, R.string.my_distribution_list, R.string.integrate, R.string.applyMaintenance, R.string.my_company, R.string.contacts, R.string.business_opportunity, R.string.comparison_sheet, R.string.collection};
        } else if (userInfo.userType.equals("ADMIN") || userInfo.userType.equals("SYNC")) {
            // 管理员账号
            menuIcons = new int[]{R.mipmap.complaint, R.mipmap.mine_disicon, R.mipmap.mine_projecticon, R.mipmap.jifne, R.mipmap.mine_contactsicon, R.mipmap.shangji, R.mipmap.mine_auditicon, R.mipmap.apply_maintenance, R.mipmap.mine_sheeticon, R.mipmap.mine_collectionicon};
            menuTitles = new int[]{R.string.tszx, R.string.my_distribution_list, R.string.my_project, R.string.integrate, R.string.contacts, R.string.business_opportunity, R.string.audit_management, R.string.applyMaintenance, R.string.comparison_sheet, R.string.collection};
        } else {
            // 其他账号
            menuIcons = new int[]{R.mipmap.complaint, R.mipmap.icon_sign, R.mipmap.mine_disicon, R.mipmap.jifne, R.mipmap.icon_company, R.mipmap.apply_maintenance, R.mipmap.mine_contactsicon, R.mipmap.shangji, R.mipmap.mine_sheeticon, R.mipmap.mine_collectionicon, R.mipmap.mine_projecticon};
            menuTitles = new int[]{R.string.tszx, R.string.sign, R.string.my_distribution_list, R.string.integrate, R.string.my_company, R.string.applyMaintenance, R.string.contacts, R.string.business_opportunity, R.string.comparison_sheet, R.string.collection, R.string.my_project};
        }
    }


    @Override
    protected void initEvent() {
        // In a Chinese locale the texts come from the layout as they are. Other locales replace
        // them with localized resources.
        if (!LanguageUtils.isChinese(getContext())) {
            tvDl.setText(getString(R.string.become_an_agent_to_get_the_goods_at_the_base_price));
            tvCy.setText(getString(R.string.commonly_used));
            tvMore.setText(getString(R.string.more));
            tvCard.setText(getString(R.string.my_business_card));
            tvQr.setText(getString(R.string.my_register_qr_code));
            tvManagement.setText(getString(R.string.address_management));
            tvMerchant.setText(getString(R.string.change_merchant));
        }

        // The header grows by the status bar height so its content sits below the status bar.
        // Height is status bar + 60dp and top padding is status bar + 12dp. With a 72px status bar
        // at density 3, that gives a height of 72 + 180 = 252px and padding of 72 + 36 = 108px.
        // App.pendingTag must hold an integer string, or parseInt throws.
        int navContentSize = DensityUtils.dp2px(getActivity(), 60);
        int unreadPx = DensityUtils.dp2px(getActivity(), 12.0f);
        int statusH = Integer.parseInt(App.pendingTag);
        int mHeight = statusH + navContentSize;
        int paddingTop = statusH + unreadPx;
        settingrl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight));

        settingrl.setPadding(0, paddingTop, 0, 0);//这里的0是上下左右的内边距
        // Horizontal paging plus the snap helper makes scrolling stop on page boundaries. The page
        // listener keeps the indicator in step.
        gridLayoutManager = new PagerGridLayoutManager(usedSpanCount, usedRowCount, PagerGridLayoutManager.HORIZONTAL);
        gridLayoutManager.setPageListener(this);
        usedRv.setLayoutManager(gridLayoutManager);
        new PagerGridSnapHelper().attachToRecyclerView(usedRv);

        usedAdapter = new BaseGuideAdapter<MineUsed, BaseViewHolder>(R.layout.useditem) {
            @Override
            public void initEmpty(TextView txtErrorMsg, TextView tvEmptyTip) {

            }

            @Override
            protected void convert(BaseViewHolder helper, MineUsed item) {
                ImageLoader.loadResourceAvatar(helper.getView(R.id.icon), item.icon);
                helper.setText(R.id.labe, item.labe);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };

        recommendAdapter = new BaseGuideAdapter<RecommendApp, BaseViewHolder>(R.layout.useditem) {
            @Override
            public void initEmpty(TextView txtErrorMsg, TextView tvEmptyTip) {

            }

            @Override
            protected void convert(BaseViewHolder helper, RecommendApp item) {
                ImageLoader.loadResourceAvatar(helper.getView(R.id.icon), item.getIcon());
                helper.setText(R.id.labe, item.getLabel());
                helper.addOnClickListener(R.id.ll_item);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onRecommendItemClick(adapter, view, position);
        });

        usedRv.setAdapter(usedAdapter);
        // The recommended row shows 1 × 4 items per page. It has no page listener, so the
        // indicator reflects only the common menu.
        appRecommend.setLayoutManager(new PagerGridLayoutManager(1, 4, PagerGridLayoutManager.HORIZONTAL));
        appRecommend.setAdapter(recommendAdapter);

        List<RecommendApp> recommendAppList = new ArrayList<>();

        recommendAppList.add(new RecommendApp(R.mipmap.icon_yushi_cloud_pro, "智眼Pro", "com.smb.app.uniview.cloud.pro.cn"));
        recommendAdapter.setNewData(recommendAppList);

        // The presenter attaches item clicks to usedAdapter, so the adapter must already exist.
        getPresenter().bindItemClick(getActivity(), usedAdapter);
        // A logged-out user gets no profile here, and the common menu stays empty until a profile
        // loads.
        if (UserSession.getInstance().isLogin()) {
            loadUserInfo();
        }

        if (UserSession.getInstance().isLogin()) {
            ApiClient.getApi().getMessageNum().enqueue(new BaseResponseCallback<DataResponse<MessageNumBean>>() {
                @Override
                public void onSuccess(Call<DataResponse<MessageNumBean>> call, DataResponse<MessageNumBean> response) {
                    // The badge is hidden only when all five counters equal the string "0". Any
                    // other value, including a differently formatted zero, shows it.
                    if (response.data.getCareCount().equals("0") &&
                            response.data.getSystemCount().equals("0") &&
                            response.data.getNoticeCount().equals("0") &&
                            response.data.getLikeCount().equals("0") &&
                            response.data.getCommentCount().equals("0")) {
                        redtext.setVisibility(View.GONE);
                    } else {
                        redtext.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads the profile and badge each time the fragment becomes visible, so changes made in
        // screens opened from here appear on return.
        loadUserInfo();
        if (UserSession.getInstance().isLogin()) {
            ApiClient.getApi().getMessageNum().enqueue(new BaseResponseCallback<DataResponse<MessageNumBean>>() {
                @Override
                public void onSuccess(Call<DataResponse<MessageNumBean>> call, DataResponse<MessageNumBean> response) {
                    if (response.data.getCareCount().equals("0") &&
                            response.data.getSystemCount().equals("0") &&
                            response.data.getNoticeCount().equals("0") &&
                            response.data.getLikeCount().equals("0") &&
                            response.data.getCommentCount().equals("0")) {
                        redtext.setVisibility(View.GONE);
                    } else {
                        redtext.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_mine;
    }

}
