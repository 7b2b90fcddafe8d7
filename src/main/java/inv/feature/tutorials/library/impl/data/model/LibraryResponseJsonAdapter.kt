/*
 * Reads and writes LibraryResponse as a JSON object with "body", "errorCode" and "errorMessage".
 * The body is required and non-null and is parsed by Moshi's LibraryBody adapter. The two error
 * fields share one nullable String adapter and may be absent or null. fromJson collects the fields
 * in local variables across any key order and builds the response only after endObject.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class LibraryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryResponse>() {
  /**
   * Option indices 0, 1 and 2 match the when branches below in this order, so reordering the names
   * here changes which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "errorCode",
      "errorMessage")

  private val bodyAdapter: JsonAdapter<LibraryBody> = moshi.adapter(LibraryBody::class.java,
      emptySet(), "body")

  /**
   * One adapter serves both error fields because they have the same nullable type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  override fun toString(): String =
      ListHashHelper.buildString(37, "GeneratedJsonAdapter(LibraryResponse)")

  override fun fromJson(reader: JsonReader): LibraryResponse {
    var body: LibraryBody? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
        }
        // There is no null check here: a JSON null or a missing key leaves errorCode null.
        1 -> errorCode = stringAdapter.fromJson(reader)
        2 -> errorMessage = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only body is checked for absence; for example {"errorCode":"E1"} throws because "body" is
    // missing.
    return LibraryResponse(
        body = body ?: throw Util.missingProperty("body", "body", reader),
        errorCode = errorCode,
        errorMessage = errorMessage
    )
  }

  override fun toJson(writer: JsonWriter, value_: LibraryResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    // Null error fields still get their names written; Moshi's writer omits name and null together
    // unless serializeNulls is on.
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
