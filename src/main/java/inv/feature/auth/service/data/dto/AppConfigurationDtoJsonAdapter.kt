/*
 * Reads and writes AppConfigurationDto as a JSON object with a single required "options" key that
 * holds a string-to-string map. Parsing walks the object's names and hands the map to a Moshi map
 * adapter. Unknown names are skipped, and parsing fails if "options" is null or absent. Writing
 * emits that single key.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class AppConfigurationDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfigurationDto>() {
  private val optionNames: JsonReader.Options = JsonReader.Options.of("options")

  /**
   * Built once per adapter from a parameterized Map<String, String> type. The last argument only
   * names the field in Moshi error messages.
   */
  private val optionsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "options")

  override fun fromJson(reader: JsonReader): AppConfigurationDto {
    var options: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        // If "options" appears twice, the later map replaces the earlier one.
        0 -> options = optionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("options_", "options",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppConfigurationDto(
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppConfigurationDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("options")
    optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(41, "GeneratedJsonAdapter(AppConfigurationDto)")
}
