/*
 * Converts HelpConfigDto to and from JSON by streaming. fromJson reads the object's keys in one
 * pass. For each key, it dispatches by index into options and hands the value to a delegate
 * adapter. These delegates are fetched from Moshi once, at construction. The DTO is built only
 * after endObject, so required fields are checked once the whole object has been read. toJson
 * writes the three keys in a fixed order. The supplied Moshi instance must resolve adapters for
 * HelpNotificationDto and List<HelpStoryDto>, or construction fails.
 */
package inv.feature.help.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HelpConfigDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HelpConfigDto>() {
  /**
   * The position of each name is the index that selectName returns. That index picks the branch in
   * fromJson, so this list and the when branches must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("helpNotification", "stories", "shareAppMessage")

  private val helpNotificationAdapter: JsonAdapter<HelpConfigDto.HelpNotificationDto> =
      moshi.adapter(HelpConfigDto.HelpNotificationDto::class.java, emptySet(), "helpNotification")

  private val storiesAdapter: JsonAdapter<List<HelpConfigDto.HelpStoryDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HelpConfigDto.HelpStoryDto::class.java), emptySet(), "stories")

  /**
   * This adapter is typed nullable, so a JSON null for shareAppMessage is accepted without a
   * check.
   */
  private val shareAppMessageAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "shareAppMessage")

  override fun fromJson(reader: JsonReader): HelpConfigDto {
    var helpNotification: HelpConfigDto.HelpNotificationDto? = null
    var stories: List<HelpConfigDto.HelpStoryDto>? = null
    var shareAppMessage: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options give -1. If a key appears twice, the later value overwrites the
      // earlier one.
      val i = reader.selectName(options)
      when(i) {
        0 -> {
          helpNotification = helpNotificationAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("helpNotification", "helpNotification", reader)
        }
        1 -> {
          stories = storiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stories", "stories",
              reader)
        }
        2 -> {
          shareAppMessage = shareAppMessageAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An absent required key makes missingProperty throw, citing the reader's path. An absent
    // shareAppMessage simply stays null.
    return HelpConfigDto(
      helpNotification = helpNotification ?: throw Util.missingProperty("helpNotification",
          "helpNotification", reader),
      stories = stories ?: throw Util.missingProperty("stories", "stories", reader),
      shareAppMessage = shareAppMessage
    )
  }

  override fun toJson(writer: JsonWriter, value: HelpConfigDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("helpNotification")
    helpNotificationAdapter.toJson(writer, value.helpNotification)

    writer.name("stories")
    storiesAdapter.toJson(writer, value.stories)

    writer.name("shareAppMessage")
    // A null shareAppMessage still gets its name written. Whether a null appears in the output is
    // left to the writer's serializeNulls setting.
    shareAppMessageAdapter.toJson(writer, value.shareAppMessage)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HelpConfigDto)"
}
