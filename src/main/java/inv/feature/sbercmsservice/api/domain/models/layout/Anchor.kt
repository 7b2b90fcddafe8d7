package inv.feature.sbercmsservice.api.domain.models.layout

/**
 * Ties a component's origin edge to the target edge of the view tagged tag
 * (built by AnchorMapper from AnchorResponse).
 */
data class Anchor(
    val origin: OriginValue?,
    val target: TargetValue,
    val tag: String?,
) {
    enum class OriginValue(val value: String) { TOP("top"), BOTTOM("bottom") }

    enum class TargetValue(val value: String) { NONE("none"), TOP("top"), BOTTOM("bottom") }
}
