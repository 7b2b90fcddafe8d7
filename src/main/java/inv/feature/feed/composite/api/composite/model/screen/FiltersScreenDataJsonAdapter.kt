/*
 * Reads and writes FiltersScreenData as a JSON object with one field, title, and hands the Text
 * value to Moshi's adapter for Text. Unknown names are skipped, and title must be present and
 * non-null.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class FiltersScreenDataJsonAdapter(moshi: Moshi) : JsonAdapter<FiltersScreenData>() {
  public val options: JsonReader.Options = JsonReader.Options.of("title")

  public val titleAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(),
      "title")

  /**
   * Capacity 39 matches the string: 21 prefix characters, 17 for the class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FiltersScreenData").append(')') }

  public override fun fromJson(reader: JsonReader): FiltersScreenData {
    var title: Text? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for title fails at once with unexpectedNull; an absent title is caught only
        // after the object ends.
        0 -> {
          // @JsonName("title") title: Text
          title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FiltersScreenData(
      title = title ?: throw missingProperty("title", "title", reader)
    )
  }

  /**
   * A null value throws instead of writing null, so nullable uses need nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: FiltersScreenData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
