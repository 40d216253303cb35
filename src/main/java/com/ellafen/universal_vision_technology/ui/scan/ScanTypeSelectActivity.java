/*
 * Lists scan types and opens the scan screen for the chosen one. Two parallel arrays hold the
 * types and their display-name resources. initEvent resolves the names into a simple list, and a
 * row tap passes that type's getScanType() value as the "type" extra. The screen stays open
 * underneath the scanner.
 */
package com.ellafen.universal_vision_technology.ui.scan;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.enums.ScanTypeEnum;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 首页扫码：选择扫码类型，再打开扫码页。列出的是扫码页自己处理完结果的类型
 * （报修和普通扫码的结果只回传给打开它的网页）。
 */
public class ScanTypeSelectActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    /**
     * Index-aligned with SCAN_TYPE_NAMES: both arrays must keep the same length and order, because
     * the tapped position indexes both.
     */
    private static final ScanTypeEnum[] SCAN_TYPES = {ScanTypeEnum.MAINTAIN, ScanTypeEnum.MAINTAIN_QUERY, ScanTypeEnum.SIGN};
    private static final int[] SCAN_TYPE_NAMES = {R.string.scan_type_maintain, R.string.scan_type_maintain_query, R.string.scan_type_sign};

    @BindView(R.id.lvScanType)
    ListView lvScanType;

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_type_select;
    }

    @Override
    protected void initEvent() {
        getTitleView().setTitle(getString(R.string.scan_type_select_title));
        // Sized from the name array, so a name without a matching type would throw when tapped.
        String[] names = new String[SCAN_TYPE_NAMES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(SCAN_TYPE_NAMES[i]);
        }
        lvScanType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Row 0 opens QRCodeScanActivity with MAINTAIN's scan type, row 2 with SIGN's.
        lvScanType.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, QRCodeScanActivity.class).putExtra("type", SCAN_TYPES[position].getScanType())));
    }
}
