/*
 * Writes the query variables as JSON, which here is only the "rq" variable, serialized by the
 * RegistrationRq input adapter. Variables are never read back, so fromJson always throws
 * IllegalStateException through error.
 */
package inv.library.push.data.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import inv.library.push.data.PushRegQuery
import inv.network.apollo.type.adapter.RegistrationRq_InputAdapter

public object PushRegQuery_VariablesAdapter : Adapter<PushRegQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushRegQuery {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PushRegQuery,
  ) {
    // The name "rq" matches the CompiledVariable in PushRegQuerySelections.
    writer.name("rq")
    RegistrationRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.rq)
  }
}
