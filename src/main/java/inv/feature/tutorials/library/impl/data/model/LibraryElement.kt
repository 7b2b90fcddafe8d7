/*
 * One item inside an element group, made of required shared content and optional progress counts,
 * which are null when the JSON omits them or sets them to null.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal class LibraryElement(
    @Json(name = JSON_COMMON_CONTENT) val common: CommonContent,
    @Json(name = JSON_PROGRESS) val progress: ElementProgress?,
) {
    companion object {
        private const val JSON_COMMON_CONTENT = "common"
        private const val JSON_PROGRESS = "progress"
    }
}
