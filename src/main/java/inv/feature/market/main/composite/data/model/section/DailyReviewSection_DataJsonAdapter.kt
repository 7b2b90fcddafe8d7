/*
 * Maps the content object of a daily review section, whose only required key is dailyReviews, to
 * DailyReviewSection.Data and back. Reading skips any other key, and writing emits just that one
 * key.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyReviewSection_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DailyReviewSection.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dailyReviews")

  /**
   * Each element is read through the adapter Moshi resolves for DailyReviewSection.DailyReview, so
   * one bad entry fails the whole list.
   */
  private val dailyReviewsAdapter: JsonAdapter<List<DailyReviewSection.DailyReview>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
        DailyReviewSection.DailyReview::class.java), emptySet(), "dailyReviews")

  override fun fromJson(reader: JsonReader): DailyReviewSection.Data {
    var dailyReviews: List<DailyReviewSection.DailyReview>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dailyReviews = dailyReviewsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dailyReviews", "dailyReviews", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array yields an empty list and passes; a null or absent dailyReviews throws.
    return DailyReviewSection.Data(
        dailyReviews = dailyReviews ?: throw Util.missingProperty("dailyReviews",
            "dailyReviews", reader)
    )
  }

  /**
   * Null input throws a NullPointerException rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DailyReviewSection.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dailyReviews")
    dailyReviewsAdapter.toJson(writer, value_.dailyReviews)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(")
    append("DailyReviewSection.Data")
    append(')')
  }
}
