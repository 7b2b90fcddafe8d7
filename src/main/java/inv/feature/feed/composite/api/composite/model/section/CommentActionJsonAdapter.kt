/*
 * Reads and writes a CommentAction as a JSON object with the keys status and name, using a String
 * adapter and a Text adapter from the supplied Moshi instance. Both keys are mandatory: fromJson
 * skips unknown keys, stores known ones as they arrive, and builds the object only after the JSON
 * object is closed.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CommentActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommentAction>() {
  val options: JsonReader.Options = JsonReader.Options.of("status", "name")

  val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "status")

  val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): CommentAction {
    var status: String? = null
    var name: Text? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branches 0 and 1 follow the order of the names in options; -1 means an unknown key, whose
      // name and value are both skipped.
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "status",
            "status",
            reader,
          )
        }

        1 -> {
          name = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "name",
            "name",
            reader,
          )
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, and missingProperty turns that into an
    // exception naming both the property and its JSON key.
    return CommentAction(
      status = status ?: throw Util.missingProperty("status", "status", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("name")
    textAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CommentAction)"
}
