/*
 * Shows a list of asset cells for the user to reorder, in one of two sorting modes. The screen
 * parameters are read lazily from the fragment arguments. Their screen type chooses which delegate
 * is attached in onCreate and which title is shown in onViewCreated. Both delegates share
 * sortingItems, which is the only section the adapter displays. The group delegate also receives
 * groupItems, and the ItemTouchHelper's callback works on that list while dragging.
 */
package inv.feature.portfolio.settings.impl.presentation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat
import app.cells.HeaderedItemList
import app.ui.click2.ClickHandler
import app.dependency.DependencyProvider
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.settings.api.navigation.AssetsSortingScreen
import inv.feature.portfolio.settings.api.domain.assetsSection.SortingScreenType
import inv.feature.portfolio.settings.impl.databinding.FragmentAssetsSortingBinding
import inv.feature.portfolio.settings.impl.di.PortfolioSettingsFeatureImpl
import inv.feature.portfolio.settings.impl.presentation.delegate.DalbeTixSortingDelegate
import inv.feature.portfolio.settings.impl.presentation.delegate.AssetsSortingDelegate
import inv.requkler.RequklerAdapter as CellAdapter
import app.observer.DispatchingClickListener
import ru.melrano.investor.R
import app.assets.sorting.DalbeTixSortingCallback

/**
 * Фрагмент с настройками сортировки активов.
 */
class AssetsSortingFragment :
    BaseScopeFragment(R.layout.fragment_assets_sorting),
    DependencyProvider {

    /** Фича настроек портфеля. */
    override val dependencies: List<PortfolioSettingsFeatureImpl> = listOf(PortfolioSettingsFeatureImpl.instance)

    /** Binding для работы с основными вью компонентами. */
    private val binding by ViewBindingDelegate(FragmentAssetsSortingBinding::bind)

    /** Параметры текущего экрана. */
    private val screen: AssetsSortingScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments hold no AssetsSortingScreen under "convey_screen". The lazy
        // block uses no locking, so the first read, which happens in onCreate, must be on the main
        // thread.
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", AssetsSortingScreen::class.java)
        )
    }

    /** Ячейки делегируются блоку. */
    private val sortingItems = HeaderedItemList()

    /** Ячейки групп делегируются блоку. */
    private val groupItems = HeaderedItemList()

    /** Ячейки выводятся на экран. */
    private val adapter = CellAdapter().apply { addSection(sortingItems) }

    /** Перетаскивание ячеек групп. */
    private val groupItemTouchHelper = ItemTouchHelper(DalbeTixSortingCallback(groupItems))

    /** Делегат для работы с бизнес-логикой. */
    @JvmField
    internal val sortingDelegate = AssetsSortingDelegate(this, sortingItems)

    /** Делегат для работы с бизнес-логикой. */
    @JvmField
    internal val groupSortingDelegate =
        DalbeTixSortingDelegate(this, sortingItems, groupItems)

    /** The screen's sorting type; the apply button (DispatchingClickListener 14) reads it. */
    internal val screenType: SortingScreenType
        /**
         * Each read goes through the lazy screen property, so it parses the arguments if nothing
         * has read them yet.
         */
        @JvmName("getScreenType") get() = screen.screenType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only one delegate is attached: ordinal 0 selects the plain sorting delegate and ordinal
        // 1 selects the group delegate. Any further SortingScreenType constant reaches the else
        // branch and throws, so a new constant needs a branch here and in the title choice below.
        attachDelegates(
            when (screen.screenType.ordinal) {
                0 -> sortingDelegate
                1 -> groupSortingDelegate
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picks the title with the same ordinal mapping as onCreate, so the title always matches
        // the attached delegate.
        binding.sortingToolbarTitle.setText(
            when (screen.screenType.ordinal) {
                0 -> R.string.assets_sort_title
                1 -> R.string.assets_group_sort_title
                else -> throw NoWhenBranchMatchedException()
            }
        )
        binding.sortingContent.setDetachableAdapter(adapter)
        // The drag helper is attached to the same RecyclerView that shows the adapter, for either
        // screen type.
        groupItemTouchHelper.attachToRecyclerView(binding.sortingContent)

        binding.sortingButtonApply.loadingTextViewVisibility = false

        // The toolbar and apply button clicks go through listeners built from this fragment and an
        // id. The apply path reads screenType from this fragment.
        binding.sortingToolbar.setNavigationOnClickListener(ClickHandler(this, 21))
        binding.sortingButtonApply.setOnButtonClickListener(DispatchingClickListener(this, 14))
    }
}
