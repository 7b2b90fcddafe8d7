/*
 * Koin feature module that registers UrlPdfViewerViewModel, whose four constructor arguments are
 * resolved by get() from the module scope. It declares NetworkLibraryApi, SolleVelModule and
 * AccountFeatureDependency as dependencies. OptIn is required because the definition is built
 * directly with BeanDefinition and indexPrimaryType, both internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.pdf.viewer.di

import account.AccountFeatureDependency
import sollevel.di.SolleVelModule
import org.koin.core.instance.FactoryInstanceFactory
import app.di.module.FeatureModule
import app.di.module.LibraryModule
import org.koin.dsl.ScopeDSL
import inv.network.di.NetworkLibraryApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import pdfapi.PdfViewerLibraryApi
import pdfviewer.UrlPdfViewerViewModel

object PdfViewerLibraryImpl : FeatureModule(PdfViewerLibraryApi) {

    override val dependencies: List<LibraryModule> = listOf(
        NetworkLibraryApi,
        SolleVelModule,
        AccountFeatureDependency
    )

    /**
     * Kind.Factory builds a new UrlPdfViewerViewModel on every resolution. The null qualifier means
     * it is looked up by type alone.
     */
    override fun definitions(builder: ScopeDSL) {
        // FactoryInstanceFactory matches Kind.Factory, so no instance is cached between lookups.
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                UrlPdfViewerViewModel::class,
                null,
                { UrlPdfViewerViewModel(get(), get(), get(), get()) },
                Kind.Factory,
                emptyList()
            )))
    }
}
