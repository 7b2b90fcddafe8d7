/*
 * Writes the query's variables as JSON: a single "filter" entry whose value the InstrumentRq input
 * adapter serializes as an object. Reading variables back is not supported, and fromJson always
 * throws IllegalStateException.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.InstrumentsNameQuery
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter

object InstrumentsNameQuery_VariablesAdapter : Adapter<InstrumentsNameQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsNameQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsNameQuery) {
        // Only the name is written here, so the enclosing variables object must already be open.
        writer.name("filter")
        InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    }
}
