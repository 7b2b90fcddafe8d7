/*
 * Models a component background fill as a sealed choice between an image, with its fit mode and
 * two alignments, and a named filter; each enum pairs a constant with the lowercase string it
 * stands for.
 */
package inv.feature.sbercmsservice.api.domain.models.style

/**
 * A component background fill (built by FillMapper from FillResponse): an image or a filter.
 */
sealed class Fill {
    /**
     * url may be null; the fill mode and both alignments may not.
     */
    data class Image(
        @JvmField val url: String?,
        @JvmField val fillMode: FillModeValue,
        @JvmField val horizontalAlignment: HorizontalAlignmentValue,
        @JvmField val verticalAlignment: VerticalAlignmentValue,
    ) : Fill()

    data class Filter(val name: FilterNameValue) : Fill()

    enum class FillModeValue(val value: String) { COVER("cover"), FIT("fit") }

    enum class HorizontalAlignmentValue(val value: String) { LEFT("left"), CENTER("center"), RIGHT("right") }

    enum class VerticalAlignmentValue(val value: String) { TOP("top"), CENTER("center"), BOTTOM("bottom") }

    enum class FilterNameValue(val value: String) { BLUR("blur") }
}
