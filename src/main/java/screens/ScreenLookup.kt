package screens

import inv.convey.screen.Screen
import navstate.NavStateStore
import routing.ScreenFinder
import kotlin.reflect.KClass

/** The topmost screen of the current stack that is of [screenClass], or null when none is. */
fun <T : Screen> NavStateStore.findLastScreen(screenClass: KClass<T>): T? =
    ScreenFinder.findLastScreen(this, screenClass)
