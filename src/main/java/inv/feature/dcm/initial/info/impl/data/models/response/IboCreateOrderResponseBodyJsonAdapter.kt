/*
 * Reads and writes IboCreateOrderResponseBody as a JSON object holding one required string,
 * message. fromJson matches names against a fixed options table and drops unknown names together
 * with their values. It fails if message is null or never appears. toJson rejects a null body and
 * writes only that field.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class IboCreateOrderResponseBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IboCreateOrderResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("IboCreateOrderResponseBody").append(')') }

  public override fun fromJson(reader: JsonReader): IboCreateOrderResponseBody {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "message". An explicit null throws unexpectedNull, and a repeated key keeps
        // the last value.
        0 -> message = messageAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If message is still null here, the key never appeared, so missingProperty is thrown instead
    // of building a body.
    return IboCreateOrderResponseBody(
        message = message ?: throw missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IboCreateOrderResponseBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
