/*
 * Maps ResponseErrorArgs.Error to and from a JSON object whose code, header and description are
 * all strings, so a single shared String adapter reads and writes every field.
 */
package inv.feature.auth.error.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ResponseErrorArgs_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseErrorArgs.Error>() {
  /**
   * selectName returns 0, 1 or 2 for code, header and description in this order, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "header",
      "description")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): ResponseErrorArgs.Error {
    var _code: String? = null
    var _header: String? = null
    var _description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Given {"header":"H","x":[1]}, index 1 sets header to "H" and -1 skips both the name x and
      // its whole array value, leaving code and description null.
      when (reader.selectName(options)) {
        0 -> _code = stringAdapter.fromJson(reader)
        1 -> _header = stringAdapter.fromJson(reader)
        2 -> _description = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseErrorArgs.Error(
      _code,
      _header,
      _description
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ResponseErrorArgs.Error?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in declaration order, which can differ from the order in which they were
    // read.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * 45 is the exact length of "GeneratedJsonAdapter(ResponseErrorArgs.Error)".
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("ResponseErrorArgs.Error").append(')')
  }
}
