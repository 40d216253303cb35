/*
 * Drives a user's basic-info screen through a BasicActView: each request goes through
 * Api.getInstanceNullService(), and its result is forwarded to the view from an enqueued callback.
 * Account unbinding and rebinding, user labels and basic info follow this pattern directly. The
 * two image methods first upload local files, through UploadImgUtil or OssUtils, and only then
 * post the resulting path with updateUserHeadImg. A single loading dialog field is shared by both
 * upload paths and is dismissed when the upload succeeds or fails. selectImg opens a gallery
 * picker whose result comes back to the activity.
 */
package com.ellafen.universal_vision_technology.ui.mine.basicin;

import android.app.Activity;
import android.app.Dialog;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.BaseInfoBean;
import com.ellafen.universal_vision_technology.bean.ChevroLocalMedia;
import com.ellafen.universal_vision_technology.bean.FileBean;
import com.ellafen.universal_vision_technology.bean.UserLabelBean;
import com.ellafen.universal_vision_technology.ui.DialogUtil;
import com.ellafen.universal_vision_technology.utils.GlideImageEngine;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.OssUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.ToastUtils;
import com.ellafen.universal_vision_technology.utils.UploadImgUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BasicActPresenter extends LifePresenter<BasicActView> {
    /**
     * Both upload methods assign this field, and every upload callback reads it when it runs, so a
     * callback dismisses whichever dialog was created last.
     */
    private Dialog loadingDialog;

    /**
     * Posts the account type to unbind; on response it shows the server message as a toast and
     * passes both the type and the message to the view.
     */
    public void unBundlingAccount(final String type) {
        HashMap<String, String> mapObject = new HashMap<>();
        mapObject.put("type", type);
        Api.getInstanceNullService().unBundlingAccount(mapObject).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> t) {
                ToastUtils.showToast(t.msg);
                getView().unBundlingAccount(type, t.msg);
            }
        });
    }

    /**
     * Rebinds a third-party account: type and code are always sent, and openid is sent as unionId
     * for every type except ALIPAY.
     */
    public void againBoundThirdPart(final String type, String authCode, String openid) {
        HashMap<String, String> mapObject = new HashMap<>();
        mapObject.put("type", type);
        mapObject.put("code", authCode);
        // type must not be null, since equals is called on it; ALIPAY sends only type and code,
        // any other value adds unionId.
        if (!type.equals("ALIPAY"))
            mapObject.put("unionId", openid);
        Api.getInstanceNullService().againBoundThirdPart(mapObject).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> t) {
                getView().againBoundThirdPart(type, t.msg);
            }
        });
    }


    public void getUserLabelList() {
        // Filled inside the callback once the response arrives, then handed to the view alongside
        // the raw beans.
        List<String> strings = new ArrayList<>();
        Api.getInstanceNullService().getUserLabelList().enqueue(new BaseCallback<DataResponse<List<UserLabelBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<UserLabelBean>>> call, DataResponse<List<UserLabelBean>> t) {
                // Picks one display name per label: name for home accounts or a Chinese locale,
                // otherwise nameEn, so strings stays index-aligned with t.data.
                for (UserLabelBean bean : t.data) {
                    if (SpUtils.isHomeAccount()) {
                        strings.add(bean.name);
                    } else if (LanguageUtils.isChinese(App.getInstance())) {
                        strings.add(bean.name);
                    } else {
                        strings.add(bean.nameEn);
                    }
                }
                getView().getUserLabelList(t.data, strings);

            }
        });
    }

    /**
     * Sends the chosen label id and then notifies the view without passing any data back.
     */
    public void updateUserLabel(String userLabelId) {
        Map<String, String> params = new HashMap<>();
        params.put("userLabelId", userLabelId);
        Api.getInstanceNullService().updateUserLabel(params).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> t) {
                getView().updateUserLabel();

            }

        });
    }

    public void getBaseInfo() {
        Api.getInstanceNullService().getUserBasicInfo().enqueue(new BaseCallback<DataResponse<BaseInfoBean>>() {
            @Override
            public void onResponse(Call<DataResponse<BaseInfoBean>> call, DataResponse<BaseInfoBean> t) {
                // Skips delivery when no view is attached at the time of the response.
                if (getView() != null)
                    getView().LoginUserInfoData(t.data);
            }
        });
    }

    /**
     * Collects each item's path, shows an uploading dialog and uploads the list with
     * UploadImgUtil; only the single-result onSuccess posts the returned string as imgPath.
     */
    public void updateUserHeadImg(Activity activity, final List<ChevroLocalMedia> imgPath) {
        String[] strings = new String[imgPath.size()];
        for (int i = 0; i < imgPath.size(); i++) {
            strings[i] = imgPath.get(i).localMedia.getPath();
        }

        loadingDialog = DialogUtil.showQuestionUploadingDialog(activity, "上传中...");
        UploadImgUtil.uploadimglist(Arrays.asList(strings), true, new UploadImgUtil.ImgUpload() {
            @Override
            public void onProgress(int total) {
            }

            @Override
            public void onSuccess(String urls) {//单图
                // The dialog is closed before the profile request, so it covers only the file
                // upload.
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                HashMap<String, String> mapObject = new HashMap<>();
                mapObject.put("imgPath", urls);
                Api.getInstanceNullService().updateUserHeadImg(mapObject).enqueue(new BaseCallback<DataResponse<String>>() {
                    @Override
                    public void onResponse(Call<DataResponse<String>> call, DataResponse<String> t) {
                        if (getView() != null)
                            getView().uploadHeadData(imgPath.get(0).localMedia.getCompressPath());
                    }
                });
            }

            @Override
            public void onSuccess(List<FileBean> urls) {//多图

            }

            @Override
            public void onFailure() {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                ToastUtils.showToast("上传失败");
            }
        });
    }

    /**
     * Uploads each item separately through OssUtils using its real path; each success posts its
     * own updateUserHeadImg request, while the view is given the first item's real path.
     */
    public void updateUserImg(Activity activity, final List<ChevroLocalMedia> imgPath) {
        String[] strings = new String[imgPath.size()];
        loadingDialog = DialogUtil.showQuestionUploadingDialog(activity, "上传中...");
        for (int i = 0; i < imgPath.size(); i++) {
            strings[i] = imgPath.get(i).localMedia.getRealPath();
            OssUtils.UploadFile(activity, strings[i], new OssUtils.ImgUpload() {
                @Override
                public void onSuccess(String url) {
                    // The first successful upload closes the dialog, even if other items are still
                    // uploading.
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    // Keeps the URL from its first slash onward, e.g. "host/img/a.png" becomes
                    // "/img/a.png"; with no slash, indexOf returns -1 and substring throws.
                    String url1 = url.substring(url.indexOf("/"));
                    HashMap<String, String> mapObject = new HashMap<>();
                    mapObject.put("imgPath", url1);
                    Api.getInstanceNullService().updateUserHeadImg(mapObject).enqueue(new BaseCallback<DataResponse<String>>() {
                        @Override
                        public void onResponse(Call<DataResponse<String>> call, DataResponse<String> t) {
                            if (getView() != null)
                                getView().uploadHeadData(imgPath.get(0).localMedia.getRealPath());
                        }
                    });
                }

                @Override
                public void onFailure() {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    ToastUtils.showToast("上传失败");
                }
            });
        }

    }

    /**
     * Opens an image-only gallery with preview and zoom enabled and the camera tile hidden; the
     * activity must handle request code 20 to receive the selection.
     */
    public void selectImg(Activity activity) {
        // 单选模式，请求码 20
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setImageEngine(GlideImageEngine.getInstance())
                .isPreviewImage(true)
                .isPreviewZoomEffect(true)
                .isDisplayCamera(false)
                .forResult(20);
    }


}
