/*
 * Converts PageResponse to and from JSON with Moshi. fromJson collects page and totalPages in
 * nullable locals, skips unknown keys, and constructs the response after endObject. toJson writes
 * both numbers. A JSON null for either key throws inside the loop, and a missing key throws after
 * it.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

internal class PageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("page", "totalPages")

  /**
   * One adapter for the primitive int type serves both fields, since they share that type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "page")

  public override fun fromJson(reader: JsonReader): PageResponse {
    var page: Int? = null
    var totalPages: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
            reader)
        1 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
            "totalPages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"page":2} ends the loop with totalPages still null, so missingProperty names
    // totalPages.
    return PageResponse(
        page = page ?: throw Util.missingProperty("page", "page", reader),
        totalPages = totalPages ?: throw Util.missingProperty("totalPages", "totalPages", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("totalPages")
    intAdapter.toJson(writer, value_.totalPages)
    writer.endObject()
  }

  /**
   * 34 is the character count of the label.
   */
  public override fun toString(): String = ListHashHelper.buildString(34, "GeneratedJsonAdapter(PageResponse)")
}
