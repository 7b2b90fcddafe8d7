/*
 * Converts ModuleConfigurationDto to and from a JSON object with three required keys: "version",
 * "features" and "options". Each features entry is decoded by the FeatureConfigurationDto adapter
 * Moshi supplies, so a feature lacking its own value or options fails the whole module. Unknown
 * keys are skipped, and a repeated key keeps its last value.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class ModuleConfigurationDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModuleConfigurationDto>() {
  /**
   * Indexes 0, 1 and 2 map to version, features and options in the fromJson switch. Reordering
   * this list without the branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "features", "options")

  private val versionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  private val featuresAdapter: JsonAdapter<Map<String, FeatureConfigurationDto>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      FeatureConfigurationDto::class.java), emptySet(), "features")

  private val optionsAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "options")

  public override fun fromJson(reader: JsonReader): ModuleConfigurationDto {
    var version: String? = null
    var features: Map<String, FeatureConfigurationDto>? = null
    // The trailing underscore keeps this local from shadowing the options field passed to
    // selectName.
    var options_: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          version = versionAdapter.fromJson(reader) ?: throw unexpectedNull("version", "version",
              reader)
        }
        1 -> {
          // An empty features object decodes to an empty map; only a JSON null is rejected.
          features = featuresAdapter.fromJson(reader) ?: throw unexpectedNull("features", "features",
              reader)
        }
        2 -> {
          options_ = optionsAdapter.fromJson(reader) ?: throw unexpectedNull("options_", "options",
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
    // Absent keys are detected here, once the object has been fully read. The first missing one,
    // checked in version, features, options order, is reported.
    return ModuleConfigurationDto(
        version = version ?: throw missingProperty("version", "version", reader),
        features = features ?: throw missingProperty("features", "features", reader),
        options = options_ ?: throw missingProperty("options_", "options", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ModuleConfigurationDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    versionAdapter.toJson(writer, value.version)
    writer.name("features")
    featuresAdapter.toJson(writer, value.features)
    writer.name("options")
    optionsAdapter.toJson(writer, value.options)
    writer.endObject()
  }

  /**
   * 44 is the exact built length: 21 prefix characters, 22 for the type name, one parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ModuleConfigurationDto").append(')') }
}
