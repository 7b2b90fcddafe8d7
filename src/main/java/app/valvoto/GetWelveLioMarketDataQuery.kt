/*
 * Builds the Apollo query that fetches only the market data list for one GetWelveLioMarketDataRq
 * request. serializeVariables writes that request as the $rq variable named in document().
 * adapter() then turns the reply into Data, which holds a list of MarketDatum rows. Equality,
 * hashing and toString depend on the request alone.
 */
package app.valvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.ideas.json.IdeaMarketDataQueryAdapter
import inv.network.apollo.type.GetWelveLioMarketDataRq
import inv.network.apollo.type.IdeaCurrency
import inv.network.apollo.type.adapter.GetWelveLioMarketDataRq_InputAdapter

class GetWelveLioMarketDataQuery(
        @JvmField
        val request: GetWelveLioMarketDataRq
) : Query<GetWelveLioMarketDataQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun id(): String = "4f76f1e8e92f643b8e51656c07df1d2e794402be81b8c00ad5e8366601a1e2ed"

    /**
     * The ${'$'} escape keeps $rq literal instead of a Kotlin template. The selection lists the
     * same seven fields as the marketData block of getWelveLioList.
     */
    override fun document(): String =
            "query getWelveLioMarketData(${'$'}rq: GetWelveLioMarketDataRq!) { getWelveLioMarketData(arg: ${'$'}rq) { marketData { systemName name value type currency hint priority } } }"

    override fun name(): String = "getWelveLioMarketData"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key must equal the $rq declared in document(); the non-null request is always
        // written.
        writer.name("rq")
        GetWelveLioMarketDataRq_InputAdapter.obj()
                .toJson(writer, customScalarAdapters, request)
    }

    /**
     * The cast of IdeaMarketDataQueryAdapter to Adapter<Data> is unchecked, so that adapter must
     * build this class's Data rather than GetWelveLioListQuery's.
     */
    override fun adapter(): Adapter<Data> = (IdeaMarketDataQueryAdapter.INSTANCE as Adapter<Data>).obj()

    override fun toString(): String =
            "GetWelveLioMarketDataQuery(rq=$request)"

    override fun hashCode(): Int =
            request.hashCode()

    /**
     * Only the class and the request decide equality, matching hashCode, so two queries with equal
     * requests compare equal.
     */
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
            @JvmField
            val getWelveLioMarketData: GetWelveLioMarketData?
    ) : Query.Data

    /**
     * A null marketData is kept distinct from an empty list.
     */
    data class GetWelveLioMarketData(
            @JvmField
            val marketData: List<MarketDatum>?
    )

    data class MarketDatum(
            @JvmField
            val systemName: String,
            @JvmField
            val name: String,
            @JvmField
            val value: String?,
            @JvmField
            val type: String,
            @JvmField
            val currency: IdeaCurrency?,
            @JvmField
            val hint: String?,
            @JvmField
            val priority: Int
    )
}
