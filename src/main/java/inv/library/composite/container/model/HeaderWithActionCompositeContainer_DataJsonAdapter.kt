package inv.library.composite.container.model

import a90.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.JsonWriter
import json.JsonUtil

internal class HeaderWithActionCompositeContainer_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HeaderWithActionCompositeContainer.Data>() {
  /**
   * The index order here is what the when branches match: 0 is "title", 1 is "actionButton".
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
    reader.b()
    var title: HeaderWithActionCompositeContainer.Text? = null
    var actionButton: HeaderWithActionCompositeContainer.ActionButton? = null
    while (reader.hasNext()) {
      when (reader.A(options)) {
        -1 -> {
          reader.C()
          reader.j()
        }

        // An explicit JSON null fails here as unexpectedNull. An absent key is a separate failure,
        // raised after the loop as missingProperty.
        0 -> {
          // If a key repeats, the later value overwrites the earlier one.
          title =
              textAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull("title", "title", reader)
        }

        1 -> {
          actionButton =
              actionButtonAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull(
                      "actionButton",
                      "actionButton",
                      reader,
                  )
        }
      }
    }
    reader.d()
    // Both fields are required here and no constructor mask is kept, so either missing key stops
    // decoding.
    return HeaderWithActionCompositeContainer.Data(
        title = title ?: throw JsonUtil.missingProperty("title", "title", reader),
        actionButton = actionButton ?: throw JsonUtil.missingProperty("actionButton", "actionButton", reader),
    )
  }

  /**
   * Keys are always written in the same order, title then actionButton, whatever order they were
   * read in.
   */
  override fun toJson(writer: JsonWriter, value_: HeaderWithActionCompositeContainer.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("title")
    textAdapter.toJson(writer, value_.title)
    writer.u("actionButton")
    actionButtonAdapter.toJson(writer, value_.actionButton)
    writer.r()
  }

  /**
   * 61 is the character count of the literal.
   */
  override fun toString(): String = ListHashHelper.buildString(61, "GeneratedJsonAdapter(HeaderWithActionCompositeContainer.Data)")
}
