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
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    /**
     * Must equal the operation name declared in document().
     */
    override fun name(): String = "financialIndicator"
    override fun document(): String = 
        "query financialIndicator(\$rq: FinancialIndicatorRq!) { getFinancialIndicators(arg: \$rq) { screenSections { section name displayPriority } source analysts { id primary name } instruments { isin recommendation targetPrice } indicators { section priorityInSection systemName indicatorName description period isEstimate value chartValue type chartType } } }"
    
    /**
     * Apollo uses this id to identify the exact document text for persisted queries, so change it
     * together with document().
     */
    override fun id(): String = "6094e34d71cd42edf030d252fbe1551ec6b87c2e0e71c77ec9cf247d9d4b5b78"
    override fun adapter(): Adapter<Data> = (GetFinancialIndicatorsAdapter.INSTANCE as Adapter<Data>).obj()
    
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This name must match the $rq variable in document(), which is non-null, so it cannot be
        // left out.
        writer.name("rq")
        FinancialIndicatorRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    /**
     * Null when the response carries no getFinancialIndicators result, so callers must handle that
     * case.
     */
    data class Data(val getFinancialIndicators: GetFinancialIndicators?) : Query.Data

    /**
     * Each list is nullable on its own, so one missing section leaves the others usable.
     */
    data class GetFinancialIndicators(
        val screenSections: List<ScreenSection>?,
        val source: IndicatorSource?,
        val analysts: List<Analyst>?,
        val instruments: List<Instrument>?,
        val indicators: List<Indicator>?
    )

    data class ScreenSection(
        val section: String,
        val name: String,
        val displayPriority: Int
    )

    data class Analyst(
        val id: String,
        val primary: Boolean?,
        val name: String
    )

    data class Instrument(
        val isin: String,
        val recommendation: String?,
        val targetPrice: String?
    )

    data class Indicator(
        val section: String,
        val priorityInSection: Int?,
        val systemName: String,
        val indicatorName: String,
        val description: String?,
        val period: String,
        val isEstimate: Boolean,
        val value: String,
        val chartValue: String?,
        val type: String,
        val chartType: String?
    )
}
