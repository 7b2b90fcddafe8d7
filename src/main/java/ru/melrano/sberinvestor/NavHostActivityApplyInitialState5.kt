/*
 * Seeds a screen list builder with one chat screen, as content for an initial navigation stack.
 */
package ru.melrano.sberinvestor

import inv.feature.chat.api.presentation.navigation.ChatScreen
import app.navigation3.ScreenListBuilder

internal object NavHostActivityApplyInitialState5 : Function1<ScreenListBuilder, Unit> {
    override fun invoke(builder: ScreenListBuilder) {
        builder.addScreen(ChatScreen())
    }
}
