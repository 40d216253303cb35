/*
 * Uploads a local file to Alibaba OSS in two stages. First it fetches temporary STS credentials,
 * endpoint, bucket and object key from the backend. Then, on a worker thread, it builds an
 * OSSClient and puts the file. The indexed and plain entry points differ only in the callback type
 * and the echoed list position. All results reach the caller through mainHandler. Failure is
 * reported through onFailure when the token request returns an HTTP error or the OSS put fails,
 * and a failed put also shows a toast.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.os.Handler;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.OssBean;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import retrofit2.Call;

public class FileUploader {
    /**
     * A Handler built with no Looper binds to the looper of the thread that first initializes this
     * class, so that must be the main thread for callbacks to land there.
     */
    private static Handler mainHandler = new Handler();

    public static void uploadIndexed(
        final int position,
        final Context context,
        String filePath,
        final IndexedUploadCallback listener
        ) {
        // Despite its name this is the extension including the dot, e.g. "/sdcard/a.jpg" gives
        // ".jpg"; a path with no '.' makes lastIndexOf return -1, and substring then throws, and a
        // dot in a directory name with none in the file gives a tail like ".v2/file".
        String fileName = filePath.substring(filePath.lastIndexOf("."));
        UploadFileWithListener(position, context, filePath, fileName, listener);
    }

    public static void upload(Context context, String filePath, final UploadCallback callback) {
        String fileName = filePath.substring(filePath.lastIndexOf("."));
        UploadFile(context, filePath, fileName, callback);
    }

    /**
     * The position passed to uploadIndexed is handed back unchanged so callers can match
     * concurrent uploads to list items.
     */
    public interface IndexedUploadCallback {
        void onSuccess(String info, int position);

        void onFailure();
    }

    /**
     * Same as IndexedUploadCallback without a position. onFailure carries no error detail, which only
     * shows in a toast.
     */
    public interface UploadCallback {
        /**
         * info is the server-issued objectKey plus the extension, without the "image" prefix used
         * in the stored OSS key.
         */
        void onSuccess(String info);

        void onFailure();

    }

    /**
     * The token request is enqueued asynchronously, so this returns at once and all outcomes
     * arrive later via the listener.
     */
    private static void UploadFileWithListener(final int position, final Context context, final String filePath, final String suffix, final IndexedUploadCallback listener) {
        // 拿凭证
        ApiClient.getApi().getOssToken().enqueue(new BaseResponseCallback<DataResponse<OssBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<OssBean>> call, DataResponse<OssBean> response) {
                // A separate thread keeps the OSS client setup and the blocking task.getResult()
                // off the thread that delivered the token response.
                new Thread() {
                    @Override
                    public void run() {
                        OssBean data = response.data;
                        // response.data must be non-null here; a null would throw on this worker
                        // thread before any listener method is called.
                        com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider credentialProvider = new com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider(data.accessKeyId, data.accessKeySecret, data.securityToken);
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000);// 设置连接超时
                        conf.setSocketTimeout(15 * 1000); // 设置socket超时
                        conf.setMaxConcurrentRequest(5); // 设置最大并发请求数
                        conf.setMaxErrorRetry(2); // 设置失败请求重试次数
                        // A new client is built per upload, because each upload fetches its own
                        // short-lived credentials.
                        com.alibaba.sdk.android.oss.OSS oss = new com.alibaba.sdk.android.oss.OSSClient(context, data.endpoint, credentialProvider, conf);
                        // 构造上传请求
                        PutObjectRequest put = null;
                        // Stored key is "image" + objectKey + suffix, e.g. objectKey "abc" and
                        // ".jpg" give "imageabc.jpg"; the file at filePath is the body.
                        put = new PutObjectRequest(data.bucket, "image" + data.objectKey + suffix, filePath);
                        // 设置上传过程回调
                        put.setProgressCallback ((request, currentSize, totalSize) -> {
                        });
                        // 异步上传
                        com.alibaba.sdk.android.oss.internal.OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onFailure(PutObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientException, com.alibaba.sdk.android.oss.ServiceException serviceException) {
                                // The listener is notified first, and the toasts below follow for
                                // whichever of the two exceptions is non-null.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onFailure();
                                        }
                                    }
                                });
                                if (clientException != null) {
                                    // 本地异常如网络异常等
                                    MessageToast.showMessage("上传失败  " + "客户端网络异常");
                                    clientException.printStackTrace();
                                }
                                if (serviceException != null) {
                                    // 服务异常（服务器返回的错误）
                                    MessageToast.showMessage("上传失败  " + "ErrorCode:"+serviceException.getErrorCode()+"RawMessage:"+serviceException.getRawMessage());
                                    serviceException.getErrorCode();// 错误代码   
                                    serviceException.getRequestId();// 请求ID 
                                    serviceException.getHostId(); // HostId 
                                    serviceException.getRawMessage(); // 错误原始请求信息
                                }
                            }

                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                //上传成功回调
                                result.getETag();// ETag
                                result.getRequestId();// 请求ID  
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            // Reports the key without the "image" prefix, so
                                            // consumers needing the full OSS path must add it
                                            // themselves.
                                            listener.onSuccess(data.objectKey + suffix, position);
                                        }
                                    }
                                });
                            }
                        });
                        // 可以等待任务完成
                        try {
                            // Blocks this worker thread until the put settles; exceptions are only
                            // printed here, since the listener is notified from the completion
                            // callback.
                            task.getResult();
                        } catch (com.alibaba.sdk.android.oss.ClientException | com.alibaba.sdk.android.oss.ServiceException e) {
                            e.printStackTrace();
                        }
                        // Reached only after getResult has returned or thrown, so the thread ends
                        // once the task has settled.
                        task.cancel();
                        task.waitUntilFinished();
                    }
                }.start();
            }

            @Override
            public void onHttpError(int code) {
                super.onHttpError(code);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as UploadFileWithListener, reporting to an UploadCallback with no position.
     */
    private static void UploadFile(final Context context, final String filePath, final String suffix, final UploadCallback callback) {
        // 拿凭证
        ApiClient.getApi().getOssToken().enqueue(new BaseResponseCallback<DataResponse<OssBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<OssBean>> call, DataResponse<OssBean> response) {
                new Thread() {
                    @Override
                    public void run() {
                        OssBean data = response.data;
                        com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider credentialProvider = new com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider(data.accessKeyId, data.accessKeySecret, data.securityToken);
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000);// 设置连接超时
                        conf.setSocketTimeout(15 * 1000); // 设置socket超时
                        conf.setMaxConcurrentRequest(5); // 设置最大并发请求数
                        conf.setMaxErrorRetry(2); // 设置失败请求重试次数
                        com.alibaba.sdk.android.oss.OSS oss = new com.alibaba.sdk.android.oss.OSSClient(context, data.endpoint, credentialProvider, conf);
                        // 构造上传请求
                        PutObjectRequest  put = null;
                        // Same key scheme as the indexed path: "image" + objectKey + suffix.
                        put = new PutObjectRequest(data.bucket, "image" + data.objectKey + suffix, filePath);
                        // 设置上传过程回调
                        put.setProgressCallback (new com.alibaba.sdk.android.oss.callback.OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress (PutObjectRequest request, long currentSize, long totalSize) {

                            }
                        });
                        // 异步上传
                        com.alibaba.sdk.android.oss.internal.OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onFailure(PutObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientException, com.alibaba.sdk.android.oss.ServiceException serviceException) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onFailure();
                                        }
                                    }
                                });
                                if (clientException != null) {
                                    // 本地异常如网络异常等
                                    MessageToast.showMessage("上传失败   " + "客户端网络异常");
                                    clientException.printStackTrace();
                                }
                                if (serviceException != null) {
                                    // 服务异常（服务器返回的错误）
                                    MessageToast.showMessage("上传失败  " + "ErrorCode:"+serviceException.getErrorCode()+"RawMessage:"+serviceException.getRawMessage());
                                    serviceException.getErrorCode();// 错误代码   
                                    serviceException.getRequestId();// 请求ID 
                                    serviceException.getHostId(); // HostId 
                                    serviceException.getRawMessage(); // 错误原始请求信息
                                }
                            }

                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                //上传成功回调
                                result.getETag();// ETag
                                result.getRequestId();// 请求ID  
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            // As in the indexed path, info omits the "image"
                                            // prefix.
                                            callback.onSuccess(data.objectKey + suffix);
                                        }
                                    }
                                });
                            }
                        });
                        // 可以等待任务完成
                        try {
                            // Blocks until the put completes; both exception types are printed and
                            // nothing else, as the callback already informs the caller.
                            task.getResult();
                        } catch (com.alibaba.sdk.android.oss.ClientException e) {
                            e.printStackTrace();
                        } catch (com.alibaba.sdk.android.oss.ServiceException serviceException) {
                            serviceException.printStackTrace();
                        }
                        task.cancel();
                        task.waitUntilFinished();
                    }
                }.start();
            }

            @Override
            public void onHttpError(int code) {
                super.onHttpError(code);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }
}
