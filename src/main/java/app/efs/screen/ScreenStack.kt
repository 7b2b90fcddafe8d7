/*
 * Tracks a position in a fixed list of workflow screens and moves it by screen id, back one step
 * or forward one step. Each move builds a new holder with the screen, its index and first/last
 * flags, stores it as current and returns it.
 */
package app.efs.screen

import app.workflow.navigation.ScreenState
import app.workflow.navigation.WorkflowNavigator
import app.workflow.state.ScreenWidgets
import ru.melrano.mobile.core.efs.workflow2.processor.utils.stringProperty

class ScreenStack(private val screens: ArrayList<ScreenWidgets>) : WorkflowNavigator {

    internal var current: ScreenWidgetsHolder

    init {

        // The list must not be empty, or screens[0] throws.
        current = ScreenWidgetsHolder(
            screens[0],
            0,
            true,
            screens.size == 1
        )
    }

    override fun getState(): ScreenState {
        return current
    }

    override fun navigateTo(screenId: String): ScreenWidgetsHolder {
        // The first screen with a matching screenId property wins, so a later duplicate cannot be
        // reached by id.
        val position = screens.indexOfFirst { screenId == it.screen.properties.stringProperty("screenId") }
        check(position != -1) {
            "Screen id not found - $screenId"
        }

        return moveTo(position)
    }

    override fun back(): ScreenWidgetsHolder {
        // Going back from position 0 throws IllegalStateException.
        val prev = current.position - 1
        if (prev < 0) {
            throw IllegalStateException("current screen is first")
        }
        return moveTo(prev)
    }

    /**
     * No bounds check is done here; an out-of-range position throws from the list access.
     */
    fun moveTo(position: Int): ScreenWidgetsHolder {
        current = ScreenWidgetsHolder(
            screens[position],
            position,
            position == 0,
            position == (screens.size - 1)
        )
        return current
    }

    override fun next(): ScreenWidgetsHolder {
        val prev = current.position + 1
        if (prev >= screens.size) {
            throw IllegalStateException("current screen is last")
        }

        return moveTo(prev)
    }
}
