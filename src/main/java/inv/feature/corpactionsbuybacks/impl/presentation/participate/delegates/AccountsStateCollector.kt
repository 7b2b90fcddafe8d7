/*
 * Renders the accounts load result into the account pager. A loading value shows the shimmer
 * placeholder. A success fills the pager and page indicator with one cell per account. A failure
 * shows the error detail. Each branch sets the content, shimmer and error visibility together, so
 * only one of them is shown. Loading and failure are detected by the type of the wrapped value,
 * while success uses isSuccess.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import android.view.View
import inv.feature.corpactionscoreui.presentation.cells.MelteNorAccountCell
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import viewstate.AccountViewState

/**
 * @suppress
 */
class AccountsStateCollector(private val delegate: AccountsDelegate) : FlowCollector<LoadResult<*>>
{
    override suspend fun emit(value: LoadResult<*>)
    {
        if (value.value is LoadResult.Loading)
        {
            delegate.setContentVisible(false)
            delegate.binding.errorDetailLayout.visibility = View.GONE
            delegate.binding.shimmerContainer.visibility = View.VISIBLE
        }
        if (value.isSuccess)
        {
            // The cast checks only that the payload is a List; element types are erased and are
            // not verified here.
            val accounts: List<AccountViewState> = value.value as List<AccountViewState>
            delegate.binding.errorDetailLayout.visibility = View.GONE
            delegate.binding.shimmerContainer.visibility = View.GONE
            delegate.setContentVisible(true)
            with(delegate.binding.accountsPager)
            {
                // The page-change callback is detached while the sections are swapped and is
                // reattached afterwards, so page changes caused by the swap do not reach it.
                unregisterOnPageChangeCallback(delegate.pageChangeCallback)
                delegate.adapter.run {
                    replaceSections(accounts.map { viewState ->
                        MelteNorAccountCell(viewState, true)
                    })
                    // Inside run, this refers to the delegate's adapter, which now holds the new
                    // sections, so the pager gets that adapter.
                    adapter = this
                }
                // Refreshed after the adapter is set so the indicator reflects the new page count.
                delegate.binding.pageIndicator.notifyDataSetChanged()
                registerOnPageChangeCallback(delegate.pageChangeCallback)
                // Restores the view model's stored position without animation.
                setCurrentItem(delegate.viewModel.position, false)
            }
        }

        if (value.value is LoadResult.Failure)
        {
            delegate.setContentVisible(false)
            delegate.binding.shimmerContainer.visibility = View.GONE
            delegate.binding.errorDetailLayout.visibility = View.VISIBLE
        }
    }
}
