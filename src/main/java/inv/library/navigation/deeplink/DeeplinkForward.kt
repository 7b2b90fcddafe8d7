package inv.library.navigation.deeplink

import android.net.Uri
import app.navstate.NavAction

class DeeplinkForward(
    val deeplink: Uri,
    val launchSingleTop: Boolean,
) : NavAction
