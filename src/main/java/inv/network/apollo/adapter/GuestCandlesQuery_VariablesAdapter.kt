/*
 * Writes the GuestCandlesQuery variables as JSON. toJson emits the single variable rq as a nested
 * object by passing it to CandlesRq_InputAdapter wrapped in obj(), which adds the braces around
 * the request's fields. fromJson always throws IllegalStateException, so variables can only be
 * written, not read back.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.GuestCandlesQuery
import inv.network.apollo.type.adapter.CandlesRq_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNNECESSARY_SAFE_CALL", "UnusedImport")
object GuestCandlesQuery_VariablesAdapter : Adapter<GuestCandlesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestCandlesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GuestCandlesQuery,
  ) {
    // The request object is written under the key "rq" through the StringAdapter-wrapped CandlesRq input
    // adapter, with no null branch here.
    writer.name("rq")
    // Only one name and one value are written, so the enclosing variables object must already be
    // open on the writer when this runs.
    CandlesRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.rq)
  }
}
