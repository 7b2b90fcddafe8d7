/*
 * Converts FeatureConfigurationDto to and from a JSON object with required keys "value" and
 * "options", the latter a string-to-string map. Unknown keys are skipped, and a repeated key keeps
 * its last value.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class FeatureConfigurationDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureConfigurationDto>() {
  /**
   * Indexes 0 and 1 select the value and options branches in fromJson, so this order must stay in
   * step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "options")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val optionsAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "options")

  public override fun fromJson(reader: JsonReader): FeatureConfigurationDto {
    var value_: String? = null
    var options_: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with a data exception naming the key, rather than
          // later at construction.
          value_ = valueAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
        }
        1 -> {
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
    // Any key that never appeared fails here, after the whole object is read; for example
    // {"value":"on"} with no options key fails on options.
    return FeatureConfigurationDto(
        value = value_ ?: throw missingProperty("value__", "value", reader),
        options = options_ ?: throw missingProperty("options_", "options", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeatureConfigurationDto?) {
    // Null values are rejected up front; both fields are non-null, so the writer always gets a
    // value for each.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.name("options")
    optionsAdapter.toJson(writer, value.options)
    writer.endObject()
  }

  /**
   * Capacity 45 equals the built length: 21 prefix characters, 23 for the type name, one
   * parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FeatureConfigurationDto").append(')') }
}
