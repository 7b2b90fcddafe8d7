/*
 * Holds one course section, with a required header, text and content-preview list; Moshi generates
 * its adapter from the constructor.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class TextbookCourseSection (
    @Json(name = "sectionHeader")
    @JvmField
    val sectionHeader: String,
    @Json(name = "sectionText")
    @JvmField
    val sectionText: String,
    @Json(name = "contentPreview")
    @JvmField
    val contentPreview: List<TextbookContentPreview>
)
