/*
 * Defines the GraphQL query "instrumentsShortOld" for Apollo Kotlin, carrying one filter argument
 * and describing the typed shape of its response. Apollo takes the document text, id and name from
 * the companion constants, writes the filter through the generated variables adapter, and parses
 * the reply through the response adapter into Data, Instrument, CompanyData and BondParams.
 * rootField supplies the selection tree for the root "data" field.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.adapter.InstrumentsShortOldQuery_ResponseAdapter
import inv.network.apollo.adapter.InstrumentsShortOldQuery_VariablesAdapter
import inv.network.apollo.selections.InstrumentsShortOldQuerySelections
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.math.BigDecimal
import com.apollographql.apollo3.api.obj

/**
 * The filter is the query's only variable; the document declares it as non-null InstrumentRq!.
 */
data class InstrumentsShortOldQuery(
    val filter: InstrumentRq,
) : com.apollographql.apollo3.api.Query<InstrumentsShortOldQuery.Data> {

    companion object {
        const val OPERATION_NAME = "instrumentsShortOld"
        const val OPERATION_ID = "5381dc80db99c21ea76865c7cb91e195fbf151d0f660d130556772fb273e3bce"
        /**
         * The selected fields match the properties of Instrument, CompanyData and BondParams one
         * for one, so a field added or removed here needs the same change in those classes.
         */
        val OPERATION_DOCUMENT: String
            get() = "query instrumentsShortOld(\$filter: InstrumentRq!) { instruments(filter: \$filter) { id exchange classcode settlementType ticker name isin lotSize typeName mainTypeName marketCode currency minStep faceValue issuerId isActiveForTrade isActive asset isPrimary placementDate isEveningSession isQualified companyData { basicName sectorName logoUrl logoUrlSmall url ruShortName } bondParams { couponValue daysToRedemption couponType } } }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * obj() wraps the generated Data adapter so the whole response object is read through it.
     */
    override fun adapter(): Adapter<Data> = InstrumentsShortOldQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Serialization goes to the generated variables adapter, which receives this query
        // instance and so has access to filter.
        InstrumentsShortOldQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField {
        Query.type
        return CompiledField.Builder("data", Query.type).selections(InstrumentsShortOldQuerySelections.__root).build()
    }

    /**
     * Both the list and its entries are nullable, so callers must handle a missing list and null
     * elements.
     */
    data class Data(
        val instruments: List<Instrument?>?,
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * Only id is non-null; every other field may be absent in the response.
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
        val companyData: CompanyData?,
        val bondParams: BondParams?,
    )

    data class CompanyData(
        val basicName: String?,
        val sectorName: String?,
        val logoUrl: String?,
        val logoUrlSmall: String?,
        val url: String?,
        val ruShortName: String?,
    )

    data class BondParams(
        val couponValue: BigDecimal?,
        val daysToRedemption: Int?,
        val couponType: String?,
    )
}
