/*
 * Builds a feature Retrofit by copying the builder of the shared ApiClient-keyed Retrofit and
 * swapping its converters for one backed by the DebugOnly-keyed Moshi, leaving the shared instance
 * unchanged.
 */
package inv.feature.briritia.impl.di

import app.keys.KClassKey
import app.annotations.DebugOnly
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import inv.network.di.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition46 : Function2<Scope, ParametersHolder, Retrofit> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): Retrofit {
        val integrity: Retrofit.Builder = fac.get<Retrofit>(Retrofit::class, KClassKey(ApiClient::class), null).newBuilder()
        // replace the shared client's converters with the feature's own Moshi instance
        val converterFactories = integrity.converterFactories()
        // Retrofit uses the first converter factory that accepts a type, so skipping clear would
        // let the copied converters take precedence over the added Moshi one.
        converterFactories.clear()
        converterFactories.add(MoshiConverterFactory.create(fac.get<Moshi>(Moshi::class, KClassKey(DebugOnly::class), null)))
        return integrity.build()
    }
}
