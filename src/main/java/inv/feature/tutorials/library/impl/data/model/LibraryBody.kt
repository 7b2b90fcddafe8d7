/*
 * Top-level library screen payload: a required screen header and the ordered list of page
 * sections, each one a LibraryPageContent variant.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal class LibraryBody(
    @Json(name = JSON_SCREEN_HEADER) val screenHeader: String,
    @Json(name = JSON_PAGE_CONTENT) val pageContent: List<LibraryPageContent>,
) {
    companion object {
        private const val JSON_SCREEN_HEADER = "screenHeader"
        private const val JSON_PAGE_CONTENT = "pageContent"
    }
}
