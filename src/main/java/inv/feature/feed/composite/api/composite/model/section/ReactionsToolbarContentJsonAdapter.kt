/*
 * Converts ReactionsToolbarContent to and from a JSON object with a single required key,
 * reactionsToolbar. Its value goes through the ReactionsToolbar adapter taken from Moshi at
 * construction.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.ReactionsToolbar
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter

class ReactionsToolbarContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReactionsToolbarContent>() {
  /**
   * This key is index 0 in fromJson; any other name yields -1 and is skipped.
   */
  val options: JsonReader.Options = JsonReader.Options.of("reactionsToolbar")

  val reactionsToolbarAdapter: JsonAdapter<ReactionsToolbar> =
      moshi.adapter(ReactionsToolbar::class.java, emptySet(), "reactionsToolbar")

  /**
   * A null reactionsToolbar throws unexpectedNull when it is read, and a missing one throws
   * missingProperty after endObject. So {} fails, while {"reactionsToolbar":{...},"x":1} succeeds
   * with x ignored.
   */
  override fun fromJson(reader: JsonReader): ReactionsToolbarContent {
    var reactionsToolbar: ReactionsToolbar? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reactionsToolbar = reactionsToolbarAdapter.fromJson(reader) ?: throw unexpectedNull(
              "reactionsToolbar", "reactionsToolbar", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReactionsToolbarContent(
        reactionsToolbar = reactionsToolbar ?: throw missingProperty("reactionsToolbar",
            "reactionsToolbar", reader))
  }

  /**
   * Writes exactly one key. A null value throws NullPointerException instead of being written as
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ReactionsToolbarContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reactionsToolbar")
    reactionsToolbarAdapter.toJson(writer, value.reactionsToolbar)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ReactionsToolbarContent").append(')') }
}
