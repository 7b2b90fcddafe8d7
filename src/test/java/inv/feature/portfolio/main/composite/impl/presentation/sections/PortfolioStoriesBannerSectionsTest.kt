/*
 * Builds a brokerage portfolio page as the pager does (a content page fragment with the item in
 * its arguments, added under a router fragment that records navigation) and checks the stories
 * carousel and the banner. openPage sets the stories setting, replaces the portfolio API with a
 * proxy that returns a fixed two-section screen and the place source with one that records each
 * place asked for and returns previews, then waits until the banner text shows. The first test
 * taps the second story and reads the Forward action off the router; the second checks that with
 * stories off the story place is still loaded but only the banner shows.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.composite.di.AccountDetailsViewModelType
import app.contentapi.PlaceInfoSource
import app.navstate.NavAction
import com.squareup.moshi.Moshi
import inv.convey.action.Forward
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.preview.Preview
import inv.feature.stories.api.presentation.navigation.StoryPagerScreen
import inv.library.composite.model.CompositeResponse
import java.lang.reflect.Proxy
import navstate.NavStateStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import portfolio.api2.PortfolioApi
import portfoliosettings.PortfolioSettingsInteractor
import preview2.PreviewItem
import preview2.PreviewPlace
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import share.app.navigation.TutorialsScreen
import unnamed.CommonUtils2

/**
 * The portfolio page's stories and banner sections (job PB), through the page fragment as the
 * portfolio pager makes it, with only the portfolio's HTTP api and the content service's places
 * replaced: the page's screen holds both sections, the carousel shows the stories and a tap on the
 * second opens the story screen at it, and the banner shows its preview; with the stories turned off in the
 * portfolio settings only the banner shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioStoriesBannerSectionsTest {

    /** The router above the portfolio pages, keeping what it is asked to do. */
    class Router : Fragment(), NavStateStore {
        /**
         * Every dispatched action, in order, for the assertions.
         */
        val actions = mutableListOf<NavAction>()
        /**
         * Throws if read; the page is expected only to dispatch.
         */
        override fun getState() = error("not read here")
        override fun dispatch(navAction: NavAction) { actions += navAction }
        /**
         * The container gets id 7, the id the page is added into below.
         */
        override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, state: android.os.Bundle?): View =
            android.widget.FrameLayout(inflater.context).apply { id = 7 }
    }

    /**
     * The preview carries its text so tests can find its cell by that string; its second id is the
     * first plus 100.
     */
    private fun preview(id: Long, text: String) = PreviewItem(id, id + 100, Preview(Preview.ViewType.DEFAULT, text, null, text,
        null, null, null, Preview.ActionType.DEFAULT, null), null, null, false, endDate = null)

    /**
     * Walks the tree level by level, each level being the children of the previous level's
     * ViewGroups, stops at an empty level, and keeps TextView texts in level order.
     */
    private fun texts(view: View): List<String> = generateSequence(listOf(view)) { level ->
        level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() }
    }.flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /**
     * Opens a brokerage page whose screen holds the stories and banner sections, with the accounts' stories setting as given;
     * gives its router, list and the places asked for.
     */
    private fun openPage(storiesOn: Boolean): Triple<Router, RecyclerView, List<Place>> {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
        // Stored before the page is built, so the page starts with this setting.
        kotlinx.coroutines.runBlocking { scope.get<PortfolioSettingsInteractor>().updateAccountsStories(storiesOn) }
        // The stories section lists "nowhere" and "portfolioStory"; the banner lists
        // "portfolioTop".
        val response = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java).fromJson(
            """{"screenData":{"type":"BROKERAGE"},"sections":[
                {"id":1,"type":"portfolio.stories","container":{"type":"plain"},"content":{"places":["nowhere","portfolioStory"]}},
                {"id":2,"type":"portfolio.banner","container":{"type":"plain"},"content":{"places":["portfolioTop"]}}]}""")!!
        // Only loadScreenByType is answered, always with the decoded screen; any other call
        // throws.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PortfolioApi::class.java)) { _, method, _ ->
            if (method.name == "loadScreenByType") response else error("unexpected call ${method.name}")
        } as PortfolioApi)
        val asked = mutableListOf<Place>()
        // Any method other than loadPlaceInfo returns null.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaceInfoSource::class.java)) { _, method, args ->
            when (method.name) {
                "loadPlaceInfo" -> (args[0] as Place).let { place ->
                    asked += place
                    when (place) {
                        // The story place gets two previews; any other place gets the single
                        // banner preview.
                        Place.PORTFOLIO_STORY -> PreviewPlace(place, false, listOf(preview(1, "Облигации"), preview(2, "Дивиденды")))
                        else -> PreviewPlace(place, false, listOf(preview(7, "Откройте ИИС")))
                    }
                }
                else -> null
            }
        } as PlaceInfoSource)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val router = Router()
        // Added into the activity's content view, so the router's container is on screen for the
        // page.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, router, "router").commitNow()
        val page = PortfolioItemContentPageFragment().apply {
            arguments = bundleOf("arg_portfolio_item_static_data" to PortfolioItem.AgreementPortfolioItem(PortfolioItemType.BROKERAGE, false, "40R-1"))
        }
        // Added into the router's container with id 7, so the page's parent is the router.
        router.childFragmentManager.beginTransaction().add(7, page, "page").commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.composite_recycler)!!
        val deadline = System.nanoTime() + 30_000_000_000L
        // Waits up to 30 seconds for the banner text without failing; the callers' assertions
        // report a timeout.
        while (!texts(list).contains("Откройте ИИС") && System.nanoTime() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return Triple(router, list, asked)
    }

    @Test
    fun thePageShowsTheStoriesAndTheBannerAndATapOpensTheStory() {
        val (router, list, asked) = openPage(true)
        val shown = { texts(list) }
        val deadline = System.nanoTime() + 30_000_000_000L
        while (!shown().contains("Облигации") && System.nanoTime() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(shown().toString(), shown().containsAll(listOf("Облигации", "Откройте ИИС")))
        // Only the story and top places reach the source; "nowhere" is never asked for.
        assertEquals(setOf(Place.PORTFOLIO_STORY, Place.PORTFOLIO_TOP), asked.toSet())

        // a tap on the second story, scrolled to, past the click throttle
        val carousel = list.getChildAt(0) as RecyclerView
        // The second story, at index 1, is scrolled into view.
        carousel.scrollToPosition(1)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // Width from the page list and unspecified height, so the carousel lays out its items
        // before one is picked by text.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        carousel.layout(0, 0, carousel.measuredWidth, carousel.measuredHeight)
        (0 until carousel.childCount).map(carousel::getChildAt).single { texts(it).contains("Дивиденды") }.performClick()
        // Expects exactly one Forward holding exactly one story pager screen; otherwise the casts
        // or single() throw.
        val screen = router.actions.flatMap { (it as Forward).screens }.single() as StoryPagerScreen
        // The story screen opens at index 1 of the portfolioStory place; the content version is
        // copied from the actual screen.
        assertEquals(TutorialsScreen.StoryScreen(0, 1, "portfolioStory", screen.screen.let { it as TutorialsScreen.StoryScreen }.contentBrokerVersion), screen.screen)
    }

    @Test
    fun storiesTurnedOffInTheSettingsLeaveOnlyTheBanner() {
        val (_, list, asked) = openPage(false)
        // Twenty looper passes of 20 ms let the page settle before the place check.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        val deadline = System.nanoTime() + 30_000_000_000L
        while (!asked.contains(Place.PORTFOLIO_STORY) && System.nanoTime() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // the stories were loaded, and the setting keeps them off the page
        assertTrue(asked.contains(Place.PORTFOLIO_STORY))
        // Exactly two texts, both from the banner preview, and no story texts.
        assertEquals(listOf("Откройте ИИС", "Откройте ИИС"), texts(list))
    }
}
