/*
 * Immutable holder of one section's optional banner cell, list cell, click action and analytics
 * metadata, with an emptiness check and a copy that swaps only the click action.
 */
package analytics.meta

import inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro.VelnoTroInfoBannerCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro.VelnoTroListCell

data class SectionState(
    val banner: VelnoTroInfoBannerCell? = null,
    val velnoTro: VelnoTroListCell? = null,
    val clickAction: String? = null,
    val analyticsMeta: AnalyticsMeta? = null
) {
    /**
     * Ignores analyticsMeta, so a state carrying only metadata still counts as empty.
     */
    val isEmpty: Boolean
        get() = banner == null && velnoTro == null && clickAction == null

    fun withClickAction(clickAction: String?): SectionState {
        return SectionState(
            banner = banner,
            velnoTro = velnoTro,
            clickAction = clickAction,
            analyticsMeta = analyticsMeta
        )
    }

    companion object {
        val EMPTY = SectionState()
    }
}
