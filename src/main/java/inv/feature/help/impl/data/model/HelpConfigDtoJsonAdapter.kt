package inv.feature.help.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

class HelpConfigDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HelpConfigDto>() {
  /**
   * The order of these names sets the indices that selectName returns. The when branches below
   * depend on that order, so reordering them without the branches would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("helpNotification", "stories", "shareAppMessage")

  private val helpNotificationAdapter: JsonAdapter<HelpConfigDto.HelpNotificationDto> =
      moshi.adapter(HelpConfigDto.HelpNotificationDto::class.java, emptySet(), "helpNotification")

  private val storiesAdapter: JsonAdapter<List<HelpConfigDto.HelpStoryDto>> =
      moshi.adapter(n_2.d(List::class.java, HelpConfigDto.HelpStoryDto::class.java), emptySet(), "stories")

  private val shareAppMessageAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "shareAppMessage")

  override fun fromJson(reader: JsonReader): HelpConfigDto {
    var helpNotification: HelpConfigDto.HelpNotificationDto? = null
    var stories: List<HelpConfigDto.HelpStoryDto>? = null
    var shareAppMessage: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options.
      val i = reader.selectName(options)
      when(i) {
        0 -> {
          // An explicit JSON null throws here. A key that is missing altogether only fails after
          // the object is closed.
          helpNotification = helpNotificationAdapter.fromJson(reader)
              ?: throw c_2.n("helpNotification", "helpNotification", reader)
        }
        1 -> {
          stories = storiesAdapter.fromJson(reader) ?: throw c_2.n("stories", "stories",
              reader)
        }
        2 -> {
          // shareAppMessage accepts null. If a key appears twice, the later value overwrites the
          // earlier one, as it does for every field.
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

    // Any required field still null here never appeared in the object. An empty {} fails on
    // helpNotification first, because the arguments are checked in order.
    return HelpConfigDto(
      helpNotification = helpNotification ?: throw c_2.h("helpNotification",
          "helpNotification", reader),
      stories = stories ?: throw c_2.h("stories", "stories", reader),
      shareAppMessage = shareAppMessage
    )
  }

  override fun toJson(writer: l_2, value: HelpConfigDto?) {
    // A null top-level value is rejected instead of written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.u("helpNotification")
    helpNotificationAdapter.toJson(writer, value.helpNotification)

    writer.u("stories")
    storiesAdapter.toJson(writer, value.stories)

    // shareAppMessage goes through its adapter even when it is null.
    writer.u("shareAppMessage")
    shareAppMessageAdapter.toJson(writer, value.shareAppMessage)

    writer.r()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HelpConfigDto)"
}
