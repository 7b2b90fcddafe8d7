/*
 * Builds MelteNorCacheImpl from the AccountApi found in the scope. The result is typed as the
 * concrete class, not the MelteNorCache interface that other definitions request.
 */
package inv.feature.corpactionsmeeting.impl.di

import accountapi.AccountApi
import app.meltenor.cache.MelteNorCacheImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonCacheDefinition : Function2<Scope, ParametersHolder, MelteNorCacheImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorCacheImpl {
        return MelteNorCacheImpl(scope.get<AccountApi>())
    }
}
