/*
 * Jackson-mapped offer banner: title, subtitle, image and description strings, plus a list of
 * period strings that may be null.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoDetailDataOfertaBanner(
    @JsonProperty("title")
    val title: String,

    @JsonProperty("subTitle")
    val subTitle: String,

    @JsonProperty("image")
    val image: String,

    @JsonProperty("description")
    val description: String,

    @JsonProperty("periods")
    val periods: List<String>?
)
