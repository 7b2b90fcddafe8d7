/*
 * Converts SubscriptionData to and from a JSON object with two required string keys. fromJson
 * accepts the keys in any order and skips unknown ones. It builds the object only when both keys
 * were seen with non-null values. toJson always writes socketNamespace, then socketEvent.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SubscriptionDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("socketNamespace", "socketEvent")

  /**
   * A single non-null String adapter serves both fields, since both have the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "socketNamespace",
  )

  override fun fromJson(reader: JsonReader): SubscriptionData {
    var socketNamespace: String? = null
    var socketEvent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once at this key, before the rest of the object is read.
        0 -> socketNamespace = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "socketNamespace", "socketNamespace", reader)
        1 -> socketEvent = stringAdapter.fromJson(reader) ?: throw unexpectedNull("socketEvent",
            "socketEvent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"socketNamespace":"a"} reads fine but fails here because socketEvent is
    // missing.
    return SubscriptionData(
        socketNamespace = socketNamespace ?: throw missingProperty("socketNamespace",
            "socketNamespace", reader),
        socketEvent = socketEvent ?: throw missingProperty("socketEvent", "socketEvent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionData?) {
    if (value == null) {
      // A null SubscriptionData is rejected here; only a non-null one can be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("socketNamespace")
    stringAdapter.toJson(writer, value.socketNamespace)
    writer.name("socketEvent")
    stringAdapter.toJson(writer, value.socketEvent)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("SubscriptionData").append(')')
  }
}
