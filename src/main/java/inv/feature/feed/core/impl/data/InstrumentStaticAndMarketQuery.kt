package inv.feature.feed.core.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import feed3.InstrumentsJsonAdapter
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter
import java.math.BigDecimal

/**
 * Запрос статических и рыночных данных инструментов
 */
data class InstrumentStaticAndMarketQuery(
    val filter: InstrumentRq
) : Query<InstrumentStaticAndMarketQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    override fun document() = "query instrumentStaticAndMarket(\$filter: InstrumentRq!) { instruments(filter: \$filter) { isin ticker classcode companyData { logoUrlSmall basicName } marketData { lastPrice currency closePrice bid offer } } }"

    override fun name() = "instrumentStaticAndMarket"

    override fun id() = ""

    override fun adapter(): Adapter<Data> {
        return (InstrumentsJsonAdapter.INSTANCE as Adapter<Data>).obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("filter")
        InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, this.filter)
    }

    data class Data(@JvmField val instruments: List<Instrument2>?) : Query.Data

    data class Instrument2(
        @JvmField
        val isin: String?,
        @JvmField
        val ticker: String?,
        @JvmField
        val classcode: String?,
        @JvmField val companyData: CompanyData2?,
        @JvmField val marketData: MarketData1?
    )

    data class MarketData1(
        @JvmField
        val lastPrice: BigDecimal?,
        @JvmField
        val currency: String?,
        @JvmField
        val closePrice: BigDecimal?,
        @JvmField
        val bid: BigDecimal?,
        @JvmField
        val offer: BigDecimal?
    ) {
        override fun toString(): String =
            "MarketData(lastPrice=$lastPrice, currency=$currency, closePrice=$closePrice$bid, offer=$offer"
    }

    data class CompanyData2(
        @JvmField
        val logoUrlSmall: String?,
        @JvmField
        val basicName: String?
    )
}
