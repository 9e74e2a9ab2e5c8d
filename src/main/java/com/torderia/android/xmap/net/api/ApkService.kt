/*
 * Declares the Retrofit upload call: a suspending multipart POST to file/upload that sends the
 * token as the Authorization header and one file part.
 */
package com.torderia.android.xmap.net.api

import com.torderia.android.xmap.bean.UploadFileBean
import com.torderia.android.xmap.net.BaseResponse

import okhttp3.MultipartBody

import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The backend's file service (BaseRetrofitClient.serviceApk).
 */
interface ApkService {

    @Multipart
    @POST("file/upload")
    suspend fun uploadFile(@Header("Authorization") token: String, @Part file: MultipartBody.Part): BaseResponse<UploadFileBean>
}
