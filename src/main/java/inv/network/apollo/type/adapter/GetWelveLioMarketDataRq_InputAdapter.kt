/*
 * Serializes a GetWelveLioMarketDataRq as three required fields: the rqTm and rqUid strings and a
 * numeric id. No field is optional, so every call writes all three keys in this order.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GetWelveLioMarketDataRq
import com.apollographql.apollo3.api.json.JsonWriter

public object GetWelveLioMarketDataRq_InputAdapter : Adapter<GetWelveLioMarketDataRq> {
  /**
   * Throws, because this type is only ever sent.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetWelveLioMarketDataRq = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetWelveLioMarketDataRq,
  ) {
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    // id is a number, unlike the request metadata.
    writer.name("id")
    // LongAdapter writes id as a JSON number, so values beyond the Int range are kept whole.
    LongAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
