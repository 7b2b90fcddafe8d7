package pdfapi

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import org.koin.core.definition.Kind
import pdfviewer.UrlPdfViewerViewModel

/**
 * API module of the PDF viewer library: PdfViewerLibraryImpl registers under its qualifier and gives
 * the view model of the screen that shows a PDF from a link (a factory that takes the link as its
 * parameter).
 */
object PdfViewerLibraryApi : LibraryModule() {

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Factory, null, UrlPdfViewerViewModel::class))
    }
}
