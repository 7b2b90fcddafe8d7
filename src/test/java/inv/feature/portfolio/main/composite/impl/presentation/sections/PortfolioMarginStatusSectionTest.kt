/*
 * Checks that a margin-status section decoded from a composite screen's JSON shows a card only
 * when a margin-status event names the agreement currently on screen. The test starts the app,
 * replaces the margin module's repository with one whose config flow is a replayable shared flow,
 * decodes one section with the feature's Moshi, and renders it through the class-dispatch factory
 * into a cell group that backs a RecyclerView. A reflective proxy acts as the composite host: it
 * hands out the fragment and the feature scope and captures the delegate the section attaches.
 * Statuses are emitted only after the delegate is attached, the current portfolio item is emitted
 * and the lifecycle holder is resumed.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cells.PairCellGroup
import app.composite.di.AccountDetailsViewModelType
import app.section.ClassDispatchFactory
import com.squareup.moshi.Moshi
import inv.design.components.card.DesignAccountCardView
import inv.feature.margintrade.detail.impl.domain.model.MarginStatus
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.common.PortfolioLifecycleHolder
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.library.composite.model.CompositeResponse
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.RequklerAdapter
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import obbebex.ObbeBexDetailModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import portfolio.flow.PortfolioItemFlow
import portfoliomodel.ObbeBexEvent
import repository.MarginTradeRepository
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The portfolio page's margin status section (job C1): the section that the server sends, rendered
 * through the portfolio plugin, shows the live margin status of the agreement on screen with the
 * section's texts for it; only the margin-status socket is replaced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioMarginStatusSectionTest {

    @Test
    fun theSectionShowsTheMarginStatusOfTheAgreementOnScreen() {
        // Called first, because the Koin lookups below go through GlobalContext.
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val scope = CommonUtils2.getOrCreateScope(koin, PortfolioMainCompositeFeatureImpl).scope
        // Replay of 8 keeps emitted events for a collector that subscribes later, and tryEmit on
        // it does not fail while nothing is subscribed.
        val statuses = MutableSharedFlow<ObbeBexEvent>(replay = 8)
        // Declared in the margin module's scope, so the section's statuses come only from this
        // flow.
        CommonUtils2.getOrCreateScope(koin, ObbeBexDetailModule).scope.declare<MarginTradeRepository>(object : MarginTradeRepository {
            override val configFlow = statuses
        })
        // single() throws unless exactly one section is decoded; the JSON lists texts for NORMAL
        // and REQUIREMENT, and the card's texts are later checked against the REQUIREMENT entry.
        val section = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson("""{"screenData":{"type":"BROKERAGE"},"sections":[{"id":9,"type":"portfolio.marginStatus",
                "container":{"type":"plain"},"content":{"marginStatuses":[
                {"title":"Маржинальная торговля","description":"Всё в порядке","status":"NORMAL"},
                {"title":"Требование о пополнении","description":"Пополните счёт до 18:45","status":"REQUIREMENT"}]}}]}""")!!
            .sections.single()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment(R.layout.margin_trade_account_item)
        activity.supportFragmentManager.beginTransaction().add(fragment, "portfolio").commitNow()
        var delegate: CompositeFragmentDelegate? = null
        // The proxy answers only the three host calls named below; any other call throws, so a new
        // host call surfaces as a test failure here.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                "attachDelegate" -> { delegate = args[1] as CompositeFragmentDelegate; null }
                else -> error("unexpected call ${method.name}")
            }
        } as CompositeHost
        val group = PairCellGroup()
        // create builds the section's handler and render fills the group; the host proxy captures
        // the delegate while this runs.
        scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = RequklerAdapter(group) }
        activity.setContentView(list)
        // Attached twice; the later check for exactly one list child expects a single card despite
        // the repeated attach.
        delegate!!.attach()
        delegate!!.attach()

        // Makes agreement 40R-1 the page's current item, so only statuses for 40R-1 should reach
        // the card.
        scope.get<PortfolioItemFlow>(StringQualifier("PORTFOLIO_COMPOSITE")).portfolioItems
            .tryEmit(PortfolioItem.AgreementPortfolioItem(PortfolioItemType.BROKERAGE, true, "40R-1"))
        scope.get<PortfolioLifecycleHolder>(StringQualifier("PORTFOLIO_COMPOSITE")).onResume(object : androidx.lifecycle.LifecycleOwner {
            override val lifecycle get() = error("not used")
        })
        // A status for a different agreement; five looper passes of 20 ms each give it time to
        // show before the list is checked to be empty.
        statuses.tryEmit(ObbeBexEvent.Content.Agreement2("40R-2", MarginStatus.NORMAL))
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals("another agreement's status does not show", 0, list.childCount)

        // Matching agreement with REQUIREMENT: the card should take that entry's title and
        // description and the Warning style.
        statuses.tryEmit(ObbeBexEvent.Content.Agreement2("40R-1", MarginStatus.REQUIREMENT))
        waitFor { list.childCount == 1 }
        val card = list.getChildAt(0) as DesignAccountCardView
        assertEquals("Требование о пополнении", card.binding.leftTitle.text.toString())
        assertEquals("Пополните счёт до 18:45", card.binding.description.text.toString())
        assertEquals(DesignAccountCardView.AccountCardStyle.Warning, card.style)
    }

    /**
     * Polls for up to 30 seconds (30_000_000_000 ns), draining the main looper before each check
     * and sleeping 20 ms between checks; throws on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        error("the section did not show")
    }
}
