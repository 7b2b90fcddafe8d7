/*
 * Document-wide flags for liking, disliking, sharing and sound, each false unless set.
 */
package inv.network.entity.promo.component

data class DocumentBehaviorEntity(
    val likeable: Boolean = false,
    val dislikeable: Boolean = false,
    val shareable: Boolean = false,
    val soundless: Boolean = false
)
