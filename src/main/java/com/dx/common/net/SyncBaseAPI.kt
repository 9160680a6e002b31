/*
 * Blocking counterpart of BaseAPI with the same endpoints, annotations and parameter shapes. Each
 * method returns a Retrofit Call of String, which the caller either runs with execute off the main
 * thread or hands to enqueue.
 */
package com.dx.common.net

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 同步请求接口,结果为原始字符串的Call
 */
interface SyncBaseAPI {
    /**
     * The query map and the headers are applied to this one call.
     */
    @GET
    fun getApi(@Url url: String, @QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<String>

    /** url 中已带好全部参数 */
    @GET
    fun getApi(@Url url: String, @HeaderMap headers: Map<String, String>): Call<String>

    /**
     * Sends a prepared JSON string with the fixed JSON content type.
     */
    @POST
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun postApi(@Url url: String, @Body json: String, @HeaderMap headers: Map<String, String>): Call<String>

    @FormUrlEncoded
    @POST
    fun postApi(@Url url: String, @FieldMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<String>

    /**
     * Multipart upload; each part sets its own name and type, and this call takes no header map.
     */
    @Multipart
    @POST
    fun postFile(@Url url: String, @Part parts: List<MultipartBody.Part>): Call<String>

    /**
     * The DELETE parameters go in the query string.
     */
    @DELETE
    fun deleteApi(@Url url: String, @QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<String>

    /**
     * PUT with a JSON string body and the fixed JSON content type.
     */
    @PUT
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun putApi(@Url url: String, @Body json: String, @HeaderMap headers: Map<String, String>): Call<String>

    /**
     * PUT with a form-encoded body built from the map.
     */
    @FormUrlEncoded
    @PUT
    fun putApi(@Url url: String, @FieldMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<String>

    /**
     * PATCH exists only in the form-encoded shape.
     */
    @FormUrlEncoded
    @PATCH
    fun patchApi(@Url url: String, @FieldMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<String>
}
