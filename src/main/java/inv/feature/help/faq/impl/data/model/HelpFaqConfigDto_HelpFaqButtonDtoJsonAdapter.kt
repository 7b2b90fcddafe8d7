/*
 * Maps a FAQ button to and from JSON. fromJson collects three optional strings in any key order,
 * and toJson writes them back under the same keys.
 */
package inv.feature.help.faq.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class HelpFaqConfigDto_HelpFaqButtonDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HelpFaqConfigDto.HelpFaqButtonDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link", "name", "logo")
  /**
   * One nullable String adapter serves all three keys, so a JSON null is accepted for each.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")

  override fun fromJson(reader: JsonReader): HelpFaqConfigDto.HelpFaqButtonDto {
    var url: String? = null
    var name: String? = null
    var logo: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The JSON key link is held in the local url and becomes the first constructor argument.
        // On write it is read back as value.link.
        0 -> url = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> logo = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required: any key absent from the input leaves its argument null.
    return HelpFaqConfigDto.HelpFaqButtonDto(url, name, logo)
  }

  override fun toJson(writer: JsonWriter, value: HelpFaqConfigDto.HelpFaqButtonDto?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("logo")
    stringAdapter.toJson(writer, value.logo)
    writer.endObject()
  }

  override fun toString(): String =
      ListHashHelper.buildString(55, "GeneratedJsonAdapter(HelpFaqConfigDto.HelpFaqButtonDto)")
}
