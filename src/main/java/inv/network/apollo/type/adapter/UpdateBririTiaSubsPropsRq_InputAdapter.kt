/*
 * Writes an UpdateBririTiaSubsPropsRq as GraphQL input JSON: the strings rqUid and rqTm, followed
 * by the boolean sendBririTiaPush. Every call gives the same three keys in a fixed order.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.UpdateBririTiaSubsPropsRq
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Write-only adapter for UpdateBririTiaSubsPropsRq. Reading it from JSON always throws
 * IllegalStateException.
 */
object UpdateBririTiaSubsPropsRq_InputAdapter : Adapter<UpdateBririTiaSubsPropsRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBririTiaSubsPropsRq =
      throw IllegalStateException("Input type used in output position")

  /**
   * The caller must already have opened the JSON object, because this method writes only
   * name-value pairs. All three fields go through non-null adapters, so none of them is ever
   * written as null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateBririTiaSubsPropsRq,
  ) {
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    // sendBririTiaPush has no Optional check, so its key appears in every serialized request.
    writer.name("sendBririTiaPush")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.sendBririTiaPush)
  }
}
