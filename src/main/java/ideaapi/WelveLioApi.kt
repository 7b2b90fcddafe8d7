/*
 * Declares the suspend GraphQL calls for idea lists, single ideas and their market data. Lists and
 * single ideas also have guest calls that take separate request types.
 */
package ideaapi

import app.valvoto.GetGuestWelveLioListQuery
import app.valvoto.GetGuestWelveLioQuery
import app.valvoto.GetWelveLioListQuery
import app.valvoto.GetWelveLioMarketDataQuery
import app.valvoto.GetWelveLioQuery
import com.apollographql.apollo3.api.ApolloResponse
import inv.network.apollo.type.GetGuestWelveLioListRq
import inv.network.apollo.type.GetWelveLioGuestRq
import inv.network.apollo.type.GetWelveLioListRq
import inv.network.apollo.type.GetWelveLioMarketDataRq
import inv.network.apollo.type.GetWelveLioRq

/** The invest ideas' GraphQL requests. */
interface WelveLioApi {

    suspend fun getGuestWelveLioList(rq: GetGuestWelveLioListRq): GetGuestWelveLioListQuery.GetGuestWelveLioList

    suspend fun getGuestWelveLio(rq: GetWelveLioGuestRq): GetGuestWelveLioQuery.WelveLio

    /**
     * Unlike the other calls, this returns the whole response rather than an unwrapped part of its
     * data, so the caller reads the data and errors itself.
     */
    suspend fun getWelveLio(rq: GetWelveLioRq): ApolloResponse<GetWelveLioQuery.Data>

    suspend fun getWelveLioList(rq: GetWelveLioListRq): GetWelveLioListQuery.GetWelveLioList

    suspend fun getWelveLioMarketData(rq: GetWelveLioMarketDataRq): List<GetWelveLioMarketDataQuery.MarketDatum>
}
