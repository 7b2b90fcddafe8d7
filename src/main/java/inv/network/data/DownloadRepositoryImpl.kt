/*
 * Downloads a URL into a local file on the IO dispatcher. downloadFile resolves the URL, adding
 * the environment's API base URL when asked, and picks the target file. call turns OkHttp's
 * callback into a suspend result, and the body is then streamed into the file with okio.
 */
package inv.network.data

import app.coroutines.DispatcherProvider
import app.settings.DeviceInfoSource
import app.util.TextUtils2
import com.dynatrace.android.callback.d_2
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Callback
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class DownloadRepositoryImpl(
    private val okHttpClient: OkHttpClient,
    private val dispatchers: DispatcherProvider,
    private val devicePreferences: DeviceInfoSource,
    private val defaultDirectory: File?,
) : DownloadRepository {
    /**
     * Suspends until the callback handed to d_2.a fires. It resumes with the body only for a
     * successful response. A missing body fails with IOException("Null body"), and an unsuccessful
     * response is closed and fails with its code as the message, for example "404". The caller
     * owns the returned body and must close it.
     */
    private suspend fun call(url: HttpUrl): ResponseBody =
        suspendCancellableCoroutine { continuation ->
            val request = Request.Builder().get().url(url).build()
            val call = okHttpClient.newCall(request)
            d_2.a(call,object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    d_2.c(call, e)
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    d_2.d(call, response)
                    if (response.isSuccessful) {
                        response.body?.let {
                            continuation.resume(it)
                        } ?: continuation.resumeWithException(IOException("Null body"))
                    } else {
                        response.close()
                        continuation.resumeWithException(IOException(response.code.toString()))
                    }
                }
            })
            // Cancelling the coroutine also cancels the in-flight HTTP call.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    private fun getFileName(url: HttpUrl): String =
        url.pathSegments.lastOrNull() ?: url.hashCode().toString()

    override suspend fun downloadFile(path: String, outputFile: File?, addBaseUrl: Boolean): File =
        withContext(dispatchers.ioDispatcher) {
            // With addBaseUrl false, path must already be a full URL, otherwise toHttpUrl throws
            // IllegalArgumentException.
            val url = if (addBaseUrl) TextUtils2.concat(devicePreferences.environment.endpoints.api.baseUrl,path) else path
            val httpUrl = url.toHttpUrl()
            // An explicit outputFile wins, then defaultDirectory plus the derived name. With
            // neither, FileNotFoundException is thrown before any request is made.
            val file = (outputFile ?: if (defaultDirectory != null) File(defaultDirectory, getFileName(httpUrl)) else null) ?: throw FileNotFoundException()
            // Both use blocks close the response source and file sink even if copying fails. A
            // default sink replaces any earlier content of the file.
            call(httpUrl).source().use { source ->
                file.sink().buffer().use {
                    it.writeAll(source)
                }
            }
            return@withContext file
        }
}
