package portfolio.api2

import he1.f_2
import he1.i_2
import he1.s_2
import he1.t_2
import inv.feature.portfolio.main.composite.impl.data.model.initial.InitialPortfolioDataResponseDto
import inv.library.composite.model.CompositeResponse

/**
 * The header names repeat in both methods; keep them identical so every request carries the same
 * four values.
 */
interface PortfolioApi {
    @f_2("portfolio/api/public/v1/screens/initial")
    suspend fun loadInitialScreen(
        @t_2("isAggregationScreenEnabled") isAggregationScreenEnabled: Boolean,
        @t_2("startFrom") startFrom: String,
        @t_2("lastAccountNumber") lastAccountNumber: String,
        @i_2("Session-Id") sessionId: String,
        @i_2("Request-Id") requestId: String,
        @i_2("Trace-Id") traceId: String,
        @i_2("Business-Operation-Name") businessOperationName: String
    ): InitialPortfolioDataResponseDto

    /**
     * The {type} placeholder must stay equal to the name given on the type parameter's annotation.
     */
    @f_2("portfolio/api/public/v1/screens/{type}")
    suspend fun loadScreenByType(
        @s_2("type") type: String,
        @i_2("Session-Id") sessionId: String,
        @i_2("Request-Id") requestId: String,
        @i_2("Trace-Id") traceId: String,
        @i_2("Business-Operation-Name") businessOperationName: String
    ): CompositeResponse
}
