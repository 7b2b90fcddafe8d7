/*
 * Shows a filtered, paged list of cards whose state all comes from a view model owned by the
 * parent fragment. In onCreate the screen argument seeds the initial filters, and a result
 * listener turns date ranges picked in the calendar dialog into new filter values. Once the view
 * exists, a single RecyclerView is fed by a Paginator. Several collectors, active while the
 * fragment is STARTED, push each ui state into the filter row, card list, toolbar and the empty,
 * shimmer and error views. One-shot events in the state open dialogs or navigate through the
 * router, and each event is cleared in the view model's mutable state once handled.
 */
package inv.feature.corppayouts.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.t_2
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat
import unnamed.dismissDialog
import unnamed.fadeView
import unnamed.goBack
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import unnamed.showDialog
import app.raldanex.state.LayoutInflaterFactoryHolder
import app.raldanex.state.ThemedDrawableLoader
import app.raldanex.state.ToolbarMenuItemClickListener
import dependencies.DependencyProvider
import app.di.module.DiModule
import app.raldanex.CheckedFilter
import androidx.fragment.app.setFragmentResultListener as setResultListener
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corppayouts.di.RaldaNexFeatureImpl
import inv.feature.corppayouts.impl.databinding.CpLayoutCorpPayoutsFragmentBinding
import inv.feature.corppayouts.presentation.cells.FilterListCell
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import inv.requkler.CellAdapter
import inv.requkler.paging.LoadState
import inv.requkler.paging.Paginator
import app.cells.HeaderedItemList
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope as lifecycleCoroutineScope
import inv.feature.raldanex.presentation.CalendarScreen
import inv.feature.raldanex.presentation.DistributionCardScreen
import inv.feature.raldanex.presentation.RaldaNexFilterDialogScreen
import inv.feature.raldanex.presentation.RaldaNexScreen
import inv.feature.raldanex.presentation.RaldaNexViewModel
import inv.feature.raldanex.presentation.ScreenAction as RaldaNexCellEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R

/**
 * Экран выплат по корпоративным действиям
 */
public class RaldaNexFragment :
    BaseScopeFragment(R.layout.cp_layout_corp_payouts_fragment),
    DependencyProvider {

    /**
     * The parent fragment owns this instance, so it outlives this fragment's view.
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val viewModel by viewModel<RaldaNexViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Only usable between view creation and view destruction.
     */
    private val binding by ViewBindingDelegate(CpLayoutCorpPayoutsFragmentBinding::bind)

    /**
     * Resolved from the fragment's scope on first use, which is onGetLayoutInflater, before any
     * view is inflated. NONE skips locking, so only the main thread may touch it.
     */
    private val viewFactory: LayoutInflaterFactoryHolder by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<LayoutInflaterFactoryHolder>()
    }

    private val iconProvider: ThemedDrawableLoader by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ThemedDrawableLoader>()
    }

    /**
     * Parsed on first access, which happens in onCreate. It throws if the arguments lack this
     * parcelable.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", RaldaNexScreen::class.java)
        )
    }

    /**
     * Both lists go into one CellAdapter, so the filter row and the cards share a single
     * RecyclerView.
     */
    private val filterAdapter = HeaderedItemList()
    private val cardAdapter = HeaderedItemList()
    private val pagingAdapter = CellAdapter(filterAdapter, cardAdapter)

    override val dependencies: List<DiModule> =
        listOf(RaldaNexFeatureImpl)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no agreement this yields null, and orEmpty turns that into an empty set, so
        // initFilters is still called every time.
        val currentAgreementFilter = screen.agreement?.let { account ->
            setOf(CheckedFilter("filter.account", account))
        }
        viewModel.initFilters(currentAgreementFilter.orEmpty())

        // Registered in onCreate so the calendar's result reaches this fragment even if it was
        // recreated while the dialog was open. The keys must match the ones the calendar side
        // writes.
        setResultListener("inv.feature.corppayouts.presentation.RaldaNexFragmentKt.CALENDAR_REQUEST_KEY") { _, bundle ->
            val id = bundle.getString("inv.feature.corppayouts.presentation.RaldaNexDatePickerFragmentKt.CALENDAR_FILTER_ID")
            val content = bundle.getString("inv.feature.corppayouts.presentation.RaldaNexDatePickerFragmentKt.CALENDAR_FILTER_CONTENT")
            val value = bundle.getLongArray("inv.feature.corppayouts.presentation.RaldaNexDatePickerFragmentKt.CALENDAR_FILTER_VALUE")
            // The picked range arrives as two epoch millis: start and end
            if (id != null && content != null && value != null && value.size == 2) {
                // Each millis value is converted to a date in the device's zone, so the same
                // instant can land on different days. For example, millis 0 becomes 1970-01-01 at
                // UTC+3 but 1969-12-31 at UTC-5.
                val from = Instant.ofEpochMilli(value[0]).atZone(ZoneId.systemDefault()).toLocalDate()
                val to = Instant.ofEpochMilli(value[1]).atZone(ZoneId.systemDefault()).toLocalDate()
                // Using the view model's own formatter keeps these strings in the same format as
                // the filter values it builds itself.
                val formatter = viewModel.dateFormatter
                viewModel.addFilterValue(
                    CheckedFilter(id, content, listOf(from.format(formatter), to.format(formatter)))
                )
            }
        }
    }

    /**
     * The base inflater is cloned against the activity, and the scoped factory is installed on the
     * clone, so every view this fragment inflates passes through that factory.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflaterFactory: LayoutInflaterFactoryHolder = viewFactory
        val activity = requireActivity()
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        return baseInflater
            .cloneInContext(activity)
            .apply { factory2 = inflaterFactory.factory }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDetachableAdapter(binding.recyclerView, pagingAdapter)

        // Both callbacks just ask the view model for the next page; which page that is comes from
        // its paging state.
        val pager = Paginator(
            requireNotNull(pagingAdapter),
            { viewModel.loadPage() },
            { viewModel.loadPage() },
        )
        pager.attachToRecyclerView(viewLifecycleOwner, binding.recyclerView)

        // The coroutine ends with the view, but the block restarts each time the fragment reaches
        // STARTED and is cancelled when it stops.
        viewLifecycleOwner.lifecycleCoroutineScope.launch {
            this@RaldaNexFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Each emission rebuilds the whole filter cell and diffs the card cells against
                // the current list.
                viewModel.uiState.onEach { state ->
                    filterAdapter.insert(
                        FilterListCell(
                            state.filterState.filters,
                            state.filterState.onFilterChecked,
                        ),
                        true
                    )

                    cardAdapter.replaceWithDiff(state.contentCells, true)

                    val pagingState = state.pagingState
                    val nextPageError = pagingState.nextPageError
                    // Loading wins over an error, and an error wins over idle. For example,
                    // loading false, no error and a null nextPage gives Idle(true), while a
                    // non-null nextPage gives Idle(false).
                    pager.setLoadState(
                        when {
                            pagingState.nextPageLoading -> LoadState.Loading
                            nextPageError != null -> LoadState.Error(
                                IOException(),
                                nextPageError,
                            )
                            else -> LoadState.Idle(
                                pagingState.nextPage == null
                            )
                        }
                    )

                    binding.toolbar
                        .apply {
                            // A blank title leaves whatever title the toolbar already shows.
                            state.toolbarState.title
                                .takeUnless { it.isBlank() }
                                ?.let { setTitle(it) }

                            subtitle = state.toolbarState.subtitle
                            // Requires the toolbar menu to have at least one item; getItem(0)
                            // throws otherwise.
                            val item = menu.getItem(0)
                            // The icon is only replaced when the loader returns a drawable, so a
                            // null result keeps the previous icon.
                            iconProvider.loadThemedDrawable(
                                requireActivity(),
                                state.toolbarState.icon,
                                state.toolbarState.iconTint,
                            )?.let { item.icon = it }
                            // Both listeners are set again on every emission, replacing the
                            // previous ones.
                            item.setOnMenuItemClickListener(ToolbarMenuItemClickListener(this))
                            setNavigationOnClickListener(ActionClickListener())
                        }

                    binding.emptyView.run {
                        // The empty view is hidden on null state, but its old data is left in
                        // place.
                        isVisible = state.emptyViewState != null
                        state.emptyViewState?.let { empty ->
                            setData(empty)
                        }
                    }
                    state.screenAnalyticsData?.let { data ->
                        val analytics = viewModel.screenState
                        // The screen-open event is sent only once per view model
                        if (analytics.sentEvents.add("VelnoTro ActionsScreen Show")) {
                            analytics.analytics.logEventPairs(
                                "VelnoTro ActionsScreen Show",
                                "showCards" to data.showCards.toString()
                            )
                        }
                    }
                }.launchIn(this)

                // Mapped to a separate flow so the shimmer only reacts to the loading flag.
                viewModel.uiState.map { it.isLoading }.onEach { isLoading ->
                    binding.shimmerView.root.fadeView(isLoading)
                }.launchIn(this)

                viewModel.uiState.map { it.errorEvent }.onEach { errorEvent ->
                    binding.errorView.run {
                        // While hidden, the error view keeps its last kind and click listener,
                        // since those are only set when an event is present.
                        fadeView(errorEvent != null)
                        errorEvent?.let {
                            errorKind = errorEvent.errorKind
                            onButtonClickListener = errorEvent.onClick
                        }
                    }
                }.launchIn(this)

                // Null events are skipped. Any non-null event is handled and then cleared below.
                viewModel.uiState.mapNotNull { it.event }.onEach { action ->
                    when (action) {
                        is RaldaNexCellEvent.ShowFilterValues -> findConveyRouterInParents().showDialog(
                            RaldaNexFilterDialogScreen(action.dialogKey)
                        )
                        is RaldaNexCellEvent.FilterValueSelected -> {
                            // The filter dialog is closed before the value is added.
                            findConveyRouterInParents().dismissDialog()
                            viewModel.addFilterValue(action.filter)
                        }
                        is RaldaNexCellEvent.ShowDatePicker -> {
                            // The open filter dialog is closed first, then the calendar opens; its
                            // pick comes back through the result listener set in onCreate.
                            findConveyRouterInParents().dismissDialog()
                            findConveyRouterInParents().showDialog(
                                CalendarScreen(
                                    action.filter.id,
                                    action.filter.content,
                                )
                            )
                        }
                        is RaldaNexCellEvent.OpenDeeplink -> {
                            // Navigation happens first, then the card click is logged with no
                            // extra parameters.
                            t_2.openDeeplink(findConveyRouterInParents(), action.deeplink)
                            viewModel.screenState.analytics.logEvent(
                                "VelnoTro ActionsScreen ActionCard Click",
                                null
                            )
                        }
                        is RaldaNexCellEvent.ShowOperationDetails -> {
                            findConveyRouterInParents().navigateForward(
                                DistributionCardScreen(
                                    action.reference,
                                    action.couponId,
                                    action.agreement,
                                    action.isin,
                                )
                            )
                        }
                    }
                    // Clearing the event stops the same action from firing again when the state is
                    // collected again after a restart.
                    viewModel.mutableState.update { it.copy(event = null) }
                }.launchIn(this)
            }
        }
    }

    /**
     * Used as the toolbar's navigation click, and it moves the router back one step.
     */
    private inner class ActionClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            val router = findConveyRouterInParents()
            router.goBack()
        }
    }
}
