/*
 * Shows a company's financial indicators for one instrument as tabs, one page per indicator. Each
 * page holds that indicator's period items. The screen arguments supply the instrument, the
 * indicator to open first and the values sent with analytics events. showLoading asks the view
 * model to load. Its indicatorsLiveData then rebuilds the tabs and pager, and errorEvent swaps in
 * the error view. Only one of the loading, error and content views (tabs plus pager) is visible at
 * a time, and the refresh button goes back through showLoading.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.fragment

import adapter.PeriodsPagerAdapter
import analytics.FactoryService
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat as BundleParcelables
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.view.PageChangeManner
import inv.feature.infoservice.finindicators.instrument.databinding.FinindicatorsInstrumentFmtPeriodsBinding
import inv.feature.infoservice.finindicators.instrument.di.ElraNoInstrumentFeatureImpl
import inv.feature.infoservice.finindicators.instrument.presentation.model.RalveRelInfo
import inv.feature.infoservice.finindicators.instrument.presentation.model.FinancialIndicatorsPeriodsScreen
import inv.feature.infoservice.finindicators.instrument.presentation.viewmodel.FinancialIndicatorsPeriodsViewModel
import toolbar.listener.ToolbarClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.tabs.TabLayoutBinder
import app.clicks2.PageChangeListener
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty

class FinancialIndicatorsPeriodsFragment : BaseScopeFragment(R.layout.elrano_instrument_fmt_periods),
    DependencyProvider {

    /**
     * A single feature dependency, the shared ElraNoInstrumentFeatureImpl instance.
     */
    override val dependencies: List<ElraNoInstrumentFeatureImpl> =
        listOf(ElraNoInstrumentFeatureImpl.instance)

    private val binding by ViewBindingDelegate(FinindicatorsInstrumentFmtPeriodsBinding::bind)
    private val viewModel by viewModel<FinancialIndicatorsPeriodsViewModel>()

    // Screen arguments are stored in the fragment arguments under "convey_screen"
    private val screen: FinancialIndicatorsPeriodsScreen by lazy(LazyThreadSafetyMode.NONE) {
        val parcelable = BundleParcelables.getParcelable(
            requireArguments(),
            "convey_screen",
            FinancialIndicatorsPeriodsScreen::class.java
        )
        // requireNotNull throws IllegalArgumentException when the arguments lack "convey_screen",
        // so the screen fails as soon as a property is first read.
        requireNotNull(parcelable) as FinancialIndicatorsPeriodsScreen
    }

    private val analytics: FactoryService by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved from the fragment scope on first use, which is the first tab click.
        scope.get<FactoryService>()
    }

    /**
     * Kept between emissions so the old callback can be unregistered before a new one is added.
     * Without this, every reload would stack another callback and report each tab click more than
     * once.
     */
    private var pageChangeCallback: PageChangeListener? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener(ToolbarClickListener(toolbar, 1))
            toolbar.title = screen.indicatorInfo.sectionName
        }

        // The map keys are indicators and each value holds that indicator's period items. Each
        // emission rebuilds the whole pager.
        viewModel.indicatorsLiveData.observe(
            viewLifecycleOwner,
            { map ->

                val unknownValue = getString(R.string.unknown_value_short)

                // Hide deltas for a period when none of its items has a meaningful delta
                for (entry in map.entries) {
                    val periodState = entry.value

                    // For example, if every item has a null deltaValue and a deltaMessage that is
                    // null or the short unknown text, all of them are hidden. If one item has a
                    // deltaValue, no item in that period changes.
                    val allEmptyOrUnknown = periodState.all {
                        it.deltaValue == null &&
                            (it.deltaMessage == null || it.deltaMessage == unknownValue)
                    }

                    if (allEmptyOrUnknown) {
                        for (item in periodState) {
                            // Items are changed in place before the adapter gets them, so the
                            // pages read the flag when they bind.
                            item.isVisibleDelta = false
                        }
                    }
                }

                // Built in the map's key order. map.values below iterates in the same order, so
                // tab i, enabledElraNo[i] and the i-th value array all refer to the same
                // indicator.
                val enabledElraNo: List<RalveRelInfo> = map.keys
                    .map { indicator ->
                        RalveRelInfo(
                            indicator.sectionData.name,
                            indicator.label,
                            indicator.key,
                            screen.indicatorInfo.source,
                            screen.indicatorInfo.isin,
                            screen.indicatorInfo.ticker
                        )
                    }

                val pagerAdapter = PeriodsPagerAdapter(this, enabledElraNo, map.values.toTypedArray())

                with(binding) {
                    viewPager2.adapter = pagerAdapter

                    // Starts at the indicator the screen was opened with. The callback updates
                    // this captured variable so each event reports the tab it came from and the
                    // tab it went to.
                    var previousSystemName = screen.indicatorInfo.systemName
                    pageChangeCallback?.let { viewPager2.unregisterOnPageChangeCallback(it) }
                    pageChangeCallback = PageChangeListener { page, manner ->
                        val currentSystemName = enabledElraNo[page].systemName
                        // The title follows every page change, swipe or click, but only clicks are
                        // reported to analytics.
                        toolbar.title = enabledElraNo[page].sectionName
                        if (manner == PageChangeManner.CLICK) {
                            analytics.trackDynamicIndicatorTabClick(
                                previousSystemName, currentSystemName,
                                screen.indicatorInfo.source,
                                screen.indicatorInfo.isin,
                                screen.indicatorInfo.ticker
                            )
                        }
                        previousSystemName = currentSystemName
                    }.also { viewPager2.registerOnPageChangeCallback(it) }

                    TabLayoutBinder.attachTabs(tabs, viewPager2, pagerAdapter)
                    // The pager does not save or restore its own page, so the page comes from
                    // setCurrentItem after each rebuild.
                    viewPager2.setSaveEnabled(false)
                    // Selects the page of the indicator this screen was opened with. This depends
                    // on RalveRelInfo equality with the entries built from the map keys, and
                    // false jumps there without scrolling.
                    viewPager2.setCurrentItem(enabledElraNo.indexOf(screen.indicatorInfo), false)
                }

                // Reached only after the adapter and tabs are set up, so the content never shows a
                // stale pager.
                with(binding) {
                    error.visibility = View.GONE
                    loading.visibility = View.GONE
                    tabs.visibility = View.VISIBLE
                    viewPager2.visibility = View.VISIBLE
                }
            }
        )

        // Hides all content and leaves only the error view, which is why the refresh button must
        // call showLoading again.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            with(binding) {
                tabs.visibility = View.GONE
                viewPager2.visibility = View.GONE
                loading.visibility = View.GONE

                error.visibility = View.VISIBLE
            }
        }

        binding.error.setOnRefreshClickListener {
            showLoading()
        }

        showLoading()
    }

    fun showLoading() {
        with(binding) {
            tabs.visibility = View.GONE
            viewPager2.visibility = View.GONE
            error.visibility = View.GONE

            loading.visibility = View.VISIBLE
        }
        // The result comes back through indicatorsLiveData or errorEvent, which replace the
        // loading view.
        viewModel.loadFinancialIndicators(screen.instrumentId)
    }


    companion object {
        /** The delegated properties: binding, viewModel, screen, analytics, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(FinancialIndicatorsPeriodsFragment::binding, FinancialIndicatorsPeriodsFragment::viewModel, FinancialIndicatorsPeriodsFragment::screen, FinancialIndicatorsPeriodsFragment::analytics)
    }
}
