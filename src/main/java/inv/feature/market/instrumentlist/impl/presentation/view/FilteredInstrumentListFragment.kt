/*
 * Shows the filtered instrument list. Two cell adapters feed the chip row and the instruments
 * list, and their click listeners forward taps to FilteredInstrumentListViewModel. On view
 * creation the fragment sets toolbar back navigation, attaches both adapters and fills the chip
 * row from the filters the view model currently holds. The adapters are fields created with the
 * fragment, so the same instances are reattached each time a new view is created.
 */
package inv.feature.market.instrumentlist.impl.presentation.view

import android.os.Bundle
import android.view.View
import app.cells.BindableItem
import app.cells.ItemClickListener
import unnamed.findConveyRouterInParents
import unnamed.goBack
import inv.coreui.cell.RequklerProductCell
import inv.feature.market.instrumentlist.impl.presentation.cell.ChipCell
import inv.feature.market.instrumentlist.impl.presentation.cell.ChipCrossCell
import inv.feature.market.instrumentlist.impl.presentation.viewmodel.FilteredInstrumentListViewModel
import inv.requkler.CellAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

/**
 * вью для списка отфильтрованных инструментов.
 */
class FilteredInstrumentListFragment :
    BaseInstrumentListFragment(R.layout.market_instrumentlist_with_filters_fragment) {

    private val binding by ViewBindingDelegate(FilteredBindingFunction)

    private val viewModel by viewModel<FilteredInstrumentListViewModel>()

    /**
     * Tapping either the name chip or the cross chip of a filter makes the same onItemFilterClick
     * call with that filter's element; any other cell type is ignored and yields Unit.
     */
    private val chipsAdapter = CellAdapter().apply {
        clickListener = object : ItemClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, viewType: Any?) = when (item) {
                is ChipCell -> viewModel.onItemFilterClick((item as ChipCell).element)
                is ChipCrossCell -> viewModel.onItemFilterClick((item as ChipCrossCell).element)
                else -> Unit
            }
        }
    }

    /**
     * Only product cells react, passing their cellData to onProductClick; taps on any other cell
     * type do nothing.
     */
    private val instrumentsAdapter = CellAdapter().apply {
        clickListener = object : ItemClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, viewType: Any?) = when (item) {
                is RequklerProductCell -> viewModel.onProductClick(item.cellData)
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back navigation from the toolbar goes through the parent router, not straight to the
        // activity.
        binding.toolbar.setNavigationOnClickListener {
            findConveyRouterInParents().goBack()
        }

        binding.chipsRecyclerView.setDetachableAdapter(chipsAdapter)
        binding.instrumentsRecyclerView.setDetachableAdapter(instrumentsAdapter)

        // Each filter chip becomes a text chip with its name followed by a cross chip; this is
        // rebuilt and replaces the chip row's sections on every view creation.
        viewModel.filters.value.filterChips.map {
            // With filters A and B the row becomes ChipCell(A), ChipCrossCell(A), ChipCell(B),
            // ChipCrossCell(B). filters.value is read once at this point, and this code makes no
            // subscription to later changes.
            listOf(
                ChipCell(it),
                ChipCrossCell(it)
            )
        }.flatten().let(chipsAdapter::replaceSections)

    }
}
