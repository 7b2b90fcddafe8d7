/*
 * A bottom sheet dialog that reads its screen arguments and a view model from the fragment scope,
 * then binds two buttons. On each view creation it asks the view model to show the market warning,
 * wires the tutorial button, and shows the read-about button only for some tutorial types.
 * Destroying the view reports the warning as shown, and cancelling sends a result to the parent
 * fragment manager.
 */
package inv.feature.welsaria.impl.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.clicks2.ViewBindingDelegate as BindingDelegate
import app.clicks2.DispatchClickListener2
import app.clicks2.setThrottledClickListener
import androidx.core.os.BundleCompat
import h21.CompletionViewModel
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.unqualtesting.api.domain.models.InstrumentTutorialType
import inv.feature.welsaria.api.presentation.navigation.QualifiedInstrumentDialogScreen
import inv.feature.welsaria.impl.di.WelsaRiaUIFeatureImpl
import app.currency3.UiHelpers
import share.app.navigation.TutorialsScreen
import q21.FmtQualifiedInstrumentBinding
import ru.melrano.investor.R

internal class QualifiedInstrumentDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.fmt_qualified_instrument) {

    override val dependencies = listOf(WelsaRiaUIFeatureImpl)

    /**
     * Unsynchronized lazy, read first in onViewCreated on the main thread; it throws if the
     * fragment has no arguments or the "convey_dialog" parcelable is absent.
     */
    private val screen: QualifiedInstrumentDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "convey_dialog",
                QualifiedInstrumentDialogScreen::class.java,
            )
        )
    }

    /**
     * Resolved from the fragment scope on first use; the cast throws if the scope yields another
     * type.
     */
    private val viewModel: CompletionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(CompletionViewModel::class, null, null) as CompletionViewModel
    }

    // Binds the dialog's content view; fails when a required button is missing from the layout.
    private val binding: FmtQualifiedInstrumentBinding by BindingDelegate { _: View ->
        val rootView = requireNotNull(contentView)
        // Records which button is being checked so the exception names the first absent one, e.g.
        // btn_read_about when only that button is missing.
        var missingId = R.id.btn_how_to_get_status
        val btnHowToGetStatus = ViewBindings.findChildViewById<Button>(rootView, R.id.btn_how_to_get_status)
        if (btnHowToGetStatus != null) {
            missingId = R.id.btn_read_about
            val btnReadAbout = ViewBindings.findChildViewById<Button>(rootView, R.id.btn_read_about)
            if (btnReadAbout != null) {
                // Assumes the layout root is a LinearLayout; any other root makes this cast throw.
                return@BindingDelegate FmtQualifiedInstrumentBinding(
                    rootView as LinearLayout,
                    btnHowToGetStatus,
                    btnReadAbout,
                )
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only cancellation (back press or outside tap) reaches here, so listeners on
        // "diff_dialog_closed" get true then and nothing on a plain dismiss().
        parentFragmentManager.setFragmentResult(
            "diff_dialog_closed",
            bundleOf("diff_dialog_closed" to true),
        )
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs once per destroyed view, pairing with the showMarketWarning call in onViewCreated.
        viewModel.trackMarketWarningShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including recreation after configuration changes.
        viewModel.showMarketWarning()

        with(binding) {
            btnHowToGetStatus.setThrottledClickListener(
                listener = { UiHelpers.openTutorial(this@QualifiedInstrumentDialog, TutorialsScreen.ProductScreen(9)) },
            )
            // IOS maps to payload 4 and NONE to null. A null payload hides the read-about
            // button and attaches no listener to it.
            when (screen.type) {
                // Because the when is an expression, adding a new InstrumentTutorialType constant
                // stops compilation until it is mapped here.
                InstrumentTutorialType.IOS -> 4
                InstrumentTutorialType.NONE -> null
            }.let { payload ->
                btnReadAbout.isVisible = payload != null

                if (payload != null) {
                    // The payload is non-null here, so the listener is attached only when the
                    // button is visible.
                    btnReadAbout.setThrottledClickListener(
                        listener = DispatchClickListener2(16, this@QualifiedInstrumentDialog, payload),
                    )
                }
            }
        }
    }
}
