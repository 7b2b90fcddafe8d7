/*
 * Retrofit interface for two suspend POST calls to the forecast service, each sending its request
 * object as the body.
 */
package forecast.api

import inv.feature.infoservice.forecast.impl.data.model.ConsensusForecastRequest
import inv.feature.infoservice.forecast.impl.data.model.ConsensusForecastResponse
import inv.feature.infoservice.forecast.impl.data.model.TargetPricesForecastRequest
import inv.feature.infoservice.forecast.impl.data.model.TargetPricesForecastResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ForecastApi {

    /**
     * Returns the body directly, so Retrofit throws HttpException on a non-2xx status.
     */
    @POST("/api/2.0/forecast-service/v1/target-prices-forecast")
    suspend fun fetchTargetPricesForecast(
        @Body request: TargetPricesForecastRequest
    ): TargetPricesForecastResponse


    /**
     * Wrapped in Response so the caller checks the status code and a possibly null body itself.
     */
    @POST("/api/2.0/forecast-service/v1/consensus-forecast")
    suspend fun fetchConsensusForecast(
        @Body request: ConsensusForecastRequest
    ): Response<ConsensusForecastResponse>
}
