package inv.feature.feed.core.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import feed3.FeedDataJsonAdapter
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter

/**
 * Запрос эмитентов инструментов и справочника секторов
 */
data class InstrumentIssuerAndSectorQuery(
    val filter: InstrumentRq
) : Query<InstrumentIssuerAndSectorQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    override fun document() = "query instrumentIssuerAndSector(\$filter: InstrumentRq!) { instruments(filter: \$filter) { isin issuerId } dictionaries { sectors { id name } } }"

    override fun name() = "instrumentIssuerAndSector"

    override fun id() = ""

    override fun adapter(): Adapter<Data> {
        return (FeedDataJsonAdapter.INSTANCE as Adapter<Data>).obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("filter")
        InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, this.filter)
    }

    data class Data(
        @JvmField val instruments: List<Instrument2>?,
        @JvmField val dictionaries: Dictionaries2?
    ) : Query.Data

    data class Instrument2(
        @JvmField
        val isin: String?,
        @JvmField
        val issuerId: Long?
    )

    data class Sector2(
        @JvmField
        val id: String,
        @JvmField
        val name: String,
    )

    data class Dictionaries2(@JvmField val sectors: List<Sector2>?)
}
