/*
 * Builds the Apollo query that fetches screen sections and invest ideas for one GetWelveLioListRq
 * request. Apollo reads document() and id() to describe the operation and calls serializeVariables
 * to write the single $rq variable. It then parses the reply through adapter() into the nested
 * Data classes declared below. The request is the only state, and equality, hashing and toString
 * all derive from it.
 */
package app.valvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.ideas.json.WelveLioListAdapter2
import inv.network.apollo.type.GetWelveLioListRq
import inv.network.apollo.type.IdeaCurrency
import inv.network.apollo.type.IdeaInstrumentMainType
import inv.network.apollo.type.IdeaSource
import inv.network.apollo.type.IdeaType
import inv.network.apollo.type.adapter.GetWelveLioListRq_InputAdapter

class GetWelveLioListQuery(
        @JvmField
        val request: GetWelveLioListRq
) : Query<GetWelveLioListQuery.Data> {
    /**
     * Describes the response root as a field named "data" of the schema's Query type, built with
     * no arguments or sub-selections attached.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun id(): String = "bcfc671281ad14866aef3a9f334c5923efad89aed47c9d8d465812d45e2d57b0"

    /**
     * Query text sent to the server; ${'$'} yields a literal dollar sign because a bare $rq would
     * be read as a Kotlin string template. Its selection set fixes which fields the Data classes
     * and their adapter must cover.
     */
    override fun document(): String =
            "query getWelveLioList(${'$'}rq: GetWelveLioListRq!) { getWelveLioList(arg: ${'$'}rq) { screenSections { systemName name description ideasPerRow priority } investIdeas { id sections ideaSource ideaType title publishedAt updatedAt instrument { ticker classcode isin instrumentMainType instrumentName currency sector { id name } logoUrl isQualified surveyCode } displayPriority author { id brandId name } marketData { systemName name value type currency hint priority } } } }"

    override fun name(): String = "getWelveLioList"

    /**
     * The name "rq" must match the $rq variable declared in document(). The request is always
     * written as a value, matching the non-null GetWelveLioListRq! type.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("rq")
        GetWelveLioListRq_InputAdapter.obj()
                .toJson(writer, customScalarAdapters, request)
    }

    /**
     * Parses the response with WelveLioListAdapter2 wrapped by obj() to read a JSON object. The
     * cast to Adapter<Data> is unchecked, so that adapter has to produce this class's Data.
     */
    override fun adapter(): Adapter<Data> = (WelveLioListAdapter2.INSTANCE as Adapter<Data>).obj()

    override fun toString(): String =
            "GetWelveLioListQuery(rq=$request)"

    /**
     * Hash uses only request, consistent with equals, so two queries built from equal requests
     * hash alike.
     */
    override fun hashCode(): Int =
            request.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A query of any other class, including GetWelveLioMarketDataQuery, is never equal, even
        // when its request looks the same.
        if (other !is GetWelveLioListQuery) return false
        if (request != other.request) return false
        return true
    }

    /**
     * Field names and nullability follow the selection set in document(). Adding a field there
     * means adding it here and in WelveLioListAdapter2.
     */
    data class Data(
            @JvmField
            val getWelveLioList: GetWelveLioList?
    ) : Query.Data

    /**
     * Both lists are nullable, so a missing list (null) stays distinct from an empty one.
     */
    data class GetWelveLioList(
            @JvmField
            val screenSections: List<ScreenSection>?,
            @JvmField
            val investIdeas: List<WelveLio>?
    )

    data class ScreenSection(
            @JvmField
            val systemName: String,
            @JvmField
            val name: String,
            @JvmField
            val description: String?,
            @JvmField
            val ideasPerRow: Int,
            @JvmField
            val priority: Int
    )

    /**
     * The dates publishedAt and updatedAt arrive as raw strings and are not parsed here.
     * Instrument and author are required objects, while sections and marketData may be null.
     */
    data class WelveLio(
            @JvmField
            val id: Long,
            @JvmField
            val sections: List<String>?,
            @JvmField
            val ideaSource: IdeaSource,
            @JvmField
            val ideaType: IdeaType,
            @JvmField
            val title: String,
            @JvmField
            val publishedAt: String,
            @JvmField
            val updatedAt: String?,
            @JvmField
            val instrument: Instrument,
            @JvmField
            val displayPriority: Int,
            @JvmField
            val author: Author,
            @JvmField
            val marketData: List<MarketDatum>?
    )

    /**
     * Currency here is a plain String, unlike MarketDatum.currency, which is the IdeaCurrency
     * enum; sector and isQualified may be null.
     */
    data class Instrument(
            @JvmField
            val ticker: String,
            @JvmField
            val classcode: String,
            @JvmField
            val isin: String?,
            @JvmField
            val instrumentMainType: IdeaInstrumentMainType,
            @JvmField
            val instrumentName: String,
            @JvmField
            val currency: String?,
            @JvmField
            val sector: Sector?,
            @JvmField
            val logoUrl: String,
            @JvmField
            val isQualified: Boolean?,
            @JvmField
            val surveyCode: String?
    )

    data class Sector(
            @JvmField
            val id: Int,
            @JvmField
            val name: String
    )

    /**
     * Only name is guaranteed; id and brandId are both nullable.
     */
    data class Author(
            @JvmField
            val id: Long?,
            @JvmField
            val brandId: String?,
            @JvmField
            val name: String
    )

    /**
     * Value is an optional string whatever the type field says, so any numeric reading happens
     * outside this class.
     */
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
