/*
 * Bottom-sheet dialog that tells the user a qualification status is required, built from a
 * QualificationRequiredDialogScreen parcelled under "convey_dialog". Analytics go to an
 * AnalyticsTracker from the DI scope, using common params made from the screen's ticker, class
 * code, instrument type and ISIN. Opening the view logs logScroll. Cancelling logs logPromo and
 * posts the QualificationRequiredDialogScreenCancel result. The return button and Back both run
 * onReturnClick. When isScreenLockRequired is true, the return button is shown and the sheet is
 * locked.
 */
package inv.feature.instrument.main.presentation.dialog

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import bindings.QualificationRequiredBinding
import android.view.KeyEvent
import androidx.core.os.BundleCompat
import app.di.module.DiModule
import instrumentid.InstrumentId
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import unnamed.CommonUtils2
import inv.feature.instrument.main.di.InstrumentDetailMainFeatureImpl
import inv.feature.instrument.main.presentation.navigation.QualificationRequiredDialogScreen
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import androidx.viewbinding.ViewBindings

class QualificationRequiredDialog : BaseBottomSheetDialogScopeFragment(
    R.layout.instrument_main_fmt_qualification_required
) {

    override val dependencies: List<DiModule> = listOf(
        InstrumentDetailMainFeatureImpl
    )

    /**
     * Resolved from the scope on first use, after the modules in dependencies are set up; no lock
     * is used because only main-thread lifecycle and click callbacks read it.
     */
    val viewModel: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(AnalyticsTracker::class, null, null)
    }

    val screen: QualificationRequiredDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws IllegalStateException if the fragment has no arguments, and
        // IllegalArgumentException if nothing of this class is stored under "convey_dialog".
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "convey_dialog",
                QualificationRequiredDialogScreen::class.java
            )
        )
    }

    // Binds to the dialog's content view and fails on any missing child view
    val binding by ViewBindingDelegate { _: View ->
        val rootView = contentView!!
        // missingId moves one step ahead before each lookup, so the exception names the first
        // absent child; if btn_return is missing, for example, it reports btn_return. description,
        // iconQualification and title are only checked, not kept.
        var missingId = R.id.btn_how_to_get_status
        val btnHowToGetStatus = ViewBindings.findChildViewById(rootView, R.id.btn_how_to_get_status) as Button?
        if (btnHowToGetStatus != null) {
            missingId = R.id.btn_return
            val btnReturn = ViewBindings.findChildViewById(rootView, R.id.btn_return) as TextView?
            if (btnReturn != null) {
                missingId = R.id.description
                if (ViewBindings.findChildViewById(rootView, R.id.description) as TextView? != null) {
                    missingId = R.id.iconQualification
                    if (ViewBindings.findChildViewById(rootView, R.id.iconQualification) as ImageView? != null) {
                        missingId = R.id.title
                        if (ViewBindings.findChildViewById(rootView, R.id.title) as TextView? != null) {
                            return@ViewBindingDelegate QualificationRequiredBinding(
                                btnHowToGetStatus,
                                btnReturn,
                                rootView as ConstraintLayout
                            )
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Built once from screen on first use, so reading it also requires valid arguments.
     */
    val analyticsCommonParams by lazy(LazyThreadSafetyMode.NONE) {
        InstrumentAnalyticsCommonParams(
            InstrumentId(
                screen
                    .ticker,
                screen
                    .classCode
            ),
            screen
                .instrumentType,
            screen
                .isin
        )
    }

    /**
     * Logs, then posts the cancel result, then lets super dismiss; the same result key is also
     * posted by onReturnClick.
     */
    override fun onCancel(
        dialog: DialogInterface
    ) {
        viewModel
            .logPromo(
                analyticsCommonParams
            )

        parentFragmentManager
            .setFragmentResult(
                "QualificationRequiredDialogScreenCancel",
                Bundle.EMPTY
            )

        super.onCancel(
            dialog
        )
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val dialog = super
            .onCreateDialog(
                savedInstanceState
            )

        // The key listener is set on the dialog built by super, so it applies to the whole sheet
        // rather than one view.
        // Back works as the return button, so a locked sheet can still be left.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only ACTION_UP runs the return, so one press fires once. Returning true for both
                // actions consumes Back, so the dialog is not cancelled and onCancel's logPromo
                // does not run on Back.
                if (event.action == KeyEvent.ACTION_UP) onReturnClick()
                true
            } else {
                false
            }
        }

        return dialog
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Runs on every view creation, so a recreated view logs again.
        viewModel
            .logScroll(
                analyticsCommonParams
            )

        with(binding) {
            // Analytics fire before navigation, and the throttled listener limits rapid repeat
            // taps.
            ClickListeners.setThrottledClickListener(
                {
                    // The tutorial click is tracked before the lesson opens.
                    viewModel.logPress(analyticsCommonParams, "HowToGetStatus")
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this@QualificationRequiredDialog),
                        LessonScreen(tag = "howtogetqualstatus", from = "QualificationRequired")
                    )
                },
                btnHowToGetStatus
            )

            val isLockersVisible = screen
                .isScreenLockRequired

            // The return button exists only for locked sheets; unlocked ones are left by the usual
            // sheet dismissal.
            btnReturn.isVisible = isLockersVisible

            ClickListeners.setThrottledClickListener(
                { onReturnClick() },
                btnReturn
            )

            if (isLockersVisible) {
                // Locking happens only when the return button is visible, so a locked sheet always
                // has a way out.
                lockBottomSheet()
            }
        }
    }

    /**
     * Order: analytics, then back navigation, then an empty Bundle under the
     * QualificationRequiredDialogScreenCancel key, so the key alone tells the outcome.
     */
    private fun onReturnClick() {
        viewModel.logPress(analyticsCommonParams, "Return")
        // The router is looked up through parent fragments on each click, not cached.
        CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
        parentFragmentManager.setFragmentResult("QualificationRequiredDialogScreenCancel", Bundle.EMPTY)
    }
}
