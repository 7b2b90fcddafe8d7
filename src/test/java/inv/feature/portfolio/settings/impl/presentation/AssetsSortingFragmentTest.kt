/*
 * Opens AssetsSortingFragment on top of a one-screen ConveyFragment navigator and drives its apply
 * button. open builds the activity and binds the navigation state, then pushes the sorting screen
 * and lays out its list so that rows exist. Each test then taps a sort row or moves a draggable
 * type row, and applies. It checks both the AssetsSortingSettings values and that only the
 * portfolio screen remains visible.
 */
package inv.feature.portfolio.settings.impl.presentation

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.assets.sorting.DalbeTixSortingCallback
import app.cells.CellViewHolder
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingOptions
import inv.feature.portfolio.settings.api.domain.assetsSection.ManualSortItem
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingDraggableCell
import app.navigation3.NavStateBuilder
import app.navigation4.BatchNavReducer
import app.navigation4.RootNavReducer
import inv.convey.ConveyBinder
import inv.convey.ConveyFragment
import inv.convey.ConveyFragmentTest.NameScreen
import inv.convey.action.Forward
import inv.feature.portfolio.settings.api.domain.assetsSection.SortItemId
import inv.feature.portfolio.settings.api.domain.assetsSection.SortingScreenType
import inv.feature.portfolio.settings.api.navigation.AssetsSortingScreen
import inv.feature.portfolio.settings.impl.databinding.FragmentAssetsSortingBinding
import inv.feature.portfolio.settings.impl.di.PortfolioSettingsFeatureImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import portfolio.settings.sorting.AssetsSortingSettings
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Choosing how the portfolio's assets are sorted (job C2), on the sorting screen as the navigator
 * shows it: the apply button saves the tapped sort, or on the group screen the types' order as
 * dragged, where the assets section reads them, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class AssetsSortingFragmentTest {

    /**
     * Taken from the feature's Koin scope in open; the tests expect apply to have written the
     * chosen sort into this instance.
     */
    private lateinit var settings: AssetsSortingSettings
    private lateinit var convey: ConveyFragment

    private fun open(type: SortingScreenType): FragmentAssetsSortingBinding {
        LauncherStartTest.startOnline()
        settings = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioSettingsFeatureImpl.instance).scope.get()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the created activity before setup runs onCreate, so the views
        // inflate with the app theme.
        controller.get().setTheme(R.style.AppTheme_Light)
        val activity = controller.setup().get()
        convey = ConveyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, convey).commitNow()
        // One stack (id 100) holds a single NameScreen named portfolio, so after the sorting
        // screen closes, that name is the only visible text.
        val state = NavStateBuilder().also { builder -> builder.addStack(100) { it.addScreen(NameScreen("portfolio")) } }.build()
        ConveyBinder.bind(convey, BatchNavReducer(RootNavReducer(0)), state)
        convey.dispatch(Forward(listOf(AssetsSortingScreen(type))))
        // Lets the fragment transaction started by Forward finish, so the sorting fragment is
        // attached when it is looked up.
        ShadowLooper.idleMainLooper()
        val sorting = convey.childFragmentManager.fragments.filterIsInstance<AssetsSortingFragment>().single()
        val binding = FragmentAssetsSortingBinding.bind(sorting.requireView())
        // Without a measure and layout pass the RecyclerView has no child views, and
        // findViewHolderForAdapterPosition and getChildAt would find nothing.
        binding.sortingContent.measure(0, 0)
        binding.sortingContent.layout(0, 0, 1080, 4000)
        return binding
    }

    /**
     * Idling after the click lets the save and the closing of the screen run before the
     * assertions.
     */
    private fun apply(binding: FragmentAssetsSortingBinding) {
        binding.sortingButtonApply.button.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Casts each visible child fragment's view to TextView, so it throws if a visible screen's
     * root view is not one.
     */
    private fun shown() = convey.childFragmentManager.fragments.filter { it.isVisible }.map { (it.view as TextView).text.toString() }

    @Test
    fun applySavesTheTappedSortAndClosesTheScreen() {
        val binding = open(SortingScreenType.ASSETS_SORTING)

        // the second row is the current price
        binding.sortingContent.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Idles so the tapped selection is processed before apply reads it.
        ShadowLooper.idleMainLooper()
        apply(binding)

        assertEquals(SortItemId.SORT_BY_CURRENT_PRICE, settings.assetsSorting.value.id)
        assertEquals(listOf("portfolio"), shown())
    }

    @Test
    fun applyOnTheGroupScreenSavesTheManualOrderAsDragged() {
        val binding = open(SortingScreenType.ASSETS_GROUP_SORTING)
        val list: RecyclerView = binding.sortingContent
        // Only rows laid out by open are inspected, keeping those bound to a draggable type cell.
        val draggable = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as CellViewHolder<*> }
            .filter { it.cell is DalbeTixSortingDraggableCell }
        val sorting = convey.childFragmentManager.fragments.filterIsInstance<AssetsSortingFragment>().single()

        // the first type is dragged below the second, as the screen's touch helper does it
        DalbeTixSortingCallback(sorting.groupSortingDelegate.adapter).onMove(list, draggable[0], draggable[1])
        apply(binding)

        val saved = settings.assetsByTypeSorting.value
        assertEquals(AssetsByTypeSortingOptions.MANUAL, saved.currentType)
        assertEquals(listOf(ManualSortItem.BOND, ManualSortItem.SHARE, ManualSortItem.FUND), saved.manualSortOrder.take(3))
        assertEquals(listOf("portfolio"), shown())
    }
}
