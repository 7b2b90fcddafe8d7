/*
 * Reads and writes FiltersScreen as a JSON object with type and data, and hands data to the
 * FiltersScreenData adapter. type is required and must be non-null, while data may be null or
 * absent, and both cases give null. Unknown names are skipped, and a repeated name keeps its last
 * value.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class FiltersScreenJsonAdapter(moshi: Moshi) : JsonAdapter<FiltersScreen>() {
  /**
   * Index 0 is type and 1 is data; the when branches in fromJson rely on this order.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  public val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public val dataAdapter: JsonAdapter<FiltersScreenData?> = moshi.adapter(FiltersScreenData::class.java,
      emptySet(), "data")

  /**
   * Capacity 35: 21 prefix characters, 13 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FiltersScreen").append(')') }

  public override fun fromJson(reader: JsonReader): FiltersScreen {
    var type: String? = null
    var `data`: FiltersScreenData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @JsonName("type") type: String
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        1 -> {
          // @JsonName("data") data: FiltersScreenData?
          `data` = dataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FiltersScreen(
      type = type ?: throw missingProperty("type", "type", reader),
      `data` = `data`
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FiltersScreen?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    // A null data is still handed to the nullable adapter rather than skipped here.
    writer.name("data")
    dataAdapter.toJson(writer, value_.`data`)
    writer.endObject()
  }
}
