package routing

import inv.convey.screen.Screen
import navstate.NavStateStore
import kotlin.reflect.KClass

/**
 * Looks up screens in the current stack of a navigation state store.
 */
object ScreenFinder {
    /** The topmost screen of the current stack that is of the given class, or null when none is. */
    @JvmStatic
    fun <T : Screen> findLastScreen(store: NavStateStore, screenClass: KClass<T>): T? =
        store.state.currentStack.chain.lastOrNull { screenClass.isInstance(it) }?.let { screenClass.java.cast(it) }
}
