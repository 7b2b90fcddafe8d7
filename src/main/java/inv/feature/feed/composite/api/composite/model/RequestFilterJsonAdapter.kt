/*
 * Reads and writes RequestFilter JSON through Moshi, using two String adapters taken from the
 * Moshi instance. fromJson collects the keys into locals and ignores unknown ones. It requires
 * category before it builds the result, and since neither field has a default, the constructor is
 * called directly.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class RequestFilterJsonAdapter(moshi: Moshi) : JsonAdapter<RequestFilter>() {
  /**
   * Index 0 is value and 1 is category, matching the order given here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "category")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val categoryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  override fun fromJson(reader: JsonReader): RequestFilter {
    reader.beginObject()
    var value: String? = null
    var category: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // Don't take this value into account as field is nullable.
            value = valueAdapter.fromJson(reader)
          }
          1 -> {
            // A category that is present but null throws here, which is separate from the
            // missing-key error below.
            category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
          }
      }
    }
    reader.endObject()
    // Example: {"value":null,"category":"c"} yields RequestFilter(null, "c"), and the same input
    // without category throws.
    return RequestFilter(value = value, category = category ?:
        throw Util.missingProperty("category", "category", reader))
  }

  override fun toJson(writer: JsonWriter, value_: RequestFilter?) {
    // A null filter is rejected; value is passed on even when it is null.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.endObject()
  }

  /**
   * 35 is 21 for the prefix, 13 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RequestFilter")
      append(')')
  }
}
