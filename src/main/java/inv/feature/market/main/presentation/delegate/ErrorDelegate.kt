/*
 * Shows a no-internet error cell when loading has ended with an error and every section list is
 * empty. On view creation it combines the view model's connection and error flows into one
 * visibility flag. On each true value with empty sections it inserts the cell, reports offline to
 * the caller and logs the loading error.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.presentation.delegate

import analytics.MarketAnalytics
import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.market.main.presentation.cell.ErrorCell
import inv.feature.market.main.presentation.viewmodel.ErrorViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Делегат для отображения ошибки подключения
 */
internal class ErrorDelegate<F : BaseScopeFragment>(
    fragment: F,
    private val adapter: HeaderedItemList,
    private val items: List<HeaderedItemList>,
    private val onOfflineChanged: (Boolean) -> Unit,
    private val onRetryClick: View.OnClickListener
) : FragmentDelegate<F>(fragment) {

    /**
     * Resolved on first access from the fragment's ViewModelStore and the delegate's Koin scope.
     * The lazy is unsynchronized, so that first access must stay on one thread; here it happens in
     * onViewCreated.
     */
    private val viewModel: ErrorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ErrorViewModel::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    private val analytics: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    override fun onViewCreated(view: View) {
        fragment.viewLifecycleScope.launch {
            // The lambda names the first flow's value isLoading. The flag is true only when that
            // value is false and the error value is true: (false, true) shows the error, while
            // (true, true) does not.
            viewModel.connectionStatusFlow
                .combine(viewModel.errorFlow) { isLoading, hasError ->
                    !isLoading && hasError
                }.collectLatest { isVisible ->
                    if (!isVisible) return@collectLatest
                    // The cell is added only when no section holds data, so content already on
                    // screen is never covered by the error. A false flag returns early, so nothing
                    // here removes the cell.
                    if (items.all { it.snapshot().isEmpty() }) {
                        val errorCell = ErrorCell(
                            title = fragment.requireContext().getString(R.string.no_internet_title),
                            fragment.requireContext().getString(R.string.no_internet_desc),
                            buttonText = fragment.requireContext().getString(R.string.no_internet_button),
                            R.drawable.ds_ill_256_no_wifi,
                            onRetryClick
                        )
                        adapter.insert(errorCell, true)
                        onOfflineChanged(true)
                        analytics.trackLoadingError()
                    }
                }
        }
    }
}
