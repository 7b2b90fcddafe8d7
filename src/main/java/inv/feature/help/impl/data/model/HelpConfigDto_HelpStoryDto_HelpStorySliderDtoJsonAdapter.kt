/*
 * Converts a single story slide to and from JSON. The header and main text are required strings.
 * The button value is optional and is read from the JSON key "actionButton" into actionButtonUrl.
 * fromJson matches keys through options, stores each matched value in a nullable local, and skips
 * unknown keys. After endObject, it checks for both required texts. toJson writes the same three
 * keys back, so a parsed slide round-trips under its original key names.
 */
package inv.feature.help.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.help.impl.data.model.HelpConfigDto.HelpStoryDto.HelpStorySliderDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class HelpConfigDto_HelpStoryDto_HelpStorySliderDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HelpConfigDto.HelpStoryDto.HelpStorySliderDto>() {
  /**
   * These are the JSON key names, so index 2 is "actionButton". A payload keyed "actionButtonUrl"
   * would fall into the -1 skip branch, and the button would stay null.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slideStoryHeaderText", "slideStoryMainText",
      "actionButton")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slideStoryHeaderText")

  /**
   * The Kotlin property name is used only to label this lookup. Reading and writing use
   * "actionButton".
   */
  private val actionButtonUrlAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "actionButtonUrl")

  override fun fromJson(reader: JsonReader): HelpStorySliderDto {
    var slideStoryHeaderText: String? = null
    var slideStoryMainText: String? = null
    var actionButtonUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      val i = reader.selectName(options)
      when(i) {
        0 -> {
          slideStoryHeaderText = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("slideStoryHeaderText", "slideStoryHeaderText", reader)
        }
        1 -> {
          slideStoryMainText = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("slideStoryMainText", "slideStoryMainText", reader)
        }
        2 -> {
          actionButtonUrl = actionButtonUrlAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Missing header text is reported before missing main text, because of argument order.
    return HelpStorySliderDto(
      slideStoryHeaderText = slideStoryHeaderText ?: throw
          Util.missingProperty("slideStoryHeaderText", "slideStoryHeaderText", reader),
      slideStoryMainText = slideStoryMainText ?: throw
          Util.missingProperty("slideStoryMainText", "slideStoryMainText", reader),
      actionButtonUrl = actionButtonUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: HelpStorySliderDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("slideStoryHeaderText")
    stringAdapter.toJson(writer, value.slideStoryHeaderText)

    writer.name("slideStoryMainText")
    stringAdapter.toJson(writer, value.slideStoryMainText)

    // The write side uses the JSON key, matching options, so parsing and serializing stay
    // symmetric.
    writer.name("actionButton")
    actionButtonUrlAdapter.toJson(writer, value.actionButtonUrl)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HelpConfigDto.HelpStoryDto.HelpStorySliderDto)"
}
