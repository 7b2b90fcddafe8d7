/*
 * Maps a FAQ question to and from JSON. fromJson gathers seven keys in any order and skips unknown
 * ones. Only titleQuestion and paragraphs are required: an explicit null for either throws during
 * the loop, and an absent one throws after endObject. The other five stay null when missing.
 * toJson writes all seven keys in the order of options.
 */
package inv.feature.help.faq.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HelpFaqConfigDto_HelpFaqQuestionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HelpFaqConfigDto.HelpFaqQuestionDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "titleQuestion", "mainQuestion", "order", "paragraphs", "chatQuestion", "chatOrder")

  /**
   * Boxed Int adapter, also reused for chatOrder, so both fields accept null.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
  private val titleQuestionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "titleQuestion")
  /**
   * Shared by mainQuestion and chatQuestion.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mainQuestion")
  /**
   * order is read as a Long while id and chatOrder are Int, so a number too large for Int is
   * accepted here but rejected by the Int adapter.
   */
  private val orderAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "order")
  /**
   * Each paragraph element is decoded by the adapter this Moshi instance supplies for
   * HelpFaqParagraphDto.
   */
  private val paragraphsAdapter: JsonAdapter<List<HelpFaqConfigDto.HelpFaqQuestionDto.HelpFaqParagraphDto>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HelpFaqConfigDto.HelpFaqQuestionDto.HelpFaqParagraphDto::class.java),
      emptySet(), "paragraphs")

  override fun fromJson(reader: JsonReader): HelpFaqConfigDto.HelpFaqQuestionDto {
    var id: Int? = null
    var titleQuestion: String? = null
    var mainQuestion: Boolean? = null
    var order: Long? = null
    var paragraphs: List<HelpFaqConfigDto.HelpFaqQuestionDto.HelpFaqParagraphDto>? = null
    var chatQuestion: Boolean? = null
    var chatOrder: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> titleQuestion = titleQuestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleQuestion", "titleQuestion", reader)
        2 -> mainQuestion = booleanAdapter.fromJson(reader)
        3 -> order = orderAdapter.fromJson(reader)
        4 -> paragraphs = paragraphsAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("paragraphs", "paragraphs", reader)
        5 -> chatQuestion = booleanAdapter.fromJson(reader)
        // chatOrder goes through idAdapter, so it follows the same Int rules as id.
        6 -> chatOrder = idAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor arguments come in the same order as the keys in options.
    return HelpFaqConfigDto.HelpFaqQuestionDto(id, titleQuestion ?: throw Util.missingProperty("titleQuestion", "titleQuestion", reader),
        mainQuestion, order, paragraphs ?: throw Util.missingProperty("paragraphs", "paragraphs", reader),
        chatQuestion, chatOrder)
  }

  override fun toJson(writer: JsonWriter, value: HelpFaqConfigDto.HelpFaqQuestionDto?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("titleQuestion")
    titleQuestionAdapter.toJson(writer, value.titleQuestion)
    writer.name("mainQuestion")
    booleanAdapter.toJson(writer, value.mainQuestion)
    writer.name("order")
    orderAdapter.toJson(writer, value.order)
    writer.name("paragraphs")
    paragraphsAdapter.toJson(writer, value.paragraphs)
    writer.name("chatQuestion")
    booleanAdapter.toJson(writer, value.chatQuestion)
    writer.name("chatOrder")
    idAdapter.toJson(writer, value.chatOrder)
    writer.endObject()
  }

  override fun toString(): String =
      ListHashHelper.buildString(57, "GeneratedJsonAdapter(HelpFaqConfigDto.HelpFaqQuestionDto)")
}
