/*
 * Saves a PDF into the device's Downloads folder and announces it. saveFile picks the route by API
 * level. From Android 10 it creates a MediaStore Downloads entry, streams the bytes into it and
 * hands a notification to the notifier. On earlier versions it copies into the public Downloads
 * folder and registers that copy with DownloadManager. Building the notification runs exportFile,
 * which writes another copy under app storage and returns a FileProvider URI for the tap action.
 */
package inv.file.saver.manager

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.coroutines.DispatcherProvider
import app.notification.model.Notification
import app.notification.model.NotificationAction
import app.share.file.ShareFileStore
import kotlinx.coroutines.withContext
import listeners.ValueListener
import ru.melrano.investor.R
import java.io.File

class FileSaveManagerImpl(
    val context: Context,
    val notifier: ValueListener,
    val dispatcherProvider: DispatcherProvider
) : ShareFileStore {
    override suspend fun saveFile(fileName: String, file: File?) {
        // Q is API 29, the first level with MediaStore.Downloads and RELATIVE_PATH.
        val needSdkVer29 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // The type and extension are fixed to PDF whatever fileName contains.
        val mime = "application/pdf"
        val ext = "pdf"
        if (needSdkVer29) {
            saveFileWithMediaStore(fileName, file, mimeType = mime, extension = ext)
        } else {
            val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val targetFile = File(folder, fileName)
            // copyTo replaces a file with this name that already exists in Downloads.
            file?.copyTo(targetFile, overwrite = true)
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The false marks the entry as not media-scanner scannable, and the final true lets
            // DownloadManager show its own completion notification.
            downloadManager.addCompletedDownload(
                fileName, fileName, false, mime,
                targetFile.absolutePath, targetFile.length(), true
            )
        }
    }

    override suspend fun exportFile(fileName: String, file: File?, extension: String): Uri =
        withContext(dispatcherProvider.ioDispatcher) {
            // Appends the extension only when it is missing: report with pdf gives report.pdf, and
            // report.pdf stays as is. The check is case-sensitive, so report.PDF becomes
            // report.PDF.pdf.
            val name = if (fileName.endsWith(".$extension")) fileName else fileName + "." + extension
            // Copies go to filesDir/<extension>, for example filesDir/pdf/report.pdf. copyTo
            // creates that folder and replaces the file if it already exists.
            val outputDir = File(context.filesDir, extension)
            val outputFile = File(outputDir, name)
            file?.copyTo(outputFile, overwrite = true)
            // The authority must match a FileProvider declared for this package whose paths cover
            // filesDir/<extension>, or getUriForFile throws IllegalArgumentException.
            FileProvider.getUriForFile(context, context.packageName + ".provider", outputFile)
        }

    /**
     * Every notification uses the same channel id and summaryId 0, and resolving the default
     * action copies the file again through exportFile.
     */
    suspend fun createNotification(
        fileName: String,
        file: File?,
        extension: String
    ): Notification = app.notification.model.Notification(
        title = context.getString(R.string.file_saver_notification_download_complete),
        message = fileName,
        shortMessage = context.getString(R.string.file_saver_notification_download_complete),
        channelId = "pdf_channel_id",
        priority = NotificationManager.IMPORTANCE_DEFAULT,
        name = context.getString(R.string.file_saver_notification_channel_name),
        summaryId = 0,
        defaultAction = createNotificationAction(fileName, file, extension)
    )

    suspend fun createNotificationAction(
        fileName: String,
        file: File?,
        extension: String
    ): NotificationAction {
        val uri = exportFile(fileName, file, extension).let { it.toString() }
        // The content URI serves as both the data and EXTRA_STREAM, and the read-grant flag lets
        // the opening app read it.
        return app.notification.model.NotificationAction(
            action = Intent.ACTION_VIEW,
            uri = uri,
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION,
            extras = mapOf(Intent.EXTRA_STREAM to uri)
        )
    }

    suspend fun saveFileWithMediaStore(
        fileName: String,
        file: File?,
        mimeType: String,
        extension: String
    ) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        val resolver: ContentResolver = context.contentResolver
        // insert returns null when the entry cannot be created, and in that case nothing is
        // written and no notification is sent.
        val uri: Uri? = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        uri?.let {
            // use closes both streams even if copying throws. requireNotNull fails when the
            // resolver returns no output stream, and a null file copies nothing.
            file?.inputStream().use { inputStream ->
                resolver.openOutputStream(it).use { outputStream ->
                    inputStream?.copyTo(requireNotNull(outputStream))
                }
            }
            notifier.accept(createNotification(fileName, file, extension))
        }
    }
}
