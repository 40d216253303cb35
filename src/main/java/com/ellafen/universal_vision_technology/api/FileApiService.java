package com.ellafen.universal_vision_technology.api;

import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.FileBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit multipart upload endpoints on the file server. Each returns a DataResponse whose data
 * is a String or FileBean data, and the two uploadimg overloads take one part or a list of parts.
 */
public interface FileApiService {

    @Multipart
    @POST("/api/v1/uploadimg")
    Call<DataResponse<String>> uploadimg(@Part MultipartBody.Part file);

    @Multipart
    @POST("api/v1/upload/apiUploadManyFile")
    Call<DataResponse<String>> uploadimg(@Part List<MultipartBody.Part> file);

    @Multipart
    @POST("api/v1/upload/apiUploadManyFileReturnName")
    Call<DataResponse<List<FileBean>>> uploadFile(@Part List<MultipartBody.Part> file);

    @Multipart
    @POST("api/v1/upload/uploadFileApi")
    Call<DataResponse<FileBean>> ImageFile(@Part MultipartBody.Part file);

}
