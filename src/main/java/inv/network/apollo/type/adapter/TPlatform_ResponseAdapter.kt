/*
 * Converts TPlatform to and from JSON as a bare string value with no surrounding object.
 * RegistrationRq_InputAdapter writes its platform field through this adapter.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.TPlatform

object TPlatform_ResponseAdapter : Adapter<TPlatform> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TPlatform {
    // A null from nextString fails here through !!, before safeValueOf ever sees it.
    val rawValue = reader.nextString()!!
    return TPlatform.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TPlatform,
  ) {
    writer.value(value.rawValue)
  }
}
