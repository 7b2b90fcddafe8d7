/*
 * Describes a GraphQL query that takes an InstrumentRq filter and returns each matching
 * instrument's ticker with its last and close prices. The filter is the only variable, and
 * serializeVariables writes it under the name "filter". As a data class, two queries are equal
 * exactly when their filters are. InstrumentsAdapter's instance parses responses into
 * CurrencyMarketRateData.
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
import app.bond.json.InstrumentsAdapter

data class CurrencyMarketRateQuery(
    val filter: InstrumentRq,
) : Query<CurrencyMarketRateQuery.CurrencyMarketRateData> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun name() = "currencyMarketRate"

    override fun id() = "e321cf0c131dae97c6df2a11e5f5bac851ffedf77ddcc64e3fece1af7ecac431"

    /**
     * In a raw string ${'$'} yields a literal dollar sign, which gives the GraphQL variable
     * $filter.
     */
    override fun document() = """query currencyMarketRate(${'$'}filter: InstrumentRq!) { instruments(filter: ${'$'}filter) { ticker marketData { lastPrice closePrice } } }"""

    override fun adapter(): Adapter<CurrencyMarketRateData> = (InstrumentsAdapter.instance as Adapter<CurrencyMarketRateData>).obj()

    /**
     * Writes only the name/value pair for filter and opens no object itself; the name must be
     * written before the value.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.apply {
            name("filter")
            InstrumentRq_InputAdapter.obj().toJson(
                writer,
                customScalarAdapters,
                filter,
            )
        }
    }

    data class CurrencyMarketRateData(
        val instruments: List<CurrencyInstrument>?,
    ) : Query.Data {
        override fun toString() = "Data(instruments=$instruments)"
    }

    data class CurrencyInstrument(
        val ticker: String?,
        val marketData: CurrencyMarketData?,
    ) {
        override fun toString() = "Instrument(ticker=$ticker, marketData=$marketData)"
    }

    data class CurrencyMarketData(
        val lastPrice: BigDecimal?,
        val closePrice: BigDecimal?,
    ) {
        override fun toString() = "MarketData(lastPrice=$lastPrice, closePrice=$closePrice)"
    }
}
