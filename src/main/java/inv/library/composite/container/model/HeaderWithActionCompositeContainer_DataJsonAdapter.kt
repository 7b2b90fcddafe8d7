/*
 * Reads and writes the JSON object for HeaderWithActionCompositeContainer.Data. The "title" value
 * goes to a Text adapter and the "actionButton" value to an ActionButton adapter, both taken from
 * the Moshi instance passed in. fromJson collects both fields in one pass over the object's keys
 * and builds Data only after the object is closed. toJson writes both keys in a fixed order.
 */
package inv.library.composite.container.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class HeaderWithActionCompositeContainer_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HeaderWithActionCompositeContainer.Data>() {
  /**
   * selectName returns 0 for "title", 1 for "actionButton" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "actionButton")

  private val textAdapter: JsonAdapter<HeaderWithActionCompositeContainer.Text> =
      moshi.adapter(
      HeaderWithActionCompositeContainer.Text::class.java,
      emptySet(),
      "title",
  )

  private val actionButtonAdapter:
      JsonAdapter<HeaderWithActionCompositeContainer.ActionButton> =
          moshi.adapter(
      HeaderWithActionCompositeContainer.ActionButton::class.java,
      emptySet(),
      "actionButton",
  )

  override fun fromJson(reader: JsonReader): HeaderWithActionCompositeContainer.Data {
    reader.beginObject()
    var title: HeaderWithActionCompositeContainer.Text? = null
    var actionButton: HeaderWithActionCompositeContainer.ActionButton? = null
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their values. A repeated key overwrites the earlier
      // value, so the last one wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // An explicit JSON null fails here, naming the key. An absent key fails later, at the
          // missingProperty check once the object is closed.
          title =
              textAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("title", "title", reader)
        }

        1 -> {
          actionButton =
              actionButtonAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "actionButton",
                      "actionButton",
                      reader,
                  )
        }
      }
    }
    reader.endObject()
    return HeaderWithActionCompositeContainer.Data(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        actionButton = actionButton ?: throw Util.missingProperty("actionButton", "actionButton", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeaderWithActionCompositeContainer.Data?) {
    // Null is rejected rather than written as JSON null; callers that need that go through
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    textAdapter.toJson(writer, value_.title)
    writer.name("actionButton")
    actionButtonAdapter.toJson(writer, value_.actionButton)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(61, "GeneratedJsonAdapter(HeaderWithActionCompositeContainer.Data)")
}
