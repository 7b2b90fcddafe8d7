/*
 * Downloads an update file as background work, optionally verifies its signature, and returns a
 * content URI for it. doWorkScoped reads the URL and the verification flag from the input data and
 * reports the start. It then calls downloadFile on the IO dispatcher, which streams the HTTP body
 * into the file from fileStorage and allows one repeat attempt. Any failure deletes the file and
 * yields Result.failure.
 */
package inv.feature.inappupdate.impl.data

import android.content.Context
import androidx.core.content.FileProvider
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import appupdate2.UpdateNotificationFactory
import com.dynatrace.android.callback.d_2
import timber.log.Timber
import app.di.module.DiModule
import filepath.DownloadFileProvider
import inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
import inv.library.workmanager.core.ScopedWorker
import listeners.ValueListener
import network.FeatureDependencyNetwork
import network.NetworkCoreRequestKey
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import org.koin.core.qualifier.TypeQualifier
import di.module3.ScopedServiceModule
import signature.ProgressNotifier
import update.UpdateDependency
import java.io.File
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadUpdateWorker(
    context: Context,
    params: WorkerParameters
) : ScopedWorker(context, params) {

    override val dependencies: List<DiModule> = listOf(
        UpdateDependency,
        FeatureDependencyNetwork,
        ScopedServiceModule
    )

    /**
     * Each collaborator is fetched from scope only on first access; NONE mode puts no lock around
     * that first fetch.
     */
    private val progressTracker by lazy(LazyThreadSafetyMode.NONE) { scope.get<ProgressNotifier>() }
    private val httpClient by lazy(LazyThreadSafetyMode.NONE) { scope.get<OkHttpClient>(TypeQualifier(NetworkCoreRequestKey::class)) }
    private val updateLogger by lazy(LazyThreadSafetyMode.NONE) { scope.get<ValueListener>() }
    private val analyticsEvents by lazy(LazyThreadSafetyMode.NONE) { scope.get<UpdateNotificationFactory>() }
    private val fileStorage by lazy(LazyThreadSafetyMode.NONE) { scope.get<DownloadFileProvider>() }
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<InAppUpdateAnalytics>() }

    // Writes the response body into the file; when isRetry is set, one more attempt follows a failure.
    @Throws(Exception::class)
    fun downloadFile(url: String, file: File, isRetry: Boolean) {
        try {
            val request = Request.Builder().url(url).build()
            val response = d_2.b(httpClient.newCall(request))
            val body = response.body
            // A non-success status or a missing body counts as failure. With isRetry set, the call
            // repeats once with isRetry false, so this path makes at most two requests.
            if (!response.isSuccessful || body == null) {
                if (isRetry) {
                    downloadFile(url, file, isRetry = false)
                    return
                } else {
                    // IllegalAccessException is not an IOException, so it skips the catch below
                    // and goes straight to the caller's Throwable handler.
                    throw IllegalAccessException("Invalid response: $response")
                }
            }
            body.source().use { source ->
                file.sink().buffer().use { sink ->
                    sink.writeAll(source)
                }
            }
        } catch (ioException: IOException) {
            Timber.tag("DownloadUpdateWorker")
            Timber.e(ioException, "Exception occurred during download")
            // I/O errors get the same single repeat, including errors raised while writing the
            // file. The repeat opens a new sink, which overwrites any partial data already
            // written.
            if (isRetry) {
                Timber.tag("DownloadUpdateWorker")
                Timber.d("Retry")
                downloadFile(url, file, false)
            } else {
                throw ioException
            }
        }
    }

    override suspend fun doWorkScoped(): Result {
        val url = inputData.getString("URL")
        val isVerificationEnabled =
            inputData.getBoolean("IS_VERIFICATION_ENABLED", false)
        // A missing or blank URL fails at once, before any start event or notification is sent.
        if (url.isNullOrBlank()) {
            analytics.trackCdnDownloadError()
            return Result.failure()
        }
        analytics.trackCdnDownloadStart()
        updateLogger.accept(analyticsEvents.createAvailableNotification())
        // Downloads the update file and shares it through the FileProvider; null on any failure.
        val contentUri = withContext(Dispatchers.IO) {
            try {
                val file = fileStorage.file()
                file.parentFile?.mkdirs()
                downloadFile(url, file, isRetry = true)
                // Verification runs only after the whole file is written; if it throws, the catch
                // below treats it like a download failure.
                if (isVerificationEnabled) progressTracker.verifyApkSignature(file.path)
                // The authority must match a FileProvider declared for this app, and the file must
                // lie under that provider's configured paths. Otherwise getUriForFile throws and
                // the result becomes null.
                FileProvider.getUriForFile(
                    applicationContext,
                    "inv.feature.inappupdate.impl.fileProvider",
                    file
                ).toString()
            } catch (ignored: Throwable) {
                Timber.tag("DownloadUpdateWorker")
                Timber.d(ignored)
                // Removes a partial or rejected file; runCatching keeps an error from delete from
                // escaping this handler.
                runCatching { fileStorage.delete() }
                null
            }
        }
        if (contentUri == null) {
            analytics.trackCdnDownloadError()
            updateLogger.accept(analyticsEvents.createDownloadingNotification())
            return Result.failure()
        }
        analytics.trackCdnDownloadSuccess()
        updateLogger.accept(analyticsEvents.createInstallNotification(contentUri))
        // The URI string is returned as work output data under CONTENT_URI for whatever observes
        // this work.
        return Result.success(workDataOf("CONTENT_URI" to contentUri))
    }
}
