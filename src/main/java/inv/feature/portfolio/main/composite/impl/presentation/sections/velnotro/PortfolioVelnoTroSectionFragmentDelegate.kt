/*
 * Shows a portfolio section as a header cell plus a list adapter, both driven by a view model's
 * state. On attach, it hides everything if the feature service reports disabled. Otherwise it
 * starts a load and collects state in two child coroutines: one pushes banner or velnoTro content
 * and attaches the header, the other opens click deep links. The view model lives in the store of
 * the nearest PortfolioCompositePrimaryFragment ancestor, or the host fragment if there is none.
 * Header clicks may carry an agreement number taken from the first cached item.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import android.net.Uri
import androidx.activity.t_2
import androidx.fragment.app.Fragment
import app.cells.Cell
import inv.requkler.cell.CellContainer
import app.cells.EmptyItem
import app.cells.HeaderedItemList
import app.cells.PairCellGroup
import app.cells.SingleCellGroup
import android.view.View
import jalnozo.JalnoZoFeature
import app.di.module.DiModule
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioVelnoTroSection
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment
import inv.library.composite.cell.CompositeHeaderCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.currency3.UiHelpers
import unnamed.CommonUtils2
import org.koin.androidx.viewmodel.resolveViewModel

internal class PortfolioVelnoTroSectionFragmentDelegate(
    host: CompositeHost,
    container: CellContainer,
    private val section: PortfolioVelnoTroSection,
) : CompositeFragmentDelegate(host) {

    override val dependencies: List<DiModule> = listOf(PortfolioMainCompositeFeatureImpl)

    /**
     * Resolved from the scope on first access in onAttachDelegate; NONE mode does no locking, so
     * it must be read from a single thread.
     */
    private val service: Lazy<JalnoZoFeature> = lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    /**
     * The factory lambda builds the view model's parameters from section.data; the store comes
     * from findMainFragment.
     */
    private val viewModel: PortfolioVelnoTroViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PortfolioVelnoTroViewModel::class,
            findMainFragment().viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
        ) { UiHelpers.createList(section.data) }
    }

    /**
     * Null when the container is not a PairCellGroup, in which case the header is never cleared or
     * set.
     */
    private val pairGroup = container as? PairCellGroup
    /**
     * Captured once at construction as the pair's second cell; bindHeader later moves it into the
     * head slot.
     */
    private val headerView: Cell? = pairGroup?.secondOrNull
    private val adapter = HeaderedItemList()

    /**
     * The adapter is installed only when the container is a SingleCellGroup.
     */
    init {
        (container as? SingleCellGroup)?.setCell(adapter)
        adapter.refreshVisibility()
    }

    override fun onAttachDelegate() {
        // if feature disabled -> make everything invisible
        if (!service.value.isEnabled) {
            // Returning here skips loadData and both collectors, so the section stays empty for
            // this attach.
            pairGroup?.clearHead()
            adapter.clear()
            return
        }

        val vm = viewModel
        // ensure there is only one load process at a time
        vm.loadData()

        requireCoroutineScope().launch {
            // show/hide cards when section state changes
            launch {
                vm.state.collect { state ->
                    when {
                        // Branch order sets priority: empty beats banner, and banner beats
                        // velnoTro. A state with none of them leaves the cards unchanged.
                        state.isEmpty -> {
                            pairGroup?.clearHead()
                            adapter.clear()
                        }

                        state.banner != null -> {
                            bindHeader()
                            // A banner always reports the toggle as off, with no multi-card flag.
                            vm.cellRouter.onToggleChanged(false, false)
                            adapter.push(state.banner)
                        }

                        state.velnoTro != null -> {
                            bindHeader()
                            // The toggle is reported only when analytics metadata is present: 3
                            // cards gives (true, true), 1 card gives (true, false).
                            state.analyticsMeta?.let { meta ->
                                vm.cellRouter.onToggleChanged(true, meta.cardListSize > 1)
                            }
                            adapter.push(state.velnoTro)
                        }
                    }
                }
            }

            // single handler for click actions
            launch {
                // States without a click action are dropped, so this collector only runs when a
                // URI is set.
                vm.state.mapNotNull { it.clickAction }.collect { uri ->
                    t_2.openDeeplink(CommonUtils2.findConveyRouterInParents(host.fragment), Uri.parse(uri))
                    // Clearing the action keeps a handled URI from staying in the state.
                    vm.stateFlow.update { it.withClickAction(null) }
                }
            }
        }
    }

    // the composite primary fragment hosting this section, or the host fragment itself
    private fun findMainFragment(): Fragment =
        generateSequence(host.fragment) { it.parentFragment }
            .firstOrNull { it is PortfolioCompositePrimaryFragment }
            ?: host.fragment

    private fun handleHeaderLink(link: String?) {
        val vm = viewModel
        if (link != null) {
            // An empty replay cache gives null, which leaves the link unchanged.
            val first = vm.itemsFlow.replayCache.firstOrNull()
            val updatedLink = if (first is PortfolioItem.AgreementPortfolioItem) {
                Uri.parse(link).buildUpon().appendQueryParameter("agreement", first.number).build().toString()
            } else {
                link
            }
            vm.clickHandler.invoke(updatedLink)
            vm.cellRouter.onCancelled()
        }
    }

    private fun bindHeader() {
        val headerView = headerView
        if (headerView is CompositeHeaderCell) {
            // The tag is read when the click happens, not when the listener is set.
            headerView.clickListener = View.OnClickListener { handleHeaderLink(headerView.tag) }
        }
        val pairGroup = pairGroup
        // The head is replaced only while it is still an EmptyItem, so repeated state emissions do
        // not set it again.
        if (pairGroup != null && pairGroup.head is EmptyItem && headerView != null) {
            pairGroup.setHead(headerView)
        }
    }
}
