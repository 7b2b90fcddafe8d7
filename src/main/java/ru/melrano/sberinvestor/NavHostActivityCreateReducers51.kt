/*
 * Turns an incoming deeplink Uri into the object to open. It resolves the Uri through the
 * activity's deeplink router and unwraps either the dialog or the screen from the result.
 */
package ru.melrano.sberinvestor

import android.net.Uri
import ru.melrano.sberinvestor.navigation.NavigationUnit

internal class NavHostActivityCreateReducers51(
    private val receiver: NavHostActivity,
) : Function1<Uri, Any?> {
    override fun invoke(it: Uri): Any? {
        with(receiver) {
            // runCatching turns any exception from resolve into a failed Result, so a bad link
            // gives an alert and a null return.
            val newScreen = runCatching {
                deeplinkRouter.resolve(it)
                    .run {
                        when (this) {
                            is NavigationUnit.Dialog -> dialog
                            is NavigationUnit.Screen -> screen
                        }
                    }
            }

            if (newScreen.isFailure) {
                showDeeplinkNotOpenedAlert(it)
            }

            return newScreen.getOrNull()
        }
    }
}
