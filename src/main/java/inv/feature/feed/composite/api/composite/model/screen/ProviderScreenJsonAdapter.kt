/*
 * Reads and writes ProviderScreen as a JSON object with type and data, and hands data to the
 * ProviderScreenData adapter. fromJson collects fields in any order, then builds the screen after
 * the closing brace; toJson writes type, then data.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ProviderScreenJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderScreen>() {
  public val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  public val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public val dataAdapter: JsonAdapter<ProviderScreenData?> = moshi.adapter(ProviderScreenData::class.java,
      emptySet(), "data")

  /**
   * Capacity 36: 21 prefix characters, 14 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProviderScreen").append(')') }

  public override fun fromJson(reader: JsonReader): ProviderScreen {
    var type: String? = null
    var `data`: ProviderScreenData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for type throws unexpectedNull at once; an absent type throws
        // missingProperty only when the object is built.
        0 -> {
          // @JsonName("type") type: String
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        // Data may be null or missing; either way the screen is built with null data.
        1 -> {
          // @JsonName("data") data: ProviderScreenData?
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
    return ProviderScreen(
      type = type ?: throw missingProperty("type", "type", reader),
      `data` = `data`
    )
  }

  /**
   * Throws for a null screen rather than writing null; wrap the adapter with nullSafe for nullable
   * values.
   */
  public override fun toJson(writer: JsonWriter, value_: ProviderScreen?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataAdapter.toJson(writer, value_.`data`)
    writer.endObject()
  }
}
