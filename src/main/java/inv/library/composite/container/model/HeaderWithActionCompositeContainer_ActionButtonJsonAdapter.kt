/*
 * Moshi adapter for HeaderWithActionCompositeContainer.ActionButton that maps the JSON key
 * buttonText to the text property and link to link. Both values are required. fromJson accepts
 * them in any order, skips unknown keys, and checks for absence only after endObject; toJson
 * writes buttonText, then link.
 */
package inv.library.composite.container.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class HeaderWithActionCompositeContainer_ActionButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderWithActionCompositeContainer.ActionButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("buttonText", "link")

  private val textAdapter: JsonAdapter<HeaderWithActionCompositeContainer.Text> =
      moshi.adapter(HeaderWithActionCompositeContainer.Text::class.java, emptySet(), "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  override fun toString(): String = ListHashHelper.buildString(69, "GeneratedJsonAdapter(HeaderWithActionCompositeContainer.ActionButton)")

  override fun fromJson(reader: JsonReader): HeaderWithActionCompositeContainer.ActionButton {
    var text: HeaderWithActionCompositeContainer.Text? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Error reports carry both the property name text and the JSON name buttonText; an
        // explicit null for buttonText fails here.
        0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "buttonText",
            reader)
        1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
      }
    }
    reader.endObject()
    // Absence is checked for text first, so {"extra":1} reports buttonText as missing before link.
    return HeaderWithActionCompositeContainer.ActionButton(
        text = text ?: throw Util.missingProperty("text", "buttonText", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HeaderWithActionCompositeContainer.ActionButton?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttonText")
    // The nested Text is written through the Text adapter obtained from Moshi, so that adapter's
    // own field rules apply to it.
    textAdapter.toJson(writer, value.text)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.endObject()
  }
}
