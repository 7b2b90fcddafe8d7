/*
 * Parcelable navigation target naming PromoScreenFragment as its fragment, carrying campaign and
 * creative ids plus optional place and from.
 */
package inv.feature.promo.screen.impl.presentation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoScreen(
    val campaignId: Long,
    val creativeId: Long,
    val place: String? = null,
    val from: String? = null,
) : FragmentScreen(
    "inv.feature.promo.screen.impl.presentation.PromoScreenFragment"
) {
    /**
     * Same values, with creativeId taken last.
     */
    constructor(
        campaignId: Long,
        place: String?,
        from: String?,
        creativeId: Long,
    ) : this(campaignId, creativeId, place, from)
}
