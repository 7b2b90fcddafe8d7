package inv.network.apollo.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.CommissionAltQuery
import inv.network.apollo.type.CcsStatus
import inv.network.apollo.type.adapter.CcsStatus_ResponseAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNNECESSARY_SAFE_CALL", "UnusedImport")
/**
 * Response adapters for CommissionAltQuery. Data holds the single commissionAlt object, and
 * CommissionAlt reads and writes that object's six fields.
 */
object CommissionAltQuery_ResponseAdapter {
  object CommissionAlt : a_2<CommissionAltQuery.CommissionAlt> {
    /**
     * A field missing from the JSON stays null. If a name appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CommissionAltQuery.CommissionAlt {
      var commission: String? = null
      var currency: String? = null
      var preTradeControl: Boolean? = null
      var totalSum: String? = null
      var lotCount: Long? = null
      var status: CcsStatus? = null
      while (true) {
        // selectName indices follow the order of RESPONSE_NAMES, so the list and these branches
        // must change together. Any index not handled here ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> commission = b_2.e.fromJson(reader, customScalarAdapters)
          1 -> currency = b_2.e.fromJson(reader, customScalarAdapters)
          2 -> preTradeControl = reader.m0()
          3 -> totalSum = b_2.e.fromJson(reader, customScalarAdapters)
          4 -> {
            check(b_2.c !is o_2<*>) { "The adapter is already nullable" }
            // The null token is consumed here and the adapter only ever sees non-null values. A
            // JSON null therefore gives lotCount == null instead of reaching nextLong.
            lotCount = if (reader.peek() == JsonReader.Token.NULL) {
              reader.j()
              null
            } else {
              reader.nextLong()
            }
          }
          5 -> {
            val adapter: a_2<CcsStatus> = CcsStatus_ResponseAdapter
            check(adapter !is o_2<*>) { "The adapter is already nullable" }
            status = if (reader.peek() == JsonReader.Token.NULL) {
              reader.j()
              null
            } else {
              adapter.fromJson(reader, customScalarAdapters)
            }
          }
          else -> break
        }
      }
      return CommissionAltQuery.CommissionAlt(
        commission = commission,
        currency = currency,
        preTradeControl = preTradeControl,
        totalSum = totalSum,
        lotCount = lotCount,
        status = status
      )
    }

    /**
     * Names are written in RESPONSE_NAMES order, and each name gets exactly one value, with
     * nullValue for null. This keeps every key paired with a value.
     */
    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: CommissionAltQuery.CommissionAlt,
    ) {
      writer.name("commission")
      b_2.e.toJson(writer, customScalarAdapters, value.commission)
      writer.name("currency")
      b_2.e.toJson(writer, customScalarAdapters, value.currency)
      writer.name("preTradeControl")
      b_2.d.toJson(writer, customScalarAdapters, value.preTradeControl)
      writer.name("totalSum")
      b_2.e.toJson(writer, customScalarAdapters, value.totalSum)
      writer.name("lotCount")
      check(b_2.c !is o_2<*>) { "The adapter is already nullable" }
      val lotCount = value.lotCount
      if (lotCount == null) {
        writer.nullValue()
      } else {
        b_2.c.toJson(writer, customScalarAdapters, lotCount)
      }
      writer.name("status")
      val statusAdapter: a_2<CcsStatus> = CcsStatus_ResponseAdapter
      check(statusAdapter !is o_2<*>) { "The adapter is already nullable" }
      val status = value.status
      if (status == null) {
        writer.nullValue()
      } else {
        statusAdapter.toJson(writer, customScalarAdapters, status)
      }
    }

    /**
     * The position in this list is the branch index in fromJson, for example "lotCount" is 4 and
     * "status" is 5.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "commission",
      "currency",
      "preTradeControl",
      "totalSum",
      "lotCount",
      "status",
    )
  }

  object Data : a_2<CommissionAltQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CommissionAltQuery.Data {
      var commissionAlt: CommissionAltQuery.CommissionAlt? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val adapter: a_2<CommissionAltQuery.CommissionAlt> = b_2.a(CommissionAlt)
            check(adapter !is o_2<*>) { "The adapter is already nullable" }
            // A JSON null here gives a Data whose commissionAlt is null, and the nested object
            // adapter is never called.
            commissionAlt = if (reader.peek() == JsonReader.Token.NULL) {
              reader.j()
              null
            } else {
              adapter.fromJson(reader, customScalarAdapters)
            }
          }
          else -> break
        }
      }
      return CommissionAltQuery.Data(
        commissionAlt = commissionAlt
      )
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: CommissionAltQuery.Data,
    ) {
      writer.name("commissionAlt")
      val adapter: a_2<CommissionAltQuery.CommissionAlt> = b_2.a(CommissionAlt)
      check(adapter !is o_2<*>) { "The adapter is already nullable" }
      val commissionAlt = value.commissionAlt
      if (commissionAlt == null) {
        writer.nullValue()
      } else {
        adapter.toJson(writer, customScalarAdapters, commissionAlt)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "commissionAlt",
    )
  }
}
