/*
 * Converts TendencyDynamicData to and from a JSON object with integer keys trend and percent.
 * fromJson matches names against an options table and accepts the keys in any order. It skips
 * unknown keys, holds the values in nullable locals and builds the object at the end. toJson
 * always writes trend before percent. One Int adapter from Moshi serves both fields.
 */
package inv.feature.market.main.composite.domain.model.dynamic

class TendencyDynamicDataJsonAdapter(
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<TendencyDynamicData>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("trend", "percent")

  /**
   * The "trend" argument only labels this lookup; the same adapter also reads and writes percent.
   */
  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "trend")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(")
    append("TendencyDynamicData")
    append(')')
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): TendencyDynamicData {
    var trend0: Int? = null
    var percent1: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      val _name = reader.selectName(options)
      when (_name) {
        0 -> {
          // Index 0 comes from the position of "trend" in options, and index 1 from "percent".
          trend0 = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("trend", "trend",
              reader)
        }
        1 -> {
          percent1 = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("percent",
              "percent", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key was absent, this throws a missing-property error; a repeated key keeps its
    // last value.
    return TendencyDynamicData(
        trend = trend0 ?: throw com.squareup.moshi.internal.Util.missingProperty("trend", "trend", reader), percent =
        percent1 ?: throw com.squareup.moshi.internal.Util.missingProperty("percent", "percent", reader))
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: TendencyDynamicData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trend")
    intAdapter.toJson(writer, value_.trend)
    writer.name("percent")
    intAdapter.toJson(writer, value_.percent)
    writer.endObject()
  }
}
