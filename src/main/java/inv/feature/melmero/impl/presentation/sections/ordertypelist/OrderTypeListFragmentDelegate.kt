/*
 * Turns an order-type list section into a flat list of cells and handles their clicks. Once the
 * delegate is attached, each section emitted by sectionStore is mapped to an enabled or disabled
 * cell per item. The cells are then diff-applied to the adapter that init registered with the cell
 * container, and the waitable is signalled. Picking an available type sends it to the host
 * fragment as a fragment result. View-model events either go back or open an info dialog through
 * the router found in the fragment's parents.
 */
package inv.feature.melmero.impl.presentation.sections.ordertypelist

import inv.requkler.cell.add
import androidx.core.os.bundleOf
import app.cells.CellContainer
import app.cells.FlatItemList
import fragmentresult.FragmentResults
import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderTypeListSection
import inv.feature.melmero.impl.di.MelmeRoFeatureImpl
import inv.feature.melmero.impl.presentation.cells.OrderTypeCell
import inv.feature.melmero.impl.presentation.cells.OrderTypeDisabledCell
import inv.feature.melmero.impl.presentation.navigation.OrderTypeInfoFragmentDialog
import inv.feature.melmero.impl.presentation.util.LiveDataFlowUtils
import inv.feature.melmero.impl.presentation.viewmodel.OrderTypeViewModel
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.format3.PathResolver as CellResourcePath
import section.CompositeSection
import inv.library.composite.ui.hostViewModel
import scope.injectUnsafe
import store.FlowStore
import unnamed.CommonUtils2
import bundle.BundleBuilder

internal class OrderTypeListFragmentDelegate(
    host: CompositeHost,
    cellContainer: CellContainer,
) : CompositeFragmentDelegate(host), CompositeSection {

    override val dependencies: List<MelmeRoFeatureImpl> = listOf(MelmeRoFeatureImpl)

    /**
     * Signalled after every section has been applied to the adapter, so await only returns once a
     * list has been rendered.
     */
    private val waitable = WaitableImpl()

    /**
     * Writing a section into this store is what drives rendering; the collector below reacts to
     * each emission.
     */
    @JvmField
    val sectionStore = FlowStore<OrderTypeListSection>()
    private val viewModel by hostViewModel<OrderTypeViewModel>()
    private val cellResources by injectUnsafe<CellResourcePath>()
    private val adapter = FlatItemList()

    override suspend fun await() = waitable.await()

    override fun onAttachDelegate() {
        requireCoroutineScope().launch {
            sectionStore.flow.collect { section ->
                val items = section.data.items.mapIndexed { i, orderType ->
                    // Every cell but the last one draws a divider
                    val isLastItem = i == sectionStore.state.data.items.lastIndex
                    // With three items, indices 0 and 1 get a divider and index 2 does not;
                    // unavailable types get a cell without click or info handlers.
                    if (orderType.available) {
                        // On selection the type goes back under request key orderTypeRequestKey
                        // and bundle key orderTypeBundleKey, after which the view model's click
                        // value is cleared.
                        OrderTypeCell(
                            orderType = orderType,
                            !isLastItem,
                            { selectedOrderType ->
                                FragmentResults.passResultToFragment(
                                    bundleOf("orderTypeBundleKey" to selectedOrderType),
                                    host.fragment,
                                    "orderTypeRequestKey",
                                )
                                viewModel.mutableOrderTypeClick.value = null
                            },
                            onInfoClick = { info ->
                                viewModel.onTypeInfoClick(info)
                            },
                            cellResources,
                        )
                    } else {
                        OrderTypeDisabledCell(
                            orderType = orderType,
                            !isLastItem,
                            cellResources,
                        )
                    }
                }
                adapter.replaceWithDiff(items, true)
                waitable.signal()
            }
        }

        // The router is looked up on each event, at the moment it arrives, rather than once at
        // attach time.
        LiveDataFlowUtils.flowSingleEvents(viewModel.orderTypeClick).onEach {
            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(host.fragment))
        }.launchIn(requireCoroutineScope())

        LiveDataFlowUtils.flowSingleEvents(viewModel.orderTypeInfoClick).onEach { info ->
            CommonUtils2.showDialog(
                CommonUtils2.findConveyRouterInParents(host.fragment),
                OrderTypeInfoFragmentDialog(info),
            )
        }.launchIn(requireCoroutineScope())
    }

    /**
     * Runs at construction, before onAttachDelegate, so the adapter is already in the container
     * when the first items arrive.
     */
    init {
        cellContainer.add(adapter)
    }
}
