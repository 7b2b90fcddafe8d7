/*
 * Shows a notification feed: a list of feed cells under a collapsible header that holds a toolbar
 * search item, a second search field and a row of filter cells. onViewCreated wires views and
 * listeners, then collects ViewModel flows tied to the view lifecycle. Feed results swap shimmer
 * placeholders for loaded cells, filter lists fill the header list, and option flows open type,
 * period or calendar pickers. Each picker registers a one-shot fragment result listener before it
 * opens, and the result becomes a new filter state passed back to the ViewModel.
 */
package inv.feature.notification.feed.impl.presentation.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.cells.Cell
import app.click2.ClickDispatcher2
import app.bundle.BundleCompat
import databinding.NfHeaderLayoutBinding
import databinding.NfMainFragmentBinding
import app.module.DependencyProvider
import app.help.presentation.FocusChangeDispatcher
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.CollapseState
import inv.feature.notification.feed.api.presentation.navigation.CyvoNiaScreen
import inv.feature.notification.feed.impl.di.CyvoNiaFeatureImpl
import inv.feature.notification.feed.impl.presentation.cell.PushShimmerCell
import inv.feature.notification.feed.impl.presentation.cell.filter.FilterPaddingCell
import inv.feature.notification.feed.impl.presentation.model.SearchPeriod
import inv.feature.notification.feed.impl.presentation.model.SearchPeriodOption
import inv.feature.notification.feed.impl.presentation.model.SearchTypeFilterState
import inv.feature.notification.feed.impl.presentation.model.SearchTypeOption
import inv.feature.notification.feed.impl.presentation.screens.CalendarDataPickerScreen
import inv.feature.notification.feed.impl.presentation.screens.NoInternetFullScreen
import inv.feature.notification.feed.impl.presentation.screens.SelectNotificationTypeDialog
import inv.feature.notification.feed.impl.presentation.screens.SelectPeriodDialog
import inv.feature.notification.feed.impl.presentation.viewmodel.CyvoNiaViewModel
import inv.requkler.CellAdapter
import inv.requkler.scroll.enableScrollCallbacks as addCellsScrollListener
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lifecycle.lifecycleScope
import app.cyvonia.CellClickHandler
import app.cyvonia.HideKeyboardOnTouchListener
import app.cyvonia.NotificationActionListener
import app.cyvonia.SearchExpandListener
import app.cyvonia.SearchQueryListener
import app.cyvonia.SearchTextListener
import app.result2.LoadResult
import menu.MenuItemClickListener
import unnamed.goBack as back
import unnamed.navigateForward as navigateTo
import unnamed.findConveyRouterInParents as navigator
import unnamed.replaceScreens
import unnamed.showDialog
import androidx.fragment.app.setFragmentResultListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.pellalor.nova.core.view.search.AppBarSearchView
import ru.melrano.investor.R
import app.scroll3.CompletelyVisibleRangeTracker
import me0.SearchFocusListener
import app.snackbar.Snackbar
import ui.common.ThemeAttrs.resolveColor
import app.clicks2.ViewBindingDelegate
import androidx.core.content.ContextCompat
import java.time.Instant
import java.time.ZoneId
import fragmentresult.FragmentResults

class CyvoNiaFragment : BaseScopeFragment(R.layout.nf_main_fragment),
    DependencyProvider {

    override val dependencies: List<CyvoNiaFeatureImpl> =
        listOf(CyvoNiaFeatureImpl)

    /**
     * Read once on first access, from the main thread only. If the "convey_screen" argument is
     * missing, requireNotNull throws, so the fragment must be created with a
     * CyvoNiaScreen argument.
     */
    private val screenData: CyvoNiaScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", CyvoNiaScreen::class.java)
        )
    }
    private val binding by ViewBindingDelegate(NfMainFragmentBinding::bind)
    /**
     * The Koin ViewModel is created lazily with screenData.from as its parameter, so its first
     * access also reads the fragment arguments.
     */
    val viewModel by viewModel<CyvoNiaViewModel> {
        parametersOf(screenData.from)
    }

    /**
     * Filter cells and feed cells use separate adapters, so their clicks reach different handlers,
     * each given this fragment.
     */
    private val filtersAdapter = CellAdapter().apply { clickListener = NotificationActionListener(this@CyvoNiaFragment) }
    private val feedAdapter = CellAdapter().apply { clickListener = CellClickHandler(this@CyvoNiaFragment) }
    /**
     * Two placeholder cells, built once and shown again on every Loading emission.
     */
    private val shimmerCells = buildList<Cell> {
        add(PushShimmerCell())
        add(PushShimmerCell())
    }

    /**
     * Binds lazily to the header's content view through binding, so it can only be read once the
     * fragment view exists.
     */
    val headerBinding by ViewBindingDelegate {
        binding.header.bindContent(NfHeaderLayoutBinding::bind)
    }

    /**
     * Shows or hides the header search field and the filter list together. INVISIBLE keeps their
     * layout space, and the non-null assertions throw if either id is absent from the header
     * content.
     */
    private fun setSearchVisible(visible: Boolean) {
        val newVisibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.header.content.findViewById<View>(R.id.notifications_search)!!.visibility =
            newVisibility
        binding.header.content.findViewById<View>(R.id.filters_recycler)!!.visibility = newVisibility

    }

    /**
     * Applies the current filtersVisible value on every resume, in addition to the collector
     * started in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        setSearchVisible(viewModel.filtersVisible.value)
    }

    /**
     * The lint suppression covers the touch listener set on the recycler, which never calls
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.setDetachableAdapter(feedAdapter)
        binding.recycler.addCellsScrollListener(viewLifecycleOwner, CompletelyVisibleRangeTracker())
        binding.recycler.setOnTouchListener(HideKeyboardOnTouchListener(this))
        binding.header.toolbar.title = getString(R.string.nf_header_title)
        binding.header.setNavigationIconTint(resolveColor(R.attr.ds_iconPrimary, requireContext()))
        binding.header.setNavigationOnClickListener {
            viewModel.analytics.trackBackClick(true)
            navigator().back()
        }
        binding.header.toolbar.setOnMenuItemClickListener(MenuItemClickListener(this, 1))
        // The search menu item and its action view are stored in the lateinit fields; the cast
        // throws if the item's action view is missing or is not an AppBarSearchView.
        actionSearchItem = binding.header.toolbar.menu.findItem(R.id.action_search)

        searchView = actionSearchItem.actionView as AppBarSearchView

        actionSearchItem.setOnActionExpandListener(SearchExpandListener(this))
        searchView.setOnQueryTextListener(SearchQueryListener(this))
        searchView.setOnQueryTextFocusChangeListener(SearchFocusListener(this, 2))

        // The header has its own search field with separate text and focus listeners from the
        // toolbar search view.
        headerBinding.notificationsSearch.setOnQueryTextListener(SearchTextListener(this))
        headerBinding.notificationsSearch.setOnQueryTextFocusChangeListener(
            FocusChangeDispatcher(this, 1)
        )
        // On each collapse-state change both search fields are reset to the query held in the
        // filter state. In the collapsed state a non-empty query, such as "abc", expands the
        // toolbar search item so the query stays visible; an empty query leaves it as it is.
        binding.header.setCollapseStateListener { state ->
            val query = viewModel.filterState.searchQuery
            searchView.setQueryText(query, false)
            headerBinding.notificationsSearch.setQueryText(query, false)
            if (state == CollapseState.COLLAPSED && query.isNotEmpty()) {
                actionSearchItem.expandActionView()
            }
        }

        headerBinding.settingsButton.setOnClickListener(ClickDispatcher2(this, 21))
        headerBinding.filtersRecycler.adapter = filtersAdapter

        lifecycleScope(viewLifecycleOwner).launch {
            // The two checks are independent: Loading shows the shimmer cells, and a successful
            // result is cast to a list of cells and replaces the feed. Any other result leaves the
            // adapter unchanged.
            viewModel.results.collect {
                val value = it.value
                if (value is LoadResult.Loading) {
                    feedAdapter.replaceSections(shimmerCells)
                }
                if (it.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    feedAdapter.replaceSections(value as List<Cell>)
                }
            }
        }

        lifecycleScope(viewLifecycleOwner).launch {
            viewModel.filtersVisible.collect { visible ->
                setSearchVisible(visible)
            }
        }

        lifecycleScope(viewLifecycleOwner).launch {
            // An empty list hides the filter list and clears its adapter. Otherwise a
            // FilterPaddingCell is placed first, so three filters become four cells.
            viewModel.uiFilters.collect { list ->
                headerBinding.filtersRecycler.isVisible = list.isNotEmpty()
                if (list.isEmpty()) {
                    filtersAdapter.clearSections()
                } else {
                    filtersAdapter.replaceSections(listOf(FilterPaddingCell()) + list)
                }
            }
        }

        lifecycleScope(viewLifecycleOwner).launch {
            // Each emission is a string resource id, resolved here into the header's content
            // description.
            viewModel.description.collect {
                binding.header.contentDescription = getString(it)
            }
        }

        // Each emission, gated to STARTED, registers a result listener under the dialog's key and
        // then shows the type dialog. The listener removes itself on the first result, so each
        // shown dialog leads to at most one filter update.
        viewModel.searchTypeOptions.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { options ->
            setFragmentResultListener("SelectNotificationTypeDialogResult") { _, bundle ->
                parentFragmentManager.clearFragmentResultListener("SelectNotificationTypeDialogResult")
                // A missing value or one of another type gives null, and then the filter state is
                // not changed.
                val selected = bundle.getSerializable("SelectNotificationTypeDialogResult") as? SearchTypeOption
                selected?.let {
                    viewModel.analytics.trackTypeClick(selected)
                    val state = viewModel.filterState
                    val typeFilter = state.type
                    // Choosing the already selected type clears the type filter
                    viewModel.updateFilterState(
                        if (typeFilter is SearchTypeFilterState.Only && typeFilter.type == selected) {
                            state.copy(type = SearchTypeFilterState.All.INSTANCE)
                        } else {
                            state.copy(type = SearchTypeFilterState.Only(selected))
                        }
                    )
                }
            }
            navigator().showDialog(SelectNotificationTypeDialog(options))
        }.launchIn(lifecycleScope(viewLifecycleOwner))

        // Same one-shot pattern as the type picker, but the chosen option goes straight to
        // onPeriodOptionSelected without building a state here.
        viewModel.searchPeriodOptions.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { options ->
            setFragmentResultListener("SelectPeriodDialogResult") { _, bundle ->
                parentFragmentManager.clearFragmentResultListener("SelectPeriodDialogResult")
                val selected = bundle.getSerializable("SelectPeriodDialogResult") as? SearchPeriodOption
                selected?.let {
                    viewModel.onPeriodOptionSelected(selected)
                }
            }
            navigator().showDialog(SelectPeriodDialog(options))
        }.launchIn(lifecycleScope(viewLifecycleOwner))

        // Unlike the two dialogs, the calendar picker is opened as a forward navigation, with its
        // listener registered before it opens.
        viewModel.calendarParameters.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { params ->
            setFragmentResultListener("SelectCalendarPeriodResult") { _, bundle ->
                parentFragmentManager.clearFragmentResultListener("SelectCalendarPeriodResult")
                val selected =
                    bundle.getSerializable("SelectCalendarPeriodResult") as? CalendarDataPickerScreen.Companion.Result
                selected?.let { periodSelected ->
                    val state = viewModel.filterState
                    // Both bounds are epoch milliseconds, turned into local dates in the device's
                    // default time zone. A null end gives a single Day. With an end, a Range is
                    // always built, even when both instants fall on the same local day and its two
                    // dates are equal.
                    val end = periodSelected.to
                    val start = periodSelected.from
                    viewModel.updateFilterState(
                        state.copy(
                            period = if (end == null) {
                                SearchPeriod.Day(
                                    Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toLocalDate()
                                )
                            } else {
                                SearchPeriod.Range(
                                    Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toLocalDate(),
                                    Instant.ofEpochMilli(end).atZone(ZoneId.systemDefault()).toLocalDate()
                                )
                            }
                        )
                    )
                }
            }
            navigator().navigateTo(CalendarDataPickerScreen(params))
        }.launchIn(lifecycleScope(viewLifecycleOwner))

        // The dimension is converted to whole pixels, dropping the fraction, and is later used as
        // the snackbar's bottom padding.
        val snackbarOverTabBar =
            requireContext().resources.getDimension(R.dimen.nf_no_connection_snackbar_margin_bottom)
                .toInt()
        // Every emission builds and shows a new snackbar over this fragment's view with the
        // no-connection icon and message.
        viewModel.showInternetDisconnected.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {

            Snackbar.make(
                9,
                this@CyvoNiaFragment.view,
                getString(R.string.nf_no_connection_badge_message)
            ).apply {
                setIcon(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.nf_ic_36_no_connection
                    )
                )
                // Only the bottom padding is replaced; the left, top and right padding of the
                // snackbar view are kept.
                this.view.setPadding(
                    this.view.paddingLeft,
                    this.view.paddingTop,
                    this.view.paddingRight,
                    snackbarOverTabBar
                )
                duration = -1
                show()
            }
        }.launchIn(lifecycleScope(viewLifecycleOwner))

        // A connection error replaces the screens through the parent router with the full-screen
        // no-internet screen instead of showing a snackbar.
        viewModel.showConnectionError.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
            navigator().replaceScreens(NoInternetFullScreen.instance)
        }.launchIn(lifecycleScope(viewLifecycleOwner))

        // Every search text emission scrolls the feed back to its first position; the text itself
        // is ignored here.
        viewModel.searchText.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
            binding.recycler.scrollToPosition(0)
        }.launchIn(lifecycleScope(viewLifecycleOwner))
    }

    /**
     * Both fields are set in onViewCreated, so reading them before that throws; the collapse
     * listener reads them only after they are assigned.
     */
    private lateinit var actionSearchItem: MenuItem
    lateinit var searchView: AppBarSearchView
}
