/*
 * Reads and writes ResponseFilter JSON through Moshi, handing the strings to String adapters and
 * name to the adapter Moshi supplies for Text. fromJson fills locals in whatever order the keys
 * arrive and skips unknown keys. It checks category and name only after the object is closed, so a
 * missing key fails after the whole object has been consumed.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ResponseFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseFilter>() {
  /**
   * Index order: 0 is category, 1 is value and 2 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "value", "name")

  private val categoryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val nameAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): ResponseFilter {
    reader.beginObject()
    var category: String? = null
    var value: String? = null
    var name: Text? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // A key present with JSON null throws immediately; repeated keys keep the last value.
            category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
          }
          1 -> {
            // Don't take this value into account as field is nullable.
            value = valueAdapter.fromJson(reader)
          }
          2 -> {
            // name is parsed as a nested object through the Text adapter, so that adapter's rules
            // for missing or null fields apply inside it.
            name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          }
      }
    }
    reader.endObject()
    // Both required fields are checked here; value stays null when it is absent or given as null.
    return ResponseFilter(category = category ?: throw
        Util.missingProperty("category", "category", reader), value = value, name =
        name ?: throw Util.missingProperty("name", "name", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ResponseFilter?) {
    // A null filter is rejected; category, value and name are written in that order.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 36 is 21 for the prefix, 14 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ResponseFilter")
      append(')')
  }
}
