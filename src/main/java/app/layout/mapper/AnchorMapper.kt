/*
 * Converts an anchor response into the Anchor domain model by matching its stored origin and
 * target positions against enum values and copying the target identifier as the tag.
 */
package app.layout.mapper

import converter.Converter
import inv.feature.sbercmsservice.api.domain.models.layout.Anchor
import inv.feature.sbercmsservice.impl.data.responses.layout.AnchorResponse

class AnchorMapper : Converter<Any?, Anchor>() {
    /**
     * Any input that is null or not an AnchorResponse makes the cast throw.
     */
    override fun convert(value: Any?): Anchor = toAnchor(value as AnchorResponse)

    fun toAnchor(anchorData: AnchorResponse): Anchor {
        return Anchor(
            origin = Anchor.OriginValue.values().find {
                it.value == anchorData.originAnchorPosition
            },
            target = Anchor.TargetValue.values().find {
                it.value == anchorData.targetAnchorPosition
            } ?: Anchor.TargetValue.NONE,
            tag = anchorData.targetAnchorIdentifier
        )
    }
}
