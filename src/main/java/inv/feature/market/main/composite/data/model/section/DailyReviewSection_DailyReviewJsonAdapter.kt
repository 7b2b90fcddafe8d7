/*
 * Reads and writes one daily review entry, an object with four string fields. Keys may arrive in
 * any order, and unknown ones are skipped. Each known key must hold a non-null string, and all
 * four must be present once the object ends; otherwise a JsonDataException names the missing field
 * and the reader path.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DailyReviewSection_DailyReviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DailyReviewSection.DailyReview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("publicationDate", "title", "label",
      "deeplink")

  /**
   * Shared by all four fields; the "publicationDate" argument is only the name used if the lookup
   * fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicationDate")

  override fun fromJson(reader: JsonReader): DailyReviewSection.DailyReview {
    var publicationDate: String? = null
    var title: String? = null
    var label: String? = null
    var deeplink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // publicationDate stays a plain string with no date format checked, so any text passes.
        0 -> publicationDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("publicationDate", "publicationDate", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "label", reader)
        3 -> deeplink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deeplink",
            "deeplink", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"title":"t","label":"l","deeplink":"d"}, the loop fills three locals and this step
    // throws missingProperty for publicationDate.
    return DailyReviewSection.DailyReview(
        publicationDate = publicationDate ?: throw Util.missingProperty("publicationDate",
            "publicationDate", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        deeplink = deeplink ?: throw Util.missingProperty("deeplink", "deeplink", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DailyReviewSection.DailyReview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publicationDate")
    stringAdapter.toJson(writer, value_.publicationDate)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("deeplink")
    stringAdapter.toJson(writer, value_.deeplink)
    writer.endObject()
  }

  /**
   * Capacity 52 is the exact length: a 21-character prefix, a 30-character type name and one
   * paren.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(")
    append("DailyReviewSection.DailyReview")
    append(')')
  }
}
