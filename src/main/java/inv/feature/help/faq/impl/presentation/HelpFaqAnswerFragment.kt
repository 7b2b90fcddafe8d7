/*
 * Shows the answer to one help FAQ question, identified by the question and category ids passed in
 * the fragment arguments. Each start asks the view model to load the answer. While the view
 * exists, the fragment collects the view model's answer stream. Each emitted result rewrites one
 * headered list section inside a cell adapter. Loading empties it, a failure or a null question
 * shows an error cell with retry and back actions, and a found question shows its title as the
 * header with one cell per paragraph.
 */
package inv.feature.help.faq.impl.presentation

import analytics.HelpFaqAnalytics
import android.os.Bundle
import android.view.View
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import app.bundle.BundleCompat
import app.cells.ClickListener
import app.cells.HeaderedItemList
import feature.DependencyProvider
import app.format3.PathResolver
import inv.coreui.extensions.openInBrowserSafely as openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.help.faq.api.presentation.navigation.HelpFaqAnswerScreen
import inv.feature.help.faq.impl.databinding.HelpFaqAnswerFragmentBinding
import inv.feature.help.faq.impl.di.HelpFaqFeatureImpl
import inv.feature.help.faq.impl.presentation.cell.AnswerCell
import inv.feature.help.faq.impl.presentation.cell.AnswerErrorCell
import inv.feature.help.faq.impl.presentation.cell.AnswerHeaderCell
import inv.feature.help.faq.impl.presentation.cell.FaqErrorCell
import inv.feature.help.faq.impl.presentation.delegate.HelpFaqViewModel
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import help.faq.HelpFaqCategory
import unnamed.goBack
import unnamed.findConveyRouterInParents as requireConveyRouterInParents
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty

class HelpFaqAnswerFragment : BaseScopeFragment(R.layout.help_faq_answer_fragment), DependencyProvider {

    override val dependencies = listOf(HelpFaqFeatureImpl)
    private val binding by ViewBindingDelegate(HelpFaqAnswerFragmentBinding::bind)

    /**
     * Read once, on first use, from the "convey_screen" argument. requireNotNull throws if the
     * screen was opened without it, so the fragment needs these arguments before any load.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", HelpFaqAnswerScreen::class.java))
    }
    private val viewModel by viewModel<HelpFaqViewModel>()
    private val tracker by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpFaqAnalytics>() }
    /**
     * Holds the header and the items that the collector below rewrites. It is the only section
     * added to detachableAdapter, so clearing it empties the whole list.
     */
    private val adapter = HeaderedItemList()
    private val detachableAdapter = CellAdapter().apply {
        addSection(adapter)
        // Tapping the error cell reloads the answer
        clickListener = ClickListener { cell, _, _ ->
            if (cell is AnswerErrorCell) {
                viewModel.loadAnswer(screenData.questionId, screenData.categoryId)
            }
        }
    }
    private val imageLoader by lazy(LazyThreadSafetyMode.NONE) { scope.get<PathResolver>() }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so coming back to the screen fetches the answer
        // again.
        viewModel.loadAnswer(screenData.questionId, screenData.categoryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackScreenOpened()
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener {
            // Sends the toolbar arrow through the back dispatcher, so it acts like a system back
            // press, including any registered callbacks.
            toolbar.findViewTreeOnBackPressedDispatcherOwner()?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.recycler.setDetachableAdapter(detachableAdapter)

        // Tied to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.answer.collect { result ->
                val value = result.value
                // The three checks below are separate ifs, not an else chain. Loading empties both
                // the header and the items, so the previous answer does not stay visible while the
                // answer reloads.
                if (value is LoadResult.Loading) {
                    adapter.clearHeader()
                    adapter.clear()
                }
                if (value is LoadResult.Failure) {
                    // Only the items are replaced here and the header is left as it is. After a
                    // Loading emission, that header has already been cleared.
                    adapter.replaceItems(
                        listOf(
                            FaqErrorCell(
                                { viewModel.loadAnswer(screenData.questionId, screenData.categoryId) },
                                { requireConveyRouterInParents().goBack() },
                                R.drawable.ds_ill_256_not_found,
                                requireContext().getString(R.string.help_faq_no_data_error_title),
                                requireContext().getString(R.string.core_update_screen)
                            )
                        )
                    )
                }
                if (result.isSuccess) {
                    // On success the value is cast to a nullable question. A null value is shown
                    // with the wrong-link title instead of the no-data title used for failures.
                    val questionInfo = value as HelpFaqCategory.Question?
                    if (questionInfo == null) {
                        adapter.replaceItems(
                            listOf(
                                FaqErrorCell(
                                    { viewModel.loadAnswer(screenData.questionId, screenData.categoryId) },
                                    { requireConveyRouterInParents().goBack() },
                                    R.drawable.ds_ill_256_not_found,
                                    requireContext().getString(R.string.wrong_link_alert_title),
                                    ""
                                )
                            )
                        )
                    } else {
                        adapter.setHeader(AnswerHeaderCell(questionInfo.title))
                        // Null paragraphs become an empty list, which leaves only the title
                        // header. A paragraph's try-again action replaces the whole answer with an
                        // AnswerErrorCell header. Tapping that cell reaches the click listener
                        // above, which reloads.
                        adapter.replaceItems(
                            questionInfo.paragraphs.orEmpty().map { paragraph ->
                                AnswerCell(
                                    data = paragraph,
                                    imageLoader = imageLoader,
                                    onUrlClick = this@HelpFaqAnswerFragment::openUrl,
                                    onBtnTryAgainClick = {
                                        adapter.clearHeader()
                                        adapter.clear()
                                        adapter.setHeader(AnswerErrorCell())
                                    }
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        /** The delegated properties: binding, screenData, viewModel, tracker, imageLoader, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(HelpFaqAnswerFragment::binding, HelpFaqAnswerFragment::screenData, HelpFaqAnswerFragment::viewModel, HelpFaqAnswerFragment::tracker, HelpFaqAnswerFragment::imageLoader)
    }
}
