/*
 * Converts HelpStoryDto to and from JSON. previewStoryText and sliders are required.
 * iconPreviewStory and imgStory may be null or absent. fromJson fills a nullable local for each
 * matched key and skips unknown keys. After endObject, it builds the DTO and fails if a required
 * field never appeared. Each slide in the list is handled by the List adapter that Moshi resolves,
 * so slide parsing depends on the slider adapter.
 */
package inv.feature.help.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.help.impl.data.model.HelpConfigDto.HelpStoryDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HelpConfigDto_HelpStoryDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HelpConfigDto.HelpStoryDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("previewStoryText", "iconPreviewStory", "imgStory",
      "sliders")

  private val previewStoryTextAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "previewStoryText")

  /**
   * One nullable adapter is shared by both optional string fields. It is named after the first
   * field, but imgStory uses it too.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "iconPreviewStory")

  private val slidersAdapter:
      JsonAdapter<List<HelpConfigDto.HelpStoryDto.HelpStorySliderDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HelpConfigDto.HelpStoryDto.HelpStorySliderDto::class.java), emptySet(), "sliders")

  override fun fromJson(reader: JsonReader): HelpStoryDto {
    var previewStoryText: String? = null
    var iconPreviewStory: String? = null
    var imgStory: String? = null
    var sliders:
        List<HelpConfigDto.HelpStoryDto.HelpStorySliderDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      val i = reader.selectName(options)
      when(i) {
        0 -> {
          previewStoryText = previewStoryTextAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("previewStoryText", "previewStoryText", reader)
        }
        1 -> {
          iconPreviewStory = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          imgStory = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // An empty array is a valid value here and yields an empty list. Only a JSON null or a
          // missing key fails.
          sliders = slidersAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sliders", "sliders", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A missing icon or image stays null instead of causing an error.
    return HelpStoryDto(
      previewStoryText = previewStoryText ?: throw Util.missingProperty("previewStoryText",
          "previewStoryText", reader),
      iconPreviewStory = iconPreviewStory,
      imgStory = imgStory,
      sliders = sliders ?: throw Util.missingProperty("sliders", "sliders", reader)
    )
  }

  /**
   * Optional fields are always written by name, even when null. The list is serialized through the
   * same sliders adapter used for reading.
   */
  override fun toJson(writer: JsonWriter, value: HelpStoryDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("previewStoryText")
    previewStoryTextAdapter.toJson(writer, value.previewStoryText)

    writer.name("iconPreviewStory")
    nullableStringAdapter.toJson(writer, value.iconPreviewStory)

    writer.name("imgStory")
    nullableStringAdapter.toJson(writer, value.imgStory)

    writer.name("sliders")
    slidersAdapter.toJson(writer, value.sliders)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HelpConfigDto.HelpStoryDto)"
}
