package inv.feature.instrument.data.impl.data

import a7.d_2
import instrument.data.json.SearchResponseAdapter
import com.apollographql.apollo3.api.g_2
import com.apollographql.apollo3.api.j_2
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.s_2

data class InstrumentsStaticDataQuery(
    val filter: InstrumentRq
) : s_2<InstrumentsStaticDataQuery.StaticDataResponse> {
    override fun adapter(): a_2<StaticDataResponse> = b_2.a(SearchResponseAdapter)
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME
    override fun id(): String = ""

    override fun serializeVariables(
        writer: d_2,
        scalarAdapters: g_2
    ) {
        writer.name("filter")
        b_2.a(InstrumentRq_InputAdapter).toJson(writer, scalarAdapters, filter)
    }

    data class StaticDataResponse(
        val instruments: List<StaticDataInstrument>?
    ) : j_2.a_2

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
