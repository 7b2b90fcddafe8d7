package inv.feature.help.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.help.impl.data.model.HelpConfigDto.HelpStoryDto
import pg.l_2
import pg.n_2
import json.c_2

class HelpConfigDto_HelpStoryDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HelpConfigDto.HelpStoryDto>() {
  /**
   * These indices must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("previewStoryText", "iconPreviewStory", "imgStory",
      "sliders")

  private val previewStoryTextAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "previewStoryText")

  /**
   * This adapter is shared by iconPreviewStory and imgStory. A null value and a missing key both
   * leave the field null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "iconPreviewStory")

  /**
   * An empty sliders array is accepted; only null or absence fails.
   */
  private val slidersAdapter:
      JsonAdapter<List<HelpConfigDto.HelpStoryDto.HelpStorySliderDto>> =
      moshi.adapter(n_2.d(List::class.java,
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
          // previewStoryText must not be null, but an empty string passes.
          previewStoryText = previewStoryTextAdapter.fromJson(reader)
              ?: throw c_2.n("previewStoryText", "previewStoryText", reader)
        }
        1 -> {
          iconPreviewStory = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          imgStory = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // An explicit null for sliders throws here, separately from a missing key.
          sliders = slidersAdapter.fromJson(reader)
              ?: throw c_2.n("sliders", "sliders", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If both required fields are missing, previewStoryText is reported first.
    return HelpStoryDto(
      previewStoryText = previewStoryText ?: throw c_2.h("previewStoryText",
          "previewStoryText", reader),
      iconPreviewStory = iconPreviewStory,
      imgStory = imgStory,
      sliders = sliders ?: throw c_2.h("sliders", "sliders", reader)
    )
  }

  /**
   * Null image fields are still passed to their adapter, so their keys are handled on every write.
   */
  override fun toJson(writer: l_2, value: HelpStoryDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.u("previewStoryText")
    previewStoryTextAdapter.toJson(writer, value.previewStoryText)

    writer.u("iconPreviewStory")
    nullableStringAdapter.toJson(writer, value.iconPreviewStory)

    writer.u("imgStory")
    nullableStringAdapter.toJson(writer, value.imgStory)

    writer.u("sliders")
    slidersAdapter.toJson(writer, value.sliders)

    writer.r()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HelpConfigDto.HelpStoryDto)"
}
