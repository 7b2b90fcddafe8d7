/*
 * Builds the TitledDescriptionApi service from a copy of the Retrofit registered under the
 * ApiClient qualifier, with the current environment's API base URL put in its place.
 */
package inv.feature.infoservice.common.di

import infoservice.network.TitledDescriptionApi

import inv.network.di.ApiClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit

import app.settings.DeviceInfoSource

internal object TitledDescriptionApiDefinition : Function2<Scope, ParametersHolder, TitledDescriptionApi> {
    /**
     * newBuilder keeps the shared instance's settings and changes only the base URL, which is read
     * once here and stays fixed for the built service.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TitledDescriptionApi =
        scope
            .get<Retrofit>(named<ApiClient>())
            .newBuilder()
            .baseUrl(scope.get<DeviceInfoSource>().getEnvironment().endpoints.api.baseUrl)
            .build()
            .create(TitledDescriptionApi::class.java)
}
