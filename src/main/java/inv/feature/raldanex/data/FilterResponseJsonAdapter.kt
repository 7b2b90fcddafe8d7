/*
 * Converts between FilterResponse objects and JSON objects with the keys filterId, filtersContent,
 * value and selected, all four required and non-null. fromJson walks the object key by key and
 * uses each key's index in options to pick a string, nested FiltersContentResponse or boolean
 * adapter from the Moshi instance. It builds the object only after the closing brace. toJson
 * writes the four keys back in a fixed order through the same adapters.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

public class FilterResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterResponse>() {
  /**
   * The order of these strings fixes the indexes that selectName returns in fromJson, so
   * reordering them means renumbering the when branches.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("filterId", "filtersContent", "value", "selected")

  /**
   * Shared by both string fields, filterId and value.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "filterId")

  private val filtersContentResponseAdapter: JsonAdapter<FiltersContentResponse> =
    moshi.adapter(FiltersContentResponse::class.java, emptySet(), "filtersContent")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "selected")

  override fun fromJson(reader: JsonReader): FilterResponse {
    reader.beginObject()
    var filterId: String? = null
    var filtersContent: FiltersContentResponse? = null
    var value_: String? = null
    var selected: Boolean? = null

    while (reader.hasNext()) {
      // If a key appears twice, it is read again and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 ->
          filterId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("filterId", "filterId", reader)
        1 ->
          filtersContent = filtersContentResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("filtersContent", "filtersContent", reader)
        2 ->
          value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        3 ->
          selected = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("selected", "selected", reader)
        -1 -> {
          // selectName leaves an unknown key unconsumed, so the name is skipped first and then its
          // value, however deeply nested.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object is consumed, and the first absent key in
    // parameter order throws; for example, JSON lacking both value and selected fails on value.
    return FilterResponse(
        filterId = filterId ?: throw Util.missingProperty("filterId", "filterId", reader),
        filtersContent = filtersContent ?: throw Util.missingProperty("filtersContent", "filtersContent",
            reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilterResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterId")
    stringAdapter.toJson(writer, value_.filterId)
    writer.name("filtersContent")
    filtersContentResponseAdapter.toJson(writer, value_.filtersContent)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("FilterResponse").append(')')
  }
}
