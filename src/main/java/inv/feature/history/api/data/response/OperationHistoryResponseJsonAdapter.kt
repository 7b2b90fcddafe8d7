/*
 * Moshi adapter that turns OperationHistoryResponse to and from JSON. fromJson reads keys in any
 * order into nullable locals. It rejects an explicit null as soon as it is read and reports any
 * key never seen once the object closes. It then calls the constructor directly, because no field
 * has a default. Unknown keys are skipped, and resp elements go through the adapter Moshi resolves
 * for List<OperationHistoryItems>. toJson writes all five keys in a fixed order.
 */
package inv.feature.history.api.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

/** Generated JsonAdapter for [OperationHistoryResponse] */
class OperationHistoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OperationHistoryResponse>() {
  /**
   * These positions are the selectName indices 0 to 4 that the when branches rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientRequestId", "responseCode",
      "responseTime", "bcDataComplete", "resp")

  /**
   * Also decodes and writes responseTime, the other String field.
   */
  private val clientRequestIdAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "clientRequestId")

  /**
   * The primitive int and boolean adapters match the non-null Int and Boolean fields.
   */
  private val responseCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "responseCode")

  private val bcDataCompleteAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "bcDataComplete")

  private val respAdapter: JsonAdapter<List<OperationHistoryItems>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OperationHistoryItems::class.java),
      emptySet(), "resp")

  override fun toString(): String = ListHashHelper.buildString(46, "GeneratedJsonAdapter(OperationHistoryResponse)",
      )

  override fun fromJson(reader: JsonReader): OperationHistoryResponse {
    // The locals are nullable so that a null left after the loop means the key never appeared.
    var clientRequestId: String? = null
    var responseCode: Int? = null
    var responseTime: String? = null
    var bcDataComplete: Boolean? = null
    var resp: List<OperationHistoryItems>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // clientRequestId
          clientRequestId = clientRequestIdAdapter.fromJson(reader)
          // unexpectedNull separates a key that is present but null from a missing key, which
          // missingProperty reports after the loop.
          if (clientRequestId == null) {
            throw Util.unexpectedNull("clientRequestId",
                "clientRequestId", reader)
          }
        }

        1 -> {
          // responseCode
          responseCode = responseCodeAdapter.fromJson(reader)
          if (responseCode == null) {
            throw Util.unexpectedNull("responseCode",
                "responseCode", reader)
          }
        }

        2 -> {
          // responseTime
          responseTime = clientRequestIdAdapter.fromJson(reader)
          if (responseTime == null) {
            throw Util.unexpectedNull("responseTime",
                "responseTime", reader)
          }
        }

        3 -> {
          // bcDataComplete
          bcDataComplete = bcDataCompleteAdapter.fromJson(reader)
          if (bcDataComplete == null) {
            throw Util.unexpectedNull("bcDataComplete",
                "bcDataComplete", reader)
          }
        }

        4 -> {
          // resp
          resp = respAdapter.fromJson(reader)
          if (resp == null) {
            throw Util.unexpectedNull("resp", "resp", reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together these drop an unrecognized key and its whole value, whether or not the value
          // is nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each ?: throws for the first absent field in parameter order; for example, an object lacking
    // both responseTime and resp fails naming responseTime.
    return OperationHistoryResponse(
        clientRequestId = clientRequestId ?: throw Util.missingProperty("clientRequestId",
            "clientRequestId", reader),
        responseCode = responseCode ?: throw Util.missingProperty("responseCode",
            "responseCode", reader),
        responseTime = responseTime ?: throw Util.missingProperty("responseTime",
            "responseTime", reader),
        bcDataComplete = bcDataComplete ?: throw Util.missingProperty("bcDataComplete",
            "bcDataComplete", reader),
        resp = resp ?: throw Util.missingProperty("resp", "resp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OperationHistoryResponse?) {
    if (value_ == null) {
      // A null root can only be written through the nullSafe wrapper; this adapter on its own
      // throws.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientRequestId")
    clientRequestIdAdapter.toJson(writer, value_.clientRequestId)
    writer.name("responseCode")
    responseCodeAdapter.toJson(writer, value_.responseCode)
    writer.name("responseTime")
    clientRequestIdAdapter.toJson(writer, value_.responseTime)
    writer.name("bcDataComplete")
    bcDataCompleteAdapter.toJson(writer, value_.bcDataComplete)
    writer.name("resp")
    respAdapter.toJson(writer, value_.resp)
    writer.endObject()
  }
}
