/*
 * Collects the qualification photos for an identity application (business license, ID card front
 * and rear, and account-opening license), uploads each one and submits the gathered fields to the
 * server. A tap on an empty image slot opens the picture selector with a request code.
 * onActivityResult turns the picked items into file paths and hands them to uploadImages, which
 * watermarks and uploads them and writes the returned address into the field for that slot. A tap
 * on a filled slot previews it instead, and its delete badge resets it. The commit button
 * validates the slots, copies them into the static IdentifyHomeAct.sharedParams map and calls
 * submitIdentify; the two license badges stay null until initEvent looks them up.
 */
package com.ellafen.universal_vision_technology.ui.login.identify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.ChevroLocalMedia;
import com.ellafen.universal_vision_technology.bean.eventbus.BusEvent;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.phoneview.PhotoViewActivity;
import com.ellafen.universal_vision_technology.ui.viewmodel.IdentifyViewModel;
import com.ellafen.universal_vision_technology.utils.FileUploader;
import com.ellafen.universal_vision_technology.utils.GlideImageEngine;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.ImageUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UploadIdentifyFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {

    /**
     * Request codes handed to the picture selector and matched again in onActivityResult and in
     * the upload callback to decide which slot a picked image fills; the values are distinct, so
     * one result matches one code.
     */
    public static final int REQUEST_BUSINESS_LICENSE = 0x02;
    public static final int REQUEST_CODE_OTHER = 0x04;
    public static final int REQUEST_OPENING_LICENSE = 0x06;
    public static final int REQUEST_ID_CARD_FRONT = 0x08;
    public static final int REQUEST_ID_CARD_REAR = 0x0a;

    /**
     * Passed to ImageUtils.addWatermark as the watermark text for every upload.
     */
    public static final String ENCRYPT_KEY = "仅限于示例公司代理商资质申请使用";
    /**
     * Overwritten twice in uploadImages, first by the bracket-stripped path list and then by
     * whatever addWatermark returns, and that final value is what gets uploaded.
     */
    private String uploadedUrls; // joined local paths of the images to upload

    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvOpening)
    TextView tvOpening;
    @BindView(R.id.ivIdCardFront)
    ImageView ivIdCardFront;
    @BindView(R.id.ivIdCardRear)
    ImageView ivIdCardRear;
    /**
     * Server addresses of the uploaded images, empty while a slot has no image; onClick uses
     * emptiness to choose between picking and previewing, and the commit branch copies them into
     * sharedParams.
     */
    String idCardFrontUrl = "";
    String idCardRearUrl = "";
    String openingLicenseUrl = "";//开户许可证
    String businessLicenseUrl = "";//营业执照
    /**
     * Reused list holding the single address previewed by PhotoViewActivity; it is cleared on
     * every image tap, so the preview always has exactly one item at position 0.
     */
    List<String> photoUrls = new ArrayList<>();
    @BindView(R.id.llOpening)
    LinearLayout llOpening;
    @BindView(R.id.llIdCard)
    LinearLayout llIdCard;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.iv_del1)
    ImageView iv_del1;
    @BindView(R.id.ivyyzz)
    ImageView ivyyzz;
    @BindView(R.id.ivkhzz)
    ImageView ivkhzz;
    @BindView(R.id.tv_fill_flag)
    TextView tvFillFlag;
    /**
     * Upload progress dialog, closed by the timeout handler or by either upload callback;
     * submitIdentify shows its own local dialog and never touches this field.
     */
    private Dialog loadingDialog;
    private IdentifyViewModel identifyViewModel;
    /**
     * Whether both ID card sides must be present before commit; set by the shared
     * IdentifyViewModel selection and true until that first reports a value.
     */
    private boolean idCardRequired = true;
    /**
     * Looked up from the activity's view hierarchy in initEvent, so null before that call; shown
     * once the matching address becomes non-empty after an upload and hidden again by the clear
     * methods.
     */
    private ImageView businessLicenseBadge; // 保存删除徽标的引用
    private ImageView openingLicenseBadge;  // 保存删除徽标的引用

    /**
     * Delete-badge handler for the ID card front: emptying the address makes the next tap open the
     * gallery again instead of the preview, and the placeholder and hidden badge bring the slot
     * back to its starting look. The View argument is not read.
     */
    private void clearIdCardFront(View v) {
        idCardFrontUrl = ""; // 清空存储的 URL
        ImageLoader.loadResourceAvatar(ivIdCardFront,R.mipmap.icon_bg_holder);
        iv_del.setVisibility(View.GONE);
    }

    /**
     * Same reset as the front side, applied to the rear slot and its badge iv_del1.
     */
    private void clearIdCardRear(View v) {
        idCardRearUrl = ""; // 清空存储的 URL
        ImageLoader.loadResourceAvatar(ivIdCardRear,R.mipmap.icon_bg_holder); // 恢复默认图标
        iv_del1.setVisibility(View.GONE);
    }

    /**
     * Resets the business license slot; the badge comes from initEvent, so this must not run
     * before that lookup.
     */
    private void clearBusinessLicense(View v) {
        businessLicenseUrl="";
        ImageLoader.loadResourceAvatar(ivyyzz,R.mipmap.icon_bg_holder);
        businessLicenseBadge.setVisibility(View.GONE); // 隐藏删除徽标
    }

    /**
     * Resets the opening license slot in the same way, relying on the badge found in initEvent.
     */
    private void clearOpeningLicense(View v) {
        openingLicenseUrl="";
        ImageLoader.loadResourceAvatar(ivkhzz,R.mipmap.icon_bg_holder);
        openingLicenseBadge.setVisibility(View.GONE); // 隐藏删除徽标
    }



    /**
     * Stores the flag in the arguments bundle under "level"; the level that drives visibility and
     * submission in this class is read from IdentifyHomeAct.sharedParams.
     */
    public static UploadIdentifyFrm newInstance(Boolean level) {
        Bundle args = new Bundle();
        args.putBoolean("level", level);
        UploadIdentifyFrm fragment = new UploadIdentifyFrm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override @NonNull protected int getFragmentLayoutId() {
        return R.layout.frm_identify1;
    }

    @Override public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<MvpView>();
    }

    @Override protected void initEvent() {
        // Both badges are searched in the whole activity rather than the fragment's own view, so
        // they must exist in the activity's layout by now; the clear methods and the upload
        // callback dereference them later.
        businessLicenseBadge = getActivity().findViewById(R.id.iv_yyd); // 初始化营业执照删除徽标
        openingLicenseBadge = getActivity().findViewById(R.id.iv_khd);  // 初始化开户许可证删除徽标

        // Scoped to the activity, so this fragment shares one IdentifyViewModel instance with the
        // other fragments of the same activity.
        identifyViewModel = new ViewModelProvider(requireActivity()).get(IdentifyViewModel.class);

        // A selection of "0" makes the ID card optional and hides the required marker; any other
        // value, null included, makes it required again.
        identifyViewModel.getSelectedMessage().observe(this, new Observer<String>() {
            @Override public void onChanged(String l) {
                if ("0".equals(l)) {
                    tvFillFlag.setVisibility(View.GONE);
                    idCardRequired = false; // 非必填
                } else {
                    tvFillFlag.setVisibility(View.VISIBLE);
                    idCardRequired = true; // 必填
                }
            }
        });

        // Business accounts keep the ID card section, and the opening license is hidden only when
        // sharedParams holds level "2". Other accounts lose both the ID card and the opening
        // license, which leaves just the business license.
        if (SpUtils.isBusinessAccount()) {
            // The containsKey check stops get from returning null before equals is called on it.
            if (IdentifyHomeAct.sharedParams.containsKey("level") && IdentifyHomeAct.sharedParams.get("level").equals("2")) {
                llOpening.setVisibility(View.GONE);
                tvOpening.setVisibility(View.GONE);
                ivkhzz.setVisibility(View.GONE);
            } else {
                llOpening.setVisibility(View.VISIBLE);
                tvOpening.setVisibility(View.VISIBLE);
                ivkhzz.setVisibility(View.VISIBLE);
            }
        } else {
            llIdCard.setVisibility(View.GONE);
            tvIdCard.setVisibility(View.GONE);
            ivIdCardRear.setVisibility(View.GONE);
            ivIdCardFront.setVisibility(View.GONE);

            llOpening.setVisibility(View.GONE);
            tvOpening.setVisibility(View.GONE);
            ivkhzz.setVisibility(View.GONE);
            iv_del.setVisibility(View.GONE);
            iv_del1.setVisibility(View.GONE);
        }

        iv_del.setOnClickListener(v -> clearIdCardFront(v));
        iv_del1.setOnClickListener(v -> clearIdCardRear(v));
        businessLicenseBadge.setOnClickListener(v -> clearBusinessLicense(v));
        openingLicenseBadge.setOnClickListener(v -> clearOpeningLicense(v));
    }

    /**
     * Opens an image-only gallery with no camera entry. The selection limit is 2 minus
     * imgCountTotal; every caller here passes 1, so 2 - 1 = 1 image at most. The picked items come
     * back through onActivityResult under requestCode.
     */
    public void openGallery2(int imgCountTotal, int requestCode) {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(2)
                .setImageEngine(GlideImageEngine.getInstance())
                .isPreviewImage(true)
                .isPreviewZoomEffect(true)
                .setMaxSelectNum(2 - imgCountTotal)
                .isDisplayCamera(false)
                .forResult(requestCode);
    }

    /**
     * Shows a submitting dialog and sends params to one of two endpoints: level "1" goes to
     * submitLevelOneIdentify and anything else to submitOtherLevelIdentify. params must hold
     * "level", and for level "1" also "foundingTime", or the get(...).equals call throws
     * NullPointerException.
     */
    public void submitIdentify(Map<String, String> params) {
        Dialog loadingDialog = DialogUtils.showLoadingDialog(getActivity(), "提交中......");

        if (params.get("level").equals("1")) {
            // An empty founding time is dropped before sending; the only caller passes
            // sharedParams, so the key also disappears from that shared map.
            if (params.get("foundingTime").equals("")) {
                params.remove("foundingTime");

                ApiClient.getApi().submitLevelOneIdentify(params).enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onHttpError(int statue) {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        super.onHttpError(statue);
                    }

                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        // Only a code of 200 posts BusEvent(3, 2) on the default EventBus; any
                        // other code only closes the dialog here.
                        if (response.code == 200) {
                            EventBus.getDefault().post(new BusEvent(3, 2));
                        }
                    }
                });
            } else {
                ApiClient.getApi().submitLevelOneIdentify(params).enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onHttpError(int statue) {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        super.onHttpError(statue);
                    }

                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        if (response.code == 200) {
                            EventBus.getDefault().post(new BusEvent(3, 2));
                        }
                    }
                });
            }
        } else {
            // Other levels take the same callback pattern against submitOtherLevelIdentify, and
            // foundingTime is sent unchanged.
            ApiClient.getApi().submitOtherLevelIdentify(params).enqueue(new BaseResponseCallback<DataResponse<String>>() {
                @Override
                public void onHttpError(int statue) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    super.onHttpError(statue);
                }

                @Override
                public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    if (response.code == 200) {
                        EventBus.getDefault().post(new BusEvent(3, 2));
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or a missing Intent return early, so no upload, timeout or dialog is
        // started.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> pictureSelectorList = PictureSelector.obtainSelectorList(data); // 添加相册选择回调
        List<ChevroLocalMedia> medias = new ArrayList<>();
        if (pictureSelectorList != null && pictureSelectorList.size() > 0) {
            for (LocalMedia localMedia : pictureSelectorList) {
                medias.add(new ChevroLocalMedia(localMedia));
            }
            // Collects each item's real path; for example, one picked photo yields a one-element
            // array for uploadImages.
            String[] imgPath = new String[medias.size()];
            for (int i = 0; i < medias.size(); i++) {
                imgPath[i] = medias.get(i).localMedia.getRealPath();
            }
            // The request code picks which slot uploadImages will fill, and since the codes are
            // distinct, at most one of these branches runs.
            if (REQUEST_BUSINESS_LICENSE == requestCode) {
                uploadImages(imgPath,REQUEST_BUSINESS_LICENSE);
            }
            if (REQUEST_ID_CARD_REAR == requestCode) {
                uploadImages(imgPath,REQUEST_ID_CARD_REAR);
            }
            if (REQUEST_ID_CARD_FRONT == requestCode) {
                uploadImages(imgPath,REQUEST_ID_CARD_FRONT);
            }
            if (REQUEST_CODE_OTHER == requestCode) {
                uploadImages(imgPath,REQUEST_CODE_OTHER );
            }
            if (REQUEST_OPENING_LICENSE ==requestCode ) {
                uploadImages(imgPath,REQUEST_OPENING_LICENSE);
            }
        }
    }

    /**
     * Image taps pick or preview depending on whether that slot already holds an address. The
     * commit branch validates in order (business license, ID card front, then rear) and stops at
     * the first missing one with a toast.
     */
    @OnClick({ R.id.ivIdCardFront, R.id.ivIdCardRear, R.id.ivkhzz, R.id.ivyyzz,R.id.tvCommit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivIdCardRear:
                photoUrls.clear();
                if (TextUtils.isEmpty(idCardRearUrl)) {
                    openGallery2(1,REQUEST_ID_CARD_REAR);
                } else {
                    // The stored address is appended to a fixed base address to form the preview
                    // URL.
                    photoUrls.add("https://files.example/image" + idCardRearUrl);
                    startActivity(new Intent(getActivity(), PhotoViewActivity.class)
                            .putExtra("list", (Serializable) photoUrls)
                            .putExtra("position", 0));
                }
                break;
            case R.id.ivIdCardFront:
                photoUrls.clear();
                if (TextUtils.isEmpty(idCardFrontUrl)) {
                    openGallery2(1, REQUEST_ID_CARD_FRONT);
                } else {
                    photoUrls.add("https://files.example/image" + idCardFrontUrl);
                    startActivity(new Intent(getActivity(), PhotoViewActivity.class)
                            .putExtra("list", (Serializable) photoUrls)
                            .putExtra("position", 0));
                }
                break;
            case R.id.ivkhzz:
                photoUrls.clear();
                if (TextUtils.isEmpty(openingLicenseUrl)) {
                    openGallery2(1,REQUEST_OPENING_LICENSE);
                } else {
                    photoUrls.add("https://files.example/image" + openingLicenseUrl);
                    startActivity(new Intent(getActivity(), PhotoViewActivity.class)
                            .putExtra("list", (Serializable) photoUrls)
                            .putExtra("position", 0));
                }
                break;
            case R.id.ivyyzz:
                photoUrls.clear();
                if (TextUtils.isEmpty(businessLicenseUrl)) {
                    openGallery2(1,REQUEST_BUSINESS_LICENSE);
                } else {
                    photoUrls.add("https://files.example/image" + businessLicenseUrl);
                    startActivity(new Intent(getActivity(), PhotoViewActivity.class)
                            .putExtra("list", (Serializable) photoUrls)
                            .putExtra("position", 0));
                }
                break;
            case R.id.tvCommit:
                // The business license is copied into sharedParams before its emptiness check, so
                // it is written only when non-empty.
                if (businessLicenseUrl!=null&&businessLicenseUrl!="") {
                    IdentifyHomeAct.sharedParams.put("businessLicense", businessLicenseUrl);
                }
                if (TextUtils.isEmpty(businessLicenseUrl)) {
                    MessageToast.showMessage(getString(R.string.p_upload)+" "+getString(R.string.business_license));
                    return;
                }

                // When the ID card is optional, empty addresses pass and are written as empty
                // strings under idCardFront and idCardRear.
                if (TextUtils.isEmpty(idCardFrontUrl)&&idCardRequired) {
                    MessageToast.showMessage(getString(R.string.p_upload)+" "+getString(R.string.idcar));
                    return;
                }else {
                    IdentifyHomeAct.sharedParams.put("idCardFront", idCardFrontUrl);
                }

                if (TextUtils.isEmpty(idCardRearUrl)&&idCardRequired) {
                    MessageToast.showMessage(getString(R.string.p_upload)+" "+getString(R.string.idcar));
                    return;
                }else{
                    IdentifyHomeAct.sharedParams.put("idCardRear", idCardRearUrl);
                }
                // Only level "1" sends the opening license, empty if that slot was hidden or never
                // filled; sharedParams must hold "level" here or equals throws.
                if (IdentifyHomeAct.sharedParams.get("level").equals("1")) {
                    IdentifyHomeAct.sharedParams.put("openingAccountsLicence", openingLicenseUrl);
                }
                submitIdentify(IdentifyHomeAct.sharedParams);
                break;
        }
    }

    /**
     * Leaving this view finishes the whole host activity, and any pending timeout is dropped so
     * its toast cannot fire afterwards.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        getActivity().finish();
        if (timeoutHandler != null)
            timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Message 1 is the upload timeout posted by uploadImages; if it fires before either upload
     * callback, it shows the upload error and closes the progress dialog. Both callbacks remove it
     * when they run.
     */
    private Handler timeoutHandler = new Handler() {
        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                MessageToast.showMessage(getString(R.string.upload_error));
                if (loadingDialog != null)
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
            }
        }
    };

    /**
     * Starts a 20000 ms timeout and shows the progress dialog, then joins the paths into one
     * string. Arrays.asList(...).toString() gives "[/a.jpg]" for one path and the bracket
     * stripping leaves "/a.jpg"; two paths become "/a.jpg, /b.jpg". If watermarking throws, the
     * unwatermarked paths are uploaded.
     */
    public void uploadImages(String[] filePaths, int requestCode) {
        timeoutHandler.sendEmptyMessageDelayed(1,20000); // 请求开始启动一个定时器
        loadingDialog = DialogUtils.showLoadingDialog(getContext(), "上传中...");
        uploadedUrls = String.valueOf(Arrays.asList(filePaths)); // Combine all file paths into uploadedUrls
        if (uploadedUrls.startsWith("[")) {
            uploadedUrls = uploadedUrls.substring(1);
        }
        if (uploadedUrls.endsWith("]")) {
            uploadedUrls = uploadedUrls.substring(0, uploadedUrls.length() - 1);
        }

        try {
            uploadedUrls = ImageUtils.addWatermark(uploadedUrls, ENCRYPT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is split on commas, and each piece is written to the slot for requestCode, so
        // with several pieces the last one wins. Afterwards every slot with a non-empty address
        // shows its delete badge, not only the one just uploaded.
        FileUploader.upload(getContext(), uploadedUrls, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                if (timeoutHandler != null) {
                    timeoutHandler.removeMessages(1);
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String[] urls = result.split(",");
                for (String url : urls) {
                    switch (requestCode) {
                        case REQUEST_BUSINESS_LICENSE:
                            businessLicenseUrl = url;
                            ImageLoader.loadAvatar(ivyyzz, url); // 加载营业执照图片
                            break;
                        case REQUEST_ID_CARD_REAR:
                            idCardRearUrl = url;
                            ImageLoader.loadAvatar(ivIdCardRear, url);
                            break;
                        case REQUEST_ID_CARD_FRONT:
                            idCardFrontUrl = url;
                            ImageLoader.loadAvatar(ivIdCardFront, url);
                            break;
                        case REQUEST_OPENING_LICENSE:
                            openingLicenseUrl = url;
                            ImageLoader.loadAvatar(ivkhzz, url); // 加载开户许可证图片
                            break;
                    }
                }
                if (idCardRearUrl != null&&idCardRearUrl!="") {
                    iv_del1.setVisibility(View.VISIBLE); // 显示清除图标
                }
                if (idCardFrontUrl != null&& idCardFrontUrl!="") {
                    iv_del.setVisibility(View.VISIBLE);
                }
                if (businessLicenseUrl != null&&businessLicenseUrl!="") {
                    businessLicenseBadge.setVisibility(View.VISIBLE); // 显示营业执照徽标
                }
                if (openingLicenseUrl != null&&openingLicenseUrl!="") {
                    openingLicenseBadge.setVisibility(View.VISIBLE); // 显示开户许可证徽标
                }
            }

            @Override
            public void onFailure() {
                if (timeoutHandler != null) {
                    timeoutHandler.removeMessages(1);
                }
                MessageToast.showMessage(getString(R.string.upload_error));
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

}
