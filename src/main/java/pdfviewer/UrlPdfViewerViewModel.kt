package pdfviewer

import app.share.file.ShareFileStore
import inv.network.data.DownloadRepository
import inv.pdf.viewer.presentation.base.PdfViewerViewModel
import provider.DataSourceSet
import java.io.File

/**
 * Shows the PDF found at a full link: it is downloaded into the file the base view model gives, and
 * named after the link's last path segment.
 */
internal class UrlPdfViewerViewModel(
    private val url: String,
    private val downloadRepository: DownloadRepository,
    cacheStorage: DataSourceSet,
    pdfExporter: ShareFileStore,
) : PdfViewerViewModel(cacheStorage, pdfExporter) {

    public override val fileName: String
        get() = url.substringAfterLast('/')

    override suspend fun fetchPdf(pdfFile: File) {
        downloadRepository.downloadFile(url, pdfFile, addBaseUrl = false)
    }
}
