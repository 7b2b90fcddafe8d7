/*
 * Wires the portfolio screen's asset list. On creation it reads a margin, refreshes the error list
 * and installs a click handler that opens a market screen for product cells. Once the view exists,
 * it feeds the view model's event flow into SectionUpdateCollector, which builds and refills four
 * collapsible groups through this class's fields and list builders. Those fields are state shared
 * with the collector. On each resume the groups' expanded flags go back to the view model, but
 * only after the groups have been built.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.presentation.delegate

import app.agreement.vo.AgreementEvent
import app.portfolio.analytics.PortfolioAnalyticsListener
import android.view.View
import app.cells.BindableItem
import app.cells.Cell
import app.cells.CellGroup
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import inv.network.entity.enums.InstrumentType
import inv.coreui.cell.RequklerProductCell
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.main.presentation.PortfolioFragment
import inv.feature.portfolio.main.presentation.PortfolioViewModel
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.pref.api.domain.model.MainSectionType
import kotlinx.coroutines.launch
import app.currency3.UiHelpers
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel

internal class AssetFragmentDelegate(fragment: PortfolioFragment) : FragmentDelegate<PortfolioFragment>(fragment) {

    /**
     * Created on first use without locking, and resolved through Koin against the fragment's
     * ViewModelStore and creation extras with this delegate's scope.
     */
    private val viewModel: PortfolioViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PortfolioViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }
    /**
     * Looked up from the same scope on first use; the collector's header taps report section
     * toggles through it.
     */
    internal val preferences: PortfolioAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PortfolioAnalyticsListener>()
    }

    internal var stockSection: CellGroup? = null
    internal var currencySection: CellGroup? = null
    internal var bondSection: CellGroup? = null
    internal var fundSection: CellGroup? = null
    /**
     * Set by the collector only after all four groups above are assigned; code that dereferences
     * the groups with !! checks it first.
     */
    internal var sectionsBuilt = false
    /**
     * Compared with the event's label to decide whether a configured balance rebuilds the groups;
     * null forces the next one to rebuild.
     */
    internal var lastSectionKey: String? = null
    internal var sectionOrder: List<MainSectionType>? = null
    internal var marginMedium = 0

    /** An account switch: the next overview with a configuration rebuilds the groups. */
    internal fun resetSelection() {
        lastSectionKey = null
    }

    override fun onCreate() {
        marginMedium = fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
        errorAdapter().refreshVisibility()
        // Taps on anything but a product cell are ignored, and a product with no instrumentId also
        // opens nothing.
        assetAdapter().listener = object : ItemClickListener {
            override fun onItemClick(vo: BindableItem<*>, view: View?, p: Any?) {
                openProduct(vo, view)
            }

            private fun openProduct(vo: BindableItem<*>, view: View?) {
                if (vo !is RequklerProductCell) return
                val cell = vo.cellData
                // The instrument type picks the product type string passed to the market screen,
                // with ETF mapped to fund.
                val productType = when (cell.instrumentType) {
                    InstrumentType.STOCK -> "stock_and_dr"
                    InstrumentType.BOND -> "bond"
                    InstrumentType.ETF -> "fund"
                    InstrumentType.CURRENCY -> "currency"
                    // A product of unknown type opens nothing.
                    InstrumentType.UNKNOWN -> return
                }
                cell.instrumentId?.let {
                    UiHelpers.openMarketScreen(
                        fragment,
                        instrumentType = productType,
                        classcode = it.classcode,
                        ticker = it.ticker,
                    )
                }
            }

        }
    }

    override fun onResume() {
        pushSelectionState()
    }

    override fun onViewCreated(view: View) {
        fragment.viewLifecycleScope.launch {
            viewModel.eventFlow.collect(SectionUpdateCollector(this@AssetFragmentDelegate))
        }
    }

    /**
     * Every item but the last gets true as the cell's second argument, and a bottom space follows
     * only when asked for and the list is non-empty. For three items with withBottomSpace that is
     * true, true, false and then one SpaceCell, four cells in all, while an empty list yields
     * none.
     */
    internal fun buildCellList(
        list: List<RequklerProductCell.ProductCellVO>,
        withBottomSpace: Boolean,
    ): List<Cell> {
        val cells = mutableListOf<Cell>()
        list.forEachIndexed { index, productCellVO ->
            cells.add(
                RequklerProductCell(
                    cellData = productCellVO,
                    index != list.lastIndex
                )
            )
        }
        if (list.isNotEmpty() && withBottomSpace) {
            cells.add(SpaceCell(marginMedium, 1))
        }
        return cells
    }

    internal fun assetAdapter(): HeaderedItemList =
        fragment.create<HeaderedItemList>(PortfolioSectionType.ASSET)

    internal fun errorAdapter(): HeaderedItemList =
        fragment.create<HeaderedItemList>(PortfolioSectionType.ASSET_ERROR)

    private fun pushSelectionState() {
        // Before the first build the groups are null, so nothing is saved.
        if (!sectionsBuilt) return
        viewModel.saveExpandState(
            stockSection!!.animated,
            currencySection!!.animated,
            bondSection!!.animated,
            fundSection!!.animated,
        )
    }

    companion object {
        /** Last section in display order that has items; it gets no bottom space. */
        internal fun findLastNonEmptyType(
            event: AgreementEvent.Balance,
            order: List<MainSectionType>?,
        ): MainSectionType? {
            if (order == null) return null
            // Walks the order backwards, so the first type with items it finds is the last one
            // displayed. Null lists count as empty, so for order STOCK, BOND, FUND, CURRENCY with
            // no currencies but some funds the result is FUND.
            for (i in order.indices.reversed()) {
                val type = order[i]
                val hasData: Boolean = when (type) {
                    MainSectionType.STOCK -> !event.stocks.isNullOrEmpty()
                    MainSectionType.BOND -> !event.bonds.isNullOrEmpty()
                    MainSectionType.FUND -> !event.funds.isNullOrEmpty()
                    MainSectionType.CURRENCY -> !event.currencies.isNullOrEmpty()
                }
                if (hasData) return type
            }
            return null
        }
    }

}
