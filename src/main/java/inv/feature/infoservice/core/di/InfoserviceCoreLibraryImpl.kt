package inv.feature.infoservice.core.di

import android.content.Context
import coil.ImageLoader
import core.CoreDependency
import network.FeatureDependencyNetwork
import app.text.links.LinkTextRenderer
import markdown.image.MarkdownImageLoaderFactory
import markdown.image.MarkdownQuoteConfig
import app.di.module.FeatureModule
import app.di.module.LibraryModule
import network.NetworkModule
import org.koin.dsl.ScopeDSL

object InfoserviceCoreLibraryImpl : FeatureModule(
    CoreDependency,
) {
    override val dependencies: List<LibraryModule> = listOf(
        NetworkModule,
        FeatureDependencyNetwork
    )

    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            // Resolving this factory needs two parameters, in order: the link click callback and a
            // Context. Each resolution builds a new instance.
            factory<ba1.e> { (linkTextClick: (String) -> Unit, context: Context) ->
                val markdownBuilder = ba1.e.a(context)
                // An ImageLoader must already be defined in the graph, or resolution fails here.
                markdownBuilder.b(ha1.a(MarkdownImageLoaderFactory(context), get<ImageLoader>()))
                markdownBuilder.b(ba1.t())
                markdownBuilder.b(LinkTextRenderer(context, linkTextClick))
                markdownBuilder.b(MarkdownQuoteConfig(context))
                markdownBuilder.a()
            }
        }
    }
}
