package inv.feature.briritia.impl.di

import app.keys.KClassKey
import app.annotations.DebugOnly
import com.squareup.moshi.Moshi
import ee1.ApiServiceFactory
import ge1.a_2
import inv.network.di.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Derives a service factory from the one keyed by ApiClient, swapping only its converters.
 */
internal object Definition46 : Function2<Scope, ParametersHolder, ApiServiceFactory> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): ApiServiceFactory {
        // The base factory must be the ApiClient-keyed one; an unqualified lookup would pick
        // another definition.
        val integrity: ApiServiceFactory.Builder = ApiServiceFactory.Builder(fac.get<ApiServiceFactory>(ApiServiceFactory::class, KClassKey(ApiClient::class), null))
        // replace the shared client's converters with the feature's own Moshi instance
        val converterFactories = integrity.converterFactories
        // Clearing must come before the add, or the new converter would sit behind the inherited
        // ones.
        converterFactories.clear()
        converterFactories.add(a_2(fac.get<Moshi>(Moshi::class, KClassKey(DebugOnly::class), null)))
        return integrity.build()
    }
}
