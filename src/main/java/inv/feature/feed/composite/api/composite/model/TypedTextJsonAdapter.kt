package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.JsonUtil

class TypedTextJsonAdapter(moshi: Moshi) : JsonAdapter<TypedText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

  private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Neither field has a default. A missing key throws after the loop, and an explicit null throws
   * at once.
   */
  override fun fromJson(reader: JsonReader): TypedText {
    reader.b()
    var text: Text? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            reader.C()
            reader.j()
          }
          0 -> {
            // The Text adapter parses this, so its contentDescription may default to its text.
            text = textAdapter.fromJson(reader) ?: throw JsonUtil.n("text", "text", reader)
          }
          1 -> {
            type = typeAdapter.fromJson(reader) ?: throw JsonUtil.n("type", "type", reader)
          }
      }
    }
    reader.d()
    return TypedText(text = text ?: throw JsonUtil.h("text", "text", reader), type =
        type ?: throw JsonUtil.h("type", "type", reader))
  }

  override fun toJson(writer: l_2, value_: TypedText?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.c()
    writer.u("text")
    textAdapter.toJson(writer, value_.text)
    writer.u("type")
    typeAdapter.toJson(writer, value_.type)
    writer.r()
  }

  /**
   * 31 = 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TypedText")
      append(')')
  }
}
