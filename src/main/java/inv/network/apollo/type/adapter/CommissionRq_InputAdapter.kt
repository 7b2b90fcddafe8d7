package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CommissionRq
import inv.network.data.adapter.BigDecimalAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2
import apollo.json.adapter.r_2

object CommissionRq_InputAdapter : a_2<CommissionRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommissionRq {
      // Input-only type: fromJson always throws.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CommissionRq
    ) {
      writer.name("agreementNumber")
      // Required strings here are written with a7.a_2.a(writer, …) directly, not with b_2.a.toJson
      // as in CommissionAltRq.
      a7.a_2.a(writer, value.agreementNumber)
      writer.name("classCode")
      a7.a_2.a(writer, value.classCode)
      writer.name("ticker")
      a7.a_2.a(writer, value.ticker)
      writer.name("valueByInstrumentItem")
      BigDecimalAdapter.toJson(writer, customScalarAdapters, value.valueByInstrumentItem)
      if (value.bondDenomination is r_2.c_2) {
        writer.name("bondDenomination")
        // bondDenomination is written through b_2.h with no null branch here, unlike lotSize and
        // lotCount below.
        b_2.h.toJson(writer, customScalarAdapters, value.bondDenomination.a)
      }
      // lotSize and lotCount each check b_2.c on their own. The key is omitted when the value is
      // not an r_2.c_2, and it is written as null when the held value is null.
      if (value.lotSize is r_2.c_2) {
        writer.name("lotSize")
        val intAdapter = b_2.c
        // The wrapped adapter must not already be a nullable wrapper
        if (intAdapter is o_2<*>) {
          throw IllegalStateException("The adapter is already nullable".toString())
        }
        val lotSize = value.lotSize.a
        if (lotSize == null) {
          writer.nullValue()
        } else {
          intAdapter.toJson(writer, customScalarAdapters, lotSize)
        }
      }
      if (value.lotCount is r_2.c_2) {
        writer.name("lotCount")
        val intAdapter = b_2.c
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
        // Casting to Any lets the is-check compile against the object's final type. It throws only
        // if BigDecimalAdapter is an o_2.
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
      // currency, type, rqTm and rqUid are always written, after all the optional fields.
      writer.name("currency")
      a7.a_2.a(writer, value.currency)
      writer.name("type")
      a7.a_2.a(writer, value.type)
      writer.name("rqTm")
      a7.a_2.a(writer, value.rqTm)
      writer.name("rqUid")
      a7.a_2.a(writer, value.rqUid)
    }
}
