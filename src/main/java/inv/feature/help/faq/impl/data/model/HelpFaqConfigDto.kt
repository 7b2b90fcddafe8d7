/*
 * Moshi-mapped shape of the FAQ configuration JSON: a list of categories, each holding questions
 * built from paragraphs, plus optional short and long buttons. The Json annotations fix the JSON
 * keys, so renaming a Kotlin property such as faqCategories or questionsDto leaves the expected
 * JSON unchanged. Every class here implements java.io.Serializable.
 */
package inv.feature.help.faq.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HelpFaqConfigDto(
    @Json(name = "categories") val faqCategories: List<HelpFaqCategoryDto>,
    @Json(name = "shortTopButton") val shortTopButton: HelpFaqButtonDto? = null,
    @Json(name = "shortBottomButton") val shortBottomButton: HelpFaqButtonDto? = null,
    @Json(name = "longButtons") val longButtons: List<HelpFaqButtonDto>? = null,
) : Serializable {

    @JsonClass(generateAdapter = true)
    data class HelpFaqCategoryDto(
        @Json(name = "id") val id: Int?,
        @Json(name = "title") val title: String,
        @Json(name = "imgTitle") val imgTitle: String?,
        @Json(name = "descriptionTitle") val descriptionTitle: String,
        @Json(name = "mainCategory") val mainCategory: Boolean?,
        @Json(name = "questions") val questionsDto: List<HelpFaqQuestionDto>,
    ) : Serializable

    /**
     * Moshi's generated adapter requires titleQuestion and paragraphs to be present because they
     * are non-null without defaults; the nullable fields may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class HelpFaqQuestionDto(
        @Json(name = "id") val id: Int?,
        @Json(name = "titleQuestion") val titleQuestion: String,
        @Json(name = "mainQuestion") val mainQuestion: Boolean?,
        @Json(name = "order") val order: Long?,
        @Json(name = "paragraphs") val paragraphs: List<HelpFaqParagraphDto>,
        @Json(name = "chatQuestion") val chatQuestion: Boolean?,
        @Json(name = "chatOrder") val chatOrder: Int?,
    ) : Serializable {

        @JsonClass(generateAdapter = true)
        data class HelpFaqParagraphDto(
            @Json(name = "title") val title: String?,
            @Json(name = "text") val text: String?,
            @Json(name = "img") val img: String?,
        ) : Serializable
    }

    /**
     * All three button fields are nullable, so a button object may arrive with any of them
     * missing.
     */
    @JsonClass(generateAdapter = true)
    data class HelpFaqButtonDto(
        @Json(name = "link") val link: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "logo") val logo: String?,
    ) : Serializable
}
