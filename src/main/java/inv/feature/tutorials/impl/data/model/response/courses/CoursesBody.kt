/*
 * Holds one courses section parsed from JSON: a required header string and a required, possibly
 * empty, list of TextbookContentPreview items.
 */
package inv.feature.tutorials.impl.data.model.response.courses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookContentPreview

@JsonClass(generateAdapter = true)
class CoursesBody(
    @Json(name = "sectionHeader")
    val sectionHeader: String,

    @Json(name = "contentPreview")
    val contentPreview: List<TextbookContentPreview>
)
