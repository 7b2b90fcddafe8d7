package inv.feature.briritia.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [WithdrawFundsRequest]
 */
internal class WithdrawFundsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawFundsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("operation")

  private val operationAdapter: JsonAdapter<inv.feature.briritia.impl.data.model.WithdrawFundsOperation> =
      moshi.adapter(inv.feature.briritia.impl.data.model.WithdrawFundsOperation::class.java, emptySet(),
      "operation")

  override fun fromJson(reader: JsonReader): WithdrawFundsRequest {
    var operation: inv.feature.briritia.impl.data.model.WithdrawFundsOperation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> operation = operationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operation",
            "operation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WithdrawFundsRequest(
      operation = operation ?: throw Util.missingProperty("operation", "operation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WithdrawFundsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operation")
    operationAdapter.toJson(writer, value.operation)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WithdrawFundsRequest").append(')') }
}
