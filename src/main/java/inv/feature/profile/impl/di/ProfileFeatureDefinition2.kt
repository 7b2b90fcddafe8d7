/*
 * Builds a ProfileStorage for Koin from the ApiClientConfig resolved in the calling scope. The
 * passed parameters are unused.
 */
package inv.feature.profile.impl.di

import apiconfig.ApiClientConfig
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.storage.ProfileStorage

@Suppress("ClassName")
internal object ProfileFeatureDefinition2 : Function2<Scope, ParametersHolder, ProfileStorage> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileStorage {
        // The lookup key is the raw ApiClientConfig class. Because generics are erased, the String
        // and Any type arguments are not checked when the binding is matched.
        return ProfileStorage(
            scope.get<ApiClientConfig<String, Any>>(ApiClientConfig::class, null, null),
        )
    }
}
