/*
 * Shows a list of downloadable material entries, one row per ProductDetBean. BaseLCEAct drives the
 * list. This activity supplies the screen and row layouts, the refresh layout, the RecyclerView
 * and a ProductDetPresenter, and fills each row in convert. Tapping a row's download icon opens a
 * confirmation dialog through DialogUtils.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.ProductDetBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductDetAct extends BaseLCEAct<ProductDetBean, ProductDetPresenter, BaseMvpLCEView<ProductDetBean>> implements ProductDetView {

    /**
     * Assigned by ProductDetAct_ViewBinding, then handed to the base class in createRecycler.
     */
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getItemLayout() {
        return R.layout.productdetitem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_det;
    }

    @Override
    public ProductDetPresenter createPresenter() {
        return new ProductDetPresenter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetBean bean) {
        // icon holds a drawable resource id, for example R.mipmap.pdficon from
        // ProductDetPresenter.
        helper.setImageResource(R.id.ivType, bean.icon);
        helper.setText(R.id.tvName, bean.name);
        // Type and size are joined by two spaces, so ".pdf" and "12.6M" show as ".pdf  12.6M".
        helper.setText(R.id.tvSize, bean.typy + "  " + bean.size);
        // Only the exact string "1" picks the completed icon, and any other value shows the
        // download icon. isDownLoad must not be null, since equals is called on it.
        helper.setImageResource(R.id.ivDownLoad, bean.isDownLoad.equals("1") ? R.mipmap.downcomplete : R.mipmap.productdown);
        // Set on every bind, so a recycled row's icon replaces its old listener rather than
        // keeping two.
        helper.getView(R.id.ivDownLoad).setOnClickListener(view1 -> {
            showDownloadDialog(view1);
        });
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The refresh layout is registered with the base class before the list view is returned to
        // it.
        setPtrFrameLayout(ptrFrameLayout);
        return recyclerView;
    }

    @Override
    protected void onItemClick(View view, ProductDetBean item, int position) {
        // Attaches to the tapped row's icon the same download dialog that convert already wires
        // up.
        view.findViewById(R.id.ivDownLoad).setOnClickListener(view1 -> {
            showDownloadDialog(view1);
        });
        view.findViewById(R.id.ivShar).setOnClickListener(view1 -> {
        });
    }

    @Override
    public PtrClassicRefreshLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    @Override
    protected void initEmpty(TextView emptyView) {

    }

    @Override
    public void setData(int page, List<ProductDetBean> data, boolean refresh) {

    }

    private void showDownloadDialog(View view) {
        // The dialog is built from four string resources of this activity, and the listener is
        // passed as its click callback.
        DialogUtils.showConfirmDialog(this, getString(R.string.the_material_down), getString(R.string.tips), getString(R.string.cancle),
                getString(R.string.confirm), new DialogUtils.ItemClickListener<String>() {
                    @Override
                    public void onItemClick2(View v, String data) {

                    }
                });
    }
}
