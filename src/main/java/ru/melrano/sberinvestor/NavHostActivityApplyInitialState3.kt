/*
 * Seeds a screen list builder with one news proxy screen, as content for an initial navigation
 * stack.
 */
package ru.melrano.sberinvestor

import inv.feature.feed.main.api.navigation.NewsNavProxyScreen
import app.navigation3.ScreenListBuilder

internal object NavHostActivityApplyInitialState3 : Function1<ScreenListBuilder, Unit> {
    override fun invoke(builder: ScreenListBuilder) {
        builder.addScreen(NewsNavProxyScreen())
    }
}
