/*
 * Carries a story's text, images, source and linked ids as JSON fields, mapping the snake_case
 * ifx_ keys to camelCase properties while the other keys keep their names.
 */
package inv.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The three id lists default to empty and title to an empty string, so only the other fields can
 * hold null; every parameter has a default, so construction needs no arguments.
 */
data class StoryData(
    @JsonProperty("ifx_rubric_ids")
    val ifxRubricIds: List<String> = emptyList(),
    @JsonProperty("storyText")
    val storyText: String? = null,
    @JsonProperty("previewImgUrl")
    val previewImgUrl: String? = null,
    @JsonProperty("ifx_countries_ids")
    val ifxCountriesIds: List<String> = emptyList(),
    @JsonProperty("lead")
    val lead: String? = null,
    @JsonProperty("title")
    val title: String = "",
    @JsonProperty("sourceLink")
    val sourceLink: String? = null,
    @JsonProperty("sourceName")
    val sourceName: String? = null,
    @JsonProperty("mark")
    val mark: String? = null,
    @JsonProperty("authorName")
    val authorName: String? = null,
    @JsonProperty("ifx_company_ids")
    val ifxCompanyIds: List<String> = emptyList(),
    @JsonProperty("type")
    val type: String? = null,
    @JsonProperty("imgUrl")
    val imgUrl: String? = null,
    @JsonProperty("ifx_id")
    val ifxId: String? = null
)
