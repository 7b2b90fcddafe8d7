/*
 * Converts FiltersContentResponse to and from a JSON object with a required title string and a
 * required values array. Each element of values is parsed by the List<FilterValue> adapter that
 * Moshi builds from a parameterized type, which relies on FilterValue's own adapter. An error in
 * any single option therefore surfaces from inside this read. Unknown keys are ignored, and both
 * keys are written back in order.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class FiltersContentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiltersContentResponse>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("title", "values")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Built from a parameterized List<FilterValue> type because List::class.java alone carries no
   * element type.
   */
  private val valuesAdapter: JsonAdapter<List<FilterValue>> =
     moshi.adapter(Types.newParameterizedType(List::class.java,
        FilterValue::class.java), emptySet(), "values")

  override fun fromJson(reader: JsonReader): FiltersContentResponse {
    reader.beginObject()
    var title_: String? = null
    var values_: List<FilterValue>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title_ =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // An empty array yields an empty list and passes; only JSON null or a missing key fails.
        1 -> values_ =
            valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FiltersContentResponse(
        title = title_ ?: throw Util.missingProperty("title", "title", reader),
        values = values_ ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FiltersContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("FiltersContentResponse").append(')')
  }
}
