/*
 * Converts EfsSessionConfigurationDto to and from a JSON object with keys "app" and "modules".
 * Each value goes to an adapter taken from the Moshi instance at construction. Neither key is
 * required, and unknown keys are skipped.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class EfsSessionConfigurationDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<EfsSessionConfigurationDto>() {
  /**
   * Positions here are the indexes fromJson switches on: 0 is app, 1 is modules.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app", "modules")

  private val appAdapter: JsonAdapter<AppConfigurationDto> = moshi.adapter(AppConfigurationDto::class.java, emptySet(),
      "app")

  private val modulesAdapter: JsonAdapter<Map<String, ModuleConfigurationDto>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ModuleConfigurationDto::class.java), emptySet(), "modules")

  public override fun fromJson(reader: JsonReader): EfsSessionConfigurationDto {
    var app: AppConfigurationDto? = null
    var modules: Map<String, ModuleConfigurationDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate key overwrites an earlier one. A JSON null or an absent key leaves the
        // field null.
        0 -> app = appAdapter.fromJson(reader)
        1 -> modules = modulesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EfsSessionConfigurationDto(
        app = app,
        modules = modules
    )
  }

  public override fun toJson(writer: JsonWriter, value: EfsSessionConfigurationDto?) {
    // Only the fields may be null; a null value itself is rejected.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app")
    appAdapter.toJson(writer, value.app)
    writer.name("modules")
    modulesAdapter.toJson(writer, value.modules)
    writer.endObject()
  }

  /**
   * Capacity 48 is the exact output length: 21 characters of prefix, 26 of type name and one
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("EfsSessionConfigurationDto").append(')') }
}
