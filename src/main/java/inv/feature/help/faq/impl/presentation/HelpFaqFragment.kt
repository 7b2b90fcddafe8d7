/*
 * Shows the help FAQ screen as a recycler list made of five ordered sections that delegates fill:
 * questions, categories, a useful block split into header and content, and an error section. A
 * toolbar offers back and search. Category and search taps are logged to analytics first and then
 * navigate forward through the router found in parent fragments. Data loads in onStart, while view
 * setup and the scroll-to-top collector run in onViewCreated. The analytics object is resolved
 * from the fragment's scope on first use.
 */
package inv.feature.help.faq.impl.presentation

import app.accessibility3.SelectedStateDelegate
import android.os.Bundle
import android.view.View
import analytics.HelpFaqAnalytics
import app.cells.ClickListener
import app.cells.HeaderedItemList
import androidx.lifecycle.lifecycleScope
import feature.DependencyProvider
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.help.faq.api.presentation.navigation.HelpFaqCategoryQuestionsScreen
import inv.feature.help.faq.api.presentation.navigation.HelpFaqSearchScreen
import inv.feature.help.faq.impl.databinding.HelpFaqFragmentBinding
import inv.feature.help.faq.impl.di.HelpFaqFeatureImpl
import inv.feature.help.faq.impl.presentation.cell.CategoryCell
import inv.feature.help.faq.impl.presentation.delegate.HelpFaqCategoriesDelegate
import inv.feature.help.faq.impl.presentation.delegate.HelpFaqErrorDelegate
import inv.feature.help.faq.impl.presentation.delegate.HelpFaqQuestionsDelegate
import inv.feature.help.faq.impl.presentation.delegate.HelpFaqUsefulSectionDelegate
import inv.feature.help.faq.impl.presentation.delegate.HelpFaqViewModel
import inv.requkler.CellAdapter
import androidx.core.view.ViewCompat
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import toolbars.findTitleView
import unnamed.findConveyRouter
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty

internal class HelpFaqFragment :
    BaseScopeFragment(R.layout.help_faq_fragment),
    DependencyProvider {

    override val dependencies: List<HelpFaqFeatureImpl> = listOf(HelpFaqFeatureImpl)

    private val bindingDelegate = ViewBindingDelegate(HelpFaqFragmentBinding::bind)

    private val viewModelLazy = viewModel<HelpFaqViewModel>()

    /**
     * The lazy is unsynchronized; its reads here come from lifecycle callbacks and view click
     * listeners.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpFaqAnalytics>() }

    /**
     * The adapter is built with the fragment, not with its view, so the same sections and
     * delegates are reused when a new view is attached.
     */
    private val adapter: CellAdapter = CellAdapter().apply {
        val sectionQuestions = HeaderedItemList()
        val sectionCategories = HeaderedItemList()
        // Only the two useful-section lists call refreshVisibility at creation; the other lists
        // are left as constructed.
        val sectionUsefulHeader = HeaderedItemList().apply { refreshVisibility() }
        val sectionUsefulContent = HeaderedItemList().apply { refreshVisibility() }
        val sectionError = HeaderedItemList()

        // The order of these calls fixes the order of the sections within the adapter.
        addSection(sectionQuestions)
        addSection(sectionCategories)
        addSection(sectionUsefulHeader)
        addSection(sectionUsefulContent)
        addSection(sectionError)

        // Only CategoryCell taps are handled and other items are ignored; the category id and
        // title open its question list after the title is tracked.
        clickListener =  ClickListener { item, _, _ ->
            when (item) {
                is CategoryCell -> {
                    val screenKey = HelpFaqCategoryQuestionsScreen(item.category.id, item.category.title)
                    presenterLazy.value.trackCategoryClick(item.category.title)
                    findConveyRouterInParents().navigateForward(screenKey)
                }
            }
        }

        val questionsDelegate = HelpFaqQuestionsDelegate(this@HelpFaqFragment, sectionQuestions)
        val categoriesDelegate = HelpFaqCategoriesDelegate(this@HelpFaqFragment, sectionCategories)
        // This delegate receives both useful-section lists, header and content, unlike the others,
        // which each get one list.
        val usefulSectionDelegate =
            HelpFaqUsefulSectionDelegate(this@HelpFaqFragment, sectionUsefulHeader, sectionUsefulContent)
        attachDelegates(
            questionsDelegate,
            categoriesDelegate,
            HelpFaqErrorDelegate(this@HelpFaqFragment, sectionError),
            usefulSectionDelegate
        )
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every start, the data is requested again each time the screen
        // becomes visible, for example after returning from a category.
        viewModelLazy.value.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs once per created view, so a view rebuilt from the back stack logs another
        // screen view.
        presenterLazy.value.trackScreenView()

        val binding = bindingDelegate.getBinding(this)

        binding.toolbar.apply {
            // The title view gets the delegate only if findTitleView finds one; the toolbar itself
            // always gets it.
            findTitleView()?.let { ViewCompat.setAccessibilityDelegate(it, SelectedStateDelegate()) }
            ViewCompat.setAccessibilityDelegate(this, SelectedStateDelegate())
            setNavigationOnClickListener {
                findConveyRouter().goBack()
            }
        }

        binding.toolbar.inflateMenu(R.menu.help_faq_search_menu_item)
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.search -> {
                    presenterLazy.value.trackSearchClick()
                    findConveyRouterInParents().navigateForward(HelpFaqSearchScreen)
                }
            }
            // Returning true marks every menu click as consumed, including ids other than search.
            true
        }

        binding.recycler.setDetachableAdapter(adapter)

        // Collecting in the view lifecycle scope stops when the view is destroyed, so the captured
        // binding is not used afterwards, and a new collector starts with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelLazy.value.categories.collect {
                // Jump back to the top each time the categories load successfully
                if (it.isSuccess) {
                    binding.recycler.scrollToPosition(0)
                }
            }
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = emptyArray()
    }
}
