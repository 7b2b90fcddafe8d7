/*
 * Holds display data for one carousel item, with data class equality and copy over all eight
 * properties.
 */
package app.sollevel

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType
import inv.network.entity.enums.MainType

data class SolleVelCarouselItemViewState(
    val name: String,
    val description: String?,
    val type: SolleVelType,
    val displayPriority: Int,
    val backgroundImageUrl: String?,
    val instrumentMainType: MainType,
    val businessId: String,
    val isUpdated: Boolean
) {
    /**
     * Written out explicitly, listing all eight properties in declaration order as name=value
     * pairs.
     */
    override fun toString(): String {
        return "SolleVelCarouselItemViewState(name=$name, description=$description, type=$type, displayPriority=$displayPriority," +
                " backgroundImageUrl=$backgroundImageUrl, instrumentMainType=$instrumentMainType, businessId=$businessId, isUpdated=$isUpdated)"
    }
}
