package inv.feature.instrument.data.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import instrument.data.json.InstrumentListAdapter

data class InstrumentDetailQuery(val filter: InstrumentRq): Query<InstrumentDetailQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun document(): String = "query instrumentDetail(\$filter: InstrumentRq!) { instruments(filter: \$filter) { id exchange classcode settlementType ticker name isin lotSize typeName mainTypeName marketCode currency minStep faceValue issuerId isActiveForTrade isActive asset isPrimary placementDate isEveningSession isQualified surveyCode faceUnit couponData { isin beginPeriod endPeriod payDate payPerBond couponRate } dividendData { isin declaredPayDateNominee declaredPayDate periodShortName payStock dividendRate dividendCurrency listDividendDate } companyData { basicName sectorName logoUrl ruCountryName enCountryName countryIsoCode logoUrlSmall url ruDescription enDescription ruShortName enShortName officialName regDate } bondParams { accruedInt couponPercent couponValue couponPeriod nextCoupon offerDate maturityDate couponType couponTypeName tax daysToRedemption issueDate buybackDate bondStructuralParam } forLongTrade forShortTrade } }"
    override fun name(): String = "instrumentDetail"
    override fun id(): String = ""

    override fun adapter(): Adapter<Data> {
        return (InstrumentListAdapter.INSTANCE as Adapter<Data>).obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("filter")
        InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, filter)
    }

    data class Data(
        val instruments: List<Instrument2>?
    ) : Query.Data

    data class Instrument2(
        val id: String,
        val exchange: String?,
        val classcode: String?,
        val settlementType: String?,
        val ticker: String?,
        val name: String?,
        val isin: String?,
        val lotSize: Int?,
        val typeName: String?,
        val mainTypeName: String?,
        val marketCode: String?,
        val currency: String?,
        val minStep: java.math.BigDecimal?,
        val faceValue: java.math.BigDecimal?,
        val issuerId: Long?,
        val isActiveForTrade: Boolean?,
        val isActive: Boolean?,
        val asset: String?,
        val isPrimary: Boolean?,
        val placementDate: String?,
        val isEveningSession: Boolean?,
        val isQualified: Boolean?,
        val surveyCode: String?,
        val faceUnit: String?,
        val couponData: List<CouponDatum?>?,
        val dividendData: List<DividendDatum?>?,
        val companyData: CompanyData2?,
        val bondParams: BondParams2?,
        val forLongTrade: Boolean?,
        val forShortTrade: Boolean?
    )

    data class BondParams2(
        val accruedInt: java.math.BigDecimal?,
        val couponPercent: java.math.BigDecimal?,
        val couponValue: java.math.BigDecimal?,
        val couponPeriod: Int?,
        val nextCoupon: Any?,
        val offerDate: Any?,
        val maturityDate: Any?,
        val couponType: String?,
        val couponTypeName: String?,
        val tax: java.math.BigDecimal?,
        val daysToRedemption: Int?,
        val issueDate: Any?,
        val buybackDate: Any?,
        val bondStructuralParam: String?
    )

    data class CouponDatum(
        val isin: String?,
        val beginPeriod: String?,
        val endPeriod: String?,
        val payDate: String?,
        val payPerBond: java.math.BigDecimal?,
        val couponRate: java.math.BigDecimal?
    )

    data class CompanyData2(
        val basicName: String?,
        val sectorName: String?,
        val logoUrl: String?,
        val ruCountryName: String?,
        val enCountryName: String?,
        val countryIsoCode: String?,
        val logoUrlSmall: String?,
        val url: String?,
        val ruDescription: String?,
        val enDescription: String?,
        val ruShortName: String?,
        val enShortName: String?,
        val officialName: String?,
        val regDate: String?
    )

    data class DividendDatum(
        val isin: String?,
        val declaredPayDateNominee: String?,
        val declaredPayDate: String?,
        val periodShortName: String?,
        val payStock: java.math.BigDecimal?,
        val dividendRate: java.math.BigDecimal?,
        val dividendCurrency: String?,
        val listDividendDate: String?
    )
}
