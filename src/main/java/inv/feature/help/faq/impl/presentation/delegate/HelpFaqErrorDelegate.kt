/*
 * Shows the FAQ screen's error state in a shared adapter by collecting the view model's
 * all-categories flow while the view exists. A Loading or successful emission clears the adapter.
 * A Failure inserts one error cell: a no-internet illustration and texts when the cause is
 * ConnectionUnavailableException, otherwise a not-found variant. Both variants retry through
 * loadData and go back using the router found among the fragment's parents.
 */
package inv.feature.help.faq.impl.presentation.delegate

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.help.faq.impl.presentation.HelpFaqFragment
import inv.feature.help.faq.impl.presentation.cell.FaqErrorCell
import inv.netcore.domain.ConnectionUnavailableException
import kotlinx.coroutines.launch
import app.result2.LoadResult
import ru.melrano.investor.R
import unnamed.CommonUtils2

internal class HelpFaqErrorDelegate(
    fragment: HelpFaqFragment,
    private val adapter: HeaderedItemList
) : FragmentDelegate<HelpFaqFragment>(fragment) {

    private val viewModel by viewModel<HelpFaqViewModel>()

    override fun onViewCreated(view: View): Unit = with(fragment) {
        // Collection runs in the view lifecycle scope, so it ends with the view and starts again
        // on each onViewCreated.
        viewLifecycleScope.launch {
            viewModel.allCategoriesFlow.collect {
                // LoadResult wraps a raw state: Loading, Failure or the loaded data
                when (val value = it.value) {
                    is LoadResult.Loading -> adapter.clear()
                    is LoadResult.Failure -> {
                        // A Failure adds a cell without clearing first, so the adapter is emptied
                        // only by a later Loading or successful emission.
                        adapter.insert(
                            if (value.throwable is ConnectionUnavailableException) {
                                // Connection-loss variant: the first lambda reloads the data and
                                // the second navigates back.
                                FaqErrorCell(
                                    { viewModel.loadData() },
                                    { CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment)) },
                                    R.drawable.ds_ill_256_no_wifi,
                                    getString(R.string.core_no_internet_title),
                                    getString(R.string.core_no_internet_desc)
                                )
                            } else {
                                FaqErrorCell(
                                    { viewModel.loadData() },
                                    { CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment)) },
                                    R.drawable.ds_ill_256_not_found,
                                    getString(R.string.help_faq_no_data_error_title),
                                    getString(R.string.core_update_screen)
                                )
                            }, true
                        )
                    }
                    else -> if (it.isSuccess) {
                        // Clearing on success removes any error cell shown earlier; a value that
                        // is neither Loading, Failure nor a success leaves the adapter unchanged.
                        adapter.clear()
                    }

                }
            }
        }
    }
}
