package inv.feature.sbercmsservice.api.domain.models.layout

/**
 * Ties a component's origin edge to an edge of the component named by identifier
 * (built by AnchorMapper from AnchorResponse).
 */
data class Anchor(
    val from: OriginValue?,
    val to: TargetValue,
    val identifier: String?,
) {
    enum class OriginValue(val value: String) { TOP("top"), BOTTOM("bottom") }

    enum class TargetValue(val value: String) { NONE("none"), TOP("top"), BOTTOM("bottom") }
}
