/*
 * Uploads a local file to object storage in two steps. First it asks the app's API for temporary
 * credentials, an endpoint, a bucket and a base object key. Then, on a new background thread, it
 * builds a storage client from them and puts the file under "image" + key + the file's extension.
 * Results go to a listener through the shared static handler, so they run on that handler's
 * thread. Both overloads follow the same path; the indexed one also passes a caller-given index
 * back with each success.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.OssBean;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import retrofit2.Call;

public class OssUtils {

    /**
     * Built with the no-argument constructor during class initialization, so it binds to the
     * looper of the thread that first loads OssUtils; loading the class first from a thread
     * without a looper throws. Every listener call is posted here so it leaves the upload thread.
     */
    private static Handler handler=new Handler();

    /**
     * Returns the suffix from the last dot, dot included, only when that dot comes after the last
     * slash; e.g. "/a.b/c" has its dot at 2 and its slash at 4, so it gives "". A null path throws
     * NullPointerException.
     */
    private static String extensionOf(String fileUri) {
        int dot = fileUri.lastIndexOf('.');
        return dot > fileUri.lastIndexOf('/') ? fileUri.substring(dot) : "";
    }

    /**
     * Listener for the single upload; onSuccess receives the stored object key, not a full URL,
     * and onFailure carries no cause.
     */
    public interface ImgUpload{
        void onSuccess(String url);
        void onFailure();
    }

    /**
     * Like ImgUpload, but onSuccess also returns the index given to the indexed upload, so a
     * caller running several uploads can match each result.
     */
    public interface ImgUploads{
        void onSuccess(String url,int index);
        void onFailure();
    }

    /**
     * Returns at once: the token request is enqueued and all later work is asynchronous. A null
     * listener is allowed and its results are dropped; fileUri is used as a local file path.
     */
    public static void UploadFile(Context mContext, String fileUri, ImgUpload uploaded){
        // Keeps the dot, e.g. "/sdcard/a.jpg" gives ".jpg". A file name with no dot gives "".
        final String hz = extensionOf(fileUri);
        Log.e("yyyy", "UploadFile: "+hz);
        // Each upload requests fresh temporary credentials, and the response supplies every upload
        // parameter: keys, token, endpoint, bucket and the base object key.
        Api.getInstanceNullService().getOSSStsToken().enqueue(new BaseCallback<DataResponse<OssBean>>() {
            @Override
            public void onResponse(Call<DataResponse<OssBean>> call, DataResponse<OssBean> response) {
                // A separate thread is needed because task.getResult() below blocks until the put
                // finishes. response.data must be non-null, since its fields are read without a
                // check.
                new Thread() {
                    @Override
                    public void run() {
                        // 客户端初始化所需的临时凭证参数
                        String accessKeyId = response.data.accessKeyId;
                        String accessKeySecret = response.data.accessKeySecret;
                        String endpoint = response.data.endpoint;
                        String securityToken =response.data.securityToken;
                        String bucket = response.data.bucket;
                        // The key joins "image", the server key and the extension; e.g. server key
                        // "abc" and path "/x/photo" give "imageabc", with no extension.
                        final String objectKey = "image" + response.data.objectKey+hz;
                        OSSStsTokenCredentialProvider mCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
                        // A new client is built for each upload, so no client or credential state
                        // is shared between calls.
                        OSS oss = new OSSClient(mContext, endpoint, mCredentialProvider, conf);
                        // 构造上传请求
                        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, fileUri);
                        // The progress listener is empty, so this overload reports no progress to
                        // the caller.
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            }
                        });

                        //异步上传 可以设置进度回调
                        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Log.d("PutObject", "UploadSuccess");
                                Log.d("ETag", result.getETag());
                                Log.d("RequestId", result.getRequestId());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reported value is the stored key, e.g.
                                        // "imageabc.jpg".
                                        if(uploaded!=null)
                                        uploaded.onSuccess(objectKey);
                                    }
                                });

                            }
                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // The listener's failure call is posted before the toasts and
                                // logs, and it receives no error detail; the cause appears only in
                                // the toast and the log.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(uploaded!=null)uploaded.onFailure();;
                                    }
                                });
                                // 请求异常
                                if (clientExcepion != null) {
                                    // 本地异常如网络异常等
                                    ToastUtils.showToast("上传失败   客户端网络异常");
                                    clientExcepion.printStackTrace();
                                }
                                if (serviceException != null) {
                                    // 服务异常
                                    ToastUtils.showToast("上传失败  ErrorCode:"+serviceException.getErrorCode() + "RawMessage:"+serviceException.getRawMessage());
                                    Log.e("ErrorCode", serviceException.getErrorCode());
                                    Log.e("RequestId", serviceException.getRequestId());
                                    Log.e("HostId", serviceException.getHostId());
                                    Log.e("RawMessage", serviceException.getRawMessage());
                                }
                            }
                        });

                        // Blocks this thread until the put ends. Exceptions are only printed here
                        // because reporting to the listener is left to the completion callback.
                        try {
                            task.getResult();
                        } catch (ClientException e) {
                            e.printStackTrace();
                        } catch (ServiceException e) {
                            e.printStackTrace();
                        }
                        // Runs only after getResult has returned or thrown, so this thread ends
                        // once the put is over.
                        task.cancel();
                        task.waitUntilFinished();
                    }
                }.start();
            }

            @Override
            public void onFailure(int code) {
                super.onFailure(code);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(uploaded!=null)uploaded.onFailure();;
                    }
                });
            }
        });
    }




    /**
     * Same flow as the single-file overload; index is not used for the upload and only travels
     * back through onSuccess. onFailure has no index, so a failure alone does not say which upload
     * failed.
     */
    public static void UploadFile(int index,Context mContext, String fileUri,ImgUploads uploaded){
        final String hz = extensionOf(fileUri);
        Log.e("yyyy", "UploadFile: "+ fileUri);
        Log.e("yyyy", "UploadFile: "+hz);
        Api.getInstanceNullService().getOSSStsToken().enqueue(new BaseCallback<DataResponse<OssBean>>() {
            @Override
            public void onResponse(Call<DataResponse<OssBean>> call, DataResponse<OssBean> response) {
                new Thread() {
                    @Override
                    public void run() {
                        // 客户端初始化所需的临时凭证参数
                        String accessKeyId = response.data.accessKeyId;
                        String accessKeySecret = response.data.accessKeySecret;
                        String endpoint = response.data.endpoint;
                        String securityToken =response.data.securityToken;
                        String bucket = response.data.bucket;
                        // Built the same way as in the other overload; with the same server key
                        // and extension, both produce the same object key.
                        final String objectKey = "image" + response.data.objectKey+hz;
                        OSSStsTokenCredentialProvider mCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
                        OSS oss = new OSSClient(mContext, endpoint, mCredentialProvider, conf);
                        // 构造上传请求
                        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, fileUri);
                        // Progress is only logged, as bytes sent so far and total bytes; the
                        // caller is not told.
                        put.setProgressCallback((request, currentSize, totalSize) -> {
                            Log.d("currentSize", String.valueOf(currentSize));
                            Log.d("totalSize", String.valueOf(totalSize));
                        });

                        //异步上传 可以设置进度回调
                        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Log.d("PutObject", "UploadSuccess");
                                Log.d("ETag", result.getETag());
                                Log.d("RequestId", result.getRequestId());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reports the stored key as in the other overload;
                                        // the index is returned as given.
                                        if(uploaded!=null)
                                        uploaded.onSuccess(objectKey,index);
                                    }
                                });

                            }
                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(uploaded!=null)uploaded.onFailure();
                                    }
                                });
                                // 请求异常
                                if (clientExcepion != null) {
                                    // 本地异常如网络异常等
                                    ToastUtils.showToast("上传失败  客户端网络异常");
                                    clientExcepion.printStackTrace();
                                }
                                if (serviceException != null) {
                                    // 服务异常
                                    ToastUtils.showToast("上传失败  ErrorCode:"+serviceException.getErrorCode() + "RawMessage:"+serviceException.getRawMessage());
                                    Log.e("ErrorCode", serviceException.getErrorCode());
                                    Log.e("RequestId", serviceException.getRequestId());
                                    Log.e("HostId", serviceException.getHostId());
                                    Log.e("RawMessage", serviceException.getRawMessage());
                                }
                            }
                        });

                        // Same blocking wait as the other overload; both exception types are only
                        // printed, because the completion callback already reports to the
                        // listener.
                        try {
                            task.getResult();
                        } catch (ClientException | ServiceException e) {
                            e.printStackTrace();
                        }
                        task.cancel();
                        task.waitUntilFinished();
                    }
                }.start();
            }

            @Override
            public void onFailure(int code) {
                // A failed token request skips the upload and reports onFailure, with no index,
                // through the handler.
                super.onFailure(code);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(uploaded!=null)uploaded.onFailure();
                    }
                });
            }
        });
    }




}
