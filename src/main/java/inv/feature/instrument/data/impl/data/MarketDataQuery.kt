package inv.feature.instrument.data.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter
import java.io.IOException
import java.math.BigDecimal
import instrument.data.json.InstrumentListAdapter2

data class MarketDataQuery(
    val filter: InstrumentRq,
) : Query<MarketDataQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    data class Data(
        val instruments: List<Instrument>?,
    ) : Query.Data

    data class Instrument(
        val classcode: String?,
        val ticker: String?,
        val exchange: String?,
        val typeName: String?,
        val mainTypeName: String?,
        val asset: String?,
        val bondParams: BondParams?,
        val marketData: MarketData?,
        val companyData: CompanyData?,
        val name: String?,
        val isQualified: Boolean?,
        val surveyCode: String?,
    ) {
        override fun toString(): String =
            "Instrument(classcode=$classcode, ticker=$ticker, exchange=$exchange, typeName=$typeName, " +
                "mainTypeName=$mainTypeName, asset=$asset, bondParams=$bondParams, marketData=$marketData, " +
                "companyData=$companyData, name=$name, isQualified=$isQualified, surveyCode=$surveyCode)"
    }

    data class MarketData(
        val instrumentId: Int?,
        val bid: BigDecimal?,
        val offer: BigDecimal?,
        val lastPrice: BigDecimal?,
        val closePrice: BigDecimal?,
        val currency: String?,
        val bondData: BondData?
    ) {
        override fun toString(): String =
            "MarketData(instrumentId=$instrumentId$bid, offer=$offer, lastPrice=$lastPrice, " +
                "closePrice=$closePrice, currency=$currency, bondData=$bondData)"
    }

    data class BondData(
        val bondFaceValue: BigDecimal?,
        val yieldPcnt: BigDecimal?,
        val yieldToOfferPcnt: BigDecimal?,
    ) {
        override fun toString(): String =
            "BondData(bondFaceValue=$bondFaceValue$yieldPcnt$yieldToOfferPcnt"
    }

    data class BondParams(
        val daysToRedemption: Int?,
        val couponType: String?,
    ) {
        override fun toString(): String =
            "BondParams(daysToRedemption=$daysToRedemption, couponType=$couponType)"
    }

    data class CompanyData(
        val logoUrlSmall: String?,
        val basicName: String?,
        val officialName: String?,
        val sectorName: String?,
        val ruCountryName: String?,
    ) {
        override fun toString(): String =
            "CompanyData(logoUrlSmall=$logoUrlSmall, basicName=$basicName, officialName=$officialName, " +
                "sectorName=$sectorName, ruCountryName=$ruCountryName)"
    }

    override fun id(): String = ""

    override fun name(): String = "marketData"

    override fun document(): String = "query marketData(\$filter: InstrumentRq!) { instruments(filter: \$filter) { classcode ticker exchange typeName mainTypeName asset bondParams { daysToRedemption couponType } marketData { instrumentId bid offer lastPrice closePrice currency bondData { bondFaceValue yieldPcnt yieldToOfferPcnt } } companyData { logoUrlSmall basicName officialName sectorName ruCountryName } name isQualified surveyCode } }"

    override fun adapter(): Adapter<Data> = (InstrumentListAdapter2.INSTANCE as Adapter<Data>).obj()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("filter")
        InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, this.filter)
    }
}
