/*
 * Reads and writes FiltersList, a JSON object whose single required key, filters, holds an array
 * of FilterResponse objects. The list adapter hands each element to FilterResponse parsing, so
 * reading here walks the whole filter tree down to FilterValue.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class FiltersListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiltersList>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("filters")

  private val filtersAdapter: JsonAdapter<List<FilterResponse>> =
     moshi.adapter(Types.newParameterizedType(List::class.java,FilterResponse::class.java), emptySet(), "filters")

  override fun fromJson(reader: JsonReader): FiltersList {
    reader.beginObject()
    var filters_: List<FilterResponse>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> filters_ =
            filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters", "filters", reader)
        -1 -> {
          // Any key other than filters is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no filters key, even an empty object, throws here instead of giving an empty
    // list.
    return FiltersList(filters = filters_ ?: throw Util.missingProperty("filters", "filters", reader))
  }

  override fun toJson(writer: JsonWriter, value_: FiltersList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filters")
    filtersAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("FiltersList").append(')')
  }
}
