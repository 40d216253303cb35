/*
 * Hosts a two-tab screen that switches between an auth-info fragment and a product-line fragment
 * using a row of text tabs in the navigation bar. initEvent either reuses fragments restored by
 * the fragment manager or creates and loads both, then tags each tab view with its index and wires
 * clicks to switchTab. switchTab relies on those tags and on currentTab to decide which fragment
 * to show and which to hide. Storage permission results reach this activity through
 * EasyPermissions, and a denial can lead the user to the system settings page for the app.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.mine.certificate.presenter.CertificatePresenter;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.CertificateView;
import com.ellafen.universal_vision_technology.utils.TitleUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CertificaAct extends BaseMvpAct<CertificateView, CertificatePresenter> implements
        CertificateView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_navigation)
    LinearLayout navigation;
    private static final int REQUEST_CODE_STORAGE = 110;
    public static final int TAB_DEFAULT = 0;
    /**
     * Shares the value 0 with TAB_DEFAULT, so the default tab is the auth-info tab and index 0 in
     * tabFragments.
     */
    public static final int TAB_AUTH_INFO = 0;
    public static final int TAB_PRODUCT_LINE = 1;
    private int currentTab = TAB_DEFAULT;
    /**
     * Indexed by the tab tags set in initEvent, so any tag must be 0 or 1.
     */
    private BaseMvpFragment[] tabFragments = new BaseMvpFragment[2];


    /**
     * Opens the system app-details screen for this package, where the user can grant permissions
     * by hand after denying them.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Does nothing when the tapped tab is already current. Otherwise it resets all count tabs to
     * 16, selects the tapped one, and enlarges it to 20. currentTab is updated only after
     * showHideFragment, because that call still needs the old index to hide the previous fragment.
     */
    private void switchTab(int count, TextView textView, View v) {
        // The tag is the Integer set in initEvent; a tab without a tag would fail on this unboxing
        // cast.
        int position = (int) v.getTag();
        if (currentTab != position) {
            for (int i = 0; i < count; i++) {
                TextView bar = (TextView) navigation.getChildAt(i);
                bar.setTextSize(16);
            }
            selectNavItem(navigation, (int) v.getTag());
            if (textView.isSelected()) {
                textView.setTextSize(20);
            }
            showHideFragment(tabFragments[position], tabFragments[currentTab]);
            currentTab = position;
        }
    }

    /**
     * Only a result of 1 acts; any other result from the dialog just closes it.
     */
    private void onSettingsDialogResult(int result) {
        if (result == 1) {
            openAppSettings();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only denials for REQUEST_CODE_STORAGE show the settings dialog; other request codes are
        // ignored.
        if (requestCode == REQUEST_CODE_STORAGE) {
            DialogUtils.showPermissionSettingDialog(this, R.string.to_open, R.string.i_known, result -> onSettingsDialogResult(result), "存储", false);
        }
    }

    /**
     * Marks exactly one child as selected: the one whose index equals position. An out-of-range
     * position leaves every child unselected.
     */
    public void selectNavItem(LinearLayout navigation, int position) {
        for (int i = 0; i < navigation.getChildCount(); i++) {
            View bar = navigation.getChildAt(i);
            bar.setSelected(i == position);
        }
    }

    @Override
    @NonNull
    public CertificatePresenter createPresenter() {
        return new CertificatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certifica;
    }

    @Override
    protected void initEvent() {
        TitleUtils.setupWebsTitleBar(this, "https://portal.example/apph5/#/subPackageE/applyProductLine/applyProductLine");
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        BaseMvpFragment mFragment = findFragment(AuthInfoFragment.class);
        // Presence of the auth-info fragment is taken as proof that the product-line fragment was
        // restored too; both are then looked up instead of being recreated.
        boolean isExit = mFragment != null;
        tabFragments[TAB_AUTH_INFO] = isExit ? findFragment(AuthInfoFragment.class) : new AuthInfoFragment();
        tabFragments[TAB_PRODUCT_LINE] = isExit ? findFragment(ProductLineFragment.class) : new ProductLineFragment();
        if (!isExit) {
            // Adds both fragments to tab_container and shows the auth-info one, only on a fresh
            // start, so restored fragments are not added twice.
            loadMultipleRootFragment(R.id.tab_container, TAB_AUTH_INFO, tabFragments[TAB_AUTH_INFO], tabFragments[TAB_PRODUCT_LINE]);
        }
        int count = navigation.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView bar = (TextView) navigation.getChildAt(i);
            bar.setSelected(i == TAB_DEFAULT);
            // The child index becomes the tag that switchTab uses as a tabFragments index. It must
            // line up with TAB_AUTH_INFO and TAB_PRODUCT_LINE.
            bar.setTag(i);
            if (bar.isSelected()) {
                bar.setTextSize(20);
            }
            // 设置选中事件
            bar.setOnClickListener(v -> switchTab(count, bar, v));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
