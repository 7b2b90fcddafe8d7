/*
 * Fixed lookup tables keyed by the tab numbers 100 to 105. They give each tab's navigation graph
 * resource and, for every tab except 104, its navigation screen.
 */
package ru.melrano.sberinvestor

import inv.core.navigation.AppNavListener
import ru.melrano.investor.R

object NavTabMapping {

    val graphIdsByTab = mapOf(
        100 to R.id.portfolioGraph,
        101 to R.id.marketGraph,
        102 to R.id.news_graph,
        104 to R.id.chatGraph,
        105 to R.id.profileGraph,
        103 to R.id.helpGraph,
    )

    /**
     * Inverts graphIdsByTab so a graph id finds its tab; if two tabs shared a graph id, the later
     * entry would win.
     */
    val tabIdsByGraph = graphIdsByTab.entries.associate { (tab, graph) -> graph to tab }

    val screensByTab = mapOf(
        100 to AppNavListener.NavScreen.PORTFOLIO_SCREEN,
        101 to AppNavListener.NavScreen.MARKET_SCREEN,
        102 to AppNavListener.NavScreen.NEWS_SCREEN,
        105 to AppNavListener.NavScreen.PROFILE_SCREEN,
        103 to AppNavListener.NavScreen.HELP_SCREEN,
    )

}
