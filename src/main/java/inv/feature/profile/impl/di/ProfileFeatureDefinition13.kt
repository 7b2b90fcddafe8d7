/*
 * Builds a UriFlowDelegate for Koin around the DeeplinkRepository resolved from the calling scope.
 * The passed parameters are never read.
 */
package inv.feature.profile.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import deeplink.data.UriFlowDelegate
import app.profile.DeeplinkRepository

@Suppress("ClassName")
internal object ProfileFeatureDefinition13 : Function2<Scope, ParametersHolder, UriFlowDelegate> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): UriFlowDelegate {
        // DeeplinkRepository is looked up by type alone, with no qualifier and no parameters, so
        // the default binding for that type is injected.
        return UriFlowDelegate(
            scope.get<DeeplinkRepository>(DeeplinkRepository::class, null, null),
        )
    }
}
