/*
 * Shows a picked image in an ImageView and uploads files as multipart requests. Each upload first
 * shows the shared loading dialog, wraps every path as a form part and enqueues the request. A 200
 * response is reported through an UploadCallback, and other codes show the server message in a
 * toast. uploadFiles and uploadImages take their callback as a parameter, while uploadFile reports
 * through the static callback set by setCallback. So setCallback must run before uploadFile for
 * its result to reach anyone.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.ApiClient2;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LoadingDialog;
import com.ellafen.universal_vision_technology.bean.FileBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public class ImageUploadHelper {

    /**
     * Picks the path to show: the crop path when the image is cropped but not compressed, the
     * compressed path whenever compression ran, and otherwise the original path. Example: cropped
     * and compressed gives the compressed path.
     */
    public static void loadImage(ImageView imageView, LocalMedia media, Context context) {
        String imagePath;

        if (media.isCut() && !media.isCompressed()) {
            imagePath = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            imagePath = media.getCompressPath();
        } else {
            imagePath = media.getPath();
        }

        if (media.isCompressed()) {
            File file = new File(media.getCompressPath());
            String fileSize = (file.length() / 1024) + "k";
            String compressedPath = media.getCompressPath();
        }

        Object currentPath = media.getPath();

        if (media.isCut()) {
            Object cutPath = media.getCutPath();
        }

        // High priority, and caching both source and transformed data on disk, let Glide reload
        // the same image quickly.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imagePath)
                .apply(options)
                .into(imageView);
    }

    public interface UploadCallback {
        void onSuccess(String result);

        void onFilesUploaded(List<FileBean> dataFiles);

        void onProgress(int progress);

        void onFinish();
    }

    /**
     * Shared by every caller. Only uploadFile reads it, and a later setCallback replaces the
     * earlier one.
     */
    private static UploadCallback callback;

    public static void setCallback(UploadCallback uploadCallback) {
        callback = uploadCallback;
    }

    /**
     * Each path becomes a part named file, carrying the file's own name. The callback must be
     * non-null, since both the error path and the success path call it without a check.
     */
    public static void uploadFiles(List<String> files, boolean showProgress, UploadCallback callback) {
        LoadingDialog.get().showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String filePath : files) {
            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(body);
        }

        ApiClient2.getServiceWithLoading().uploadFiles(parts).enqueue(new BaseResponseCallback<DataResponse<List<FileBean>>>() {
            @Override
            public void onHttpError(int code) {
                super.onHttpError(code);
                // After the base handling, onFinish tells the caller the request ended without
                // data. A successful response never triggers onFinish here.
                callback.onFinish();
            }

            @Override
            public void onSuccess(Call<DataResponse<List<FileBean>>> call, DataResponse<List<FileBean>> response) {
                // Only code 200 in the body counts as success. Any other code shows response.msg
                // and calls nothing on the callback.
                if (response.code == 200) {
                    callback.onFilesUploaded(response.data);
                } else {
                    ToastUtils.showShort(response.msg);
                }
            }
        });
    }

    /**
     * Sends one file under the form field filename, through ApiClient rather than ApiClient2. When
     * no static callback is set, the result is dropped without notice.
     */
    public static void uploadFile(String files) {
        LoadingDialog.get().showLoading();

        File file = new File(files);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("filename", file.getName(), requestFile);

        ApiClient.getInitializedApi().uploadFile(body).enqueue(new BaseResponseCallback<DataResponse<String>>() {

            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (response.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.data);
                    }
                } else {
                    ToastUtils.showShort(response.msg);
                }
            }
        });
    }

    public static void uploadImages(List<String> images, boolean showProgress, UploadCallback callback) {
        LoadingDialog.get().showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String filePath : images) {
            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(body);
        }

        // Builds the parts the same way as uploadFiles, but the server answers with a single
        // string, which is passed to onSuccess.
        ApiClient2.getServiceWithLoading().uploadImages(parts).enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onHttpError(int code) {
                super.onHttpError(code);
                callback.onFinish();
            }

            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (response.code == 200) {
                    callback.onSuccess(response.data);
                } else {
                    ToastUtils.showShort(response.msg);
                }
            }
        });
    }
}
