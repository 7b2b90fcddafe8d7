/*
 * Seeds a screen list builder with one profile proxy navigation screen, as content for an initial
 * navigation stack.
 */
package ru.melrano.sberinvestor

import inv.feature.profile.api.presentation.navigation.ProfileProxyNavigationScreen
import app.navigation3.ScreenListBuilder

internal object NavHostActivityApplyInitialState6 : Function1<ScreenListBuilder, Unit> {
    override fun invoke(builder: ScreenListBuilder) {
        builder.addScreen(ProfileProxyNavigationScreen())
    }
}
