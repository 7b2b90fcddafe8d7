/*
 * Contract for fetching a remote path and returning the local file holding it.
 */
package inv.network.data

import java.io.File

interface DownloadRepository {
    suspend fun downloadFile(path: String, outputFile: File? = null, addBaseUrl: Boolean): File
}
