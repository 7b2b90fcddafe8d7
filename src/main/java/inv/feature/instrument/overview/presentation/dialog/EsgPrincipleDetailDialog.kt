/*
 * Shows a bottom sheet with the text of one ESG principle and reports that it was opened to
 * analytics. All data comes from the screen's dialog data: the description shown in the view, plus
 * the ticker, class code, instrument type, ISIN and bond structural parameter sent with the event.
 * The learn-more button only closes the sheet.
 */
package inv.feature.instrument.overview.presentation.dialog

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import android.os.Bundle
import android.view.View
import app.di.module.DiModule
import instrument.InstrumentId
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.instrument.overview.databinding.InstrumentOverviewEsgPrincipleDetailDialogBinding
import inv.feature.instrument.overview.di.InstrumentDetailOverviewFeatureImpl
import inv.feature.instrument.overview.presentation.navigation.EsgPrincipleDetailDialogScreen
import ru.melrano.investor.R
import app.clicks2.ClickListeners.setThrottledClickListener
import inv.convey.screen.dialogData
import inv.coreui.fragment.injectUnsafe
import inv.coreui.fragment.viewBinding

/**
 * Диалог с детальной информацией для принципа.
 */
internal class EsgPrincipleDetailDialog : BaseBottomSheetDialogScopeFragment(
    layoutRes = R.layout.instrument_overview_esg_principle_detail_dialog,
) {
    private val screen by dialogData<EsgPrincipleDetailDialogScreen>()

    override val dependencies: List<DiModule> = listOf(InstrumentDetailOverviewFeatureImpl)

    private val viewModel by injectUnsafe<AnalyticsTracker>()

    /**
     * Computed once on first read in onViewCreated, without locking. Ticker and class code form
     * the InstrumentId, and the instrument type is passed positionally as the second argument.
     */
    private val analyticsCommonParams by lazy(LazyThreadSafetyMode.NONE) {
        screen.esgPrincipleDetailUIState.let {
            InstrumentAnalyticsCommonParams(
                instrumentId = InstrumentId(it.ticker, it.classCode),
                it.instrumentType,
                isin = it.isin,
            )
        }
    }

    private val binding by viewBinding(InstrumentOverviewEsgPrincipleDetailDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            description.text = screen.esgPrincipleDetailUIState.principleDetails
            setThrottledClickListener({ dismiss() }, learnMore)
        }
        // Runs on every onViewCreated, so a recreated view logs the submit event again.
        viewModel.logSubmit(
            analyticsCommonParams,
            screen.esgPrincipleDetailUIState.bondStructuralParam,
        )
    }
}
