/*
 * Immutable settings listing main sections in display order, with visibility flags for the
 * payments, stories and guide blocks.
 */
package portfolio.expand

import inv.feature.portfolio.pref.api.domain.model.MainSectionType

data class OrderVisibilityConfiguration(
    val order: List<MainSectionType>,
    val isPaymentsVisible: Boolean,
    val isStoriesVisible: Boolean,
    val isGuideVisible: Boolean,
) {
    /**
     * Produces the same text as the generated data-class toString would.
     */
    override fun toString(): String {
        return "OrderVisibilityConfiguration(order=" + order + ", isPaymentsVisible=" + isPaymentsVisible + ", isStoriesVisible=" + isStoriesVisible + ", isGuideVisible=" + isGuideVisible + ')'
    }
}
