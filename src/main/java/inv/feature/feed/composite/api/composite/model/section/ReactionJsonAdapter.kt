/*
 * Converts Reaction to and from a JSON object whose keys are activeIconUrl, count,
 * inactiveIconUrl, name and type. Reading gathers the keys in any order into nullable locals and
 * constructs the Reaction after the closing brace. Writing emits all five keys in that fixed
 * order.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter

class ReactionJsonAdapter(moshi: Moshi) : JsonAdapter<Reaction>() {
  val options: JsonReader.Options = JsonReader.Options.of("activeIconUrl",
      "count", "inactiveIconUrl", "name", "type")

  /**
   * This one String adapter serves activeIconUrl, inactiveIconUrl and type alike, both when
   * reading and when writing.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activeIconUrl")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  val nameAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "name")

  /**
   * Four keys are required. A JSON null for any of them throws unexpectedNull at once, and an
   * absent one throws missingProperty once the object closes. name is the exception and stays null
   * when it is absent or null. For
   * {"count":3,"type":"like","activeIconUrl":"a","inactiveIconUrl":"b"} the result has count 3 and
   * name null.
   */
  override fun fromJson(reader: JsonReader): Reaction {
    var activeIconUrl: String? = null
    var count: Int? = null
    var inactiveIconUrl: String? = null
    var name: Text? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          activeIconUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("activeIconUrl",
              "activeIconUrl", reader)
        }
        1 -> {
          count = intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
        }
        2 -> {
          inactiveIconUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("inactiveIconUrl",
              "inactiveIconUrl", reader)
        }
        3 -> {
          name = nameAdapter.fromJson(reader)
        }
        4 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Reaction(
        activeIconUrl = activeIconUrl ?: throw missingProperty("activeIconUrl", "activeIconUrl",
            reader),
        count = count ?: throw missingProperty("count", "count", reader),
        inactiveIconUrl = inactiveIconUrl ?: throw missingProperty("inactiveIconUrl",
            "inactiveIconUrl", reader),
        name = name,
        type = type ?: throw missingProperty("type", "type", reader))
  }

  /**
   * A null Reaction is rejected with NullPointerException, so callers that must write null need
   * nullSafe(), as the message says. A null name is still passed to nameAdapter.
   */
  override fun toJson(writer: JsonWriter, value: Reaction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activeIconUrl")
    stringAdapter.toJson(writer, value.activeIconUrl)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("inactiveIconUrl")
    stringAdapter.toJson(writer, value.inactiveIconUrl)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Reaction").append(')') }
}
