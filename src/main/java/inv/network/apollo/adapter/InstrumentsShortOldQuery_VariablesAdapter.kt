/*
 * Writes the query's variables as JSON under a single filter key. Reading variables back is not
 * supported.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.InstrumentsShortOldQuery
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter

object InstrumentsShortOldQuery_VariablesAdapter : Adapter<InstrumentsShortOldQuery> {
    /**
     * Variables only go from the query into JSON, so reading them from JSON always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortOldQuery = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortOldQuery) {
        writer.name("filter")
        // obj() supplies the braces around the input object that InstrumentRq_InputAdapter writes
        // for value.filter.
        InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    }
}
