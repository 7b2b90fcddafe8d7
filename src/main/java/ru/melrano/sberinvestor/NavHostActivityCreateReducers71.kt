/*
 * Keeps the tab UI in step with the current stack id. It looks the id up in NavTabMapping, then
 * marks the matching screen in the nav listener and the matching item in the bottom navigation
 * view.
 */
package ru.melrano.sberinvestor

internal class NavHostActivityCreateReducers71(
    private val activity: NavHostActivity,
) : Function2<Int, Int, Unit> {
    override fun invoke(previousStackId: Int, currentStackId: Int) {
        with(activity) {
            // An id missing from either map skips that update, so a stack with no tab leaves that
            // part untouched.
            NavTabMapping.screensByTab[currentStackId]?.let { screen ->
                navListener.navListener.setSelectedItem(screen)
            }
            NavTabMapping.graphIdsByTab[currentStackId]?.let { menuId ->
                with(binding) {
                    val view = bottomNavigation
                    // Detach listeners so that syncing the selection does not trigger navigation
                    view.setOnItemSelectedListener(null)
                    view.setOnItemReselectedListener(null)
                    view.selectedItemId = menuId
                    // The stored listeners are put back only after the new selection is set, so
                    // later user taps navigate again.
                    view.setOnItemSelectedListener(itemSelectedListener)
                    view.setOnItemReselectedListener(itemReselectedListener)
                }
            }
        }
    }
}
