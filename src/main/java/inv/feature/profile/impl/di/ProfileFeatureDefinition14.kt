package inv.feature.profile.impl.di

import inv.network.di.ApiClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.api.ProfileBannersApi
import app.keys.KClassKey
import retrofit2.Retrofit

/**
 * Unlike most definitions here, no constructor is called: the API instance is obtained from an
 * Retrofit requested under a key.
 */
@Suppress("ClassName")
internal object ProfileFeatureDefinition14 : Function2<Scope, ParametersHolder, ProfileBannersApi> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileBannersApi {
        // The service comes from the factory registered under the ApiClient key
        return (scope.get<Retrofit>(Retrofit::class, KClassKey(ApiClient::class), null)
            .create(ProfileBannersApi::class.java))
    }
}
