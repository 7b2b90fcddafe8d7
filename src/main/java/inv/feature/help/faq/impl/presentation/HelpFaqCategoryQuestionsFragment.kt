/*
 * Shows the FAQ questions of one help category as a list and opens the answer screen for a tapped
 * question. The screen arguments supply the category id, and in non-deeplink mode also the header
 * title and the category name sent to analytics. onStart asks the view model to load, and
 * onViewCreated collects its state for the view's lifetime. Loading clears the list, success fills
 * it with question cells and failure shows an error cell with retry and close. With the deeplink
 * flag on, the title and category tracking come from the first loaded question instead, and an
 * empty result shows a wrong-link error.
 */
package inv.feature.help.faq.impl.presentation

import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.accessibility3.SelectedStateDelegate
import app.cells.ClickListener
import app.cells.HeaderedItemList
import research.review.ui.DrawableDividerDecoration
import dependency.DependencyProvider
import help.faq.HelpFaqCategory
import help.flags.HelpFeatureFlags
import inv.convey.screen.FragmentScreen
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.help.faq.api.presentation.navigation.HelpFaqAnswerScreen
import inv.feature.help.faq.api.presentation.navigation.HelpFaqCategoryQuestionsScreen
import inv.feature.help.faq.impl.databinding.HelpFaqCategoryQuestionsFragmentBinding
import inv.feature.help.faq.impl.di.HelpFaqFeatureImpl
import inv.feature.help.faq.impl.presentation.cell.CategoryQuestionsCell
import inv.feature.help.faq.impl.presentation.cell.FaqErrorCell
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import app.result2.LoadResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import tracking.HelpFaqAnalytics
import app.clicks2.ViewBindingDelegate

class HelpFaqCategoryQuestionsFragment :
    BaseScopeFragment(R.layout.help_faq_category_questions_fragment),
    DependencyProvider {

    /**
     * Dependency list for DependencyProvider; this screen needs only the help FAQ feature module.
     */
    override val dependencies: List<HelpFaqFeatureImpl> = listOf(HelpFaqFeatureImpl)

    private val binding: HelpFaqCategoryQuestionsFragmentBinding by ViewBindingDelegate(HelpFaqCategoryQuestionsFragmentBinding::bind)
    /**
     * Parsed once from the arguments under the "convey_screen" key; requireNotNull throws if it is
     * absent, and each use casts it back to HelpFaqCategoryQuestionsScreen.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", HelpFaqCategoryQuestionsScreen::class.java)
        ) as FragmentScreen
    }
    /**
     * Resolved from the fragment scope on first use, which is onViewCreated, so the scope must
     * exist by then.
     */
    private val featureToggles: HelpFeatureFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpFeatureFlags>() }
    private val viewModel: HelpFaqCategoryQuestionsViewModel by viewModel()
    private val analytics: HelpFaqAnalytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpFaqAnalytics>() }
    /**
     * Item section created with the fragment, so it outlives any single view; it is cleared on
     * every Loading state and refilled on each result.
     */
    private val adapter = HeaderedItemList().apply {
        refreshVisibility()
    }

    private val detachableAdapter = CellAdapter().apply {
        addSection(adapter)
        // Only CategoryQuestionsCell taps are handled; taps on other cells, such as FaqErrorCell,
        // do nothing here.
        clickListener = ClickListener { item, _, _ ->
            when (item) {
                is CategoryQuestionsCell -> {
                    analytics.trackQuestionClick(item.question.title)
                    // The answer screen is built from the tapped question's id, categoryId and
                    // title.
                    findConveyRouterInParents().navigateForward(with(item.question) { HelpFaqAnswerScreen(id, categoryId, title) })
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from an answer screen reloads the list and briefly
        // clears it through the Loading state.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In deeplink mode the category is tracked only after loading, from the first question; a
        // null category name is tracked as an empty string.
        if (!featureToggles.isDeeplink()) {
            (screenData as HelpFaqCategoryQuestionsScreen).also { screenData ->
                analytics.trackCategory(screenData.categoryName.orEmpty())
            }
        }
        if (!featureToggles.isDeeplink()) {
            binding.header.text = (screenData as HelpFaqCategoryQuestionsScreen).categoryName
        }

        ViewCompat.setAccessibilityDelegate(binding.header, SelectedStateDelegate())

        binding.toolbar.setNavigationOnClickListener {
            findConveyRouterInParents().goBack()
        }

        binding.recycler.addItemDecoration(
            DrawableDividerDecoration(requireContext(), R.drawable.divider_common, null)
        )
        // Attached after the divider decoration, so the first layout already draws dividers.
        binding.recycler.setDetachableAdapter(detachableAdapter)

        // Collection is bound to the view lifecycle, so it stops when the view is destroyed while
        // the adapter, held by the fragment, keeps its items.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { loadResult ->
                val value = loadResult.value
                if (value is LoadResult.Loading) {
                    adapter.clear()
                }

                if (loadResult.isSuccess) {
                    // The cast relies on the view model putting only a question list into a
                    // successful result.
                    @Suppress("UNCHECKED_CAST")
                    (value as List<HelpFaqCategory.Question>).let { questions ->
                        // Логика для DeepLink
                        if (featureToggles.isDeeplink()) {
                            // For example, a deeplink to a category with no questions yields an
                            // empty list and shows the wrong-link error with an empty second line.
                            if (questions.isNotEmpty()) {
                                // The header and tracked category name are taken from the first
                                // question, assuming every question in the list shares that
                                // category.
                                val screenTitle = questions.first().categoryName
                                binding.header.text = screenTitle
                                analytics.trackCategory(screenTitle)
                                adapter.replaceItems(questions.map { item -> CategoryQuestionsCell(item) })
                            } else {
                                adapter.replaceItems(listOf(FaqErrorCell(
                                    onRetryClick = { loadData() },
                                    onCloseClick = { findConveyRouterInParents().goBack() },
                                    imageRes = R.drawable.ds_ill_256_not_found,
                                    description = requireContext().getString(R.string.wrong_link_alert_title),
                                    secondaryDescription = ""
                                )))
                            }
                        } else {
                            // Without deeplink an empty result shows an empty list, not an error
                            // cell.
                            adapter.replaceItems(questions.map { item -> CategoryQuestionsCell(item) })
                        }
                    }
                }

                if (value is LoadResult.Failure) {
                    // Retry calls loadData again, which starts from Loading and clears this cell;
                    // close pops the screen.
                    adapter.replaceItems(listOf(FaqErrorCell(
                        onRetryClick = { loadData() },
                        onCloseClick = { findConveyRouterInParents().goBack() },
                        imageRes = R.drawable.ds_ill_256_not_found,
                        description = requireContext().getString(R.string.help_faq_no_data_error_title),
                        secondaryDescription = requireContext().getString(R.string.core_update_screen)
                    )))
                }
            }
        }
    }

    private fun loadData() {
        // The category id always comes from the screen arguments, so a retry reloads the same
        // category.
        viewModel.loadData(categoryId = (screenData as HelpFaqCategoryQuestionsScreen).categoryId)
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val propertyRefs: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
