package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CommissionAltRq
import inv.network.data.adapter.BigDecimalAdapter

object CommissionAltRq_InputAdapter : Adapter<CommissionAltRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommissionAltRq {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CommissionAltRq
    ) {
      writer.name("agreementNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.agreementNumber)
      writer.name("classCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.classCode)
      writer.name("ticker")
      StringAdapter.toJson(writer, customScalarAdapters, value.ticker)
      writer.name("valueByInstrumentItem")
      BigDecimalAdapter.toJson(writer, customScalarAdapters, value.valueByInstrumentItem)
      // lotCount has three cases. If it is not an Optional.Present, the key is omitted. An Optional.Present holding
      // null writes an explicit null. Otherwise the value goes through LongAdapter.
      if (value.lotCount is Optional.Present) {
        writer.name("lotCount")
        val intAdapter = LongAdapter
        // The wrapped adapter must not already be a nullable wrapper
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
        // The cast to Any keeps this is-check legal against a final object type. It throws only if
        // BigDecimalAdapter is an NullableAdapter.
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
      // The required fields come after the optional ones here, so rqUid is written last.
      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
      writer.name("direction")
      Direction_ResponseAdapter.toJson(writer, customScalarAdapters, value.direction)
      writer.name("rqTm")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
      writer.name("rqUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    }
}
