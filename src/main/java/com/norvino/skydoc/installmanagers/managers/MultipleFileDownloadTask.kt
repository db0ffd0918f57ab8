/*
 * Downloads several files as one task. It first opens every request in parallel and checks each
 * response. Once all responses have arrived, it sets the starting progress from the bytes already
 * on disk plus the announced body lengths. It then streams all bodies at the same time, appending
 * each to its target file, while the writers share one progress value that is updated under the
 * task's lock. With a connection-state provider, losing the network restarts the whole chain once
 * the network returns, or fails after the timeout.
 */
package com.norvino.skydoc.installmanagers.managers

import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.extensions.rx.mergeOneError
import com.norvino.skydoc.installmanagers.tasks.NewFileDownloadTask
import com.norvino.skydoc.installmanagers.tasks.NewProgress
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.installmanagers.tasks.TaskInterruptException
import com.norvino.skydoc.installmanagers.tasks.TaskStatus
import com.norvino.skydoc.models.loading.BytesUnits
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.HttpException

class MultipleFileDownloadTask(
    id: String,
    private val downloadTasks: List<NewFileDownloadTask>,
    private val deleteFilesOnError: Boolean = true,
    private val networkConnectionProvider: NetworkConnectionStateProvider? = null,
    internal val connectionTimeout: Long = CONNECTION_TIMEOUT_DEFAULT,
    internal val connectionTimeoutUnit: TimeUnit = TimeUnit.SECONDS
) : ObservableTask(id) {
    companion object {
        private const val CONNECTION_TIMEOUT_DEFAULT = 60L
        /**
         * Bodies shorter than this get a 4096-byte read buffer and longer ones an 8192-byte buffer
         * (see createBuffer).
         */
        private val BUFFER_SIZE_THRESHOLD = BytesUnits.MB.toBytes(15)
    }

    interface NetworkConnectionStateProvider {
        val networkConnectionObservable: Observable<Boolean>
        fun isConnectionAvailable(): Boolean
    }

    class RequestResult(val responseBody: ResponseBody, val target: File)

    override val work: Completable get() {
        /**
         * toList waits for every response before any body is read, so the total size is known
         * before the first byte is counted.
         */
        var requestWork = downloadTasks
            .map { executeRequest(it) }
            .mergeOneError()
            .toList()
            .doOnSuccess { results -> updateProgress(calculateCurrentProgress(results)) }
            .toFlowable()
            .flatMap { requests ->
                requests
                    .map { downloadAsync(it) }
                    .mergeOneError()
            }
        if (networkConnectionProvider != null)
            requestWork = retryOnConnectionLost(requestWork, networkConnectionProvider)
        /**
         * lastOrError makes the task succeed only after the merged downloads have emitted a file;
         * if nothing is emitted, the Completable fails.
         */
        return requestWork.lastOrError().toCompletable()
    }

    override fun onError(throwable: Throwable) {
        if (deleteFilesOnError)
            // Targets are deleted whether or not they held bytes from an earlier run, since
            // downloads append to them.
            downloadTasks.forEach { FileManager.deleteRecursive(it.target) }
    }

    private fun calculateCurrentProgress(results: List<RequestResult>): NewProgress {
        // Bytes already present in the target files (appended to on resume)
        val existingSizeBytes = results.asSequence()
            .map { it.target }.map { it.length() }.sum()
        val responseSizeBytes = results.asSequence()
            .map { it.responseBody }.map { it.contentLength() }.sum()
        // Example: two targets holding 100 and 0 bytes, with bodies of 400 and 500 bytes, give
        // NewProgress(100, 1000).
        return NewProgress(existingSizeBytes, existingSizeBytes + responseSizeBytes)
    }

    private fun executeRequest(downloadTask: NewFileDownloadTask): Single<RequestResult> {
        return downloadTask.request
            .doOnSuccess {
                // A response passes only if it is successful and has a body of known length. A
                // missing body or a length of -1 raises ServerException, and a non-2xx code raises
                // HttpException, so the later body()!! only runs on a checked body.
                if (it.isSuccessful) {
                    it.body()?.let { body ->
                        if (body.contentLength() != -1L)
                            return@doOnSuccess
                    }
                    throw MultipleFileDownloadManagerImpl.ServerException("File not found on server by url: ${it.raw().request.url}")
                } else
                    throw HttpException(it)
            }
            .map { RequestResult(it.body()!!, downloadTask.target) }
            .subscribeOn(Schedulers.io())
    }

    private fun downloadAsync(requestResult: RequestResult): Single<File> {
        return toSafelyCancelable(
            Single.fromCallable {
                val responseBody = requestResult.responseBody
                val targetFile = requestResult.target
                // After a cancel the chain is disposed, so an error thrown here would only reach
                // RxJava's global handler; it is swallowed at its source instead.
                return@fromCallable try {
                    downloadFile(responseBody, targetFile)
                } catch (e: Exception) {
                    // A cancel surfaces here as TaskInterruptException or a closed stream; the
                    // target is returned so that no error escapes the disposed chain.
                    if (status == TaskStatus.CANCELED) targetFile else throw e
                }
            }
        ).subscribeOn(Schedulers.io())
    }

    private fun downloadFile(body: ResponseBody, fileToDownload: File): File {
        BufferedInputStream(body.byteStream()).use { inputStream ->
            val data = createBuffer(body.contentLength())
            // Append mode lets a resumed download continue after the bytes counted as existing
            // progress.
            FileOutputStream(fileToDownload, true).use { outputStream ->
                readBytesFromStream(inputStream, outputStream, data)
            }
        }
        return fileToDownload
    }

    private fun readBytesFromStream(
        input: BufferedInputStream,
        output: FileOutputStream,
        data: ByteArray
    ) {
        var count = input.read(data)
        while (count != -1) {
            // Cancellation is checked once per chunk, before the chunk is counted or written.
            if (status == TaskStatus.CANCELED)
                throw TaskInterruptException()
            // Several bodies are read on io threads at once, and progress.append followed by
            // updateProgress is a read-then-write that must not interleave.
            synchronized(this@MultipleFileDownloadTask) {
                updateProgress(progress.append(count.toLong()))
            }
            output.write(data, 0, count)
            count = input.read(data)
        }
    }

    private fun createBuffer(contentLength: Long): ByteArray {
        return if (contentLength < BUFFER_SIZE_THRESHOLD)
            ByteArray(4096) else ByteArray(8192)
    }

    internal fun isConnectionError(provider: NetworkConnectionStateProvider, error: Throwable): Boolean {
        // An IOException counts as a connection loss only while the provider reports no
        // connection; any other error is passed straight on.
        return error is IOException && !provider.isConnectionAvailable()
    }

    // Retries once the connection comes back, or fails after the connection timeout
    private fun <T> retryOnConnectionLost(
        source: Flowable<T>,
        networkConnectionProvider: NetworkConnectionStateProvider
    ): Flowable<T> {
        return source.retryWhen { errorObservable ->
            errorObservable.flatMap { error ->
                setWaiting()
                if (isConnectionError(networkConnectionProvider, error)) {
                    val connectionRecover = networkConnectionProvider.networkConnectionObservable
                        .filter { it }.take(1).toFlowable(BackpressureStrategy.LATEST)
                    val delayedError = Flowable.timer(connectionTimeout, connectionTimeoutUnit)
                        .flatMap { Flowable.error<Boolean>(error) }
                    // The timer is dropped once the connection returns, so a recovery before the
                    // timeout resubscribes the whole source, including every request; only the first
                    // recovery counts, so the stream then completes and a later one retries nothing.
                    Flowable.merge(connectionRecover, delayedError.takeUntil(connectionRecover))
                } else
                    return@flatMap Flowable.error<Boolean>(error)

            }
        }
    }

    // Errors after cancellation are swallowed instead of being propagated
    private fun <T> toSafelyCancelable(single: Single<T>): Single<T> {
        // After a cancel, the Single never terminates, so a late error raises no signal
        // downstream.
        return single.onErrorResumeNext { error ->
            if (status == TaskStatus.CANCELED) Single.never<T>()
            else Single.error<T>(error)
        }
    }
}
