/*
 * Maps InstrumentSubscriptionCode between its enum form and a plain JSON string. fromJson looks
 * the text up with safeValueOf, and toJson writes rawValue unchanged.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.InstrumentSubscriptionCode
import com.apollographql.apollo3.api.json.JsonWriter

object InstrumentSubscriptionCode_ResponseAdapter : Adapter<InstrumentSubscriptionCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentSubscriptionCode {
    // The !! means a null from nextString throws rather than being passed to safeValueOf.
    return InstrumentSubscriptionCode.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    code: InstrumentSubscriptionCode
  ) {
    writer.value(code.rawValue)
  }
}
