/*
 * Seeds a screen list builder with one help main screen, as content for an initial navigation
 * stack.
 */
package ru.melrano.sberinvestor

import inv.feature.help.impl.presentation.navigation.HelpMainScreen
import app.navigation3.ScreenListBuilder

internal object NavHostActivityApplyInitialState4 : Function1<ScreenListBuilder, Unit> {
    override fun invoke(builder: ScreenListBuilder) {
        builder.addScreen(HelpMainScreen())
    }
}
