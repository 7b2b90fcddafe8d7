package app.valvoto

import a7.d_2
import com.apollographql.apollo3.api.g_2
import com.apollographql.apollo3.api.j_2
import app.ideas.json.IdeaMarketDataQueryAdapter
import inv.network.apollo.type.GetWelveLioMarketDataRq
import inv.network.apollo.type.IdeaCurrency
import inv.network.apollo.type.adapter.GetWelveLioMarketDataRq_InputAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.s_2

class GetWelveLioMarketDataQuery(
        val request: GetWelveLioMarketDataRq
) : s_2<GetWelveLioMarketDataQuery.Data> {

    /**
     * Paired with document(); change both together.
     */
    override fun id(): String = "4f76f1e8e92f643b8e51656c07df1d2e794402be81b8c00ad5e8366601a1e2ed"

    override fun document(): String =
            "query getWelveLioMarketData(${'$'}rq: GetWelveLioMarketDataRq!) { getWelveLioMarketData(arg: ${'$'}rq) { marketData { systemName name value type currency hint priority } } }"

    override fun name(): String = "getWelveLioMarketData"

    /**
     * Written under "rq" to match the $rq variable declared in document().
     */
    override fun serializeVariables(writer: d_2, customScalarAdapters: g_2) {
        writer.name("rq")
        b_2.a(GetWelveLioMarketDataRq_InputAdapter)
                .toJson(writer, customScalarAdapters, request)
    }

    override fun adapter(): a_2<Data> = b_2.a(IdeaMarketDataQueryAdapter)

    override fun toString(): String =
            "GetWelveLioMarketDataQuery(rq=$request)"

    /**
     * Equality and hash depend only on request, which keeps the two consistent.
     */
    override fun hashCode(): Int =
            request.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetWelveLioMarketDataQuery) return false
        if (request != other.request) return false
        return true
    }

    /**
     * Shape follows the marketData selection in document(). MarketDatum has the same fields as
     * GetWelveLioListQuery.MarketDatum, but the two are separate types.
     */
    data class Data(
            val getWelveLioMarketData: GetWelveLioMarketData?
    ) : j_2.a_2

    data class GetWelveLioMarketData(
            val marketData: List<MarketDatum>?
    )

    data class MarketDatum(
            val systemName: String,
            val name: String,
            val value: String?,
            val type: String,
            val currency: IdeaCurrency?,
            val hint: String?,
            val priority: Int
    )
}
