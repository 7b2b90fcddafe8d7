/*
 * Koin factory that builds a DocumentPdfViewModel from three services found in the scope and two
 * strings the caller passes in.
 */
package inv.feature.corpactionsreports.impl.di

import app.files.FileDownloader
import app.share.file.ShareFileStore
import pdf.viewer.DocumentPdfViewModel
import provider.DataSourceSet
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentPdfViewModelDefinition : Function2<Scope, ParametersHolder, DocumentPdfViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DocumentPdfViewModel {
        // Parameters are read by position: index 0 must be the code and index 1 the url. Both are
        // String, so swapping them is not caught.
        val code = params.get<String>(0)
        val url = params.get<String>(1)
        return DocumentPdfViewModel(
            scope.get<FileDownloader>(),
            scope.get<DataSourceSet>(),
            scope.get<ShareFileStore>(),
            code,
            url,
        )
    }
}
