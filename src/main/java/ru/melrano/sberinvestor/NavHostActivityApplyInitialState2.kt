/*
 * Seeds a screen list builder with one market root screen, as content for an initial navigation
 * stack.
 */
package ru.melrano.sberinvestor

import app.navigation3.ScreenListBuilder
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

internal object NavHostActivityApplyInitialState2 : Function1<ScreenListBuilder, Unit> {
    override fun invoke(builder: ScreenListBuilder) {
        builder.addScreen(MarketRootScreen())
    }
}
