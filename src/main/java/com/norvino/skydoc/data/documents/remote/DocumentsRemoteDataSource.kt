/*
 * Remote document operations: fetch every document's metadata, or download one file by uuid
 * starting at a byte offset.
 */
package com.norvino.skydoc.data.documents.remote

import com.norvino.skydoc.models.documents.Document

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response

interface DocumentsRemoteDataSource {
    fun getAll(): Single<List<Document>>
    fun download(uuid: String, totalDownloaded: Long): Single<Response<ResponseBody>>
}
