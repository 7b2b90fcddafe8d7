/*
 * Alert dialog that picks its content from the CodeState carried in its screen arguments. The
 * screen is read lazily from the arguments bundle under the "convey_dialog" key. onCreateDialog
 * turns its code into DesignOldRichAlertData, stores it in mData, and then lets the base fragment
 * build the dialog. One code gives a not-found notice with a single dismiss button. Another gives
 * a qualification notice: its positive button opens a tutorial screen and then closes the dialog,
 * and its negative button only closes it. Any other code throws IllegalStateException through
 * error().
 */
package inv.feature.infoservice.sollevel.impl.presentation.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.BundleCompat as BundleArgs
import inv.convey.screen.FragmentScreen
import inv.coreui.alert.DesignOldAlertAction
import inv.coreui.alert.DesignOldRichAlertData
import inv.coreui.alert.DesignOldRichAlertDialogFragment
import ru.melrano.investor.R
import share.app.navigation.TutorialsScreen
import app.tutorials.navigation.TutorialsScreenMapper
import unnamed.CommonUtils2

class SolleVelAlertDialog : DesignOldRichAlertDialogFragment() {

    /**
     * requireArguments throws if the dialog has no arguments, and requireNotNull throws
     * IllegalArgumentException if the bundle holds no screen under the key.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleArgs.getParcelable(
                requireArguments(),
                "convey_dialog",
                SolleVelAlertDialogScreen::class.java
            )
        ) as SolleVelAlertDialogScreen
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // CodeState constants are matched by their ordinals
        mData = when (screen.code.ordinal) {
            // Ordinal 13 gives the not-found dialog. Reordering the CodeState constants would
            // change which code reaches this branch.
            13 -> {
                DesignOldRichAlertData(
                    titleRes = R.string.selection_alert_dialog_not_found_title,
                    textRes = R.string.selection_alert_dialog_not_found_description,
                    imageRes = R.drawable.ds_ill_256_alien_ship,
                    buttons = mutableListOf(
                        DesignOldRichAlertData.Buttons.POSITIVE.apply {
                            textRes = R.string.ds_got_it_button
                            action = object : DesignOldAlertAction() {
                                override fun onClick(fragment: DesignOldRichAlertDialogFragment) {
                                    fragment.dismiss()
                                }
                            }
                        },
                    ),
                )
            }
            // Ordinal 24 gives the qualification dialog with two buttons, so it has the same
            // dependence on CodeState order.
            24 -> {
                DesignOldRichAlertData(
                    titleRes = R.string.selection_alert_dialog_not_qualified_title,
                    textRes = R.string.infoservice_common_description_qualification,
                    textStyle = 3,
                    imageRes = R.drawable.ds_ill_256_castle_barrier,
                    buttons = mutableListOf(
                        DesignOldRichAlertData.Buttons.POSITIVE.apply {
                            textRes = R.string.difficult_instrument_how_to_get_status
                            action = object : DesignOldAlertAction() {
                                override fun onClick(fragment: DesignOldRichAlertDialogFragment) {
                                    // Maps a tutorials product screen to a fragment screen, then
                                    // moves forward on the router found by searching this dialog's
                                    // parents.
                                    val screen: FragmentScreen = TutorialsScreenMapper.toScreen(
                                        TutorialsScreen.ProductScreen(9),
                                    )
                                    CommonUtils2.navigateForward(
                                        CommonUtils2.findConveyRouterInParents(this@SolleVelAlertDialog),
                                        screen
                                    )
                                    // Dismissed only after navigating, so the router lookup
                                    // through the parents runs while the dialog is still attached.
                                    fragment.dismiss()
                                }
                            }
                        },
                        DesignOldRichAlertData.Buttons.NEGATIVE.apply {
                            textRes = R.string.ds_cancel_button
                            action = object : DesignOldAlertAction() {
                                override fun onClick(fragment: DesignOldRichAlertDialogFragment) {
                                    fragment.dismiss()
                                }
                            }
                        },
                    ),
                )
            }
            else -> error("SolleVel AlertDialog: unknown error state (\"${screen.code}\")")
        }
        // The base fragment creates the dialog once mData holds the chosen content.
        return super.onCreateDialog(savedInstanceState)
    }

}
