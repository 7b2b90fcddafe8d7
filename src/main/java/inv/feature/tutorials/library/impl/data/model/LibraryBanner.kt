package inv.feature.tutorials.library.impl.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * common is required. specific may be missing or null, and in either case it is kept as null.
 */
@JsonClass(generateAdapter = true)
internal class LibraryBanner(
    @JsonName(JSON_COMMON_CONTENT) val common: CommonContent,
    @JsonName(JSON_SPECIFIC_BANNER) val specific: SpecificBannerContent?,
) {
    companion object {
        private const val JSON_COMMON_CONTENT = "common"
        private const val JSON_SPECIFIC_BANNER = "specific"
    }
}
