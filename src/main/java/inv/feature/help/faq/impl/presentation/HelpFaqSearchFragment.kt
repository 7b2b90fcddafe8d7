/*
 * Drives the FAQ search screen: a search field, a toolbar back button and one recycler list that
 * shows either search results or recent queries. The list is a single CellAdapter built from three
 * HeaderedItemList sections, and the view model's uiState flow decides which sections get headers
 * and items. The field's query listener is HelpFaqSearchListener, and tapping a cell logs to
 * HelpFaqAnalytics and then opens an answer or category screen, or puts a past query back into the
 * field. A lifecycle observer handles focus and the keyboard on resume and pause, and a touch
 * listener drops focus when the user taps outside the field.
 */
package inv.feature.help.faq.impl.presentation

import android.content.Context.INPUT_METHOD_SERVICE
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics.HelpFaqAnalytics
import app.cells.ClickListener
import app.cells.HeaderedItemList
import feature.DependencyProvider
import inv.coreui.extensions.setTouchListener
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.help.faq.api.presentation.navigation.HelpFaqAnswerScreen
import inv.feature.help.faq.api.presentation.navigation.HelpFaqCategoryQuestionsScreen
import inv.feature.help.faq.impl.databinding.HelpFaqSearchFragmentBinding
import inv.feature.help.faq.impl.di.HelpFaqFeatureImpl
import inv.feature.help.faq.impl.presentation.cell.CategoryCell
import inv.feature.help.faq.impl.presentation.cell.CategoryQuestionsCell
import inv.feature.help.faq.impl.presentation.cell.HeaderCell
import inv.feature.help.faq.impl.presentation.cell.SearchHistoryCell
import inv.feature.help.faq.impl.presentation.cell.SearchZeroContentCell
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.search.SearchState
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty

internal class HelpFaqSearchFragment : BaseScopeFragment(R.layout.help_faq_search_fragment),
    DependencyProvider {
    override val dependencies = listOf(HelpFaqFeatureImpl)

    /**
     * The lifecycle observer reads this in onPause and onResume, which run only while the
     * fragment's view exists.
     */
    private val binding by ViewBindingDelegate(HelpFaqSearchFragmentBinding::bind)

    internal val viewModel: HelpFaqSearchViewModel by viewModel()
    /**
     * These three sections are added to the adapter in this order, so their items appear top to
     * bottom in that order. What each one holds comes from the state branch, not the name: with
     * results, the first holds questions and the second holds categories; with history, only the
     * third is filled.
     */
    private val historyAdapter = HeaderedItemList()
    private val questionsAdapter = HeaderedItemList()
    private val categoriesAdapter = HeaderedItemList()

    /**
     * NONE is enough because this is read only from the click listener and the lifecycleScope
     * collector, and both run on the main thread.
     */
    private val interactor: HelpFaqAnalytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpFaqAnalytics>() }

    /**
     * The adapter is built with the fragment, not with the view, so its sections and items outlive
     * a rebuilt view until onViewCreated attaches it again.
     */
    private val adapter = CellAdapter().apply {
        addSection(historyAdapter)
        addSection(questionsAdapter)
        addSection(categoriesAdapter)
        // The when has no else, so taps on headers and zero-content cells do nothing.
        clickListener = ClickListener { cell, _, _ ->
            when (cell) {
                is CategoryQuestionsCell -> {

                    cell.question.let {
                        // The tapped title goes to analytics before navigation.
                        interactor.onItemClicked(it.title)
                        // The router is looked up through the parent fragments on each tap rather
                        // than being stored.
                        findConveyRouterInParents()
                            .navigateForward(
                                HelpFaqAnswerScreen(
                                    questionId = it.id,
                                    categoryId = it.categoryId,
                                    it.title
                                )
                            )
                    }
                }
                is CategoryCell -> {

                    cell.category.let {
                        interactor.onItemClicked(it.title)
                        findConveyRouterInParents().navigateForward(
                            HelpFaqCategoryQuestionsScreen(
                                categoryId = it.id,
                                it.title
                            )
                        )
                    }
                }
                is SearchHistoryCell -> {
                    
                    // Puts the tapped history entry back into the search field, passing true to
                    // setQueryText.
                    binding.search.setQueryText(cell.title, true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Focuses the search field and shows the keyboard on the first resume only
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            // The flag belongs to the observer, which is added once per fragment instance, so
            // going back to this screen from an answer does not refocus the field or show the
            // keyboard again.
            private var focusRequested: Boolean = false

            override fun onPause(owner: LifecycleOwner) {
                // Clearing focus on pause keeps the field from holding focus while another screen
                // is on top.
                binding.search.clearFocus()
            }

            override fun onResume(owner: LifecycleOwner) {
                if (!focusRequested) {
                    focusRequested = true
                    val rect = Rect()
                    // The root's focused rect is passed as the previous-focus hint for the
                    // downward focus search into the search view.
                    binding.root.getFocusedRect(rect)
                    binding.search.requestFocus(View.FOCUS_DOWN, rect)

                    val context = requireContext()
                    // The input method is restarted for the search view's focused inner child,
                    // which is the view that took focus just before.
                    val focusedChild = binding.search.focusedChild
                    val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.restartInput(focusedChild)
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }
            }
        })
    }

    override fun onDestroyView() {
        // The query listener holds this fragment, so it is removed before the view goes away.
        binding.search.setOnQueryTextListener(null)
        binding.recycler.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            search.setOnQueryTextListener(HelpFaqSearchListener(this@HelpFaqSearchFragment))
        }

        // Hides the keyboard when touching outside the focused text field
        setTouchListener { event ->
            if(event.action == MotionEvent.ACTION_DOWN){
                // Focus is taken from the whole activity, so any focused EditText in its window is
                // checked, not just this screen's field.
                val view = requireActivity().currentFocus
                if (view is EditText) {
                    val touchRect = Rect()
                    view.getGlobalVisibleRect(touchRect)
                    // Raw screen coordinates are checked against the field's global visible rect;
                    // a touch inside the field leaves it focused.
                    if (!touchRect.contains(event.rawX.toInt(), event.rawY.toInt()) && view.hasFocus()) {
                        view.clearFocus()
                        if (view != null && view.context != null) {
                            (view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                }
            }
        }
        binding.recycler.setDetachableAdapter(adapter)
        // The collector is bound to the view's lifecycle, so it stops in onDestroyView and starts
        // again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (state.isSuccess) {
                    when (val searchState = state.value) {
                        is SearchState.SearchResult -> searchState.searchResult.let { result ->
                            categoriesAdapter.clear()
                            // Results mode always empties the third section, which only history
                            // mode fills.
                            categoriesAdapter.clearHeader()

                            // With 3 questions and 2 categories, the first section gets a header
                            // and 3 question cells, and the second gets a header and 2 category
                            // cells with divider flags true and false. With no questions, the
                            // categories are not shown even if there are some.
                            if (result.questions.isNotEmpty()) {
                                historyAdapter.setHeader(HeaderCell(getString(R.string.help_faq_question_header_text)))
                                historyAdapter.replaceItems(result.questions.map(::CategoryQuestionsCell))
                                questionsAdapter.setHeader(HeaderCell(getString(R.string.help_faq_header_text)))
                                questionsAdapter.replaceItems(result.categories.mapIndexed { index, category ->
                                    CategoryCell(category, index != result.categories.size - 1)
                                })
                                // Each non-empty result jumps back to the top of the list.
                                binding.recycler.scrollToPosition(0)
                            } else {
                                // An empty result is reported to analytics every time such a state
                                // is emitted.
                                interactor.onSearchEmpty()
                                questionsAdapter.clear()
                                questionsAdapter.clearHeader()
                                historyAdapter.clearHeader()
                                // The not-found placeholder is the only item in the first section
                                // and has no header above it.
                                historyAdapter.replaceItems(
                                    listOf(
                                        SearchZeroContentCell(
                                            contentTitle = getString(R.string.help_faq_search_no_content_title),
                                            contentSubTitle = getString(R.string.help_faq_search_no_content_subtitle),
                                            icon = R.drawable.ds_ill_256_not_found
                                        )
                                    )
                                )
                            }
                        }
                        is SearchState.LastQueries -> searchState.lastQueries.let { history ->
                            historyAdapter.clear()
                            historyAdapter.clearHeader()
                            questionsAdapter.clear()
                            questionsAdapter.clearHeader()

                            if (history.isNotEmpty()) {
                                categoriesAdapter.setHeader(HeaderCell(getString(R.string.help_faq_search_history_title)))
                                // The last entry gets no divider; for history ["a", "b", "c"] the
                                // flags are true, true, false.
                                categoriesAdapter.replaceItems(history.mapIndexed { index, title ->
                                    SearchHistoryCell(
                                        title = title,
                                        divider = index != history.size - 1
                                    )
                                })
                            } else {
                                // With no history, the section has no header and shows one
                                // placeholder cell with no subtitle.
                                categoriesAdapter.clearHeader()
                                categoriesAdapter.replaceItems(
                                    listOf(
                                        SearchZeroContentCell(
                                            contentTitle = getString(R.string.help_faq_search_no_history_content_title),
                                            contentSubTitle = null,
                                            icon = R.drawable.ds_ill_256_phone_story
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** The delegated properties: binding, viewModel, interactor, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(HelpFaqSearchFragment::binding, HelpFaqSearchFragment::viewModel, HelpFaqSearchFragment::interactor)
    }
}
