package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2
import util.ListHashHelper

class AppConfigurationDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfigurationDto>() {
  /**
   * selectName returns the index of a name in this list, so the when branches below depend on its
   * order.
   */
  private val optionNames: JsonReader.Options = JsonReader.Options.of("options")

  private val optionsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(n_2.d(Map::class.java, String::class.java, String::class.java), emptySet(), "options")

  override fun fromJson(reader: JsonReader): AppConfigurationDto {
    var options: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        // A JSON null here is rejected at once; a repeated key keeps the last value.
        0 -> options = optionsAdapter.fromJson(reader) ?:
            throw c_2.n("options_", "options",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the options key, including an empty one, fails here.
    return AppConfigurationDto(
        options = options ?: throw c_2.h("options_", "options", reader)
    )
  }

  override fun toJson(writer: l_2, value_: AppConfigurationDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("options")
    optionsAdapter.toJson(writer, value_.options)
    writer.r()
  }

  override fun toString(): String = ListHashHelper.decode(41, "GeneratedJsonAdapter(AppConfigurationDto)")
}
