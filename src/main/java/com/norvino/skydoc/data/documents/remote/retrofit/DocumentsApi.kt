/*
 * Retrofit declarations for the document endpoints. Both send the Authorization header, and the
 * download also sends a Range header and androidId as the key query parameter.
 */
package com.norvino.skydoc.data.documents.remote.retrofit

import com.norvino.skydoc.models.documents.Document

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface DocumentsApi {

    @GET("api/documents")
    fun getDocuments(
            @Header("Authorization") authToken: String
    ): Single<List<Document>>

    @Streaming
    @GET("api/documents/file/download/{uuid}")
    fun downloadDocument(
            @Header("Authorization") authToken: String,
            @Path("uuid") uuid: String,
            @Header("Range") from: String,
            @Query("key") androidId: String
    ): Single<Response<ResponseBody>>

}
