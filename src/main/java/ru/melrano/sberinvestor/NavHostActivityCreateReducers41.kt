/*
 * Callback that closes the hosting activity by calling finish when invoked.
 */
package ru.melrano.sberinvestor

internal class NavHostActivityCreateReducers41(
    private val activity: NavHostActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
