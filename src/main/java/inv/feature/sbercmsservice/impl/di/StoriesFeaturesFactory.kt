package inv.feature.sbercmsservice.impl.di

import app.remote.TextResolver
import bundles.BundleBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stories.features.StoriesFeatures

internal object StoriesFeaturesFactory : (Scope, ParametersHolder) -> StoriesFeatures {
    override fun invoke(scope: Scope, params: ParametersHolder): StoriesFeatures {
        val textResolver: TextResolver = scope.get()
        // The cast is checked at runtime: a value that is not StoriesFeatures throws
        // ClassCastException when this is resolved.
        return BundleBuilder(textResolver, 10).value as StoriesFeatures
    }
}
