/*
 * Downloads a report PDF by its ecmId and writes it to disk, with the request and the file copy
 * both running on the IO dispatcher from DispatcherProvider. The response body is streamed through
 * okio into the chosen file, and that same File is returned.
 */
package inv.feature.corpactionsreports.impl.data.details.repository

import app.coroutines.DispatcherProvider
import app.files.FileDownloader
import inv.feature.corpactionsreports.impl.data.details.models.request.LoadPdfRequest
import inv.feature.corpactionsreports.impl.data.details.models.request.LoadPdfRq
import inv.network.apollo.ApolloParam
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import reports.api.DepositoryReportsApi

internal class ReportPdfDownloadRepositoryImpl(
    private val api: DepositoryReportsApi,
    private val dispatcherProvider: DispatcherProvider,
    private val downloadDir: File?
) : FileDownloader {


    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun download(
        ecmId: String,
        toFile: File?
    ): File = withContext(dispatcherProvider.getIoDispatcher()) {
        // Order of choice: a given toFile wins, otherwise downloadDir/ecmId is used; if both are
        // null, FileNotFoundException is thrown before any request is sent.
        val file = toFile
            ?: downloadDir?.let { File(downloadDir, ecmId) }
            ?: throw FileNotFoundException()
        val req = LoadPdfRequest(LoadPdfRq(ApolloParam.rqUid(), ApolloParam.rsTm(), ecmId))
        val resp = api.loadPdf(req)
        // A response without a body fails here with IllegalArgumentException and nothing is
        // written.
        val body = requireNotNull(resp.body())
        // The nested use blocks close both the network source and the file sink even if writeAll
        // throws; sink() opens the file for overwriting, not appending.
        body.source().use { src ->
            file.sink().buffer().use { dst ->
                dst.writeAll(src)
            }
        }
        file
    }
}
