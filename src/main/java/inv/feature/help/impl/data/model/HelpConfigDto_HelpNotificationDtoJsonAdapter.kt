/*
 * Converts HelpNotificationDto to and from JSON. All four string fields are required and non-null.
 * fromJson collects each field into a nullable local as its key is matched. Unknown keys are
 * skipped. After endObject, it checks that every field was seen. toJson writes the four keys back
 * in declaration order, all through one shared String adapter. Unlike the parent adapter, this one
 * accepts no null field values when reading.
 */
package inv.feature.help.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.help.impl.data.model.HelpConfigDto.HelpNotificationDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class HelpConfigDto_HelpNotificationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HelpConfigDto.HelpNotificationDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headerNotification", "textNotification",
      "fullHeaderNotification", "fullTextNotification")

  /**
   * One non-null String adapter serves all four fields. The field name passed in only labels this
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headerNotification")

  override fun fromJson(reader: JsonReader): HelpNotificationDto {
    var headerNotification: String? = null
    var textNotification: String? = null
    var fullHeaderNotification: String? = null
    var fullTextNotification: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      val i = reader.selectName(options)
      when(i) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull at the current path. For example,
          // {"headerNotification": null} fails at once. If the key is absent, the failure comes
          // later, from missingProperty.
          headerNotification = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("headerNotification", "headerNotification", reader)
        }
        1 -> {
          textNotification = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("textNotification", "textNotification", reader)
        }
        2 -> {
          fullHeaderNotification = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("fullHeaderNotification", "fullHeaderNotification", reader)
        }
        3 -> {
          fullTextNotification = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("fullTextNotification", "fullTextNotification", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Each field is checked in argument order. The first absent one throws, so a payload missing
    // both textNotification and fullTextNotification reports textNotification only.
    return HelpNotificationDto(
      headerNotification = headerNotification ?: throw
          Util.missingProperty("headerNotification", "headerNotification", reader),
      textNotification = textNotification ?: throw
          Util.missingProperty("textNotification", "textNotification", reader),
      fullHeaderNotification = fullHeaderNotification ?: throw
          Util.missingProperty("fullHeaderNotification", "fullHeaderNotification", reader),
      fullTextNotification = fullTextNotification ?: throw
          Util.missingProperty("fullTextNotification", "fullTextNotification", reader)
    )
  }

  /**
   * Passing null throws. Callers that need null handling must wrap the adapter with nullSafe(), as
   * the message says.
   */
  override fun toJson(writer: JsonWriter, value: HelpNotificationDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("headerNotification")
    stringAdapter.toJson(writer, value.headerNotification)

    writer.name("textNotification")
    stringAdapter.toJson(writer, value.textNotification)

    writer.name("fullHeaderNotification")
    stringAdapter.toJson(writer, value.fullHeaderNotification)

    writer.name("fullTextNotification")
    stringAdapter.toJson(writer, value.fullTextNotification)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HelpConfigDto.HelpNotificationDto)"
}
