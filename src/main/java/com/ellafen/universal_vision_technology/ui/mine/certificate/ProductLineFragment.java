/*
 * Lists the user's product lines and lets them mark a default line, open a change dialog, or view
 * a qualification card that can be saved to the photo album. showProductLines stores the list that
 * both showMessage and onProductLineRefresh later edit in place, redrawing single rows by
 * position. Loading is requested each time the fragment becomes visible, and the adapter is
 * rebuilt on every resume. A long press on the card runs a chain: a rationale dialog, then a
 * storage permission request, then saving the rendered bitmap.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.bean.ProductLine;
import com.ellafen.universal_vision_technology.bean.eventbus.ProductLineRefreshEvent;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.mine.certificate.presenter.ProductLinePresenter;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.ProductLineView;
import com.ellafen.universal_vision_technology.utils.ImageSaveUtil;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductLineFragment extends
        BaseMvpFragment<ProductLineView, ProductLinePresenter> implements ProductLineView {

    @OnClick({R.id.tv_add})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add) {
            // Opens the add screen; the list picks up changes when onSupportVisible reloads it.
            startActivity(new Intent(getContext(), AddProductLineActivity.class));
        }

    }


    @BindView(R.id.rl_product_line)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView add;
    BaseGuideAdapter<ProductLine, BaseViewHolder> adapter;
    List<ProductLine> productLines;

    /**
     * Requests the storage group. On grant it saves a capture of the dialog's image view and then
     * dismisses the dialog. On denial, only when the denied flag is true does it show a dialog
     * whose result of 1 opens the permission page for those permissions on the current activity.
     */
    private void requestStoragePermissionAndSave(Dialog dialog, View imageView) {
        XXPermissions.with(this).permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(@NonNull List<String> permissionsToRequest, boolean denied) {
                        if (denied) {
                            DialogUtils.showPermissionSettingDialog(getActivity(),
                                    R.string.to_open,
                                    R.string.i_known,
                                    result -> {
                                        if (result == 1) {
                                            XXPermissions.startPermissionActivity(App.getInstance().getCurrentActivity(), permissionsToRequest);
                                        }
                                    }, "存储", false);
                        }
                    }

                    @Override
                    public void onGranted(@NonNull List<String> deniedRequest, boolean denied) {
                        saveBitmapToAlbum(getActivity(), captureViewBitmap(imageView));
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Measuring with UNSPECIFIED lets the view size itself to its content, and laying it out at
     * the origin gives it bounds. This lets even a view never attached to a window, such as the
     * inflated card template, be drawn into the cache.
     */
    private Bitmap captureViewBitmap(View layout) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        layout.buildDrawingCache();
        return layout.getDrawingCache();
    }


    private void onStorageDialogResult(Dialog dialog, View v, int result) {
        if (result == 1) {
            requestStoragePermissionAndSave(dialog, v);
        }

    }

    /**
     * Returns true so the long press is consumed and the image view's dismiss-on-click listener
     * does not also fire.
     */
    private boolean showStorageRationale(Dialog dialog, View v) {
        DialogUtils.showRetryDialog(getActivity(),
                R.string.storage_permission,
                R.string.storage_permission_describe,
                R.string.cancle,
                R.string.confirm,
                result -> onStorageDialogResult(dialog, v, result),
                false);
        return true;
    }


    /**
     * Names the file after the current time in milliseconds, so a time of 1234 gives 1234.png. It
     * returns an empty string when no path comes back or no file exists there. With a null bitmap
     * it returns the path without saving. The scan and the toast happen only when the write
     * succeeds, yet the path is returned either way.
     */
    private String saveBitmapToAlbum(Activity activity, Bitmap bitmap) {
        String path = ImageSaveUtil.getPictureFilePath(activity, System.currentTimeMillis() + ".png");
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        if (bitmap == null) {
            return path;
        }
        boolean isSave = ImageSaveUtil.saveBitmapToFile(path, bitmap);
        if (isSave) {
            ImageSaveUtil.AlbumScan(activity, path);
            MessageToast.showMessage("图片已保存至相册");
        }
        return path;
    }

    private void showDetailDialog(ProductLine productLine) {
        showProductLineCard(this, productLine);
    }


    /**
     * Treats myMessage as the id of the new default line. The matching item becomes "1", and any
     * other item still at "1" drops to "0". Only rows that change are redrawn; the matching row is
     * always redrawn. For example, with A as default and B as the message, both rows update. This
     * requires showProductLines to have set productLines first.
     */
    @Override
    public void showMessage(String myMessage) {
        for (int i = 0; i < productLines.size(); i++) {
            if (productLines.get(i).getId().equals(myMessage)) {
                productLines.get(i).setIsDefault("1");
                adapter.notifyItemChanged(i);
            } else if ("1".equals(productLines.get(i).getIsDefault())) {
                productLines.get(i).setIsDefault("0");
                adapter.notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public ProductLinePresenter createPresenter() {
        return new ProductLinePresenter();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_product_line;
    }

    @Override
    public void showProductLines(List<ProductLine> productLines) {
        // The stored list is the one later edited by showMessage and onProductLineRefresh, whose
        // notified positions assume the same order as the adapter's rows.
        this.productLines = productLines;
        adapter.setNewData(productLines);
    }

    /**
     * Fills an off-screen card template with four fields and renders it to a bitmap for the
     * dialog. Later saves capture the dialog's image view, not this template.
     */
    public void showProductLineCard(Fragment fragment, ProductLine info) {
        View view = fragment.getLayoutInflater().inflate(R.layout.image_tp, null);
        Dialog dialog = new Dialog(fragment.getActivity(), R.style.BottomDialog);
        dialog.setContentView(R.layout.image_dialog);
        ImageView imageView = dialog.findViewById(R.id.image_view);
        TextView rzEt = view.findViewById(R.id.rzlx_id);
        TextView gsName = view.findViewById(R.id.gs_name_id);
        TextView tv2Name = view.findViewById(R.id.dl_bh);
        TextView tv3Name = view.findViewById(R.id.data_time);
        gsName.setText(info.getCompanyName());
        rzEt.setText(info.getCategoryName());
        tv2Name.setText(info.getDealerNo());
        tv3Name.setText(info.getDeadline());
        Bitmap bitmap = captureViewBitmap(view);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(v -> dialog.dismiss());
        imageView.setOnLongClickListener(v -> showStorageRationale(dialog, v));
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductLineRefresh(ProductLineRefreshEvent event) {
        String productLineId = event.getProductLineId();
        for (int i = 0; i < productLines.size(); i++) {
            if (productLines.get(i).getId().equals(productLineId)) {
                productLines.get(i).setStatus(0);
                adapter.notifyItemChanged(i);
            }
        }


    }

    @Override
    protected void initEvent() {
        // onProductLineRefresh needs the fragment on the bus; BaseMvpFragment registers none
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvent so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh adapter is attached on every resume and starts empty, so rows appear only after
        // showProductLines supplies data again.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 50 off-screen rows bound instead of rebinding them while scrolling.
        recyclerView.setItemViewCacheSize(50);
        adapter = new BaseGuideAdapter<ProductLine, BaseViewHolder>(R.layout.item_product_line) {

            @Override
            public void initEmpty(TextView retry, TextView empty) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            // Sends the request only when the row is not already the default; tapping the current
            // default does nothing.
            private void onDefaultClick(BaseViewHolder helper, ProductLine item, View view) {
                if (!helper.getView(R.id.iv_default).isSelected()) {
                    getPresenter().removeProductLine(item.getId());
                }
            }

            private void onChangeClick(ProductLine item, View view) {
                DialogUtils.showCompanySearchDialog(getActivity(), item.getId());
            }

            private void onQualificationClick(ProductLine item, View view) {
                showDetailDialog(item);
            }

            @Override
            protected void convert(BaseViewHolder helper, ProductLine item) {
                helper.setText(R.id.tv_product_line_name, item.getCategoryName());
                helper.setText(R.id.tv_company_name, StringUtils.isNotEmpty(item.getPrimaryCompanyName()) ? item.getPrimaryCompanyName() : "-");
                helper.setText(R.id.tv_sale_name, StringUtils.isNotEmpty(item.getSaleName()) ? item.getSaleName() : "-");
                helper.getView(R.id.iv_default).setSelected("1".equals(item.getIsDefault()));
                helper.getView(R.id.ll_default).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_qualification).setSelected(true);

                // Statuses 1 and 2 show the change button, and every other status hides it.
                if (2 == item.getStatus()) {
                    helper.getView(R.id.tv_change).setVisibility(View.VISIBLE);
                } else if (1 == item.getStatus()) {
                    helper.getView(R.id.tv_change).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_change).setVisibility(View.GONE);
                }
                // Listeners are set again on every bind, because recycled views would otherwise
                // keep the previous item's callbacks.
                helper.setOnClickListener(R.id.iv_default, view -> onDefaultClick(helper, item, view));
                helper.setOnClickListener(R.id.tv_change, view -> onChangeClick(item, view));
                helper.setOnClickListener(R.id.tv_qualification, view -> onQualificationClick(item, view));
                // Outside official level 2, hide the change button and the company name
                if (2 != item.getOfficialLevel()) {
                    helper.getView(R.id.tv_change).setVisibility(View.GONE);
                    helper.setText(R.id.tv_company_name, "-");
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads each time the fragment becomes visible, for example when its tab is chosen or
        // the user returns from the add screen.
        getPresenter().loadProductLines();
    }

}
