/*
 * Shows currency instruments on two pager tabs. On view creation it sets the title and back
 * button, builds a CurrenciesPagerAdapter over child fragments for the TODAY and TOMORROW pages,
 * attaches it to the ViewPager2 and binds the tab strip to the same pager and adapter. The adapter
 * is created anew for each view and is given viewLifecycleOwner's lifecycle rather than the
 * fragment's.
 */
package inv.feature.market.instrumentlist.impl.presentation.view

import adapters.CurrenciesPagerAdapter
import android.os.Bundle
import android.view.View
import inv.feature.market.instrumentlist.impl.presentation.model.CurrenciesTabViewPage
import inv.feature.market.instrumentlist.impl.presentation.viewmodel.MarketPagedCurrenciesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.tabs.TabLayoutBinder
import app.settings2.FeatureToggles
import app.clicks2.PageChangeListener
import app.clicks2.ViewBindingDelegate

/**
 * Вью вкладок валют
 */
class MarketCurrencyPagedFragment : BaseInstrumentListFragment(R.layout.market_instrumentlist_with_tabs_fragment) {

    private val binding by ViewBindingDelegate(CurrencyPagedBindingFunction)

    private val marketPagedViewModel by viewModel<MarketPagedCurrenciesViewModel>()

    private val featureToggles by lazy(LazyThreadSafetyMode.NONE) { scope.get<FeatureToggles>() }

    private var pageChangeCallback: PageChangeListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back here calls the activity's onBackPressed directly, unlike the filtered list, which
        // goes through the parent router.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        binding.tvTitle.text = resources.getString(R.string.currency)

        // Pages are passed as TODAY then TOMORROW, and the same adapter instance is given to both
        // the pager and TabLayoutBinder, so pages and tabs are built from one adapter.
        val currenciesPagerAdapter = CurrenciesPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            listOf(
                CurrenciesTabViewPage.TODAY,
                CurrenciesTabViewPage.TOMORROW
            ),
            resources
        )

        binding.currenciesViewPager.setDetachableAdapter(currenciesPagerAdapter)
        // Turns off ViewPager2's own saved-state handling, so its current page and adapter state
        // are not written to or restored from the instance state bundle.
        binding.currenciesViewPager.isSaveEnabled = false
        TabLayoutBinder.attachTabs(
            binding.currenciesTabs,
            binding.currenciesViewPager,
            currenciesPagerAdapter
        )

        // The callback is stored in a field before it is registered, so the registered instance
        // stays reachable from the fragment; its lambda ignores both arguments.
        pageChangeCallback = PageChangeListener { _, _ -> }
        binding.currenciesViewPager.registerOnPageChangeCallback(pageChangeCallback!!)

    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
