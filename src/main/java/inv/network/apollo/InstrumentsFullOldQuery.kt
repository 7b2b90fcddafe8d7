/*
 * Defines a GraphQL query that fetches the instruments matching an InstrumentRq filter, together
 * with nested coupon, dividend, company and bond data. The Apollo runtime sends the operation
 * using name, id and document, writes the filter with serializeVariables, and parses the response
 * JSON into Data through adapter. rootField describes the same selection tree, starting at the
 * Query type. The nested data classes mirror the selection set field for field, so a field added
 * to the document also needs a matching property and adapter change.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.CompiledField

import inv.network.apollo.adapter.InstrumentsFullOldQuery_ResponseAdapter
import inv.network.apollo.adapter.InstrumentsFullOldQuery_VariablesAdapter
import inv.network.apollo.selections.InstrumentsFullOldQuerySelections
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.Query

import java.math.BigDecimal
import com.apollographql.apollo3.api.obj

/**
 * Equality and hashing depend only on filter, so two queries with equal filters are
 * interchangeable.
 */
data class InstrumentsFullOldQuery(
    val filter: InstrumentRq
) : com.apollographql.apollo3.api.Query<InstrumentsFullOldQuery.Data> {

    companion object {
        /**
         * The dollar signs are escaped so Kotlin does not interpolate them; the variables adapter
         * must write the filter property under the GraphQL variable name filter.
         */
        val OPERATION_DOCUMENT: String
            get() = "query instrumentsFullOld(\$filter: InstrumentRq!) { instruments(filter: \$filter) { id exchange classcode settlementType ticker name isin lotSize typeName mainTypeName marketCode currency minStep faceValue issuerId isActiveForTrade isActive asset isPrimary placementDate isEveningSession isQualified couponData { isin beginPeriod endPeriod payDate payPerBond couponRate } dividendData { isin declaredPayDateNominee declaredPayDate periodShortName payStock dividendRate dividendCurrency listDividendDate } companyData { basicName sectorName logoUrl ruCountryName enCountryName logoUrlSmall url ruDescription enDescription ruShortName enShortName officialName regDate } bondParams { accruedInt couponPercent couponValue couponPeriod nextCoupon offerDate maturityDate couponType couponTypeName tax daysToRedemption } } }"
        /**
         * A fixed string returned by id(); it is not computed from the document, so editing the
         * query text leaves it unchanged.
         */
        const val OPERATION_ID: String = "b839d9126d64fba9fd6c5745658ee5eea83cc51ff38749963c7e1be3bcf39a07"
        const val OPERATION_NAME: String = "instrumentsFullOld"
    }

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Wraps the generated Data adapter with obj() so that it reads the top-level response object.
     */
    override fun adapter(): Adapter<Data> = InstrumentsFullOldQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Delegates to the variables adapter, which writes this query's filter into the JSON
        // variables object.
        InstrumentsFullOldQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField {
        Query.type
        // The field is named "data" and typed as Query, so its selections match the root of the
        // document.
        val field = CompiledField.Builder("data", Query.type).selections(InstrumentsFullOldQuerySelections.__root).build()
        return field
    }

    /**
     * Both the list and its entries are nullable: a null list means no instruments value was
     * returned, while a null entry stands for one missing item.
     */
    data class Data(val instruments: List<Instrument?>?) : com.apollographql.apollo3.api.Query.Data

    /**
     * Only id is non-null. Any other field, including the nested lists and objects, may be absent
     * from the response.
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
        val couponData: List<CouponDatum?>?,
        val dividendData: List<DividendDatum?>?,
        val companyData: CompanyData?,
        val bondParams: BondParams?
    )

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
     * nextCoupon, offerDate and maturityDate are typed Any?, so callers receive whatever value the
     * response adapter produces and must check its type before use.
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
