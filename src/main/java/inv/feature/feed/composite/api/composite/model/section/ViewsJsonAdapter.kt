/*
 * Converts Views to and from a JSON object whose only recognised key is content, delegating the
 * value to the Text adapter supplied by Moshi. fromJson scans every key and keeps the last content
 * value. It skips all other keys and fails if content was null or never appeared. toJson writes
 * only that key.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ViewsJsonAdapter(moshi: Moshi): JsonAdapter<Views>() {
  /**
   * With a single name, selectName returns 0 for content and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val contentAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "content")

  override fun fromJson(reader: JsonReader): Views {
    reader.beginObject()
    var content: Text? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key, so
          // {"x":1,"content":{...}} still reads correctly.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so content may appear anywhere in the object.
    val content_: Text? = content ?: throw Util.missingProperty("content", "content", reader)
    return Views(
      content = content_!!
    )
  }

  override fun toJson(writer: JsonWriter, value_: Views?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"Views"})"
}
