/*
 * Describes a GraphQL query that fetches data for instruments matching an InstrumentRq filter:
 * class code, ticker, close price and currency, bond face value and accrued interest, and days to
 * redemption. The filter is sent as the single variable "filter" through
 * InstrumentRq_InputAdapter. InstrumentListAdapter's instance parses the response into nested data
 * classes that mirror the selection set. As a data class, the query's equality follows its filter.
 */
package app.bond.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter
import java.math.BigDecimal
import app.bond.json.InstrumentListAdapter

data class InstrumentMarketDataQuery(
    val filter: InstrumentRq,
) : Query<InstrumentMarketDataQuery.InstrumentMarketDataData> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun name() = "instrumentMarketData"

    override fun id() = "ff83244cdd32025e444c450521dcb37b66a91b76c3657ed0c5e13c71496d53b5"

    /**
     * The nesting here sets the shape of InstrumentMarketDataInstrument: bondData sits inside
     * marketData, while bondParams is a sibling of marketData.
     */
    override fun document() = """query instrumentMarketData(${'$'}filter: InstrumentRq!) { instruments(filter: ${'$'}filter) { classcode ticker marketData { closePrice currency bondData { bondFaceValue accruedInterest } } bondParams { daysToRedemption } } }"""

    override fun adapter(): Adapter<InstrumentMarketDataData> = (InstrumentListAdapter.instance as Adapter<InstrumentMarketDataData>).obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.apply {
            name("filter")
            // The input adapter is wrapped with obj() and writes the filter value right after its
            // name.
            InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, filter)
        }
    }

    data class InstrumentMarketDataData(
        val instruments: List<InstrumentMarketDataInstrument>?,
    ) : Query.Data {
        override fun toString() = "Data(instruments=$instruments)"
    }

    /**
     * Every field at each level is nullable, as is the instruments list. Callers must therefore
     * handle instruments that lack market data, bond data or bond parameters.
     */
    data class InstrumentMarketDataInstrument(
        val classcode: String?,
        val ticker: String?,
        val marketData: InstrumentMarketData?,
        val bondParams: BondParams2?,
    ) {
        override fun toString() =
            "Instrument(classcode=$classcode, ticker=$ticker, marketData=$marketData, bondParams=$bondParams)"
    }

    data class InstrumentMarketData(
        val closePrice: BigDecimal?,
        val currency: String?,
        val bondData: BondData2?,
    ) {
        override fun toString() = "MarketData(closePrice=$closePrice, currency=$currency, bondData=$bondData)"
    }

    data class BondData2(
        val bondFaceValue: BigDecimal?,
        val accruedInterest: BigDecimal?,
    ) {
        override fun toString() = "BondData(bondFaceValue=$bondFaceValue, accruedInterest=$accruedInterest)"
    }

    data class BondParams2(
        val daysToRedemption: Int?,
    ) {
        override fun toString() = "BondParams(daysToRedemption=$daysToRedemption)"
    }
}
