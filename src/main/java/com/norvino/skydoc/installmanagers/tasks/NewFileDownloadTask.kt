/*
 * Pairs a target file with a Single that yields the HTTP response to download.
 */
package com.norvino.skydoc.installmanagers.tasks

import io.reactivex.Single
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Response

data class NewFileDownloadTask(val target: File,
                               val request: Single<Response<ResponseBody>>)
