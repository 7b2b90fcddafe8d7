package inv.feature.market.instrumentlist.impl.presentation.view

import android.os.Bundle
import android.view.View
import app.cells.BindableItem
import app.cells.ClickListener
import inv.coreui.cell.RequklerProductCell
import inv.feature.market.instrumentlist.impl.presentation.cell.ChipCell
import inv.feature.market.instrumentlist.impl.presentation.cell.ChipCrossCell
import inv.feature.market.instrumentlist.impl.presentation.viewmodel.FilteredInstrumentListViewModel
import inv.requkler.RequklerAdapter as CellAdapter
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
     * Both chip kinds send their element to the same onChipClick handler; clicks on any other cell
     * type do nothing.
     */
    private val chipsAdapter = CellAdapter().apply {
        clickListener = object : ClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View, viewType: Any?) = when (item) {
                is ChipCell -> viewModel.onChipClick((item as ChipCell).element)
                is ChipCrossCell -> viewModel.onChipClick((item as ChipCrossCell).element)
                else -> Unit
            }
        }
    }

    /**
     * Only product cells react to clicks, with their cellData passed on; every other cell type is
     * ignored.
     */
    private val instrumentsAdapter = CellAdapter().apply {
        clickListener = object : ClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View, viewType: Any?) = when (item) {
                is RequklerProductCell -> viewModel.onProductClick(item.cellData)
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back navigation from the toolbar goes through the view model, not straight to the
        // activity.
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }

        // Both adapters are fields, so they outlive a destroyed view and are bound again each time
        // the view is recreated.
        binding.chipsRecyclerView.setDetachableAdapter(chipsAdapter)
        binding.instrumentsRecyclerView.setDetachableAdapter(instrumentsAdapter)

        // Each entry of args becomes a text chip with its mainButtonText followed by a cross chip;
        // this is rebuilt and passed to swap on every view creation.
        viewModel.args.map {
            listOf(
                ChipCell(it.mainButtonText),
                ChipCrossCell(it)
            )
        }.toList().let(chipsAdapter::swap)

    }
}
