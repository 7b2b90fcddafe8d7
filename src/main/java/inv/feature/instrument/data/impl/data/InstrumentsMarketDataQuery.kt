package inv.feature.instrument.data.impl.data

import a7.d_2
import instrument.data.json.InstrumentsResponseAdapter
import com.apollographql.apollo3.api.g_2
import com.apollographql.apollo3.api.j_2
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter
import java.math.BigDecimal
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.s_2

class InstrumentsMarketDataQuery : s_2<InstrumentsMarketDataQuery.MarketDataResponse> {
    override fun adapter(): a_2<MarketDataResponse> = b_2.a(InstrumentsResponseAdapter)
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME
    override fun id(): String = ""

    override fun serializeVariables(
        writer: d_2,
        scalarAdapters: g_2
    ) {
        writer.name("filter")
        // No filter is held by this query, so the variable is always written as null
        b_2.a(InstrumentRq_InputAdapter).toJson(writer, scalarAdapters, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstrumentsMarketDataQuery) return false
        return true
    }

    // Hashing the missing filter fails the same way as hashing a null value
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "InstrumentsMarketDataQuery(filter=null)"

    data class MarketDataResponse(
        val instruments: List<MarketDataInstrument>?
    ) : j_2.a_2

    data class MarketDataInstrument(
        val classcode: String?,
        val ticker: String?,
        val marketData: MarketDataDetails?
    )

    data class MarketDataDetails(
        val bid: BigDecimal?,
        val offer: BigDecimal?,
        val lastPrice: BigDecimal?,
        val closePrice: BigDecimal?,
        val currency: String?,
        val tradingStatus: String?,
        val bondData: MarketDataBondData?
    )

    data class MarketDataBondData(
        val bondFaceValue: BigDecimal?,
        val yieldPcnt: BigDecimal?,
        val yieldToOfferPcnt: BigDecimal?
    ) {
        override fun toString(): String =
            "BondData(bondFaceValue=" + bondFaceValue + "" + yieldPcnt + "" + yieldToOfferPcnt + ""
    }

    companion object {
        const val OPERATION_NAME = "instrumentsMarketData"
        val OPERATION_DOCUMENT =
            "query instrumentsMarketData(\$filter: InstrumentRq!) { instruments(filter: \$filter) { classcode ticker marketData { bid offer lastPrice closePrice currency tradingStatus bondData { bondFaceValue yieldPcnt yieldToOfferPcnt } } } }"
    }
}
