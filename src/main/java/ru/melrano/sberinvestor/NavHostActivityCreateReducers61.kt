/*
 * Given a deeplink Uri, shows the activity's alert that the link could not be opened.
 */
package ru.melrano.sberinvestor

import android.net.Uri

internal class NavHostActivityCreateReducers61(
    private val receiver: NavHostActivity,
) : Function1<Uri, Unit> {
    override fun invoke(it: Uri) {
        with(receiver) {
            showDeeplinkNotOpenedAlert(it)
        }
    }
}
