/*
 * Uploads images and files as multipart requests and shows picked media in an ImageView through
 * Glide. Each upload shows the loading dialog, wraps every path as a form part and sends the
 * request asynchronously. A 200 reply goes to an ImgUpload listener, and any other code shows the
 * server message as a toast. The single-image upload uses the listener stored by setUpload, while
 * the list uploads take their listener as an argument.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.api.FileApi;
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

public class UploadImgUtil {
    /**
     * Listener used only by uploadimg. It is set through setUpload before uploading, because the
     * list methods use their own parameter.
     */
    private static UploadImgUtil.ImgUpload uploaded;
    /**
     * Sends one file under the form key filename to Api. A 200 reply passes the returned string to
     * the stored listener, and the call is skipped when none is set. No failure hook is overridden
     * here, so a transport failure never reaches the listener.
     */
    public static void uploadimg(String path){
        LoadingDialog.get().showLoading();
        // 创建 RequestBody，用于封装 构建RequestBody
        File file = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用filename
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("filename", file.getName(), requestFile);
        // 异步将文件提交给后台
        Api.getInstanceService().uploadimg(

                body).enqueue(new BaseCallback<DataResponse<String>>(){
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (response.code==200){
                    if (uploaded!=null){
                        uploaded.onSuccess(response.data);
                    }
                }else {
                    ToastUtils.showShort(response.msg);
                }
            }

        });
    }

    /**
     * Sends every path as a part named file in a single request to FileApi. uploaded must be
     * non-null, because both the success and the failure path call it without a check. An empty
     * list still sends a request, with no parts.
     */
    public static void uploadimglist(List<String> path,boolean iss,ImgUpload uploaded){
        LoadingDialog.get().showLoading();
        List<MultipartBody.Part> parts=new ArrayList<>();
        for (String s : path) {
            File file = new File(s);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(body);
        }
        // 异步将文件提交给后台
        FileApi.getInstanceService().uploadimg(
                parts).enqueue(new BaseCallback<DataResponse<String>>(){
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (response.code==200){
                        uploaded.onSuccess(response.data);
                }else {
                    ToastUtils.showShort(response.msg);
                }
            }
            @Override
            public void onFailure(int code) {
                // super.onFailure runs the shared failure handling before the caller's listener is
                // told.
                super.onFailure(code);
                uploaded.onFailure();
            }
        });
    }

    /**
     * Same request shape as uploadimglist but sent to FileApi.uploadFile. Its reply is a list of
     * FileBean, handed to the List overload of onSuccess.
     */
    public static void uploadFilelist(List<String> path,boolean iss,ImgUpload uploaded){
        LoadingDialog.get().showLoading();
        List<MultipartBody.Part> parts=new ArrayList<>();
        for (String s : path) {
            File file = new File(s);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(body);
        }
        // 异步将文件提交给后台
        FileApi.getInstanceService().uploadFile(
                parts).enqueue(new BaseCallback<DataResponse<List<FileBean>>>(){
            @Override
            public void onResponse(Call<DataResponse<List<FileBean>>> call, DataResponse<List<FileBean>> response) {
                if (response.code==200){
                    uploaded.onSuccess(response.data);
                }else {
                    ToastUtils.showShort(response.msg);
                }
            }
            @Override
            public void onFailure(int code) {
                super.onFailure(code);
                uploaded.onFailure();
            }
        });
    }

    /**
     * Picks the path to display: crop-only media uses the crop path, any compressed media uses the
     * compressed path, and untouched media uses the original. For example, media that is both
     * cropped and compressed shows the compressed file.
     */
    public static void setUpImage(ImageView imageView, LocalMedia localMedia, Context context){
        String path;
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // 裁剪过
            path = localMedia.getCutPath();
        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = localMedia.getCompressPath();
        } else {
            // 原图
            path = localMedia.getPath();
        }
        // 压缩后的文件大小
        if (localMedia.isCompressed()) {
            long length = new File(localMedia.getCompressPath()).length();
            // Size is logged in whole kilobytes by integer division. For example, 204800 bytes
            // logs as 200k.
            Log.i("compress image result:", length / 1024 + "k");
            Log.i("压缩地址::", localMedia.getCompressPath());
        }

        Log.i("原图地址::", localMedia.getPath());

        if (localMedia.isCut()) {
            Log.i("裁剪地址::", localMedia.getCutPath());
        }

        // Loads at high priority and caches both the source and the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }
    /**
     * Callback for all three uploads. The String onSuccess serves the two image uploads and the
     * List onSuccess serves the file upload. onProgress is not called anywhere in this class.
     */
    public interface ImgUpload{
        void onSuccess(String data);
        void onProgress(int i);
        void onSuccess(List<FileBean> data);
        void onFailure();
    }

    /**
     * Stores the listener in a static field, where it stays for later uploadimg calls until it is
     * replaced.
     */
    public static void setUpload(ImgUpload uploadcall) {
        uploaded=uploadcall;
    }
}
