/*
 * Defines one Apollo Kotlin GraphQL query, instrumentsFull, which takes a required InstrumentRq
 * filter and returns a list of instruments. The filter goes out through the variables adapter, and
 * the reply comes back through the response adapter. Both are looked up by the Query interface
 * methods here, which also give the query text, name and id. The reply maps onto nested data
 * classes: Data holds a nullable list of Instrument, and each instrument has nullable coupon and
 * dividend lists plus optional company and bond sections.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import inv.network.apollo.adapter.InstrumentsFullQuery_ResponseAdapter
import inv.network.apollo.adapter.InstrumentsFullQuery_VariablesAdapter
import inv.network.apollo.selections.InstrumentsFullQuerySelections
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.Query
import java.math.BigDecimal

data class InstrumentsFullQuery(
    val filter: InstrumentRq
) : com.apollographql.apollo3.api.Query<InstrumentsFullQuery.Data> {
    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * The filter is non-null in Kotlin and declared InstrumentRq! in the query text, so the
     * serialized variables always carry it.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        InstrumentsFullQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the Data adapter so it reads Data from a JSON object.
     */
    override fun adapter(): Adapter<Data> = InstrumentsFullQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data", is typed as Query and carries the generated selection tree,
     * so its shape must match the query text.
     */
    override fun rootField(): CompiledField {
        Query.type
        return CompiledField.Builder("data", Query.type).selections(InstrumentsFullQuerySelections.__root).build()
    }

    companion object {
        /**
         * This fixed string is what id() returns, and Apollo can send it in place of the full
         * document when persisted queries are used.
         */
        const val OPERATION_ID: String =
            "197764cd0bc869f1ad8225708c1177d04b1a4f10b5a54aad6d50f25aaedd873c"

        /**
         * A getter rather than a constant, so the string is rebuilt on each access; ${'$'} writes
         * a literal dollar sign for the GraphQL variable, which a Kotlin template would otherwise
         * try to interpolate.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query instrumentsFull(${'$'}filter: InstrumentRq!) { instruments(filter: ${'$'}filter) { id exchange classcode settlementType ticker name isin lotSize typeName mainTypeName marketCode currency minStep faceValue issuerId isActiveForTrade isActive asset isPrimary placementDate isEveningSession isQualified surveyCode couponData { isin beginPeriod endPeriod payDate payPerBond couponRate } dividendData { isin declaredPayDateNominee declaredPayDate periodShortName payStock dividendRate dividendCurrency listDividendDate } companyData { basicName sectorName logoUrl ruCountryName enCountryName logoUrlSmall url ruDescription enDescription ruShortName enShortName officialName regDate } bondParams { accruedInt couponPercent couponValue couponPeriod nextCoupon offerDate maturityDate couponType couponTypeName tax daysToRedemption } } }"

        /**
         * Must match the operation name inside OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "instrumentsFull"
    }

    /**
     * Both the list and each of its elements may be null, so callers must handle a missing list
     * and null entries separately.
     */
    data class Data(
        val instruments: List<Instrument?>?
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * id is the only non-null property; properties follow the order of the fields in the query's
     * selection.
     */
    data class Instrument(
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
        val minStep: BigDecimal?,
        val faceValue: BigDecimal?,
        val issuerId: Long?,
        val isActiveForTrade: Boolean?,
        val isActive: Boolean?,
        val asset: String?,
        val isPrimary: Boolean?,
        val placementDate: String?,
        val isEveningSession: Boolean?,
        val isQualified: Boolean?,
        val surveyCode: String?,
        val couponData: List<CouponDatum?>?,
        val dividendData: List<DividendDatum?>?,
        val companyData: CompanyData?,
        val bondParams: BondParams?
    )

    /**
     * Amounts use BigDecimal to keep exact decimal values, while dates stay as unparsed strings.
     */
    data class CouponDatum(
        val isin: String?,
        val beginPeriod: String?,
        val endPeriod: String?,
        val payDate: String?,
        val payPerBond: BigDecimal?,
        val couponRate: BigDecimal?
    )

    data class DividendDatum(
        val isin: String?,
        val declaredPayDateNominee: String?,
        val declaredPayDate: String?,
        val periodShortName: String?,
        val payStock: BigDecimal?,
        val dividendRate: BigDecimal?,
        val dividendCurrency: String?,
        val listDividendDate: String?
    )

    data class CompanyData(
        val basicName: String?,
        val sectorName: String?,
        val logoUrl: String?,
        val ruCountryName: String?,
        val enCountryName: String?,
        val logoUrlSmall: String?,
        val url: String?,
        val ruDescription: String?,
        val enDescription: String?,
        val ruShortName: String?,
        val enShortName: String?,
        val officialName: String?,
        val regDate: String?
    )

    /**
     * nextCoupon, offerDate and maturityDate are typed Any?, so callers must check the runtime
     * type before using them.
     */
    data class BondParams(
        val accruedInt: BigDecimal?,
        val couponPercent: BigDecimal?,
        val couponValue: BigDecimal?,
        val couponPeriod: Int?,
        val nextCoupon: Any?,
        val offerDate: Any?,
        val maturityDate: Any?,
        val couponType: String?,
        val couponTypeName: String?,
        val tax: BigDecimal?,
        val daysToRedemption: Int?
    )
}
