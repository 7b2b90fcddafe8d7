/*
 * Serializes an AllSubsInstrumentsListRq into the fields of a JSON object for sending, and
 * decoding always throws. toJson emits name/value pairs but never begins or ends the object, so
 * the caller must already have one open. The required rqUid and rqTm come first, followed by the
 * optional lookup keys.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AllSubsInstrumentsListRq

object AllSubsInstrumentsListRq_InputAdapter : Adapter<AllSubsInstrumentsListRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AllSubsInstrumentsListRq {
      // Any attempt to read this input type from a response fails here with IllegalStateException.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AllSubsInstrumentsListRq
    ) {
      writer.name("rqUid")
      // The fields appear in the output in the order of these calls, and rqUid and rqTm are
      // written for every request.
      StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
      writer.name("rqTm")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
      // Each optional field below is written only when it is an Optional.Present. Any other value leaves
      // the key out of the object entirely instead of sending null.
      if (value.instrumentId is Optional.Present) {
        writer.name("instrumentId")
        // The held value may itself be null, and NullableIntAdapter then writes an explicit JSON
        // null under the key.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.instrumentId.value)
      }
      if (value.instrumentIdString is Optional.Present) {
        writer.name("instrumentIdString")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.instrumentIdString.value)
      }
      if (value.ticker is Optional.Present) {
        writer.name("ticker")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticker.value)
      }
      if (value.classCode is Optional.Present) {
        writer.name("classCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.classCode.value)
      }
    }
}
