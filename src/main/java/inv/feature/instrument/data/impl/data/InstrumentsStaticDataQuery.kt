package inv.feature.instrument.data.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import instrument.data.json.SearchResponseAdapter
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter

data class InstrumentsStaticDataQuery(
    val filter: InstrumentRq
) : Query<InstrumentsStaticDataQuery.StaticDataResponse> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    override fun adapter(): Adapter<StaticDataResponse> = (SearchResponseAdapter.INSTANCE as Adapter<StaticDataResponse>).obj()
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME
    override fun id(): String = ""

    override fun serializeVariables(
        writer: JsonWriter,
        scalarAdapters: CustomScalarAdapters
    ) {
        writer.name("filter")
        InstrumentRq_InputAdapter.obj().toJson(writer, scalarAdapters, filter)
    }

    data class StaticDataResponse(
        val instruments: List<StaticDataInstrument>?
    ) : Query.Data

    data class StaticDataInstrument(
        val classcode: String?,
        val ticker: String?,
        val isin: String?,
        val exchange: String?,
        val name: String?,
        val mainTypeName: String?,
        val typeName: String?,
        val bondParams: StaticDataBondParams?,
        val companyData: StaticDataCompanyData?,
        val isActiveForTrade: Boolean?,
        val isQualified: Boolean?,
        val surveyCode: String?
    )

    data class StaticDataBondParams(
        val daysToRedemption: Int?
    )

    data class StaticDataCompanyData(
        val logoUrlSmall: String?,
        val basicName: String?,
        val officialName: String?
    )

    companion object {
        const val OPERATION_NAME = "instrumentsStaticData"
        val OPERATION_DOCUMENT =
            "query instrumentsStaticData(\$filter: InstrumentRq!) { instruments(filter: \$filter) { classcode ticker isin exchange name mainTypeName typeName bondParams { daysToRedemption } companyData { logoUrlSmall basicName officialName } isActiveForTrade isQualified surveyCode } }"
    }
}
