package inv.network.apollo.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.CommissionAltQuery
import inv.network.apollo.type.adapter.CommissionAltRq_InputAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNNECESSARY_SAFE_CALL", "UnusedImport")
/**
 * This adapter only serializes the operation's variables. Reading them back is unsupported, so
 * fromJson always throws.
 */
object CommissionAltQuery_VariablesAdapter : a_2<CommissionAltQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommissionAltQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: CommissionAltQuery,
  ) {
    // The argument is written under the key "arg" through the b_2.a-wrapped input adapter, with no
    // separate null branch here.
    writer.name("arg")
    b_2.a(CommissionAltRq_InputAdapter).toJson(writer, customScalarAdapters, value.arg)
  }
}
