package inv.feature.tutorials.library.impl.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * Both fields are required. An empty pageContent array is accepted and yields an empty list.
 */
@JsonClass(generateAdapter = true)
internal class LibraryBody(
    @JsonName(JSON_SCREEN_HEADER) val screenHeader: String,
    @JsonName(JSON_PAGE_CONTENT) val pageContent: List<LibraryPageContent>,
) {
    companion object {
        private const val JSON_SCREEN_HEADER = "screenHeader"
        private const val JSON_PAGE_CONTENT = "pageContent"
    }
}
