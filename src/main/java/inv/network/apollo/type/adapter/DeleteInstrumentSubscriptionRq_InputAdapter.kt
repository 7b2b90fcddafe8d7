/*
 * Serializes a DeleteInstrumentSubscriptionRq into GraphQL input JSON with the same keys, order
 * and presence rules as the create request's adapter. Only toJson produces output, and it writes
 * bare name/value pairs, so it must run after the caller has begun a JSON object. rqUid and rqTm
 * come first. Then each Optional field is checked in turn, and its key is emitted only for
 * Optional.Present, with a held null turned into an explicit JSON null.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.DeleteInstrumentSubscriptionRq
import inv.network.data.adapter.BigDecimalAdapter
import java.math.BigDecimal

/**
 * Only rqUid, rqTm and priceChangeType are always written. The remaining fields appear only when
 * they are an Optional.Present. fromJson always throws.
 */
object DeleteInstrumentSubscriptionRq_InputAdapter : Adapter<DeleteInstrumentSubscriptionRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteInstrumentSubscriptionRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteInstrumentSubscriptionRq,
  ) {
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    // Example: with instrumentId = Optional.Present(7) and instrumentIdString absent, the output
    // carries "instrumentId": 7 and no instrumentIdString key; both can also appear together,
    // since nothing here makes them exclusive.
    if (value.instrumentId is Optional.Present) {
      writer.name("instrumentId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.instrumentId.value)
    }
    if (value.instrumentIdString is Optional.Present) {
      writer.name("instrumentIdString")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.instrumentIdString.value)
    }
    if (value.price is Optional.Present) {
      writer.name("price")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.price.value)
    }
    // The adapter type check runs on every call before the value is inspected, so a nullable
    // adapter here would throw even when the value is non-null.
    if (value.priceBigDecimal is Optional.Present) {
      writer.name("priceBigDecimal")
      // An already nullable adapter is rejected; a null value is written directly
      val priceBigDecimalAdapter: Adapter<BigDecimal> = BigDecimalAdapter
      if (priceBigDecimalAdapter is NullableAdapter<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      val priceBigDecimalValue = value.priceBigDecimal.value
      if (priceBigDecimalValue == null) {
        writer.nullValue()
      } else {
        priceBigDecimalAdapter.toJson(writer, customScalarAdapters, priceBigDecimalValue)
      }
    }
    writer.name("priceChangeType")
    ChangeType_ResponseAdapter.toJson(writer, customScalarAdapters, value.priceChangeType)
    // ticker and classCode are optional here, whereas the profile and indicator requests always
    // write them.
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
