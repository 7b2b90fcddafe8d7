/*
 * Serializes an InstrumentRq filter as GraphQL variable JSON. Every field is an Optional, and only
 * fields wrapped in Optional.Present are written. Present values may still be null and are then
 * written as JSON null through NullableAdapter or the Nullable scalar adapters. Most fields are
 * nullable lists of nullable strings. keys is a list of InstrumentKeyRq objects, serialized by
 * InstrumentKeyRq_InputAdapter inside obj() so each element gets its own braces.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.InstrumentRq
import com.apollographql.apollo3.api.json.JsonWriter

object InstrumentRq_InputAdapter : Adapter<InstrumentRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentRq {
    // Input-only: parsing an InstrumentRq from JSON is not supported and throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    rq: InstrumentRq
  ) {
    // Absent fields are skipped entirely rather than sent as null. For example, Optional.Absent
    // for ids writes nothing, while Optional.Present(null) writes "ids":null and
    // Present(listOf("a", null)) writes "ids":["a",null].
    if (rq.ids is Optional.Present) {
      writer.name("ids")
      NullableAdapter(ListAdapter(NullableStringAdapter)).toJson(writer, customScalarAdapters, rq.ids.value)
    }

    if (rq.exchange is Optional.Present) {
      writer.name("exchange")
      NullableStringAdapter.toJson(writer, customScalarAdapters, rq.exchange.value)
    }

    if (rq.instrTypes is Optional.Present) {
      writer.name("instrTypes")
      NullableAdapter(ListAdapter(NullableStringAdapter)).toJson(writer, customScalarAdapters, rq.instrTypes.value)
    }

    if (rq.instrMainTypes is Optional.Present) {
      writer.name("instrMainTypes")
      NullableAdapter(ListAdapter(NullableStringAdapter)).toJson(writer, customScalarAdapters, rq.instrMainTypes.value)
    }

    if (rq.isin is Optional.Present) {
      writer.name("isin")
      NullableAdapter(ListAdapter(NullableStringAdapter)).toJson(writer, customScalarAdapters, rq.isin.value)
    }

    // isActive is a single nullable boolean, not a list, so it uses NullableBooleanAdapter
    // directly.
    if (rq.isActive is Optional.Present) {
      writer.name("isActive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, rq.isActive.value)
    }

    if (rq.ticker is Optional.Present) {
      writer.name("ticker")
      NullableStringAdapter.toJson(writer, customScalarAdapters, rq.ticker.value)
    }

    if (rq.classCodes is Optional.Present) {
      writer.name("classCodes")
      NullableAdapter(ListAdapter(NullableStringAdapter)).toJson(writer, customScalarAdapters, rq.classCodes.value)
    }

    if (rq.keys is Optional.Present) {
      writer.name("keys")
      // The inner NullableAdapter lets individual list entries be null. obj() opens and closes a
      // JSON object around each non-null key, because InstrumentKeyRq_InputAdapter writes only the
      // members.
      NullableAdapter(ListAdapter(NullableAdapter(InstrumentKeyRq_InputAdapter.obj())))
          .toJson(writer, customScalarAdapters, rq.keys.value)
    }

    if (rq.surveyCodes is Optional.Present) {
      writer.name("surveyCodes")
      NullableAdapter(ListAdapter(NullableStringAdapter)).toJson(writer, customScalarAdapters, rq.surveyCodes.value)
    }
  }
}
