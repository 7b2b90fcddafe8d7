/*
 * Fills the FAQ list adapter with category cells under a header, taking them from the view model's
 * category flow. The view model is resolved lazily through Koin from the fragment's own store.
 * Collection starts in onViewCreated on the fragment's view-lifecycle scope. Each emission either
 * clears the adapter (loading or failure) or sets the header and replaces all items.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.help.faq.impl.presentation.delegate

import android.view.View
import app.cells.HeaderedItemList
import help.faq2.HelpFaqData
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.help.faq.impl.presentation.HelpFaqFragment
import inv.feature.help.faq.impl.presentation.cell.CategoryCell
import inv.feature.help.faq.impl.presentation.cell.SectionHeaderCell
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import app.result2.LoadResult
import ru.melrano.investor.R

internal class HelpFaqCategoriesDelegate(
    fragment: HelpFaqFragment,
    private val adapter: HeaderedItemList
) : FragmentDelegate<HelpFaqFragment>(fragment) {

    /**
     * The lazy is unsynchronised, and it is first read inside the coroutine started by
     * onViewCreated.
     */
    private val viewModel: HelpFaqViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolving against the fragment's ViewModelStore means the delegate gets the same
        // instance as any other code resolving HelpFaqViewModel from that store.
        resolveViewModel(
            vmClass = HelpFaqViewModel::class,
            viewModelStore = this.fragment.viewModelStore,
            extras = this.fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null
        )
    }

    override fun onViewCreated(view: View) {
        fragment.viewLifecycleScope.launch {
            viewModel.allCategoriesFlow.collect { result ->
                val helpFaqData = result.value
                // Both loading and failure empty the list, so categories from an earlier emission
                // are not left on screen.
                if (helpFaqData is LoadResult.Loading) {
                    adapter.clear()
                }
                if (helpFaqData is LoadResult.Failure) {
                    adapter.clear()
                }
                if (result.isSuccess) {
                    val data = helpFaqData as HelpFaqData
                    adapter.setHeader(SectionHeaderCell(fragment.getString(R.string.help_faq_header_text)))
                    // Every category except the last gets a divider; with three categories,
                    // indices 0 and 1 have one and index 2 does not. An empty list yields only the
                    // header.
                    adapter.replaceItems(data.categories.mapIndexed { index, category ->
                        CategoryCell(category = category, divider = index != data.categories.lastIndex)
                    })
                }
            }
        }
    }
}
