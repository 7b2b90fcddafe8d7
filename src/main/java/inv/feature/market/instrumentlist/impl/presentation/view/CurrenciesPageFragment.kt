/*
 * Shows one currencies page. When its view is created it attaches the cell adapter, starts
 * collecting the view model's instruments through CurrenciesPageCollector, and initialises the
 * view model with the CurrenciesTabViewPage from its arguments.
 */
package inv.feature.market.instrumentlist.impl.presentation.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.clicks2.ViewBindingDelegate
import app.cells.BindableItem
import app.cells.ItemClickListener
import inv.coreui.cell.RequklerProductCell
import inv.feature.market.instrumentlist.impl.presentation.model.CurrenciesTabViewPage
import inv.feature.market.instrumentlist.impl.presentation.viewmodel.CurrenciesPageViewModel
import inv.requkler.CellAdapter
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.settings2.FeatureToggles

class CurrenciesPageFragment : BaseInstrumentListFragment(R.layout.market_instrumentlist_page_fragment) {

    companion object {
        private const val ARGUMENT_KEY = "currencies_page_argument"
    }

    private val viewModel by viewModel<CurrenciesPageViewModel>()

    /**
     * Both binding and adapter90 are public because CurrenciesPageCollector updates them directly.
     */
    val binding by ViewBindingDelegate(CurrenciesPageBindingFactory)
    val adapter90 = CellAdapter().apply {
        clickListener = object : ItemClickListener {
            override fun onItemClick(cell: BindableItem<*>, view: View?, payload: Any?) {
                // Only RequklerProductCell taps reach the view model; any other clicked cell
                // matches no branch and does nothing.
                when (cell) {
                    is RequklerProductCell -> viewModel.onProductClick(cell.cellData)
                }
            }
        }
    }

    /**
     * Resolved from the scope on first access without synchronisation, so it must be read from one
     * thread.
     */
    private val tabConfig by lazy(LazyThreadSafetyMode.NONE) { scope.get<FeatureToggles>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.setDetachableAdapter(adapter90)

        // Collection runs in the view lifecycle scope, so it ends when the view is destroyed and
        // starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.instruments.collect(CurrenciesPageCollector(this@CurrenciesPageFragment))
        }
        // A missing argument under ARGUMENT_KEY, or one of another type, throws
        // IllegalStateException.
        viewModel.init(
            arguments?.getSerializable(ARGUMENT_KEY) as? CurrenciesTabViewPage
                ?: throw IllegalStateException()
        )
    }
}
