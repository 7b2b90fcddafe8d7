package inv.feature.portfolio.settings.impl.presentation

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
 * shows it: a tapped sort and the apply button save the sort that the assets section reads, and
 * the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class AssetsSortingFragmentTest {

    @Test
    fun applySavesTheTappedSortAndClosesTheScreen() {
        LauncherStartTest.startOnline()
        val settings = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioSettingsFeatureImpl.instance).scope
            .get<AssetsSortingSettings>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme_Light)
        val convey = ConveyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, convey).commitNow()
        val state = NavStateBuilder().also { builder -> builder.addStack(100) { it.addScreen(NameScreen("portfolio")) } }.build()
        ConveyBinder.bind(convey, BatchNavReducer(RootNavReducer(0)), state)
        convey.dispatch(Forward(listOf(AssetsSortingScreen(SortingScreenType.ASSETS_SORTING))))
        ShadowLooper.idleMainLooper()
        val sorting = convey.childFragmentManager.fragments.filterIsInstance<AssetsSortingFragment>().single()
        val binding = FragmentAssetsSortingBinding.bind(sorting.requireView())

        val list: RecyclerView = binding.sortingContent
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // the second row is the current price
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        binding.sortingButtonApply.button.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(SortItemId.SORT_BY_CURRENT_PRICE, settings.assetsSorting.value.id)
        assertEquals(listOf("portfolio"), convey.childFragmentManager.fragments.filter { it.isVisible }.map { (it.view as TextView).text.toString() })
    }
}
