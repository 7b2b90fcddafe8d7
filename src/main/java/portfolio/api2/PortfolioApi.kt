/*
 * Declares Retrofit endpoints for portfolio screens. One loads the initial screen with aggregation
 * and paging query parameters, and the other loads any screen chosen by a path type. Both calls
 * suspend and send the same four session and tracing headers, which callers must supply.
 */
package portfolio.api2

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import inv.feature.portfolio.main.composite.impl.data.model.initial.InitialPortfolioDataResponseDto
import inv.library.composite.model.CompositeResponse

interface PortfolioApi {
    /**
     * Retrofit leaves out a null query parameter, so lastAccountNumber is sent only when given.
     */
    @GET("portfolio/api/public/v1/screens/initial")
    suspend fun loadInitialScreen(
        @Query("isAggregationScreenEnabled") isAggregationScreenEnabled: Boolean,
        @Query("startFrom") startFrom: String,
        @Query("lastAccountNumber") lastAccountNumber: String?,
        @Header("Session-Id") sessionId: String,
        @Header("Request-Id") requestId: String,
        @Header("Trace-Id") traceId: String,
        @Header("Business-Operation-Name") businessOperationName: String
    ): InitialPortfolioDataResponseDto

    @GET("portfolio/api/public/v1/screens/{type}")
    suspend fun loadScreenByType(
        @Path("type") type: String,
        @Header("Session-Id") sessionId: String,
        @Header("Request-Id") requestId: String,
        @Header("Trace-Id") traceId: String,
        @Header("Business-Operation-Name") businessOperationName: String
    ): CompositeResponse
}
