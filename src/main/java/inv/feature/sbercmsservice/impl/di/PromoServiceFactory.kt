/*
 * Builds the Retrofit PromoService proxy for Koin, using the ApiClient HTTP client, the
 * environment's base URL and a Jackson converter over the shared ObjectMapper.
 */
package inv.feature.sbercmsservice.impl.di

import com.fasterxml.jackson.databind.ObjectMapper
import retrofit2.converter.jackson.JacksonConverterFactory
import okhttp3.OkHttpClient
import inv.network.di.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import promo.PromoService
import retrofit2.Retrofit
import app.settings.DeviceInfoSource

internal object PromoServiceFactory : Function2<Scope, ParametersHolder, PromoService> {
    override fun invoke(scope: Scope, params: ParametersHolder): PromoService {
        // The ApiClient qualifier selects that specific OkHttpClient definition, and an unqualified
        // get would not match it.
        val client = scope.get<OkHttpClient>(named<ApiClient>())
        return Retrofit.Builder().apply {
            // The this. prefix calls the builder's client method, while the argument is the local
            // OkHttpClient.
            this.client(client)
            // Retrofit rejects a base URL that is not a valid HTTP URL or whose path lacks a
            // trailing slash, and build() fails if no base URL is set.
            baseUrl(scope.get<DeviceInfoSource>().getEnvironment().settings.endpoint.baseUrl)
            // converterFactories() returns the builder's own list, so adding to it registers
            // Jackson for request and response bodies.
            converterFactories().add(JacksonConverterFactory.create(scope.get<ObjectMapper>()))
        }.build().create(PromoService::class.java)
    }
}
