/*
 * Serializes a BririTiaSubsPropsRq into GraphQL variable JSON by writing its two required string
 * fields as name/value pairs. Reading one back is rejected.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.BririTiaSubsPropsRq
import com.apollographql.apollo3.api.json.JsonWriter

object BririTiaSubsPropsRq_InputAdapter : Adapter<BririTiaSubsPropsRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BririTiaSubsPropsRq {
    // This type is only ever written out as a variable, so any attempt to parse it from a response
    // fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    rq: BririTiaSubsPropsRq
  ) {
    // Only the members are written, not the braces, so an enclosing JSON object must already be
    // open.
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, rq.rqUid)

    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, rq.rqTm)
  }
}
