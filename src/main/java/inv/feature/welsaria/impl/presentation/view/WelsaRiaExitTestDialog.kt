/*
 * Shows a bottom-sheet warning during a test that lets the user either continue or leave. The
 * screen object comes from the fragment arguments and the presenter from the fragment's scope,
 * each on first use. Creating the view tells the presenter the warning is shown and wires two
 * throttled buttons. Whenever the view is destroyed, by either button or any other way, the
 * presenter gets the question position and question from the screen.
 */
package inv.feature.welsaria.impl.presentation.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton

import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate

import app.bundle.BundleCompat

import h21.CompletionViewModel

import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.welsaria.impl.di.WelsaRiaUIFeatureImpl
import inv.feature.welsaria.impl.presentation.navigation.WelsaRiaExitTestDialogScreen

import q21.ExitTestDialogBinding

import androidx.viewbinding.ViewBindings

import ru.melrano.investor.R

import unnamed.dismissDialog
import unnamed.goBack
import unnamed.navigator

internal class WelsaRiaExitTestDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.welsaria_exit_test_dialog) {
    override val dependencies: List<WelsaRiaUIFeatureImpl> =
        listOf(WelsaRiaUIFeatureImpl)

    // Resolved lazily from this fragment's scope
    internal val presenter: CompletionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(CompletionViewModel::class, null, null)
    }

    /**
     * Read from the "convey_dialog" argument: requireArguments throws when there are no arguments,
     * and requireNotNull throws IllegalArgumentException when that key yields nothing. NONE means
     * no locking, so reads must stay on one thread.
     */
    private val screen: WelsaRiaExitTestDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_dialog",
                WelsaRiaExitTestDialogScreen::class.java
            )
        ) as WelsaRiaExitTestDialogScreen
    }

    // Binds the dialog's content view; fails when a required child view is missing
    private val binding by ViewBindingDelegate {
        val root = requireNotNull(contentView)
        // missingId is set before each lookup so the exception names the first view not found:
        // without b_close the message names b_close, and with b_close but no b_continue it names
        // b_continue.
        var missingId = R.id.b_close
        val closeButton: MaterialButton? = ViewBindings.findChildViewById(root, R.id.b_close)
        if (closeButton != null) {
            missingId = R.id.b_continue
            val continueButton: MaterialButton? = ViewBindings.findChildViewById(root, R.id.b_continue)
            if (continueButton != null) {
                return@ViewBindingDelegate ExitTestDialogBinding(root as LinearLayout, closeButton, continueButton)
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, so one event is tracked whichever exit path closed the
        // dialog; screen is read here, so the arguments must still hold it.
        presenter.trackQuestionWarningShow(screen.questionPosition, screen.question)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.showQuestionWarning()
        // Continue only dismisses the dialog, close also leaves the test; the outcome is reported from onDestroyView.
        ClickListeners.setThrottledClickListener({ dismiss() }, binding.continueButton)
        ClickListeners.setThrottledClickListener({ navigator.dismissDialog(); navigator.goBack() }, binding.closeButton)
    }
}
