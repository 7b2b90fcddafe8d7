package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.JsonUtil

class ResponseFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category", "value", "name")

  private val categoryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val nameAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "name")

  /**
   * Nothing has a default, so each required field is checked after the loop and the primary
   * constructor is always used.
   */
  override fun fromJson(reader: JsonReader): ResponseFilter {
    reader.b()
    var category: String? = null
    var value: String? = null
    var name: Text? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            reader.C()
            reader.j()
          }
          0 -> {
            // An explicit null throws at once, while absence is caught only after the whole object
            // is read.
            category = categoryAdapter.fromJson(reader) ?: throw JsonUtil.n("category", "category", reader)
          }
          1 -> {
            // Don't take this value into account as field is nullable.
            value = valueAdapter.fromJson(reader)
          }
          2 -> {
            // name goes through the Text adapter, so Text's required and default rules apply
            // inside it.
            name = nameAdapter.fromJson(reader) ?: throw JsonUtil.n("name", "name", reader)
          }
      }
    }
    reader.d()
    return ResponseFilter(category = category ?: throw
        JsonUtil.h("category", "category", reader), value = value, name =
        name ?: throw JsonUtil.h("name", "name", reader))
  }

  override fun toJson(writer: l_2, value_: ResponseFilter?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.c()
    writer.u("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.u("value")
    valueAdapter.toJson(writer, value_.value)
    writer.u("name")
    nameAdapter.toJson(writer, value_.name)
    writer.r()
  }

  /**
   * 36 = 21 + 14 + 1, the length of the built string.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ResponseFilter")
      append(')')
  }
}
