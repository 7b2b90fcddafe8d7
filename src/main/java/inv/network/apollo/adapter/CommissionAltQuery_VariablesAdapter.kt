/*
 * Writes the CommissionAltQuery variables as JSON. toJson emits the single variable arg as a
 * nested object, through CommissionAltRq_InputAdapter wrapped by obj(), which opens and closes the
 * braces around the input's fields. Reading variables back is refused, because fromJson always
 * throws IllegalStateException.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.CommissionAltQuery
import inv.network.apollo.type.adapter.CommissionAltRq_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNNECESSARY_SAFE_CALL", "UnusedImport")
object CommissionAltQuery_VariablesAdapter : Adapter<CommissionAltQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommissionAltQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommissionAltQuery,
  ) {
    // The argument is written under the key "arg" through the StringAdapter-wrapped input adapter, with no
    // separate null branch here.
    writer.name("arg")
    // obj() wraps the input adapter in an object adapter that writes the braces for arg. The
    // caller must already have opened the enclosing variables object, since only a name and a
    // value are written here.
    CommissionAltRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.arg)
  }
}
