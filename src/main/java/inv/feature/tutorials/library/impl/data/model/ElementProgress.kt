/*
 * Progress counts for a library element as decoded from JSON: the total number of content items
 * and how many are finished, both required integers.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal class ElementProgress(
    @Json(name = JSON_TOTAL_CONTENT) val totalContent: Int,
    @Json(name = JSON_FINISHED_CONTENT) val finishedContent: Int,
) {
    companion object {
        private const val JSON_TOTAL_CONTENT = "totalContent"
        private const val JSON_FINISHED_CONTENT = "finishedContent"
    }
}
