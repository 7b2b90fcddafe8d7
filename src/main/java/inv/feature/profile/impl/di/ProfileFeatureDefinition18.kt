/*
 * Builds a BannersCache for Koin from the AccountApi bound in the calling scope. The passed
 * parameters are ignored.
 */
package inv.feature.profile.impl.di

import accounts.AccountApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.api.BannersCache

@Suppress("ClassName")
internal object ProfileFeatureDefinition18 : Function2<Scope, ParametersHolder, BannersCache> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): BannersCache {
        // AccountApi is resolved with no qualifier and no parameters. Only the default binding for
        // that type is used.
        return BannersCache(
            scope.get<AccountApi>(AccountApi::class, null, null),
        )
    }
}
