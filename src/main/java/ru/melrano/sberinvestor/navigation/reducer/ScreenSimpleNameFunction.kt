/*
 * Maps a Screen to the simple name of its runtime class, as a function object.
 */
package ru.melrano.sberinvestor.navigation.reducer

import inv.convey.screen.Screen

private object ScreenSimpleNameFunction: Function1<Screen, String> {
    override fun invoke(screen: Screen): String {
        return screen::class.java.simpleName
    }
}
