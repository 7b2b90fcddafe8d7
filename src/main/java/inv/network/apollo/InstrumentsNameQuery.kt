/*
 * Describes one GraphQL query that fetches the instruments matching a filter, together with their
 * company names, for the Apollo Kotlin client. The query object carries the filter and gives
 * Apollo the query text, name and id. serializeVariables writes the filter into the variables
 * JSON, and adapter() returns the parser that turns the response into Data, Instrument and
 * CompanyData. These nested classes mirror the selection set in OPERATION_DOCUMENT field for
 * field, so the two must change together.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import inv.network.apollo.adapter.InstrumentsNameQuery_ResponseAdapter
import inv.network.apollo.adapter.InstrumentsNameQuery_VariablesAdapter
import inv.network.apollo.selections.InstrumentsNameQuerySelections
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.Query

/**
 * filter is non-nullable because the document declares $filter as InstrumentRq!, a required
 * variable.
 */
data class InstrumentsNameQuery(val filter: InstrumentRq) : com.apollographql.apollo3.api.Query<InstrumentsNameQuery.Data> {
    override fun id(): String {
        return OPERATION_ID
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun rootField(): CompiledField {
        Query.type
        // The root field is named data and typed as Query, and it carries the compiled selections
        // that Apollo uses when it reads the response into its normalized cache.
        return CompiledField.Builder("data", Query.type).selections(InstrumentsNameQuerySelections.__root).build()
    }

    override fun adapter(): Adapter<Data> {
        return InstrumentsNameQuery_ResponseAdapter.Data.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        InstrumentsNameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Both the list and its items are nullable, so callers must handle a missing result and a
     * missing single instrument as separate cases.
     */
    data class Data(
        val instruments: List<Instrument?>?
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * @param id ID
     * @param exchange exchange
     * @param classcode classcode
     * @param ticker ticker
     * @param name name
     * @param companyData companyData object
     * @param typeName typeName
     */
    data class Instrument(
        val id: String,
        val exchange: String?,
        val classcode: String?,
        val ticker: String?,
        val name: String?,
        val isQualified: Boolean?,
        val companyData: CompanyData?,
        val typeName: String?
    )

    /**
     * @param basicName basicName
     * @param ruShortName ruShortName
     * @param enShortName enShortName
     * @param officialName officialName
     */
    data class CompanyData(
        val basicName: String?,
        val ruShortName: String?,
        val enShortName: String?,
        val officialName: String?
    )

    companion object {
        const val OPERATION_ID: String =
            "fa054e5072c9c475c25cdfce376860029c52e745261dd83a800ad9263ead6690"

        /**
         * This is a getter rather than a const, so the string is built on each access; the escaped
         * dollar signs produce the literal GraphQL variable $filter.
         */
        val OPERATION_DOCUMENT: String
            get() = "query instrumentsName(\$filter: InstrumentRq!) { instruments(filter: \$filter) { id exchange classcode ticker name isQualified companyData { basicName ruShortName enShortName officialName } typeName } }"

        const val OPERATION_NAME: String = "instrumentsName"
    }
}
