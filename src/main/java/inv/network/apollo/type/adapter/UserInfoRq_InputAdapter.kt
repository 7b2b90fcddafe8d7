/*
 * Writes a UserInfoRq, whose only field, surveyCodes, is optional, so depending on its state the
 * output may hold no keys at all. fromJson throws IllegalStateException.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.UserInfoRq

object UserInfoRq_InputAdapter : Adapter<UserInfoRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoRq =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserInfoRq,
  ) {
    // Absent writes nothing and leaves the caller's object empty. Present(null) writes
    // "surveyCodes":null. Present(listOf("a", null)) writes ["a",null], because both the list and
    // its elements are nullable.
    if (value.surveyCodes is Optional.Present) {
      writer.name("surveyCodes")
      NullableAdapter(ListAdapter(NullableStringAdapter)).toJson(writer, customScalarAdapters,
          (value.surveyCodes as Optional.Present).value)
    }
  }
}
