/*
 * Declares the multipart POST endpoints for uploading one or many files, each returning a
 * DataResponse whose payload is a string or FileBean data.
 */
package com.ellafen.universal_vision_technology.api;

import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.FileBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL; the other three paths are relative to it.
     */
    @Multipart
    @POST("/api/v1/uploadimg")
    Call<DataResponse<String>> uploadImage(@Part MultipartBody.Part requestBody);

    @Multipart
    @POST("api/v1/upload/apiUploadManyFileReturnName")
    Call<DataResponse<List<FileBean>>> uploadFiles(@Part List<MultipartBody.Part> requestBody);

    @Multipart
    @POST("api/v1/upload/apiUploadManyFile")
    Call<DataResponse<String>> uploadImages(@Part List<MultipartBody.Part> requestBody);

    @Multipart
    @POST("api/v1/upload/uploadFileApi")
    Call<DataResponse<FileBean>> uploadFile(@Part MultipartBody.Part requestBody);


}
