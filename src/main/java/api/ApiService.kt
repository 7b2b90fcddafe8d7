/*
 * Declares the four POST calls of the selections service. Each takes the headers as a map and a
 * typed request body, and gives back the whole Retrofit Response. Because the Response itself is
 * returned, a non-2xx reply does not throw, but a network failure still does. Callers check
 * isSuccessful and must allow body() to be null.
 */
package api

import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionDynamicDataResponse
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionInstrumentStaticResponse
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionInstrumentsStaticRequest
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionListRequest
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionListResponse
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionMarketDataRequest
import inv.feature.infoservice.sollevel.impl.data.model.GetThematicSelectionDetailsRequest
import inv.feature.infoservice.sollevel.impl.data.model.GetThematicSelectionDetailsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit interface of the selections' REST service: suspending POSTs with the request headers
 * as a map; the whole response comes back, so callers read the HTTP code themselves.
 */
interface ApiService {

    /**
     * Details of one thematic selection.
     */
    @POST("api/selections/thematic/details")
    suspend fun getThematicSelectionDetails(
        @HeaderMap headers: Map<String, String>,
        @Body body: GetThematicSelectionDetailsRequest
    ): Response<GetThematicSelectionDetailsResponse>

    /**
     * Static data of a selection's instruments; their market data comes from the next call.
     */
    @POST("api/selections/instruments/static")
    suspend fun getSelectionInstrumentStatic(
        @HeaderMap headers: Map<String, String>,
        @Body body: GetSelectionInstrumentsStaticRequest
    ): Response<GetSelectionInstrumentStaticResponse>

    /**
     * Market data of instruments: the request type is GetSelectionMarketDataRequest, while the
     * response is GetSelectionDynamicDataResponse.
     */
    @POST("api/selections/instruments/dynamic")
    suspend fun getSelectionDynamicData(
        @HeaderMap headers: Map<String, String>,
        @Body body: GetSelectionMarketDataRequest
    ): Response<GetSelectionDynamicDataResponse>

    /**
     * The list of selections.
     */
    @POST("api/selections/list")
    suspend fun getSelectionList(
        @HeaderMap headers: Map<String, String>,
        @Body body: GetSelectionListRequest
    ): Response<GetSelectionListResponse>
}
