/*
 * Shows a bottom-sheet hint for one instrument, built from an InstrumentDetailOtcHintDialogScreen
 * read from the fragment arguments. The OK button closes the sheet. A link inside the description
 * posts a fragment result on the activity's fragment manager, logs through the analytics tracker
 * and closes the sheet. Cancelling with back or an outside tap logs separately. Both analytics
 * calls share one set of parameters built from the screen.
 */
package inv.feature.instrument.overview.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import app.bundle.BundleCompat
import app.clicks2.ViewBindingDelegate
import app.di.module.DiModule
import app.ui.scroll.setLinkText

import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import ui.holders.InstrumentOverviewOtcHintDialogBinding
import inv.feature.instrument.overview.di.InstrumentDetailOverviewFeatureImpl
import inv.feature.instrument.overview.presentation.navigation.InstrumentDetailOtcHintDialogScreen

import ru.melrano.investor.R

import ui.common.ThemeAttrs

internal class InstrumentDetailOtcHintDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.instrument_overview_otc_hint_dialog) {

    // Binds against the dialog's content view rather than the view passed in
    private val bindingDelegate = ViewBindingDelegate {
        InstrumentOverviewOtcHintDialogBinding.bind(requireNotNull(contentView))
    }

    override val dependencies: List<DiModule> get() = modules

    private val modules: List<DiModule> =
        listOf(InstrumentDetailOverviewFeatureImpl)

    /**
     * Throws if the arguments lack a parcelable under "convey_dialog". Unsynchronised lazy is
     * enough because this is read only from lifecycle and click callbacks on the main thread.
     */
    private val screen: InstrumentDetailOtcHintDialogScreen by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", InstrumentDetailOtcHintDialogScreen::class.java)
        )
    }

    private val analyticsTracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    /**
     * First access forces screen, so arguments are read here at the latest.
     */
    private val analyticsCommonParams: InstrumentAnalyticsCommonParams by lazy(LazyThreadSafetyMode.NONE) {
        InstrumentAnalyticsCommonParams(
            screen.instrumentId,
            screen.instrumentType,
            isin = screen.isin
        )
    }

    /**
     * Called only for a real cancel; the dismiss() calls below do not reach onCancel, so neither
     * button logs here.
     */
    override fun onCancel(dialog: DialogInterface) {
        analyticsTracker.logConfirm(analyticsCommonParams)
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingDelegate.getBinding(this)
            .ok
            .setOnClickListener {
                dismiss()
            }
        // Brand colour is resolved from the current theme, so it follows light and dark modes.
        setLinkText(
            bindingDelegate.getBinding(this)
                .description,
            R.string.instrument_overview_otc_hint_description,
            ThemeAttrs.resolveColor(R.attr.ds_colorBrand, requireContext()),
            false
        ) {
            // Set on the activity's manager, so the listener must be registered there, not on a
            // parent fragment's child manager; the empty bundle carries no data.
            requireActivity().supportFragmentManager.setFragmentResult(
                "instrument_detail_otc_hint_dialog_show_disclaimer", Bundle.EMPTY
            )
            analyticsTracker.logResume(analyticsCommonParams)
            dismiss()
        }
    }
}
