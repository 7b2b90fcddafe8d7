package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CommissionRq
import inv.network.data.adapter.BigDecimalAdapter

object CommissionRq_InputAdapter : Adapter<CommissionRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommissionRq {
      // Input-only type: fromJson always throws.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CommissionRq
    ) {
      writer.name("agreementNumber")
      // Required strings here are written with writer.writeAny(…) directly, not with StringAdapter.toJson
      // as in CommissionAltRq.
      writer.writeAny(value.agreementNumber)
      writer.name("classCode")
      writer.writeAny(value.classCode)
      writer.name("ticker")
      writer.writeAny(value.ticker)
      writer.name("valueByInstrumentItem")
      BigDecimalAdapter.toJson(writer, customScalarAdapters, value.valueByInstrumentItem)
      if (value.bondDenomination is Optional.Present) {
        writer.name("bondDenomination")
        // bondDenomination is written through NullableAnyAdapter with no null branch here, unlike lotSize and
        // lotCount below.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.bondDenomination.value)
      }
      // lotSize and lotCount each check LongAdapter on their own. The key is omitted when the value is
      // not an Optional.Present, and it is written as null when the held value is null.
      if (value.lotSize is Optional.Present) {
        writer.name("lotSize")
        val intAdapter = LongAdapter
        // The wrapped adapter must not already be a nullable wrapper
        if (intAdapter is NullableAdapter<*>) {
          throw IllegalStateException("The adapter is already nullable".toString())
        }
        val lotSize = value.lotSize.value
        if (lotSize == null) {
          writer.nullValue()
        } else {
          intAdapter.toJson(writer, customScalarAdapters, lotSize)
        }
      }
      if (value.lotCount is Optional.Present) {
        writer.name("lotCount")
        val intAdapter = LongAdapter
        if (intAdapter is NullableAdapter<*>) {
          throw IllegalStateException("The adapter is already nullable".toString())
        }
        val lotCount = value.lotCount.value
        if (lotCount == null) {
          writer.nullValue()
        } else {
          intAdapter.toJson(writer, customScalarAdapters, lotCount)
        }
      }
      if (value.totalSum is Optional.Present) {
        writer.name("totalSum")
        // Casting to Any lets the is-check compile against the object's final type. It throws only
        // if BigDecimalAdapter is an NullableAdapter.
        if ((BigDecimalAdapter as Any) is NullableAdapter<*>) {
          throw IllegalStateException("The adapter is already nullable".toString())
        }
        val totalSum = value.totalSum.value
        if (totalSum == null) {
          writer.nullValue()
        } else {
          BigDecimalAdapter.toJson(writer, customScalarAdapters, totalSum)
        }
      }
      // currency, type, rqTm and rqUid are always written, after all the optional fields.
      writer.name("currency")
      writer.writeAny(value.currency)
      writer.name("type")
      writer.writeAny(value.type)
      writer.name("rqTm")
      writer.writeAny(value.rqTm)
      writer.name("rqUid")
      writer.writeAny(value.rqUid)
    }
}
