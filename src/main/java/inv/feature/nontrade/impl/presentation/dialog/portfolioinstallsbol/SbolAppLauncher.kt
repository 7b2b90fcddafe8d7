package inv.feature.nontrade.impl.presentation.dialog.portfolioinstallsbol

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens the bank's app when it is installed; otherwise its page in the app store, or in the
 * browser when no store app can open it.
 */
internal fun Fragment.goAppSbolWithChecks() {
    val packageName = SBOL_PACKAGE
    val launchIntent = requireContext().packageManager.getLaunchIntentForPackage(packageName)
    if (launchIntent != null) {
        startActivity(launchIntent)
        return
    }
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

/** The bank app's package id (a placeholder: the real id is not known here). */
private const val SBOL_PACKAGE = "com.example.bank.online"
