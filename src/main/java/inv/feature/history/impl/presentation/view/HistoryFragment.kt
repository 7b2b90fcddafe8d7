/*
 * Shows the portfolio operation history for one agreement or for all accounts, with a toolbar, a
 * two-page pager with tabs, and a group of chips for the active filters. The screen data is read
 * once from the arguments, and the view model's filter is created in onCreate, before any view
 * work happens. The filter menu item posts one of two view model events, and observers registered
 * in onViewCreated turn them into the filter screen or the operation type dialog. Filter
 * availability and the stored filter state flow back from the view model to enable the menu item
 * and rebuild the chips.
 */
package inv.feature.history.impl.presentation.view

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.ComponentActivity
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat
import app.history.filter2.HistoryFilterLabelAdapter
import dependency.AgreementOption
import filter.HistoryFilter
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.history.api.domain.filter.HistoryFilteringType
import inv.feature.history.impl.databinding.FmtPortfolioHistoryBinding
import inv.feature.history.impl.filter.presentation.view.OperationTypeFilterDialog
import inv.feature.history.impl.presentation.navigation.HistoryFilterScreen
import inv.feature.history.impl.presentation.navigation.HistoryScreen
import inv.feature.history.impl.presentation.viewmodel.HistoryViewModel
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.history.holders.HistoryPagerAdapter
import ru.melrano.investor.R
import app.dependency.DependencyProvider
import app.tabs.TabLayoutBinder
import unnamed.CommonUtils2

class HistoryFragment : BaseScopeFragment(R.layout.fmt_portfolio_history), DependencyProvider {

    private val binding: FmtPortfolioHistoryBinding by ViewBindingDelegate(FmtPortfolioHistoryBinding::bind)

    /**
     * Read lazily on first use and kept for the fragment's life; missing arguments or a missing
     * parcel throw instead of giving null.
     */
    private val screenData: HistoryScreen by lazy(LazyThreadSafetyMode.NONE) {
        val screen: Parcelable? = BundleCompat.getParcelableCompat(
            requireArguments(),
            "convey_screen",
            HistoryScreen::class.java,
        )
        requireNotNull(screen) as HistoryScreen
    }

    private val viewModel by viewModel<HistoryViewModel>()

    override val dependencies: List<AgreementOption> = listOf(AgreementOption)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, so the filter exists before onViewCreated observes view
        // model state; a null agreement passes a null number.
        viewModel.createFilter(screenData.agreement?.agreementNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.unitEvent.observe(viewLifecycleOwner) {
            CommonUtils2.navigateForward(
                CommonUtils2.findConveyRouterInParents(this@HistoryFragment),
                HistoryFilterScreen(screenData.agreement),
            )
        }

        viewModel.pendingEvent.observe(viewLifecycleOwner) {
            // The dialog is shown at once, tagged with the enum name so the fragment manager can
            // find it.
            OperationTypeFilterDialog.newInstance(true).showNow(
                parentFragmentManager,
                HistoryFilteringType.OPERATION_TYPE.name,
            )
        }

        // The listener is tied to the view lifecycle, so it goes away with the view and is
        // registered again on each onViewCreated.
        parentFragmentManager.setFragmentResultListener(
            "nav_bar_reselected",
            viewLifecycleOwner,
        ) { _, _ ->
            val defaultIndex = 0
            binding.viewPager.setCurrentItem(defaultIndex)
        }

        with(binding.toolbar) {
            // With display name "Main" and number "123" the subtitle is "Main 123"; if the
            // agreement or its display name is null, the all-accounts string is used instead.
            subtitle = screenData.agreement?.displayName
                ?.let { displayName ->
                    "$displayName " + screenData.agreement?.agreementNumber
                }
                ?: run {
                    getString(R.string.history_by_all_accounts)
                }

            // Does nothing if the context is not a ComponentActivity.
            setNavigationOnClickListener {
                (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            }

            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_filter -> {
                        // Only posts the event: with one agreement and market the observer above
                        // shows the operation type dialog, else the filter screen opens.
                        (if (viewModel.isSingleAccountMarket()) viewModel.pendingEvent else viewModel.unitEvent).value = Unit

                        true
                    }

                    else -> false
                }
            }
        }

        with(binding) {
            val pageTitles = listOf(
                resources.getString(R.string.history_active_operations),
                resources.getString(R.string.history),
            )

            val pagerAdapter = HistoryPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, pageTitles)
            viewPager.setDetachableAdapter(pagerAdapter)

            // The requested tab is applied without animation only when it is in range: with two
            // titles, 0 or 1 is used, while 2 leaves the pager on its default page.
            val page = screenData.numberTab
            if (pageTitles.size > page) {
                viewPager.setCurrentItem(page, false)
            }

            // Tabs are attached after the adapter and the starting page are set.
            TabLayoutBinder.attachTabs(tabs, viewPager, pagerAdapter)
        }

        val availability = viewModel.availability
        // Collection pauses while the view is below STARTED; each emitted value enables or
        // disables the filter action.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            availability.collect { isAvailable ->
                binding.toolbar.menu.findItem(R.id.action_filter).isEnabled = isAvailable
            }
        }

        // Tapping a chip toggles that filter type in the filter store, and each new stored state
        // redraws the chips from its filter map.
        HistoryFilterLabelAdapter(resources) { type ->
            viewModel.filterInteractor.filterStore.toggleFilterType(type as HistoryFilteringType)
        }.run {
            viewModel.storedData.observe(viewLifecycleOwner) { state ->
                state as HistoryFilter
                addChips(state.toFilterMap(), binding.filtersChipGroup)
            }
        }
    }
}
