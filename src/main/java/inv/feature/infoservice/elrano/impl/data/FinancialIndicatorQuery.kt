/*
 * Defines one Apollo GraphQL query that sends a single FinancialIndicatorRq as the variable rq and
 * returns financial indicator data for instruments. Apollo builds the request from document(),
 * id() and serializeVariables(), then parses the response with adapter() into Data. The nested
 * data classes follow the selection set: screen sections, the indicator source, analysts,
 * per-instrument recommendations and the indicator rows.
 */
package inv.feature.infoservice.elrano.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.elrano.json.GetFinancialIndicatorsAdapter
import inv.network.apollo.type.FinancialIndicatorRq
import inv.network.apollo.type.IndicatorSource
import inv.network.apollo.type.adapter.FinancialIndicatorRq_InputAdapter

data class FinancialIndicatorQuery(
    val rq: FinancialIndicatorRq
) : Query<FinancialIndicatorQuery.Data> {
    /**
     * The response root is a field named data, typed as the schema's Query type.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    override fun name(): String = "financialIndicator"
    /**
     * Each field selected here has a matching property in the nested classes below, so a change to
     * the selection needs a matching change in those classes.
     */
    override fun document(): String = 
        "query financialIndicator(\$rq: FinancialIndicatorRq!) { getFinancialIndicators(arg: \$rq) { screenSections { section name displayPriority } source analysts { id primary name } instruments { isin recommendation targetPrice } indicators { section priorityInSection systemName indicatorName description period isEstimate value chartValue type chartType } } }"
    
    override fun id(): String = "6094e34d71cd42edf030d252fbe1551ec6b87c2e0e71c77ec9cf247d9d4b5b78"
    /**
     * Parsing is handed to GetFinancialIndicatorsAdapter, and obj() wraps it so it reads a JSON
     * object.
     */
    override fun adapter(): Adapter<Data> = (GetFinancialIndicatorsAdapter.INSTANCE as Adapter<Data>).obj()
    
    /**
     * The variable is written under the key rq to match $rq in the document text.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("rq")
        FinancialIndicatorRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    /**
     * Both getFinancialIndicators and every list inside it may be null, so callers must handle
     * null separately from an empty list.
     */
    data class Data(@JvmField val getFinancialIndicators: GetFinancialIndicators?) : Query.Data

    data class GetFinancialIndicators(
        @JvmField
        val screenSections: List<ScreenSection>?,
        @JvmField
        val source: IndicatorSource?,
        @JvmField
        val analysts: List<Analyst>?,
        @JvmField
        val instruments: List<Instrument>?,
        @JvmField
        val indicators: List<Indicator>?
    )

    data class ScreenSection(
        @JvmField
        val section: String,
        @JvmField
        val name: String,
        @JvmField
        val displayPriority: Int
    )

    data class Analyst(
        @JvmField
        val id: String,
        @JvmField
        val primary: Boolean?,
        @JvmField
        val name: String
    )

    data class Instrument(
        @JvmField
        val isin: String,
        @JvmField
        val recommendation: String?,
        @JvmField
        val targetPrice: String?
    )

    /**
     * value, chartValue, type and chartType are kept as raw strings, so any parsing or typing of
     * them is left to callers.
     */
    data class Indicator(
        @JvmField
        val section: String,
        @JvmField
        val priorityInSection: Int?,
        @JvmField
        val systemName: String,
        @JvmField
        val indicatorName: String,
        @JvmField
        val description: String?,
        @JvmField
        val period: String,
        @JvmField
        val isEstimate: Boolean,
        @JvmField
        val value: String,
        @JvmField
        val chartValue: String?,
        @JvmField
        val type: String,
        @JvmField
        val chartType: String?
    )
}
