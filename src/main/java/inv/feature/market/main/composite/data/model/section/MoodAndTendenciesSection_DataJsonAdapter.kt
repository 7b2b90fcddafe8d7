/*
 * Reads and writes the content object of a mood-and-tendencies section, which holds two nested
 * objects under moodAndTendency and idxsAndFutures. Each nested value goes to an adapter that
 * Moshi supplies once, at construction. This adapter only rejects null or absent keys and puts the
 * two results together into a Data. Unknown keys are skipped, so extra fields in the object do not
 * break reading.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoodAndTendenciesSection_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoodAndTendenciesSection.Data>() {
  /**
   * These are JSON keys, so the short idxsAndFutures appears here instead of the property name.
   * selectName returns 0 for moodAndTendency and 1 for idxsAndFutures.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("moodAndTendency",
      "idxsAndFutures")

  private val moodAndTendencyAdapter: JsonAdapter<MoodAndTendenciesSection.MoodAndTendency> =
      moshi.adapter(MoodAndTendenciesSection.MoodAndTendency::class.java,
      emptySet(), "moodAndTendency")

  /**
   * The last argument passes the property name as the field label for diagnostics, while the
   * reader matches on idxsAndFutures.
   */
  private val indexesAndFuturesAdapter: JsonAdapter<MoodAndTendenciesSection.IndexesAndFutures> =
      moshi.adapter(MoodAndTendenciesSection.IndexesAndFutures::class.java, emptySet(),
      "indexesAndFutures")

  override fun fromJson(reader: JsonReader): MoodAndTendenciesSection.Data {
    var moodAndTendency: MoodAndTendenciesSection.MoodAndTendency? = null
    var indexesAndFutures: MoodAndTendenciesSection.IndexesAndFutures? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> moodAndTendency = moodAndTendencyAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("moodAndTendency", "moodAndTendency", reader)

        // Error messages carry both names, so a null idxsAndFutures value reports the property
        // indexesAndFutures.
        1 -> indexesAndFutures = indexesAndFuturesAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("indexesAndFutures", "idxsAndFutures", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required. An object holding only moodAndTendency, for example, throws
    // missingProperty for indexesAndFutures.
    return MoodAndTendenciesSection.Data(
        moodAndTendency = moodAndTendency ?: throw Util.missingProperty("moodAndTendency",
        "moodAndTendency", reader),
        indexesAndFutures = indexesAndFutures ?: throw Util.missingProperty("indexesAndFutures",
        "idxsAndFutures", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoodAndTendenciesSection.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The abbreviated key is written back, so fromJson can read this output again.
    writer.beginObject()
    writer.name("moodAndTendency")
    moodAndTendencyAdapter.toJson(writer, value_.moodAndTendency)
    writer.name("idxsAndFutures")
    indexesAndFuturesAdapter.toJson(writer, value_.indexesAndFutures)
    writer.endObject()
  }

  /**
   * The capacity 51 is 21 prefix characters, plus 29 for MoodAndTendenciesSection.Data, plus 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MoodAndTendenciesSection.Data").append(')') }
}
