/*
 * Remembers the tab selected last and raises a flag on each switch to another tab, which
 * hasNavigated then lowers.
 */
package inv.core.navigation

import java.util.concurrent.atomic.AtomicBoolean

class AppNavListenerImpl : AppNavListener {

    @Volatile
    private var selected: AppNavListener.NavScreen? = null

    override val selectedItem: AppNavListener.NavScreen?
        get() = selected

    private val navigated = AtomicBoolean(false)

    override fun setSelectedItem(screen: AppNavListener.NavScreen) {
        // Selecting the tab that is already selected is not a switch.
        if (selected != screen) {
            selected = screen
            navigated.set(true)
        }
    }

    /**
     * Reading and clearing happen in one atomic step, so a single switch is reported to one caller
     * only.
     */
    override fun hasNavigated(): Boolean = navigated.getAndSet(false)
}
