/*
 * Supplies ProfileAccountsCache for Koin as a Retrofit-generated service rather than by calling a
 * constructor. The Retrofit instance is taken from the scope under the qualifier keyed by
 * AccountDetailsViewModelType, and the passed parameters are ignored.
 */
package inv.feature.profile.impl.di

import accountdetails.AccountDetailsViewModelType
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profileaccounts.ProfileAccountsCache
import app.keys.KClassKey
import retrofit2.Retrofit

@Suppress("ClassName")
internal object ProfileFeatureDefinition21 : Function2<Scope, ParametersHolder, ProfileAccountsCache> {
    /**
     * Retrofit.create builds a proxy that implements the given interface. It throws
     * IllegalArgumentException if ProfileAccountsCache is not an interface.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileAccountsCache {
        // The service comes from the factory registered under the AccountDetailsViewModelType key
        return (scope.get<Retrofit>(Retrofit::class, KClassKey(AccountDetailsViewModelType::class), null)
            .create(ProfileAccountsCache::class.java))
    }
}
