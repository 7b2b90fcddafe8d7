package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CommissionAltRq
import inv.network.data.adapter.BigDecimalAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2
import apollo.json.adapter.r_2

object CommissionAltRq_InputAdapter : a_2<CommissionAltRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommissionAltRq {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CommissionAltRq
    ) {
      writer.name("agreementNumber")
      b_2.a.toJson(writer, customScalarAdapters, value.agreementNumber)
      writer.name("classCode")
      b_2.a.toJson(writer, customScalarAdapters, value.classCode)
      writer.name("ticker")
      b_2.a.toJson(writer, customScalarAdapters, value.ticker)
      writer.name("valueByInstrumentItem")
      BigDecimalAdapter.toJson(writer, customScalarAdapters, value.valueByInstrumentItem)
      // lotCount has three cases. If it is not an r_2.c_2, the key is omitted. An r_2.c_2 holding
      // null writes an explicit null. Otherwise the value goes through b_2.c.
      if (value.lotCount is r_2.c_2) {
        writer.name("lotCount")
        val intAdapter = b_2.c
        // The wrapped adapter must not already be a nullable wrapper
        if (intAdapter is o_2<*>) {
          throw IllegalStateException("The adapter is already nullable".toString())
        }
        val lotCount = value.lotCount.a
        if (lotCount == null) {
          writer.nullValue()
        } else {
          intAdapter.toJson(writer, customScalarAdapters, lotCount)
        }
      }
      if (value.totalSum is r_2.c_2) {
        writer.name("totalSum")
        // The cast to Any keeps this is-check legal against a final object type. It throws only if
        // BigDecimalAdapter is an o_2.
        if ((BigDecimalAdapter as Any) is o_2<*>) {
          throw IllegalStateException("The adapter is already nullable".toString())
        }
        val totalSum = value.totalSum.a
        if (totalSum == null) {
          writer.nullValue()
        } else {
          BigDecimalAdapter.toJson(writer, customScalarAdapters, totalSum)
        }
      }
      // The required fields come after the optional ones here, so rqUid is written last.
      writer.name("currency")
      b_2.a.toJson(writer, customScalarAdapters, value.currency)
      writer.name("direction")
      Direction_ResponseAdapter.toJson(writer, customScalarAdapters, value.direction)
      writer.name("rqTm")
      b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
      writer.name("rqUid")
      b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    }
}
