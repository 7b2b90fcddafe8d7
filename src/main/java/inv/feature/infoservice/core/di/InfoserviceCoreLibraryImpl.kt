/*
 * Koin feature module that depends on the two network library modules and registers a factory that
 * builds a Markwon markdown renderer.
 */
package inv.feature.infoservice.core.di

import android.content.Context
import coil.ImageLoader
import dependency.CoreDependency
import featurenetwork.FeatureDependencyNetwork
import app.text.links.LinkTextRenderer
import markdown.image.MarkdownImageLoaderFactory
import markdown.image.MarkdownQuoteConfig
import app.di.module.FeatureModule
import app.di.module.LibraryModule
import inv.network.di.NetworkLibraryApi
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.image.coil.CoilImagesPlugin
import org.koin.dsl.ScopeDSL

object InfoserviceCoreLibraryImpl : FeatureModule(
    CoreDependency,
) {
    override val dependencies: List<LibraryModule> = listOf(
        NetworkLibraryApi,
        FeatureDependencyNetwork
    )

    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            // Each resolution needs two parameters, in this order: a link click callback and a
            // Context. A new Markwon is built every time. It combines Coil image loading through
            // the shared ImageLoader, soft breaks rendered as new lines, clickable links routed to
            // the callback, and quote styling.
            factory<Markwon> { (linkTextClick: (String) -> Unit, context: Context) ->
                val markdownBuilder = Markwon.builder(context)
                markdownBuilder.usePlugin(CoilImagesPlugin.create(MarkdownImageLoaderFactory(context), get<ImageLoader>()))
                markdownBuilder.usePlugin(SoftBreakAddsNewLinePlugin.create())
                markdownBuilder.usePlugin(LinkTextRenderer(context, linkTextClick))
                markdownBuilder.usePlugin(MarkdownQuoteConfig(context))
                markdownBuilder.build()
            }
        }
    }
}
