/*
 * Converts PortfolioScreen to and from a JSON object with the keys type and data. fromJson
 * requires type and throws on a null or missing value. It delegates data to the
 * PortfolioScreenData adapter taken from Moshi, and data may be null or absent. Keys other than
 * these two are skipped along with their values, and the screen is built only after endObject.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PortfolioScreenJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioScreen>() {
  override fun toString(): String = "GeneratedJsonAdapter(" + "PortfolioScreen" + ")"
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * This adapter is taken from Moshi at construction, so nested data goes through whatever adapter
   * Moshi supplies for PortfolioScreenData.
   */
  private val dataAdapter: JsonAdapter<PortfolioScreenData?> = moshi.adapter(PortfolioScreenData::class.java, emptySet(), "data")

  @Suppress(
      "DEPRECATION_ERROR",
      "UNCHECKED_CAST",
  )
  override fun fromJson(reader: JsonReader): PortfolioScreen {
    var type: String? = null
    var data: PortfolioScreenData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

        }
        1 -> {
          // No null check here: a JSON null for data is kept as null rather than rejected.
          data = dataAdapter.fromJson(reader)

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PortfolioScreen(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data
        )
  }

  @Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")
  override fun toJson(writer: JsonWriter, value_: PortfolioScreen?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

}
