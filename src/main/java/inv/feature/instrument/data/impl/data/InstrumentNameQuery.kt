/*
 * Defines an Apollo query that fetches, for one InstrumentRq filter, each instrument's class code,
 * ticker, exchange, main type name, name and company basic name. Apollo identifies it by a fixed
 * operation id, document and name. Variables are written as a single filter object through the
 * generated input adapter. Responses are parsed by InstrumentsListAdapter, cast to Adapter<Data>
 * and wrapped with obj().
 */
package inv.feature.instrument.data.impl.data

import instrument.data.json.InstrumentsListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter

data class InstrumentNameQuery(val filter: InstrumentRq) : Query<InstrumentNameQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    companion object {
        const val OPERATION_ID: String = "b190df28af09c6f513aecbcec07f3baec733231ca5e0ab9a3c4ea46132f746f4"
        // The selection set here and the fields of Instrument2 and CompanyData2 describe the same
        // shape, so a change to one needs the matching change to the other.
        val OPERATION_DOCUMENT: String = "query instrumentName(\$filter: InstrumentRq!) { instruments(filter: \$filter) { classcode ticker exchange mainTypeName companyData { basicName } name } }"
        val OPERATION_NAME: String = "instrumentName"
    }
    /**
     * The cast is unchecked, so the compiler does not confirm that InstrumentsListAdapter produces
     * Data.
     */
    override fun adapter(): Adapter<Data> = (InstrumentsListAdapter.INSTANCE as Adapter<Data>).obj()
    override fun id(): String  = InstrumentNameQuery.OPERATION_ID
    override fun document(): String  = InstrumentNameQuery.OPERATION_DOCUMENT
    override fun name(): String  = InstrumentNameQuery.OPERATION_NAME
    /**
     * Produces {"filter": {...}}, matching the $filter variable that the document declares as
     * non-null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("filter")
        InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, this.filter)
    }

    /**
     * Every field is nullable, so a missing list or value comes back as null and callers must
     * handle it.
     */
    data class Data(val instruments: List<InstrumentNameQuery.Instrument2>?) : Query.Data
    data class Instrument2(
        val classcode: String?,
        val ticker: String?,
        val exchange: String?,
        val mainTypeName: String?,
        val companyData: InstrumentNameQuery.CompanyData2?,
        val name: String?,
    )
    data class CompanyData2(
        val basicName: String?,
    )
}
