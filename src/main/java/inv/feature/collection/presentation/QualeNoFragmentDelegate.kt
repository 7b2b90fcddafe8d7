/*
 * Connects a fragment to QualeNoViewModel. It wires click handling for the item lists, collects
 * the view model's state into those lists through StateCollector, and navigates to the market or
 * collection screens. The view model, progress controller and analytics tracker come lazily from
 * the delegate's Koin scope, so each is first resolved only when a lifecycle callback or click
 * needs it. Loading follows the lifecycle: onStart and handleAction call startLoading, onStop
 * calls cancelLoading, and state is collected from onViewCreated for as long as the view lifecycle
 * scope lives.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.collection.presentation

import app.analytics6.AnalyticsTracker
import android.view.View
import app.cells.ClickListener
import app.cells.HeaderedItemList
import app.feature.FragmentActionDelegate
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.collection.di.CollectionFeatureImpl
import inv.feature.collection.presentation.cell.CollectionHeaderCell
import inv.feature.techcollection.api.domain.model.TechCollectionPlace
import inv.feature.techcollection.api.domain.model.TechCollectionType
import inv.feature.techcollection.api.presentation.cell.GrowAndFallCell
import inv.feature.techcollection.api.presentation.navigation.TechCollectionScreen
import kotlinx.coroutines.launch
import progress.ProgressController
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import org.koin.androidx.viewmodel.resolveViewModel
import app.melrotia.InstrumentViewObject

class QualeNoFragmentDelegate(
    fragment: BaseScopeFragment,
    val itemLists: List<HeaderedItemList>
) : FragmentActionDelegate<BaseScopeFragment>(fragment) {

    override val dependencies: List<CollectionFeatureImpl> = listOf(CollectionFeatureImpl)

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so this and the other lazy properties are
     * meant to be read from one thread, as lifecycle and click callbacks are.
     */
    private val progressController: ProgressController by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ProgressController>()
    }
    private val tracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AnalyticsTracker>()
    }

    // Resolved against the fragment's view model store, but from this delegate's scope
    private val viewModel: QualeNoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Being lazy, the view model is looked up in the fragment's store on first use, and later
        // calls return that same instance.
        resolveViewModel(
            QualeNoViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    fun updateLoading(isLoading: Boolean) {
        // The flag is passed through unchanged, keyed by this delegate's class.
        progressController.setLoaded(QualeNoFragmentDelegate::class, isLoading)
    }

    fun viewModel(): QualeNoViewModel = viewModel

    fun openMarketScreen(
        place: TechCollectionPlace,
        type: TechCollectionType?,
        item: InstrumentViewObject
    ) {
        // Analytics is sent only when a collection type is known, and the navigation below happens
        // either way.
        type?.let { safeType ->
            viewModel().trackCollectionEvent(
                type = safeType.key,
                place = place.key,
                itemId = item.filteringType,
                itemName = item.instrumentName,
                source = item.isin
            )
        }
        // The market screen is identified by the instrument's main type, class code and ticker,
        // while the other instrument fields were used only for the analytics event.
        fragment.findConveyRouterInParents().navigateForward(
            MarketRootScreen(
                mainType = item.mainType,
                classcode = item.classcode,
                ticker = item.ticker,
            )
        )
    }

    fun openCollection(place: TechCollectionPlace, type: TechCollectionType, origin: String?) {
        // Tracking uses both the type and place keys, but the collection screen receives only the
        // place key and origin, not the type.
        tracker.trackAction(type.key, place.key)
        fragment.findConveyRouterInParents()
            .navigateForward(
                TechCollectionScreen(
                    place = place.key, origin = origin
                )
            )
    }

    override fun onCreate() {
        // Each list refreshes its visibility once on create, before any state has been collected
        // into it.
        itemLists.forEach { it.refreshVisibility() }

        // A list's position in itemLists decides its place: indexes 0, 1 and 2 map to the first,
        // second and third market-screen collection places. Any later index gets null, so clicks
        // in a fourth list open nothing.
        itemLists.forEachIndexed { placeIndex, itemList ->
            itemList.listener = ClickListener { item, _, _ ->
                val place = when (placeIndex) {
                    0 -> TechCollectionPlace.MARKET_SCREEN_TECH_COLLECTION_FIRST
                    1 -> TechCollectionPlace.MARKET_SCREEN_TECH_COLLECTION_SECOND
                    2 -> TechCollectionPlace.MARKET_SCREEN_TECH_COLLECTION_THIRD
                    else -> null
                }
                // Header clicks open the whole collection, and cells that are neither headers nor
                // GrowAndFallCell are ignored here.
                if (item is CollectionHeaderCell) {
                    place?.let {
                        openCollection(it, item.collectionType, origin = null)
                    }
                } else if (item is GrowAndFallCell) {
                    // A GrowAndFallCell is dropped if its item is not an InstrumentViewObject or
                    // its list has no place. Otherwise the market screen opens and is tracked as
                    // GROW_AND_FALL.
                    val instrument = item.item as? InstrumentViewObject ?: return@ClickListener
                    if (place == null) return@ClickListener
                    openMarketScreen(place, TechCollectionType.GROW_AND_FALL, instrument)
                }
            }
        }
    }

    override fun onStart() {
        // Starts again the loading that onStop cancelled; a load still running is left alone.
        viewModel().startLoading()
    }

    override fun onStop() {
        // Loading is cancelled on every stop. onStart and handleAction start it again through
        // startLoading.
        viewModel().cancelLoading()
    }

    override fun onViewCreated(view: View) {
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again with a new StateCollector on the next onViewCreated.
        fragment.viewLifecycleScope.launch {
            viewModel().stateFlow.collect(StateCollector(this@QualeNoFragmentDelegate))
        }
    }

    override fun handleAction() {
        viewModel().startLoading()
    }
}
