/*
 * Shows the FAQ questions carousel by collecting the view model's categories flow while the view
 * exists and mirroring it into its own adapter. Loading and failure both empty the adapter. A
 * successful value puts in a single carousel cell built from the loaded list and the analytics
 * dependency from the fragment's scope.
 */
package inv.feature.help.faq.impl.presentation.delegate

import analytics.HelpFaqAnalytics
import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.help.faq.impl.presentation.cell.QuestionsCarouselCell
import kotlinx.coroutines.launch
import app.result2.LoadResult

internal class HelpFaqQuestionsDelegate<F: BaseScopeFragment>(
    fragment: F,
    private val adapter: HeaderedItemList
) : FragmentDelegate<F>(fragment) {

    private val viewModel by viewModel<HelpFaqViewModel>()
    /**
     * Resolved from the scope on first access without locking, so it should only be read from one
     * thread, as it is inside the collector.
     */
    private val dependency by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpFaqAnalytics>() }

    override fun onViewCreated(view: View): Unit = with(fragment) {
        viewLifecycleScope.launch {
            viewModel.categories.collect {
                // LoadResult wraps a raw state: Loading, Failure or the loaded list
                when (val value = it.value) {
                    is LoadResult.Loading -> adapter.clear()
                    is LoadResult.Failure -> {
                        adapter.clear()
                    }
                    else -> if (it.isSuccess) {
                        // The new list always holds exactly one carousel cell, built from the
                        // loaded list.
                        adapter.replaceItems(listOf(QuestionsCarouselCell(value as List<Nothing>, dependency)))
                    }

                }
            }
        }
    }
}
