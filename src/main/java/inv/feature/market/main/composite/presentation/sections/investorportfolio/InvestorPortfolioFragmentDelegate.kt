/*
 * Loads collection previews through QualeNoViewModel and shows the INVESTOR one as a
 * CollectionHeaderCell header over a QualeNoInvestorCell, inside a HeaderedItemList that is placed
 * into the history container when that container is a SingleCellGroup. Loading starts in
 * onAttachDelegate and is cancelled in onDetachDelegate. Meanwhile a coroutine collects the view
 * model's state and rebuilds the cell on each successful emission. await lets the composite wait
 * until the first result that is not LoadResult.Loading has arrived. Item clicks go to
 * MarketRootScreen, while header and ticker clicks go to TechCollectionScreen through
 * openCollection.
 */
package inv.feature.market.main.composite.presentation.sections.investorportfolio

import android.view.View
import unnamed.navigateForward as applyTransaction
import app.cells.BindableItem
import app.cells.ClickListener
import app.cells.HeaderedItemList
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import inv.feature.collection.di.CollectionFeatureImpl
import inv.feature.collection.presentation.QualeNoViewModel
import inv.feature.collection.presentation.cell.CollectionHeaderCell
import inv.feature.techcollection.api.domain.model.TechCollectionPlace
import inv.feature.techcollection.api.domain.model.TechCollectionType
import inv.feature.techcollection.api.presentation.cell.QualeNoInvestorCell
import inv.feature.techcollection.api.presentation.navigation.TechCollectionScreen
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import unnamed.findConveyRouterInParents as requireNavigator
import app.result2.LoadResult
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import section.CompositeSection
import app.melrotia.QualeNoPreviewVO
import app.analytics6.AnalyticsTracker

/**
 * Делегат фрагмента секции с подборкой инвестора.
 * Загружает подборки и добавляет на экран ячейку подборки инвестора с заголовком.
 */
@OptIn(KoinInternalApi::class)
class InvestorPortfolioFragmentDelegate(host: CompositeHost, history: HistoryBase) :
    CompositeFragmentDelegate(host), CompositeSection {

    /**
     * Сигнализирует, что получен первый результат загрузки, отличный от состояния загрузки.
     */
    private val waitable = WaitableImpl()

    /**
     * Адаптер, используемый этим делегатом.
     */
    private val adapter = HeaderedItemList()

    /**
     * Koin resolves the view model against the fragment's ViewModelStore and its default creation
     * extras, with no qualifier or key. Because it is lazy, it is created on first use in
     * onAttachDelegate.
     */
    private val viewModel: QualeNoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = host.fragment.viewModelStore
        val extras = host.fragment.defaultViewModelCreationExtras
        resolveViewModel(QualeNoViewModel::class, viewModelStore, null, extras, null, scope, null)
    }

    /**
     * AnalyticsTracker is resolved only when openCollection is first called.
     */
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsTracker>() }

    init {
        (history as? SingleCellGroup)?.setCell(adapter)
        adapter.refreshVisibility()
        // The when has no else branch, so only header clicks react. Clicks on other items do
        // nothing here.
        adapter.listener = object : ClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
                onHeaderClick(item, view)
            }

            private fun onHeaderClick(item: BindableItem<*>, view: View?) {
                when (item) {
                    is CollectionHeaderCell -> {
                        // A header click always uses the MARKET_SCREEN_TECH_COLLECTION_FIRST place
                        // and no filter. A ticker click uses the place of the loaded preview
                        // instead.
                        openCollection(
                            TechCollectionPlace.MARKET_SCREEN_TECH_COLLECTION_FIRST,
                            TechCollectionType.INVESTOR,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Suspends the caller until the collector below calls waitable.signal().
     */
    override suspend fun await() {
        waitable.await()
    }

    override fun onAttachDelegate() {
        viewModel.startLoading()
        // Each emission of stateFlow is handled in the delegate's coroutine scope.
        this.requireCoroutineScope().launch {
            viewModel.stateFlow.collect { result ->
                if (result.isSuccess) {
                    // Only the first preview whose type is INVESTOR is used, and any others are
                    // ignored.
                    val qualeNo = (result.value as List<QualeNoPreviewVO>)
                        .firstOrNull { it.type == TechCollectionType.INVESTOR }
                    // If the preview is missing or has an empty list, the adapter is left
                    // unchanged, so whatever cell was shown before stays on screen. The waitable
                    // is still signalled below.
                    if (qualeNo != null && qualeNo.qualeNoList.isNotEmpty()) {
                        // type and place are copied into locals so the click lambdas keep this
                        // emission's values.
                        val type = qualeNo.type
                        val place = qualeNo.place

                        val cell = QualeNoInvestorCell(
                            model = qualeNo,
                            onItemClick = { viewObject ->
                                if (type != null) {
                                    // The event is tracked only when the preview has a type.
                                    // Navigation happens either way.
                                    viewModel.trackEvent(
                                        type.key,
                                        place.key,
                                        viewObject.filteringType,
                                        viewObject.instrumentName,
                                        viewObject.isin
                                    )
                                }
                                host.fragment.requireNavigator().applyTransaction(MarketRootScreen(
                                    mainType = viewObject.mainType,
                                    classcode = viewObject.classcode,
                                    ticker = viewObject.ticker
                                ))
                            },
                            onTickerClick = { filterType ->
                                openCollection(
                                    place = place,
                                    type = TechCollectionType.INVESTOR,
                                    filterType = filterType
                                )
                            },
                            onRetry = {
                                viewModel.unselectType(TechCollectionType.INVESTOR)
                            }
                        )

                        // заголовок подборки добавляется только один раз
                        if (adapter.firstContent == null) {
                            // The title comes from the first preview that gets here. Later
                            // emissions with a different title do not change the header.
                            val header = CollectionHeaderCell(
                                collectionType = TechCollectionType.INVESTOR,
                                title = qualeNo.title
                            )
                            adapter.setHeader(header)
                        }
                        adapter.update(cell, true)
                    }
                }
                // Any value other than LoadResult.Loading releases await, including failures and
                // successes that have no usable INVESTOR preview.
                if (result.value !is LoadResult.Loading)
                    waitable.signal()
            }
        }
    }

    override fun onDetachDelegate() {
        // This pairs with startLoading in onAttachDelegate.
        viewModel.cancelLoading()
    }

    /**
     * Tracks the action with the key of the given place, then opens TechCollectionScreen.
     * filterType is passed as the origin and is null when the header opened it.
     */
    fun openCollection(place: TechCollectionPlace, type: TechCollectionType, filterType: String?) {
        analytics.trackAction("INVESTOR", place.key)
        host.fragment.requireNavigator().applyTransaction(
            TechCollectionScreen(
                type = "INVESTOR",
                origin = filterType
            )
        )
    }

    /**
     * Declares CollectionFeatureImpl as the only feature this section depends on.
     */
    override val dependencies: List<CollectionFeatureImpl>
        get() = listOf(CollectionFeatureImpl)

}
