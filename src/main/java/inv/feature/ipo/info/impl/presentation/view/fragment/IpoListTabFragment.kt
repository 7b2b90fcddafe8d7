/*
 * Shows one tab of an IPO or SPO listing, chosen by an integer list type stored in the fragment
 * arguments. On view creation it asks the view model to load that type and builds a list adapter
 * that embeds a second adapter for tutorial cards. It then observes three streams: items fill the
 * list and hide the error view, errors fill the error view, and the state stream feeds the card
 * adapter. Pull-to-refresh reloads the same type. Both adapters are detached and dropped in
 * onDestroyView.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import app.feature.DependencyProvider
import app.feature.FormatSettings
import app.clicks2.ViewBindingDelegate
import app.clicks2.setOnItemClickListener
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.ipo.info.impl.databinding.IpoListSingleBinding
import inv.feature.ipo.info.impl.presentation.view.adapter.IpoListAdapter
import inv.feature.ipo.info.impl.presentation.view.adapter.IpoUsefulAdapter
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoListTabViewModel
import kotlin.LazyThreadSafetyMode.NONE
import app.ipo.state.UsefulItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import share.app.navigation.TutorialsScreen
import app.currency3.UiHelpers
import app.ui.click2.IpoListTabClickListener
import androidx.viewpager2.widget.ViewPager2

/**
Фрагмент отображения списка IPO.

Фрагмент параметризуемый: в зависимости от переданного параметра показывает список IPO или список SPO.
Параметр передается аргументом при создании фрагмента через общий newInstance и имеет тип Int.
 */
class IpoListTabFragment @JvmOverloads constructor(
    @LayoutRes layoutId: Int = R.layout.ipo_list_single
) : BaseScopeFragment(layoutId), FormatSettings, DependencyProvider {

    override val dependencies: List<IpoFeatureImpl> = listOf(IpoFeatureImpl)

    /**
     * Number formatting exposed through FormatSettings turns digit grouping on and currency
     * display off, and returns null for zero trimming, decimal digits and maximum digits.
     */
    override fun getTrimZeros(): Boolean?
        = null
    override fun isGroupingUsed(): Boolean
        = true
    override fun getDecimalDigits(): Int?
        = null
    override fun getMaxDigits(): Int?
        = null
    override fun getShowCurrency(): Boolean?
        = false

    private val binding: IpoListSingleBinding by ViewBindingDelegate(IpoListSingleBinding::bind)

    /**
     * These are nullable because they exist only between initUi and onDestroyView, so every use
     * goes through a safe call.
     */
    private var listAdapter: IpoListAdapter? = null
    private var usefulAdapter: IpoUsefulAdapter? = null

    /**
     * Read once, on first access, without synchronization. A fragment built without newInstance
     * has no arguments, so requireArguments throws.
     */
    private val currentIpoListType: Int by lazy(NONE) { requireArguments().get(ARG_IPO_LIST_TYPE) as Int }

    /**
     * VM данных фрагмента
     */
    private val viewModel: IpoListTabViewModel by viewModel()

    /**
     * Клик по элементу полезной информации
     */
    private val usefulListener: (UsefulItem) -> Unit = { item -> navigateToTutorial(item.tutorialId) }

    /**
     * Клик по конкретной вью в списке
     */
    private val listListener: (Any) -> Unit = { item -> IpoListTabClickListener(this).onItemClick(binding.recyclerviewIpos, item) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, including when the view is recreated from the back
        // stack, so each new view triggers a fresh load.
        viewModel.loadIpos(currentIpoListType)

        // initUi must come first: the observers reach the adapters only through safe calls, so
        // values handled before the adapters exist would be dropped silently.
        initUi()
        observeItems()
    }

    private fun initUi() {
        with(binding) {
            toolbarList.isVisible = false
            recyclerviewIpos.let {
                usefulAdapter = IpoUsefulAdapter().apply {
                    setOnItemClickListener(usefulListener)
                }
                // The list adapter gets the card adapter, the shared tutorial navigation and the
                // fixed cards for this list type.
                val adapter = IpoListAdapter(usefulAdapter, ::navigateToTutorial, getUsefulItems())
                listAdapter = adapter
                adapter.setOnItemClickListener(listListener)
                it.setDetachableAdapter(adapter)
            }

            swipeLayout.setOnRefreshListener { viewModel.reloadIpos(currentIpoListType) }
        }
    }

    private fun observeItems() {
        viewModel.items.observe(viewLifecycleOwner) {
            with(binding) {
                // A successful items emission hides any error shown before.
                errorView.isVisible = false
                listAdapter?.submitList(it)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            with(binding.errorView) {
                isVisible = true
                title = it.title
                subTitle = it.description
                setIcon(it.drawableRes)
                // The error view offers no button, so swipe-to-refresh is the way to reload after
                // a failure.
                setButtonVisible(false)
            }
        }

        // Cards from this stream replace the card adapter's content, separately from the fixed
        // list passed to IpoListAdapter.
        viewModel.mutableState.observe(viewLifecycleOwner) {
            usefulAdapter?.submitList(it)
        }
    }

    /**
     * The click lambdas capture the fragment and its binding. Clearing them, and the
     * RecyclerView's adapter, before super keeps the destroyed view from being held through the
     * adapters.
     */
    override fun onDestroyView() {
        listAdapter?.onItemClicked = null
        listAdapter = null
        usefulAdapter?.onItemClicked = null
        usefulAdapter = null
        binding.recyclerviewIpos.adapter = null
        super.onDestroyView()
    }


    // 1 — список IPO, 2 — список SPO
    private fun getUsefulItems(): List<UsefulItem> = when (currentIpoListType) {
        // Type 2 yields the two SPO cards and type 1 the two IPO cards. Any other type yields no
        // cards.
        2 -> {
            listOf(
                UsefulItem(
                    R.string.ipo_useful_spo_title1,
                    R.string.ipo_useful_spo_subtitle1,
                    R.drawable.ds_ic_36_bar_graph_fill,
                    R.attr.iconBannerOrangeColor,
                    5
                ),
                UsefulItem(
                    R.string.ipo_useful_spo_title2,
                    R.string.ipo_useful_spo_subtitle2,
                    R.drawable.ds_ic_36_round_speech_bubble_question_fill,
                    R.attr.iconBannerBlueColor,
                    6
                )
            )
        }
        1 -> {
            listOf(
                UsefulItem(
                    R.string.ipo_useful_ipo_title1,
                    R.string.ipo_useful_ipo_subtitle1,
                    R.drawable.ds_ic_36_bar_graph_fill,
                    R.attr.iconBannerOrangeColor,
                    2
                ),
                UsefulItem(
                    R.string.ipo_useful_ipo_title2,
                    R.string.ipo_useful_ipo_subtitle2,
                    R.drawable.ds_ic_36_round_speech_bubble_question_fill,
                    R.attr.iconBannerBlueColor,
                    3
                )
            )
        }
        else -> emptyList()
    }

    /** Shows the enclosing pager's tab of list type [type] (1 IPO, 2 SPO, 4 orders). */
    fun selectTab(type: Int) {
        // This maps a list type to a pager page. For example, type 2 gives page 1, type 4 gives
        // page 2, and type 1 or any unknown type gives page 0. Nothing happens if the parent, its
        // view or the pager is missing.
        parentFragment?.view?.findViewById<ViewPager2>(R.id.viewPager2)?.currentItem = when (type) {
            2 -> 1
            4 -> 2
            else -> 0
        }
    }

    private fun navigateToTutorial(id: Int) {
        // Both card clicks and IpoListAdapter's tutorial callback end here, opening the given
        // tutorial id through the FAQ screen.
        UiHelpers.openTutorial(this, TutorialsScreen.FaqScreen(13, id))
    }

    /**
     * Простейший фабричный метод для создания экземпляра фрагмента.
     * @param ipoListType - тип списка IPO, который нужно выставить в аргументах экрана
     */
    companion object Factory {

        private const val ARG_IPO_LIST_TYPE = "arg_ipo_list_type"

        /**
         * The type is stored with putInt under the key that currentIpoListType reads back.
         */
        fun newInstance(ipoListType: Int): IpoListTabFragment {
            return IpoListTabFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_IPO_LIST_TYPE, ipoListType)
                }
            }
        }
    }

}
