/*
 * Shows a universal push as a modal alert built from the AlertDialog parcelable passed under
 * "convey_dialog", and reports the show and the close click to UniversalPushAnalyticsPlugin from
 * the fragment's Koin scope. onCreateDialog builds the dialog and, once it is shown, routes the
 * positive button to onDefaultButtonClick, which logs the click and dismisses.
 */
package inv.library.push.impl.presentation.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.fragment.app.DialogFragment
import app.bundle.BundleCompat
import app.dependency.DependencyProvider
import inv.di.android.fragmentScope
import inv.library.push.api.domain.analytics.UniversalPushAnalyticsPlugin
import inv.library.push.api.presentation.AlertDialog
import inv.library.push.impl.R
import inv.library.push.impl.di.PushLibraryImpl
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope

/**
 * Shows a universal push as an alert: its title, its text and one close button.
 */
class UniversalPushAlertDialogFragment : DialogFragment(), AndroidScopeComponent, DependencyProvider {

    override val scope: Scope by fragmentScope()
    override val dependencies: List<PushLibraryImpl> = listOf(PushLibraryImpl)

    /**
     * Read on first use; a missing argument fails with IllegalArgumentException from
     * requireNotNull.
     */
    private val args by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", AlertDialog::class.java))
    }
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<UniversalPushAnalyticsPlugin>() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Logged only on first creation, so a recreation that passes saved state, such as after a
        // configuration change, does not count a second show.
        if (savedInstanceState == null) {
            analytics.universalPushAlertShow(args.pushCampaignId)
        }
        val dialog = AppCompatAlertDialog.Builder(requireContext())
            .setTitle(args.title)
            .setMessage(args.text)
            .setPositiveButton(R.string.push_close, null)
            .create()
        // The button's own listener replaces the builder's, so the click reaches onDefaultButtonClick.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { onDefaultButtonClick(this, it) }
        }
        return dialog
    }

    companion object {
        /**
         * Logs the click with the campaign id from the arguments, then dismisses the dialog.
         */
        @JvmStatic
        fun onDefaultButtonClick(fragment: UniversalPushAlertDialogFragment, view: View) {
            fragment.analytics.alertDialogButtonClicked(fragment.args.pushCampaignId)
            fragment.dismiss()
        }
    }
}
