package androidx.activity

import inv.feature.portfolio.manager.PortfolioSectionType

import analytics.meta.SectionState

/**
 * Moved unchanged out of f_2 (androidx/activity/f_2.kt): the helper that needs the portfolio
 * section states (analytics.meta.SectionState, whose cells are not yet in the build), so that f_2
 * can join it. Its caller (PortfolioFragment) is on the list and still names it f_2.o.
 */
class F2Outlines {
    companion object {
        @JvmStatic
        fun o(map: MutableMap<PortfolioSectionType?, SectionState>, type: PortfolioSectionType?) {
            // Replaces any state already stored for type with a fresh one.
            map.put(type, SectionState())
        }
    }
}
