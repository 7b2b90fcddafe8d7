/*
 * Parses and writes one Description entry, a flat object with an integer id and three strings. A
 * single Int adapter serves id, and a single String adapter serves title, subtitle and
 * description. fromJson gathers values by key and rejects JSON nulls at once, but reports an
 * absent key only after the object ends. toJson writes all four keys in declaration order.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoodAndTendenciesSection_DescriptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoodAndTendenciesSection.Description>() {
  /**
   * selectName returns 0 for id through 3 for description, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id","title",
      "subtitle","description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * The title argument is only the field label for diagnostics. This one instance also reads and
   * writes subtitle and description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun fromJson(reader: JsonReader): MoodAndTendenciesSection.Description {
    var id: Int? = null
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        // This subtitle is non-null, unlike the one on Security, so a JSON null here throws
        // instead of giving null.
        2 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)

        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Once the unknown value is skipped, hasNext is checked again, so the reader stays on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":1,"title":"a","subtitle":"b"} the loop ends without a description, so building the
    // entry throws missingProperty for description.
    return MoodAndTendenciesSection.Description(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoodAndTendenciesSection.Description?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written every time, because none of the properties can be null.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * The capacity 58 is 21 prefix characters, plus 36 for MoodAndTendenciesSection.Description,
   * plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("MoodAndTendenciesSection.Description").append(')') }
}
