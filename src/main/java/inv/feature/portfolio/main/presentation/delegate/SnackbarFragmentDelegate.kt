/*
 * Shows a warning snackbar when the portfolio view model emits a Balance event whose issues flag a
 * balance or current-diff problem, and reports those issues to analytics. onViewCreated builds a
 * warning-tinted icon, then collects eventFlow. showSnackbar builds, stores and shows the
 * snackbar. The stored snackbar works as a guard: while it is non-null, no new snackbar is shown,
 * and onStop clears it so that the next Balance event after a stop can show one again.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.presentation.delegate

import android.graphics.drawable.Drawable
import android.view.View
import app.portfolio.analytics.PortfolioAnalyticsListener
import config.BpiConfigSource
import app.agreement.vo.AgreementEvent
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.main.presentation.PortfolioFragment
import inv.feature.portfolio.main.presentation.PortfolioViewModel
import kotlin.time.DurationUnit
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import app.snackbar.Snackbar as DsSnackbar
import ui.common.ThemeAttrs
import unnamed.CommonUtils2

class SnackbarFragmentDelegate(f: PortfolioFragment) : FragmentDelegate<PortfolioFragment>(f) {

    private val viewModel: PortfolioViewModel by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            PortfolioViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    private val resourceProvider: BpiConfigSource by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<BpiConfigSource>(BpiConfigSource::class, null, null)
    }
    private val analytics: PortfolioAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PortfolioAnalyticsListener>(PortfolioAnalyticsListener::class, null, null)
    }

    /**
     * Non-null means a snackbar has been shown since the last onStop.
     */
    internal var snackbar: DsSnackbar? = null
    private var icon: Drawable? = null

    override fun onStop() {
        snackbar = null
    }

    override fun onViewCreated(v: View) {
        val fragment = fragment
        // The icon is built once per view; the !! throws if the drawable cannot be loaded.
        icon = CommonUtils2.tintDrawable(
            androidx.core.content.ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.ds_ic_36_round_speech_bubble_exclamation
            )!!, ThemeAttrs.resolveColor(R.attr.ds_iconWarning, fragment.requireContext()))

        viewLifecycleScope(fragment).launch {
            viewModel.eventFlow.collect { value ->
                when (value) {
                    is AgreementEvent.Balance -> {
                        val issues = value.info.issues
                        // Only one snackbar is shown per start cycle; for example, two Balance
                        // events with balanceIncorrect before onStop show a single snackbar.
                        if (snackbar == null) {
                            // The first true branch wins, so if both balanceIncorrect and
                            // currentDiffIncorrect are set, only the position error message is
                            // shown.
                            when {
                                issues.balanceIncorrect -> showSnackbar(resourceProvider.warningSnackBarPositionError)
                                issues.currentDiffIncorrect -> showSnackbar(resourceProvider.warningSnackBarPnlError)
                            }
                        }
                        when {
                            issues.balanceIncorrect -> analytics.onErrorDismissed(
                                PortfolioAnalyticsError.PLAN_COST_PNL_ERR
                            )

                            issues.currentDiffIncorrect -> analytics.onErrorDismissed(PortfolioAnalyticsError.PNL_ERR)
                            issues.assetsPartialLoaded -> analytics.onErrorDismissed(PortfolioAnalyticsError.PLAN_COST_ERR)
                        }
                    }
                    // Opening an account or an IIS shows no snackbar.
                    else -> {}
                }
            }
        }

    }

    /**
     * Must be called while the fragment has a view, because requireView throws otherwise.
     */
    fun showSnackbar(message: String) {
        val snackbar = DsSnackbar.make(9, fragment.requireView(), message).apply {
            setIcon(icon)
            // The configured duration is converted to whole milliseconds.
            duration = resourceProvider.snackbarDuration().toInt(DurationUnit.MILLISECONDS)
        }
        // The snackbar is stored before show, so the null check in the event handler sees it from
        // then on.
        this.snackbar = snackbar
        snackbar.show()
    }
}
