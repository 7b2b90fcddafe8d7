package storage

import java.io.File

/**
 * The file that the in-app update download is written to: the download worker writes and deletes
 * it, the update repository clears what earlier versions left behind.
 */
interface DownloadFileProvider {

    fun file(): File

    fun delete(): Boolean

    fun clear()
}
