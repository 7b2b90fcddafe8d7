package inv.feature.instrument.data.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import instrument.data.json.InstrumentsResponseAdapter
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter
import java.math.BigDecimal

class InstrumentsMarketDataQuery : Query<InstrumentsMarketDataQuery.MarketDataResponse> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    override fun adapter(): Adapter<MarketDataResponse> = (InstrumentsResponseAdapter.INSTANCE as Adapter<MarketDataResponse>).obj()
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME
    override fun id(): String = ""

    override fun serializeVariables(
        writer: JsonWriter,
        scalarAdapters: CustomScalarAdapters
    ) {
        writer.name("filter")
        // No filter is held by this query, so the variable is always written as null
        InstrumentRq_InputAdapter.obj().nullable().toJson(writer, scalarAdapters, null)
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
        @JvmField
        val instruments: List<MarketDataInstrument>?
    ) : Query.Data

    data class MarketDataInstrument(
        @JvmField
        val classcode: String?,
        @JvmField
        val ticker: String?,
        @JvmField
        val marketData: MarketDataDetails?
    )

    data class MarketDataDetails(
        @JvmField
        val bid: BigDecimal?,
        @JvmField
        val offer: BigDecimal?,
        @JvmField
        val lastPrice: BigDecimal?,
        @JvmField
        val closePrice: BigDecimal?,
        @JvmField
        val currency: String?,
        @JvmField
        val tradingStatus: String?,
        @JvmField
        val bondData: MarketDataBondData?
    )

    data class MarketDataBondData(
        @JvmField
        val bondFaceValue: BigDecimal?,
        @JvmField
        val yieldPcnt: BigDecimal?,
        @JvmField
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
