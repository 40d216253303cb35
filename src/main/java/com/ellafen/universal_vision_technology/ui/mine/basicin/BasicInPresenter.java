/*
 * Backs the basic-info screen: each public method builds a request map and sends it asynchronously
 * through ApiClient's API. On success it hands the result to the attached BasicInView, or does
 * nothing when no view is attached. Changing the avatar takes two steps: a picture is chosen from
 * the gallery and comes back to the activity under request code 20, then one of the two upload
 * methods sends it. After upload, the stored path is saved with updateHeadImage and a local file
 * path is shown. loadingDialog is state shared between the upload methods and their later
 * callbacks, which dismiss it on success or failure.
 */
package com.ellafen.universal_vision_technology.ui.mine.basicin;

import android.app.Activity;
import android.app.Dialog;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.BaseInfoBean;
import com.ellafen.universal_vision_technology.bean.ChevroLocalMedia;
import com.ellafen.universal_vision_technology.bean.FileBean;
import com.ellafen.universal_vision_technology.bean.UserLabelBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.utils.ImageUploadHelper;
import com.ellafen.universal_vision_technology.utils.FileUploader;
import com.ellafen.universal_vision_technology.utils.GlideImageEngine;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BasicInPresenter extends LifePresenter<BasicInView> {
    /**
     * Example: type ALIPAY with code c sends only type and code, while any other type also sends
     * unionId. type is final so the callback can pass it back, telling the view which account the
     * result belongs to.
     */
    public void bindAccount(final String type, String code, String unionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("code", code);
        if (!type.equals("ALIPAY")) {
            map.put("unionId", unionId);
        }
        ApiClient.getApi().bindAccount(map)
                .enqueue(new BaseResponseCallback<DataResponse<String>>() {

                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        // The callback runs after the request completes, when the screen may
                        // already be detached; the null check drops the result in that case.
                        if (getView() != null) {
                            getView().onBindResult(type, response.msg);
                        }
                    }

                });
    }

    public void loadBaseInfo() {
        ApiClient.getApi().getBaseInfo()
                .enqueue(new BaseResponseCallback<DataResponse<BaseInfoBean>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<BaseInfoBean>> call, DataResponse<BaseInfoBean> response) {
                        if (getView() != null) {
                            getView().showBaseInfo(response.data);
                        }
                    }
                });
    }

    // 获取所有用户标签
    public void loadUserLabels() {
        // Filled inside the callback, so it stays empty until the response arrives; it is final so
        // the anonymous callback can capture it.
        final List<String> labels = new ArrayList<>();
        ApiClient.getApi().getUserLabels()
                .enqueue(new BaseResponseCallback<DataResponse<List<UserLabelBean>>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<List<UserLabelBean>>> call, DataResponse<List<UserLabelBean>> response) {

                        // Picks each label's display text. It uses name when Chinese is chosen in
                        // saved settings or, failing that, when the device locale is Chinese, and
                        // nameEn otherwise. One string is added per bean, so labels stays
                        // index-aligned with response.data.
                        for (UserLabelBean bean : response.data) {
                            if (SpUtils.isChineseSelected()) {
                                labels.add(bean.name);
                            } else {
                                if (LanguageUtils.isChineseLocale(App.getInstance())) {
                                    labels.add(bean.name);
                                } else {
                                    labels.add(bean.nameEn);
                                }
                            }

                        }
                        if (getView() != null) {
                            getView().showUserLabels(response.data, labels);
                        }

                    }
                });
    }

    /**
     * Opens a single-image picker with preview and zoom and no camera tile. Nothing is returned
     * here; the chosen picture arrives in the activity's result callback under request code 20.
     */
    public void openGallery3(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideImageEngine.getInstance())
                .isPreviewImage(true)
                .isPreviewZoomEffect(true)
                .isDisplayCamera(false)
                .forResult(20);
    }

    public void sendCode(final String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        ApiClient.getApi().unBundlingAccount(map)
                .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        // The server message is toasted whether or not a view is attached, then
                        // forwarded to the view together with type.
                        MessageToast.showMessage(response.msg);
                        if (getView() != null) {
                            getView().onCodeSent(type, response.msg);
                        }
                    }
                });
    }

    // 用户上传头像
    private Dialog loadingDialog;

    /**
     * Collects each media's path, shows the loading dialog and uploads the whole list through
     * ImageUploadHelper. The head image shown afterwards is always the first entry's compressed
     * path, so medias must hold at least one item.
     */
    public void uploadImages(Activity activity, final List<ChevroLocalMedia> medias) {
        String[] paths = new String[medias.size()];
        for (int i = 0; i < medias.size(); i++) {
            paths[i] = medias.get(i).localMedia.getPath();
        }

        // Kept in the field so the upload callbacks, which run later, can dismiss it.
        loadingDialog = DialogUtils.showLoadingDialog(activity, "上传中...");

        ImageUploadHelper.uploadImages(Arrays.asList(paths), true, new ImageUploadHelper.UploadCallback() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish() {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                MessageToast.showMessage("上传失败");
            }

            @Override
            public void onSuccess(final String imageUrl) {
                // isShowing keeps an already closed dialog from being dismissed again.
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // The uploaded imageUrl is what the server stores as the avatar, while the view is
                // given the local compressed file path, not imageUrl.
                HashMap<String, String> map = new HashMap<>();
                map.put("imgPath", imageUrl);
                ApiClient.getApi().updateHeadImage(map)
                        .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                            @Override
                            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                                if (getView() != null) {
                                    getView().showHeadImage(medias.get(0).localMedia.getCompressPath());
                                }
                            }
                        });
            }

            @Override
            public void onFilesUploaded(List<FileBean> fileUrls) {

            }
        });
    }

    /**
     * Uploads each picture separately through FileUploader using its real path, under one shared
     * loading dialog. Every successful upload saves its own trimmed path via updateHeadImage, and
     * the view is always shown the first picture's real path.
     */
    public void uploadImagesOneByOne(Activity activity, final List<ChevroLocalMedia> medias) {
        String[] paths = new String[medias.size()];
        loadingDialog = DialogUtils.showLoadingDialog(activity, "上传中...");
        for (int i = 0; i < medias.size(); i++) {
            paths[i] = medias.get(i).localMedia.getRealPath();
            FileUploader.upload(activity, paths[i], new FileUploader.UploadCallback() {
                @Override
                public void onSuccess(String filePath) {
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Keeps everything from the first slash on, so bucket/head/a.jpg becomes
                    // /head/a.jpg. A path with no slash makes indexOf return -1, and substring
                    // then throws StringIndexOutOfBoundsException.
                    String filePathTrim = filePath.substring(filePath.indexOf("/"));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("imgPath", filePathTrim);
                    ApiClient.getApi().updateHeadImage(map)
                            .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                                @Override
                                public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                                    if (getView() != null) {
                                        getView().showHeadImage(medias.get(0).localMedia.getRealPath());
                                    }
                                }
                            });

                }

                @Override
                public void onFailure() {

                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    MessageToast.showMessage("上传失败");
                }
            });
        }
    }


    /**
     * id is sent as userLabelId. The view gets no data back, only the notice that the delete
     * succeeded.
     */
    public void deleteUserLabel(String id) {
        Map<String,String> map = new HashMap<>();
        map.put("userLabelId",id);
        ApiClient.getApi().deleteUserLabel(map)
                .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        if (getView() != null) {
                            getView().onLabelDeleted();
                        }
                    }
                });
    }

}
