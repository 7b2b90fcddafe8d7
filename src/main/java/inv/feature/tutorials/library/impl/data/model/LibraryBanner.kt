/*
 * A banner entry in the library page, made of required shared content plus an optional
 * banner-specific part whose shape SpecificBannerContent defines.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal class LibraryBanner(
    @Json(name = JSON_COMMON_CONTENT) val common: CommonContent,
    @Json(name = JSON_SPECIFIC_BANNER) val specific: SpecificBannerContent?,
) {
    companion object {
        private const val JSON_COMMON_CONTENT = "common"
        private const val JSON_SPECIFIC_BANNER = "specific"
    }
}
