/*
 * Lets the user add a product line. It lists the dealer's key/value details, lets them pick a
 * category from a wheel picker and, when the category needs it, takes front and rear ID card
 * photos before submitting. Picked photos pass through ImageUtils.addWatermark and FileUploader.
 * The returned paths go into idCardFrontPath and idCardRearPath, which the add button sends to the
 * presenter. A delayed handler message acts as a 20-second upload timeout; a success or failure
 * callback removes it.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.bean.ChevroLocalMedia;
import com.ellafen.universal_vision_technology.bean.KVBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.vo.DealerCategoryVo;
import com.ellafen.universal_vision_technology.adapter.ItemViewHolder;
import com.ellafen.universal_vision_technology.ui.mine.certificate.presenter.DealerInfoPresenter;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.CertificateKvView;
import com.ellafen.universal_vision_technology.ui.phoneview.PhotoViewActivity;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.utils.FileUploader;
import com.ellafen.universal_vision_technology.utils.GlideImageEngine;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.ImageUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the CertificateKvView for DealerInfoPresenter, which reports back through showKvList
 * and showDealerCategories.
 */
public class AddProductLineActivity extends BaseMvpAct<CertificateKvView, DealerInfoPresenter> implements CertificateKvView {

    @BindView(R.id.tv_select)
    TextView authType;
    @BindView(R.id.tv_add)
    TextView addProductLine;
    @BindView(R.id.rl_base_info)
    RecyclerView recyclerView;
    @BindView(R.id.ivIdCardFront)
    ImageView ivIdCardFront;
    @BindView(R.id.ivIdCardRear)
    ImageView ivIdCardRear;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.iv_del1)
    ImageView iv_del1;
    @BindView(R.id.ll_idCard)
    LinearLayout cardTip;
    @BindView(R.id.ll_upload)
    LinearLayout upload;
    /**
     * Renders each KVBean as a key row; it is created in initEvent and its data is replaced on
     * each showKvList call.
     */
    BaseGuideAdapter<KVBean, ItemViewHolder> adapter;
    /**
     * Shared by uploadImages, the timeout handler, both upload callbacks and onDestroy; each
     * upload replaces it with a new dialog.
     */
    private Dialog loadingDialog;
    //身正面
    String idCardFrontPath = "";
    //身分证反面
    String idCardRearPath = "";
    /**
     * Null until a category is picked in onCategorySelected; the add button refuses to submit
     * while it is empty.
     */
    String productId;
    /**
     * Passed as the second argument to ImageUtils.addWatermark for every upload.
     */
    public static final String cipherKey = "仅限于示例公司代理商资质申请使用";
    private OptionsPickerView pickerView;
    UserInfo userInfo;
    /**
     * Starts as an empty instance so the add button can call getNeedIdCard before any pick without
     * a null check.
     */
    DealerCategoryVo selectedCategory = new DealerCategoryVo();
    /**
     * Request codes tell onActivityResult and uploadImages which card side a gallery result
     * belongs to.
     */
    public static final int REQUEST_FRONT = 8;
    public static final int REQUEST_REAR = 10;

    /**
     * labels and data are parallel lists built in the same order by showDealerCategories, so index
     * x picks both the shown name and its category. The picker has a single wheel, so y and z are
     * not used. The upload area is shown only when haveIdCard is "0" and the category's needIdCard
     * is "1". Hiding it leaves any already uploaded paths in place.
     */
    private void onCategorySelected(List labels, List data, int x, int y, int z, View v) {
        String item = (String) labels.get(x);
        authType.setText(item);
        authType.setTextColor(Color.BLACK);
        DealerCategoryVo category = (DealerCategoryVo) data.get(x);
        selectedCategory = category;
        productId = category.getId().toString();
        if ("0".equals(userInfo.haveIdCard) && "1".equals(selectedCategory.getNeedIdCard())) {
            cardTip.setVisibility(View.VISIBLE);
            upload.setVisibility(View.VISIBLE);
        } else {
            cardTip.setVisibility(View.GONE);
            upload.setVisibility(View.GONE);
        }
    }

    @Override
    public void showKvList(List<KVBean> result) {
        adapter.setNewData(result);
    }

    @NonNull
    @Override
    public DealerInfoPresenter createPresenter() {
        return new DealerInfoPresenter();
    }

    @Override
    public void showDealerCategories(List<DealerCategoryVo> data) {
        if (data != null && data.size() != 0) {
            List label = new ArrayList();
            for (DealerCategoryVo category : data) {
                label.add(category.getCategoryName());
            }
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                this.onCategorySelected(label, data, options1, option2, options3, v);
            }).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .setLayoutRes(R.layout.dialog_select, this::bindPickerConfirm).setOutSideCancelable(true).setDividerColor(Color.parseColor("#EBEDF5")).setItemVisibleCount(5).build();
            pickerView.setPicker(label);
            pickerView.show();
        } else {
            MessageToast.showMessage("已认证所有产品线，不能继续新增啦");
        }
    }

    /**
     * Confirm is the only way a choice reaches onCategorySelected here: the builder's listener
     * fires through returnData in dismissPicker.
     */
    private void bindPickerConfirm(View v) {
        TextView tvConfirm = v.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(view -> {
            dismissPicker(view);
        });
    }

    /**
     * returnData passes the current wheel position to the builder's listener, which calls
     * onCategorySelected, before the picker closes.
     */
    private void dismissPicker(View view) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    /**
     * The image limit is 2 minus currentSelect; both callers pass 1, so one image is picked per
     * side. The camera entry is hidden.
     */
    public void openGallery4(int currentSelect, int requestCode) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(2)
                .setImageEngine(GlideImageEngine.getInstance())
                .isPreviewImage(true)
                .isPreviewZoomEffect(true)
                .setMaxSelectNum(2 - currentSelect)
                .isDisplayCamera(false)
                .forResult(requestCode);
    }

    @Override
    protected void initEvent() {
        // Read first because onCategorySelected and the add button compare its haveIdCard flag.
        userInfo = UserSession.getInstance().getUserInfo();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps up to 50 row views cached instead of rebinding them while scrolling.
        recyclerView.setItemViewCacheSize(50);
        adapter = new BaseGuideAdapter<KVBean, ItemViewHolder>(R.layout.item_kv_string) {
            @Override
            protected void convert(ItemViewHolder helper, KVBean item) {
                helper.setText(R.id.tv_key, item.getKey());
                // An empty value shows "-" so the row never appears blank.
                helper.setText(R.id.et_value, StringUtils.isNotEmpty(item.getValue()) ? item.getValue() : "-");
            }

            @Override
            public void initEmpty(TextView ivReload, TextView tvMes) {
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        recyclerView.setAdapter(adapter);
        getPresenter().loadDealer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks, missing intents and empty selections do nothing; codes other than the
        // two card requests are ignored.
        if (intent != null && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(intent);
            List<ChevroLocalMedia> mLocalMedia = new ArrayList<>();
            if (selectList == null || selectList.size() <= 0) {
                return;
            }
            for (LocalMedia media : selectList) {
                mLocalMedia.add(new ChevroLocalMedia(media));
            }
            String[] filePaths = new String[mLocalMedia.size()];
            for (int i = 0; i < mLocalMedia.size(); i++) {
                // Each selected item's real path is collected in selection order; the
                // ChevroLocalMedia wrapper is used only to reach that path.
                filePaths[i] = mLocalMedia.get(i).localMedia.getRealPath();
            }
            if (REQUEST_REAR == requestCode) {
                uploadImages(filePaths, REQUEST_REAR);
            }
            if (REQUEST_FRONT == requestCode) {
                uploadImages(filePaths, REQUEST_FRONT);
            }
        }
    }

    /**
     * A message with what == 1 is the upload timeout posted by uploadImages. It shows an error and
     * closes the dialog but does not stop the upload, so a late success can still fill the image.
     */
    @SuppressLint("HandlerLeak")
    private Handler uploadTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                MessageToast.showMessage(getString(R.string.upload_error));
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    };
    /**
     * Reused for every preview and cleared before each, so PhotoViewActivity always gets one URL
     * at position 0.
     */
    List<String> previewUrls = new ArrayList<>();

    /**
     * The paths are joined through the list's toString and the brackets are stripped. Example:
     * {"/a.jpg"} gives "[/a.jpg]", then "/a.jpg"; two paths give "/a.jpg, /b.jpg". If addWatermark
     * throws, the string from before that call is uploaded.
     */
    public void uploadImages(String[] filePaths, final int requestCode) {
        // 启动20秒超时计时
        uploadTimeoutHandler.sendEmptyMessageDelayed(1, 20000);
        loadingDialog = DialogUtils.showLoadingDialog(this, "上传中...");
        String str = String.valueOf(Arrays.asList(filePaths));
        //去掉开头的字符[
        if (str.startsWith("[")) {
            str = str.substring(1);
        }

        // 去掉结尾的字符']'
        if (str.endsWith("]")) {
            str = str.substring(0, str.length() - 1);
        }
        try {
            str = ImageUtils.addWatermark(str, cipherKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileUploader.upload(this, str, new FileUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String val) {
                        if (uploadTimeoutHandler != null) {
                            uploadTimeoutHandler.removeMessages(1);
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The result is split on commas and each part overwrites the same side's
                        // path, so with "p1,p2" the side keeps p2 and the image shows p2.
                        String[] strVal = val.split(",");
                        for (String filePath : strVal) {
                            if (requestCode == REQUEST_REAR) {
                                idCardRearPath = filePath;
                                ImageLoader.loadAvatar(ivIdCardRear, filePath);
                            } else if (requestCode == REQUEST_FRONT) {
                                idCardFrontPath = filePath;
                                ImageLoader.loadAvatar(ivIdCardFront, filePath);
                            }
                        }
                        // Each delete icon appears only for a side that now holds a path; the
                        // other side's icon is left as it was.
                        if (!TextUtils.isEmpty(idCardRearPath)) {
                            iv_del1.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(idCardFrontPath)) {
                            iv_del.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (uploadTimeoutHandler != null) {
                            uploadTimeoutHandler.removeMessages(1);
                        }
                        MessageToast.showMessage(getString(R.string.upload_error));
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }
        );
    }

    /**
     * Handles the select field, add button, both card images and both delete icons.
     */
    @OnClick({R.id.ivIdCardFront, R.id.ivIdCardRear, R.id.tv_add, R.id.tv_select, R.id.iv_del, R.id.iv_del1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                getPresenter().loadCategories();
                break;
            case R.id.tv_add:
                // The category must be chosen first; the ID card check below repeats the
                // visibility rule from onCategorySelected.
                if (StringUtils.isEmpty(productId)) {
                    MessageToast.showMessage("请选择认证级别");
                    return;
                } else {
                    if ("0".equals(userInfo.haveIdCard) && "1".equals(selectedCategory.getNeedIdCard())) {
                        if (TextUtils.isEmpty(idCardFrontPath) || TextUtils.isEmpty(idCardRearPath)) {
                            MessageToast.showMessage(getString(R.string.p_upload) + " " + getString(R.string.idcar));
                            return;
                        }
                    }
                    // When no ID card is needed, both paths may be empty strings and are sent as
                    // they are.
                    getPresenter().addProductLine(productId, idCardFrontPath, idCardRearPath);
                    break;
                }
            // An empty front path opens the gallery to pick and upload; otherwise the uploaded
            // image opens full screen.
            case R.id.ivIdCardFront:
                previewUrls.clear();
                if (TextUtils.isEmpty(idCardFrontPath)) {
                    openGallery4(1, REQUEST_FRONT);
                } else {
                    // The stored path is the server's relative path, appended to a fixed
                    // image-host prefix to build a viewable URL.
                    previewUrls.add("https://images.example/image" + idCardFrontPath);
                    startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) previewUrls).putExtra("position", 0));
                }
                break;
            case R.id.ivIdCardRear:
                previewUrls.clear();
                if (TextUtils.isEmpty(idCardRearPath)) {
                    openGallery4(1, REQUEST_REAR);
                } else {
                    previewUrls.add("https://images.example/image" + idCardRearPath);
                    startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) previewUrls).putExtra("position", 0));
                }
                break;
            // Clears the front path so the add check fails again and the next tap opens the
            // gallery instead of the preview.
            case R.id.iv_del:
                idCardFrontPath = "";
                ImageLoader.loadResourceAvatar(ivIdCardFront, R.mipmap.icon_bg_holder);
                iv_del.setVisibility(View.GONE);
                break;
            // Same as the front delete, for the rear side.
            case R.id.iv_del1:
                idCardRearPath = "";
                ImageLoader.loadResourceAvatar(ivIdCardRear, R.mipmap.icon_bg_holder);
                iv_del1.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product_line;
    }

    @Override
    protected void onDestroy() {
        // Drops a pending timeout message and closes an open dialog so neither outlives the
        // destroyed activity's window.
        uploadTimeoutHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
