package inv.network.apollo.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.InstrumentsNameQuery
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

object InstrumentsNameQuery_VariablesAdapter : a_2<InstrumentsNameQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsNameQuery {
        // Always throws, so this adapter can only write the query's variables, never read them.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: InstrumentsNameQuery) {
        writer.name("filter")
        // filter is the only variable and is always written.
        b_2.a(InstrumentRq_InputAdapter).toJson(writer, customScalarAdapters, value.filter)
    }
}
