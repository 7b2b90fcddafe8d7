/*
 * Seeds a screen list builder with one portfolio root screen, as content for an initial navigation
 * stack.
 */
package ru.melrano.sberinvestor

import inv.feature.portfolio.main.composite.api.navigation.PortfolioRootScreen
import app.navigation3.ScreenListBuilder

internal object NavHostActivityApplyInitialState1 : Function1<ScreenListBuilder, Unit> {
    override fun invoke(builder: ScreenListBuilder) {
        builder.addScreen(PortfolioRootScreen())
    }
}
