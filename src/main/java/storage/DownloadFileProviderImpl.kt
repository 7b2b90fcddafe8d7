package storage

import android.content.Context
import java.io.File

/**
 * Keeps the downloaded update package in its own folder under the app's files directory.
 */
class DownloadFileProviderImpl(
    private val context: Context,
) : DownloadFileProvider {

    private val directory: File
        get() = File(context.filesDir, DIRECTORY)

    override fun file(): File = File(directory, FILE_NAME)

    override fun delete(): Boolean = file().delete()

    override fun clear() {
        directory.deleteRecursively()
    }

    private companion object {
        const val DIRECTORY = "update"
        const val FILE_NAME = "update.apk"
    }
}
