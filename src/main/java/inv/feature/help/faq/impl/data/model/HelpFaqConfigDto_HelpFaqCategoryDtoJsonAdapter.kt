/*
 * Maps a FAQ category to and from JSON. fromJson reads keys in any order and skips unknown ones.
 * It then builds the DTO in one constructor call after checking that title, descriptionTitle and
 * questions were supplied. id, imgTitle and mainCategory may be absent or null, and then stay
 * null. toJson writes all six keys in the order of options.
 */
package inv.feature.help.faq.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HelpFaqConfigDto_HelpFaqCategoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HelpFaqConfigDto.HelpFaqCategoryDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title", "imgTitle", "descriptionTitle", "mainCategory", "questions")

  /**
   * Uses the boxed Integer type so that a JSON null or a missing id can be held as null.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
  /**
   * Shared by title and descriptionTitle, both of which reject null below.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
  private val imgTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imgTitle")
  private val mainCategoryAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mainCategory")
  /**
   * The Kotlin property is questionsDto while the JSON key is questions. Elements are decoded by
   * whatever adapter this Moshi instance supplies for HelpFaqQuestionDto.
   */
  private val questionsAdapter: JsonAdapter<List<HelpFaqConfigDto.HelpFaqQuestionDto>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HelpFaqConfigDto.HelpFaqQuestionDto::class.java),
      emptySet(), "questionsDto")

  override fun fromJson(reader: JsonReader): HelpFaqConfigDto.HelpFaqCategoryDto {
    var id: Int? = null
    var title: String? = null
    var imgTitle: String? = null
    var descriptionTitle: String? = null
    var mainCategory: Boolean? = null
    var questions: List<HelpFaqConfigDto.HelpFaqQuestionDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        // Each unexpectedNull call passes the Kotlin property name first and the JSON key second.
        1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> imgTitle = imgTitleAdapter.fromJson(reader)
        3 -> descriptionTitle = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptionTitle", "descriptionTitle", reader)
        4 -> mainCategory = mainCategoryAdapter.fromJson(reader)
        // Here the two names differ, so an explicit null is reported as questionsDto with the key
        // questions.
        5 -> questions = questionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionsDto", "questions", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required values are detected only here, after endObject, so the whole object has
    // already been consumed when the error is thrown.
    return HelpFaqConfigDto.HelpFaqCategoryDto(id, title ?: throw Util.missingProperty("title", "title", reader), imgTitle,
        descriptionTitle ?: throw Util.missingProperty("descriptionTitle", "descriptionTitle", reader),
        mainCategory, questions ?: throw Util.missingProperty("questionsDto", "questions", reader))
  }

  override fun toJson(writer: JsonWriter, value: HelpFaqConfigDto.HelpFaqCategoryDto?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("imgTitle")
    imgTitleAdapter.toJson(writer, value.imgTitle)
    writer.name("descriptionTitle")
    titleAdapter.toJson(writer, value.descriptionTitle)
    writer.name("mainCategory")
    mainCategoryAdapter.toJson(writer, value.mainCategory)
    writer.name("questions")
    questionsAdapter.toJson(writer, value.questionsDto)
    writer.endObject()
  }

  override fun toString(): String =
      ListHashHelper.buildString(57, "GeneratedJsonAdapter(HelpFaqConfigDto.HelpFaqCategoryDto)")
}
