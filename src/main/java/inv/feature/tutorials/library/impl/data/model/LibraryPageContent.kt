/*
 * Closed set of page sections that a library body can hold: a banner, groups of one, two or three
 * elements, and an empty marker. The three group variants share the same shape, an element list
 * under "elements", and differ only by type. Being data classes, they compare by content.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

internal sealed interface LibraryPageContent {

    @JsonClass(generateAdapter = true)
    data class Banner(
        @Json(name = JSON_BANNER) val banner: LibraryBanner,
    ) : LibraryPageContent {
        companion object {
            private const val JSON_BANNER = "banner"
        }
    }

    @JsonClass(generateAdapter = true)
    data class OneElementGroup(
        @Json(name = JSON_ELEMENTS) val elements: List<LibraryElement>,
    ) : LibraryPageContent {
        companion object {
            private const val JSON_ELEMENTS = "elements"
        }
    }

    @JsonClass(generateAdapter = true)
    data class ThreeElementGroup(
        @Json(name = JSON_ELEMENTS) val elements: List<LibraryElement>,
    ) : LibraryPageContent {
        companion object {
            private const val JSON_ELEMENTS = "elements"
        }
    }

    @JsonClass(generateAdapter = true)
    data class TwoElementGroup(
        @Json(name = JSON_ELEMENTS) val elements: List<LibraryElement>,
    ) : LibraryPageContent {
        companion object {
            private const val JSON_ELEMENTS = "elements"
        }
    }

    object Empty : LibraryPageContent
}
