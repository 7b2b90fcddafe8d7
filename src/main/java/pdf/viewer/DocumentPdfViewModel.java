/*
 * Supplies one PDF document to the shared viewer view model. It downloads the document by its ID
 * into the cache file it is handed, and names the file by the document's title.
 */
package pdf.viewer;

import inv.pdf.viewer.presentation.base.PdfViewerViewModel;

import java.io.File;

import app.files.FileDownloader;
import app.share.file.ShareFileStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import provider.DataSourceSet;

public final class DocumentPdfViewModel extends PdfViewerViewModel {
    public final FileDownloader repository;
    public final String documentTitle;
    public final String documentId;

    public DocumentPdfViewModel(FileDownloader repository, DataSourceSet dataSourceSet, ShareFileStore shareFileStore, String documentId, String documentTitle) {
        super(dataSourceSet, shareFileStore);
        this.repository = repository;
        this.documentId = documentId;
        this.documentTitle = documentTitle;
    }

    @Override
    public final Object fetchPdf(File cacheFile, Continuation<? super Unit> $completion) {
        // Returns the downloader's own suspend result, so this call suspends and resumes along
        // with the download.
        return repository.download(documentId, cacheFile, (Continuation) $completion);
    }

    @Override
    public final String getFileName() {
        // The title is returned as it is, with no extension or cleanup.
        return documentTitle;
    }
}
