/*
 * Returns a new StoriesFeatureFlags on each call, built from the TextResolver in the given Koin
 * scope but typed as the StoriesFeatures interface.
 */
package inv.feature.sbercmsservice.impl.di

import app.remote.TextResolver
import stories.features.StoriesFeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stories.features.StoriesFeatures
import bundles.BundleBuilder

internal object StoriesFeaturesFactory : (Scope, ParametersHolder) -> StoriesFeatures {
    override fun invoke(scope: Scope, params: ParametersHolder): StoriesFeatures {
        val textResolver: TextResolver = scope.get()
        return StoriesFeatureFlags(textResolver)
    }
}
