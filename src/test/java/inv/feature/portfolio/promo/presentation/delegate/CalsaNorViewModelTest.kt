/*
 * Drives CalsaNorViewModel in two ways: through the banners feature's Koin scope, and through
 * StoriesFragmentDelegate on a host fragment nested in a page fragment. The first test selects one
 * banner at two carousel positions and expects a single report. It then closes the banner and
 * reads the hidden set from bannerEventsFlow. The second test sends scroll and show cell events
 * through the host's stories list, then looks the view model up in the parent page's store to
 * check the kept scroll state and the shown-story key.
 */
package inv.feature.portfolio.promo.presentation.delegate

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cells.HeaderedItemList
import app.feedback4.CalsaNor
import inv.coreui.cell.SpaceCell
import agreement.coordinator.AgreementCoordinatorTag
import agreement.coordinator.ScopedViewModelFactory
import app.cells.Cell
import app.di.module.DiModule
import app.di.scope.ScopedDefinitionsModule
import app.di2.AppModule
import chat.di.ChatKoinModule
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.promo.di.PortfolioCalsaNorFeatureImpl
import inv.feature.sbercmsservice.api.domain.models.Place
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import preview2.PreviewItem
import ru.melrano.sberinvestor.LauncherStartTest
import storykeys.ShownStoryKey
import unnamed.CommonUtils2

/**
 * In-app banners in the portfolio (job Q4), through the banners feature's scope: the carousel
 * reports a banner once as the user swipes onto it, not again for the looped copy beside it, and
 * closing a banner publishes it among the banners the section hides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class CalsaNorViewModelTest {

    @Test
    fun aSwipedBannerIsReportedOnceAndAClosedOneIsHidden() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioCalsaNorFeatureImpl).scope
        val viewModel = scope.get<CalsaNorViewModel>()
        // The report callback reads the first PreviewItem argument as campaignId, which is why the
        // assertion below expects 41.
        val banner = CalsaNor(PreviewItem(41, 7, null, null, null, false, endDate = null), Place.PORTFOLIO_TOP)
        val reported = mutableListOf<Long>()

        // The same banner at positions 3 and 4 stands for a banner and its looped copy, so only
        // the first call may invoke the callback, leaving reported as [41].
        viewModel.selectBanner(banner, 3) { reported += it.previewItem.campaignId }
        viewModel.selectBanner(banner, 4) { reported += it.previewItem.campaignId }
        assertEquals(listOf(41L), reported)

        val hidden = runBlocking {
            // UNDISPATCHED starts collecting before closeBanner runs, so the emission cannot be
            // missed. The timeout fails the test rather than hanging if nothing arrives within 30
            // seconds.
            val next = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(30000) { viewModel.bannerEventsFlow.first() } }
            viewModel.closeBanner(banner)
            // Runs the work that closeBanner posted to the main looper before the result is
            // awaited.
            ShadowLooper.idleMainLooper()
            next.await()
        }
        assertEquals(setOf(banner.previewItem), hidden)
    }

    /** An account page holding only the promo stories section. */
    class Host : BaseScopeFragment(), ScopedViewModelFactory {
        val stories = HeaderedItemList()
        override val dependencies = listOf<DiModule>(PortfolioMainCompositeFeatureImpl, AppModule, ChatKoinModule, ScopedDefinitionsModule)
        @Suppress("UNCHECKED_CAST")
        override fun <C : Cell> create(tag: AgreementCoordinatorTag): C = stories.also { assertEquals(PortfolioSectionType.STORIES, tag) } as C
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            attachDelegates(StoriesFragmentDelegate(this))
        }
    }

    /** The page above the account page, holding its shared view models. */
    class Page : Fragment() {
        /**
         * The container gets id 7 so that the Host can be added to it by that id.
         */
        override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            android.widget.FrameLayout(inflater.context).apply { id = 7 }
    }

    /**
     * The promo stories on an account page: a carousel scroll is kept under its place and a shown story
     * is counted once, in the view model that the page above shares.
     */
    @Test
    fun thePromoStoriesKeepTheCarouselScrollAndTheShownStory() {
        LauncherStartTest.startOnline()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val content = Host()
        page.childFragmentManager.beginTransaction().add(7, content).commitNow()
        val stories = content.stories
        val scrolled = Bundle().apply { putInt("position", 3) }
        val story = PreviewItem(41, 7, null, null, null, false, endDate = null)

        // The SCROLL event carries the place and the bundle to keep under it, with a position of
        // 3.
        stories.onCellEvent(SpaceCell(1, 1), "SCROLL", listOf(Place.PORTFOLIO_STORY, scrolled))
        // The same story is shown twice, yet the set checked below must hold just one key.
        stories.onCellEvent(SpaceCell(1, 1), "SHOW", listOf(story))
        stories.onCellEvent(SpaceCell(1, 1), "SHOW", listOf(story))
        // This factory throws, so the lookup passes only if the delegate already created
        // CalsaNorViewModel in the page's store rather than the host's.
        val shared = ViewModelProvider(page.viewModelStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = error("not created by the page")
        })[CalsaNorViewModel::class.java]
        assertEquals(scrolled, shared.placeStates.value[Place.PORTFOLIO_STORY])
        assertEquals(setOf(ShownStoryKey(41, 41)), shared.shownStories)
    }
}
