package inv.feature.tutorials.library.impl.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * The three group classes share one JSON shape, a single "elements" list, so the variant cannot be
 * told from its fields alone.
 */
internal sealed interface LibraryPageContent {

    @JsonClass(generateAdapter = true)
    data class Banner(
        @JsonName(JSON_BANNER) val banner: LibraryBanner,
    ) : LibraryPageContent {
        companion object {
            private const val JSON_BANNER = "banner"
        }
    }

    @JsonClass(generateAdapter = true)
    data class OneElementGroup(
        @JsonName(JSON_ELEMENTS) val elements: List<LibraryElement>,
    ) : LibraryPageContent {
        companion object {
            private const val JSON_ELEMENTS = "elements"
        }
    }

    @JsonClass(generateAdapter = true)
    data class ThreeElementGroup(
        @JsonName(JSON_ELEMENTS) val elements: List<LibraryElement>,
    ) : LibraryPageContent {
        companion object {
            private const val JSON_ELEMENTS = "elements"
        }
    }

    @JsonClass(generateAdapter = true)
    data class TwoElementGroup(
        @JsonName(JSON_ELEMENTS) val elements: List<LibraryElement>,
    ) : LibraryPageContent {
        companion object {
            private const val JSON_ELEMENTS = "elements"
        }
    }

    /**
     * Carries no fields and, unlike the other variants, is not annotated with JsonClass.
     */
    object Empty : LibraryPageContent
}
