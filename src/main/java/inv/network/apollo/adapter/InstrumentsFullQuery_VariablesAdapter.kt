/*
 * Writes the InstrumentsFullQuery variables as JSON and refuses to read them, since fromJson
 * always throws IllegalStateException. toJson emits the single key filter and passes its value to
 * InstrumentRq_InputAdapter through obj(), which writes the braces around the input's fields.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.InstrumentsFullQuery
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNNECESSARY_SAFE_CALL", "UnusedImport")
object InstrumentsFullQuery_VariablesAdapter : Adapter<InstrumentsFullQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InstrumentsFullQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InstrumentsFullQuery,
  ) {
    // The filter goes out under the key "filter", wrapped by StringAdapter, with no separate handling for
    // a null value.
    writer.name("filter")
    // obj() wraps InstrumentRq_InputAdapter in an object adapter, so filter appears as a nested
    // JSON object whose braces that wrapper writes; the enclosing variables object must already be
    // open on the writer.
    InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
