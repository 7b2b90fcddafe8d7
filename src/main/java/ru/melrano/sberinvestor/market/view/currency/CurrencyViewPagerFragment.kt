/*
 * Hosts a pager with two tabs of currency lists, one per settlement type, whose titles come from
 * string resources and are bound to the pager. On first view creation it selects the page for the
 * settlement type stored in the session view model's settings. It sends market analytics events
 * that depend on whether the session interactor is active. The screen's origin for analytics comes
 * from the parcelable in the fragment arguments.
 */
package ru.melrano.sberinvestor.market.view.currency

import app.analytics.events.MarketAnalytics
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.bundle.BundleCompat
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.instrument.core.domain.model.SettlementType
import org.koin.androidx.viewmodel.ext.android.viewModel
import navstate.NavStateStore
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtCurrencyViewPagerBinding
import ru.melrano.sberinvestor.market.di.MarketCurrencyFeatureApi
import ru.melrano.sberinvestor.market.doman.analytics.MarketAnalyticsTab
import ru.melrano.sberinvestor.market.presentation.navigation.CurrencyViewPagerScreen
import app.session2.SessionViewModel
import app.tabs.TabLayoutBinder
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate

class CurrencyViewPagerFragment : BaseScopeFragment(R.layout.fmt_currency_view_pager) {

    override val dependencies = listOf(MarketCurrencyFeatureApi)
    private val viewModel: SessionViewModel by viewModel()
    /**
     * Resolved from the fragment's scope on first access, which happens in the view lifecycle
     * callbacks.
     */
    private val presenter: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<MarketAnalytics>() }

    // Set once the view has been destroyed, so the stored settlement tab is only applied on first creation
    private var wasDestroyed: Boolean = false

    /**
     * Read on first use from the arguments under the key convey_screen, so the screen must be
     * opened with that parcelable; if it is missing, requireNotNull throws.
     */
    private val screenData: CurrencyViewPagerScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                CurrencyViewPagerScreen::class.java
            )
        ) as CurrencyViewPagerScreen
    }

    private val binding: FmtCurrencyViewPagerBinding by ViewBindingDelegate(FmtCurrencyViewPagerBinding::bind)

    private val router: NavStateStore by lazy(LazyThreadSafetyMode.NONE) { scope.get<NavStateStore>() }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only inactive sessions report here, pairing with the no-client start event sent from
        // onViewCreated.
        if (!viewModel.interactor.isActive) {
            presenter.onNoClientTabShow(MarketAnalyticsTab.CURRENCY, screenData.from)
        }
        wasDestroyed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.apply {
                CommonUtils2.setupBackNavigation(this)
                setTitle(R.string.currency)
                setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }
            val pagerAdapter = CurrencyPagerAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                listOf(
                    resources.getString(R.string.today_settlement_type),
                    resources.getString(R.string.tomorrow_settlement_type)
                )
            )
            viewPager2.adapter = pagerAdapter
            TabLayoutBinder.attachTabs(tabs, viewPager2, pagerAdapter)
            // On a recreated view the pager keeps the page it restored, instead of being reset to
            // the stored type.
            if (!wasDestroyed) {
                // Posting runs the selection later on the main thread, after the adapter and tabs
                // have been attached.
                viewPager2.post(SettlementTypePageSetter(viewPager2, this@CurrencyViewPagerFragment))
            }
        }
        if (viewModel.interactor.isActive) {
            presenter.onTabShow(MarketAnalyticsTab.CURRENCY, screenData.from)
        } else {
            presenter.onNoClientScreenStart()
        }
    }

    private class SettlementTypePageSetter(
        private val viewPager: ViewPager2,
        private val fragment: CurrencyViewPagerFragment
    ) : Runnable {

        override fun run() {
            // A null text and a name that matches no SettlementType constant both fall back to T0;
            // for an unknown name, valueOf throws and the catch returns T0.
            val settlementType = fragment.viewModel.settingsStore.text
                ?.let {
                    try {
                        SettlementType.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        SettlementType.T0
                    }
                }
                ?: SettlementType.T0
            // The enum ordinal is used directly as the page index, so SettlementType's declaration
            // order must match the order of the tab titles; false turns off the scroll animation.
            viewPager.setCurrentItem(settlementType.ordinal, false)
        }
    }
}
