package inv.feature.sbercmsservice.impl.di

import com.fasterxml.jackson.databind.ObjectMapper
import retrofit2.converter.jackson.JacksonConverterFactory
import http.HttpClient2
import inv.network.di.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import promo.PromoService
import service.ApiServiceFactory
import app.settings.DeviceInfoSource

internal object PromoServiceFactory : Function2<Scope, ParametersHolder, PromoService> {
    override fun invoke(scope: Scope, params: ParametersHolder): PromoService {
        // The ApiClient qualifier selects that specific HttpClient2 definition, and an unqualified
        // get would not match it.
        val client = scope.get<HttpClient2>(named<ApiClient>())
        return ApiServiceFactory.Builder().apply {
            this.client = client
            // The base URL is read once, at creation. A later environment change does not reach
            // this service.
            baseUrl(scope.get<DeviceInfoSource>().getEnvironment().config.baseUrl)
            converterFactories.add(JacksonConverterFactory.create(scope.get<ObjectMapper>()))
        }.build().create(PromoService::class.java)
    }
}
