/*
 * Carries out the remote document operations by calling the Retrofit API. Each call reads the
 * stored credentials again to build a fresh Authorization value, and each resulting Single is
 * passed through wrapInAsyncTask.
 */
package com.norvino.skydoc.data.documents.remote

import com.norvino.skydoc.data.documents.remote.retrofit.DocumentsApi
import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.extensions.rx.wrapInAsyncTask
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.utils.DeviceInfoProvider

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response

class DocumentsRemoteDataSourceImpl(
        private val docApi: DocumentsApi,
        private val credentialsDataSource: CredentialsDataSource
) : DocumentsRemoteDataSource {

    override fun getAll(): Single<List<Document>> = docApi.getDocuments(getAuthToken()).wrapInAsyncTask()

    override fun download(uuid: String, totalDownloaded: Long): Single<Response<ResponseBody>> {
        val authToken = getAuthToken()
        // resume the download from the bytes already received
        val from = "bytes=$totalDownloaded-"
        val androidId = DeviceInfoProvider.getDeviceId()
        // For example, totalDownloaded = 1024 gives the Range value "bytes=1024-", which asks for
        // everything from byte offset 1024 to the end of the file, and 0 asks for the whole file.
        return docApi.downloadDocument(authToken, uuid, from, androidId).wrapInAsyncTask()
    }

    private fun getAuthToken(): String = credentialsDataSource.get().basic()

}
