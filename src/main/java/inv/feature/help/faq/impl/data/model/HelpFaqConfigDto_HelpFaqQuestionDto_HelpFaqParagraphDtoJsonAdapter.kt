/*
 * Maps a FAQ paragraph to and from JSON. title, text and img are all optional strings, read in any
 * order and written back under the same keys.
 */
package inv.feature.help.faq.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class HelpFaqConfigDto_HelpFaqQuestionDto_HelpFaqParagraphDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HelpFaqConfigDto.HelpFaqQuestionDto.HelpFaqParagraphDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "img")
  /**
   * A single nullable String adapter serves all three keys.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): HelpFaqConfigDto.HelpFaqQuestionDto.HelpFaqParagraphDto {
    var title: String? = null
    var text: String? = null
    var img: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> text = stringAdapter.fromJson(reader)
        2 -> img = stringAdapter.fromJson(reader)
        -1 -> {
          // Keys other than title, text and img are dropped along with their values, so extra
          // fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys and explicit nulls both give null here, and nothing is validated.
    return HelpFaqConfigDto.HelpFaqQuestionDto.HelpFaqParagraphDto(title, text, img)
  }

  override fun toJson(writer: JsonWriter, value: HelpFaqConfigDto.HelpFaqQuestionDto.HelpFaqParagraphDto?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Keys are written in the same order as options, whatever order they were read in.
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("img")
    stringAdapter.toJson(writer, value.img)
    writer.endObject()
  }

  override fun toString(): String =
      ListHashHelper.buildString(77, "GeneratedJsonAdapter(HelpFaqConfigDto.HelpFaqQuestionDto.HelpFaqParagraphDto)")
}
