package inv.feature.tutorials.impl.data.model.response.textbook

import pg.g_2
import pg.h_2

/**
 * All three properties are non-nullable, so contentPreview always holds a list, possibly empty.
 */
@h_2(generateAdapter = true)
internal class TextbookCourseSection (
    @g_2(name = "sectionHeader")
    val sectionHeader: String,
    @g_2(name = "sectionText")
    val sectionText: String,
    @g_2(name = "contentPreview")
    val contentPreview: List<TextbookContentPreview>
)
