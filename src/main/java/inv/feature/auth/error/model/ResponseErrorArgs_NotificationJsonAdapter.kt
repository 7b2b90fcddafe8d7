/*
 * Maps ResponseErrorArgs.Notification to and from a two-key JSON object, using one String adapter
 * for both keys and the same single-pass read loop as the sibling adapters.
 */
package inv.feature.auth.error.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ResponseErrorArgs_NotificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseErrorArgs.Notification>() {
  /**
   * Index 0 is code and index 1 is description, and the when branches in fromJson use the same
   * numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): ResponseErrorArgs.Notification {
    var _code: String? = null
    var _description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _code = stringAdapter.fromJson(reader)
        // For {"description":"d"}, only index 1 matches, so the result has description "d" and
        // code null.
        1 -> _description = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseErrorArgs.Notification(
      _code,
      _description
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ResponseErrorArgs.Notification?
  ) {
    // A null Notification cannot be written directly, so nullable properties of this type need a
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * 52 is the exact length of "GeneratedJsonAdapter(ResponseErrorArgs.Notification)".
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("ResponseErrorArgs.Notification").append(')')
  }
}
