/*
 * Converts the commissionAlt query's JSON response to and from CommissionAltQuery objects, with
 * one adapter for each level of the object. Data reads the top-level commissionAlt field and
 * passes its object to CommissionAlt through obj(), which opens and closes the JSON object. So
 * CommissionAlt's fromJson and toJson only handle the fields inside it. Each level matches keys
 * through its own RESPONSE_NAMES list, and toJson writes fields back in that order, writing JSON
 * null for absent nullable values instead of leaving them out.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.CommissionAltQuery
import inv.network.apollo.type.CcsStatus
import inv.network.apollo.type.adapter.CcsStatus_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNNECESSARY_SAFE_CALL", "UnusedImport")
object CommissionAltQuery_ResponseAdapter {
  object CommissionAlt : Adapter<CommissionAltQuery.CommissionAlt> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CommissionAltQuery.CommissionAlt {
      // Every field starts as null and stays null if its key never appears. Keys may come in any
      // order because selectName matches them by name: for example,
      // {"status":…,"preTradeControl":true} sets index 5 first and then index 2.
      var commission: String? = null
      var currency: String? = null
      var preTradeControl: Boolean? = null
      var totalSum: String? = null
      var lotCount: Long? = null
      var status: CcsStatus? = null
      while (true) {
        // The index returned is the key's position in RESPONSE_NAMES, so that list's order must
        // match these branches; any other result breaks the loop, ending parsing of this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> commission = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // preTradeControl is read directly with nextBoolean, without the peek-for-null step used
          // for lotCount and status.
          2 -> preTradeControl = reader.nextBoolean()
          3 -> totalSum = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> {
            // Null is handled here by peeking at the token, so the adapter must be non-nullable,
            // and check throws IllegalStateException if it is already wrapped; the value itself is
            // read with nextLong.
            check(LongAdapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            lotCount = if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull()
              null
            } else {
              reader.nextLong()
            }
          }
          5 -> {
            val adapter: Adapter<CcsStatus> = CcsStatus_ResponseAdapter
            check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            status = if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull()
              null
            } else {
              adapter.fromJson(reader, customScalarAdapters)
            }
          }
          else -> break
        }
      }
      // preTradeControl is the only required field: if its key was missing, the !! throws
      // NullPointerException and no object is returned. For example, {"preTradeControl":false}
      // alone yields an object with every other field null.
      return CommissionAltQuery.CommissionAlt(
        commission = commission,
        currency = currency,
        preTradeControl = preTradeControl!!,
        totalSum = totalSum,
        lotCount = lotCount,
        status = status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CommissionAltQuery.CommissionAlt,
    ) {
      // Only names and values are written here; the surrounding braces come from the obj() wrapper
      // that Data uses, so this must run inside an object that is already open.
      writer.name("commission")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.commission)
      writer.name("currency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
      writer.name("preTradeControl")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.preTradeControl)
      writer.name("totalSum")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalSum)
      writer.name("lotCount")
      // A null lotCount is written as an explicit JSON null, so the key still appears in the
      // output.
      check(LongAdapter !is NullableAdapter<*>) { "The adapter is already nullable" }
      val lotCount = value.lotCount
      if (lotCount == null) {
        writer.nullValue()
      } else {
        LongAdapter.toJson(writer, customScalarAdapters, lotCount)
      }
      writer.name("status")
      val statusAdapter: Adapter<CcsStatus> = CcsStatus_ResponseAdapter
      check(statusAdapter !is NullableAdapter<*>) { "The adapter is already nullable" }
      val status = value.status
      if (status == null) {
        writer.nullValue()
      } else {
        statusAdapter.toJson(writer, customScalarAdapters, status)
      }
    }

    /**
     * Position in this list is the index selectName returns, and fromJson's branches depend on it;
     * reordering entries without reordering the branches would assign values to the wrong fields.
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

  object Data : Adapter<CommissionAltQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CommissionAltQuery.Data {
      var commissionAlt: CommissionAltQuery.CommissionAlt? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val adapter: Adapter<CommissionAltQuery.CommissionAlt> = CommissionAlt.obj()
            check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            // A missing key and an explicit JSON null both leave commissionAlt null; otherwise the
            // object adapter reads the whole nested object, braces included.
            commissionAlt = if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull()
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
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CommissionAltQuery.Data,
    ) {
      writer.name("commissionAlt")
      // The same obj() wrapper is used for writing, so the nested fields are enclosed in braces,
      // and a null commissionAlt becomes JSON null.
      val adapter: Adapter<CommissionAltQuery.CommissionAlt> = CommissionAlt.obj()
      check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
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
