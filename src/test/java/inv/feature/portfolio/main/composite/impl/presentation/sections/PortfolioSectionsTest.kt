/*
 * Tests five portfolio-page parts inside the composite feature's Koin scope: the tutorial banner
 * state, a tap on the rendered tutorial cell, the upcoming payouts list, the gifts loaded on
 * resume, and corporate-action cards read over a socket. Each test gets the scope from start(),
 * declares reflective proxies for the repositories, flags or socket streams it replaces, collects
 * state on an unconfined coroutine scope and polls with waitFor, which drains the main looper. The
 * lifecycle holder comes from the feature scope that the tests share, so the socket test stops it
 * again at its end.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections

import android.graphics.Color
import app.format3.PathResolver
import app.portfolio.events.PortfolioEventBus
import app.rpc.MoshiJsonCodec
import app.rpc.RequestCorrelator
import app.socket.DataExchangeKey
import app.socket.SocketEndpoint
import app.socket.SocketFactory
import app.socket.SocketOpenConfig
import app.socket.SocketStreams
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.PortfolioVelnoTroViewModel
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data.VelnoTroSocketResponse
import inv.socketio.ReadWriteSocketImpl
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlinx.coroutines.flow.MutableSharedFlow
import messaging.MessageCallbacks
import org.json.JSONObject
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cells.PairCellGroup
import app.composite.di.AccountDetailsViewModelType
import app.section.ClassDispatchFactory
import com.squareup.moshi.Moshi
import inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial.TutorialSectionFragmentDelegate
import inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial.TutorialStateCollector
import inv.library.composite.model.CompositeResponse
import inv.library.composite.ui.CompositeHost
import inv.requkler.RequklerAdapter
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import portfolio.tutorial.mapper.TutorialSectionConverter
import app.agreement.AgreementInfo
import app.agreement.AgreementIssues
import app.agreement.Portfolio
import app.money2.Money
import app.portfolio.positions2.PositionsRepository
import app.promotion.PromotionVO
import app.promotions.flags.FeatureFlags
import app.promotions.model.PromotionWithGift
import app.promotions.repository.PromotionRepository
import common.result2.Result2
import instrument.InstrumentId
import inv.feature.portfolio.core.api.domain.model.payout.PayoutType
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.common.PortfolioLifecycleHolder
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioTutorialSection
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.sections.gifts.GiftSectionViewModel
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.PaymentsSectionViewModel
import inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial.TutorialSectionViewModel
import inv.feature.promotions.api.domain.model.PromotionFromType
import inv.network.entity.agreement.Agreement.AgreementType
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import portfolio.payout.UpcomingPayout
import portfolio.tutorial.model.TutorialBannerData
import portfolio2.AccountPreferences2
import portfoliosettings.PortfolioSettingsInteractor
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The portfolio page's payments, gifts and tutorial sections (job PC), through the composite
 * feature's scope as their delegates resolve them, with only the data sources replaced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioSectionsTest {

    @Test
    fun theTutorialBannerShowsTheThemesImageWhileTheTextbookSettingIsOn() {
        val scope = start()
        // Two banner images, dark and light; the expected state uses the light background colour
        // and the light image's URL.
        val data = PortfolioTutorialSection.Data("Как читать портфель", "Короткий курс", "#FFEEDD", "#112233",
            "brokerapp://tutorials/1", listOf(PortfolioTutorialSection.MediaFileInfo("IMAGE", "BANNER", "https://cdn/dark.png", "DARK"),
                PortfolioTutorialSection.MediaFileInfo("IMAGE", "BANNER", "https://cdn/light.png", "LIGHT")))
        val item = PortfolioItem.AgreementPortfolioItem(PortfolioItemType.BROKERAGE, true, "40R-1")
        // parametersOf hands the page item and the section data to the view model's factory.
        val viewModel = scope.get<TutorialSectionViewModel> { parametersOf(item, data) }
        val shown = mutableListOf<Any?>()
        // Unconfined runs the collector on the emitting thread at once, so the state list fills
        // with no dispatcher to drive.
        val screen = CoroutineScope(Dispatchers.Unconfined)
        viewModel.state.onEach { shown += it.value }.launchIn(screen)

        waitFor { shown.lastOrNull() is TutorialBannerData }
        assertEquals(TutorialBannerData(Color.parseColor("#FFEEDD"), "Как читать портфель", "Короткий курс",
            "brokerapp://tutorials/1", "https://cdn/light.png"), shown.last())
        // Turning the textbook setting off should replace the banner with Result2.Idle, which is
        // checked by identity.
        runBlocking { scope.get<PortfolioSettingsInteractor>().updateAccountsTextBook(false) }
        waitFor { shown.last() === Result2.Idle }
        // Cancelling the scope stops the collector so it cannot outlive the test.
        screen.cancel()
    }

    @Test
    fun aTapOnTheTutorialBannerOpensItsLink() {
        val scope = start()
        // A tutorial section whose deeplink is checked after the tap; it has no media files.
        val section = scope.get<Moshi>(named<AccountDetailsViewModelType>()).adapter(CompositeResponse::class.java)
            .fromJson("""{"screenData":{"type":"BROKERAGE"},"sections":[{"id":7,"type":"portfolio.manual","container":{"type":"plain"},
                "content":{"header":"Как читать портфель","subheader":"Короткий курс","backgroundColorLight":"#FFEEDD",
                "backgroundColorDark":"#112233","deeplink":"https://help.example/portfolio","mediaFileInfo":[]}}]}""")!!.sections.single()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "portfolio").commitNow()
        // Captured as Any? and cast to the tutorial delegate later.
        var delegate: Any? = null
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, method, args ->
            when (method.name) {
                "getFragment" -> fragment
                "getHostScope" -> scope
                "attachDelegate" -> { delegate = args[1]; null }
                else -> error("unexpected call ${method.name}")
            }
        } as CompositeHost
        val group = PairCellGroup()
        scope.get<ClassDispatchFactory>().create(host, group, section).render(host, group, section)
        val data = (section as PortfolioTutorialSection).data
        // Pushes the converted banner data through a collector over the captured delegate, so the
        // cell has content before the list is shown.
        runBlocking { TutorialStateCollector(delegate as TutorialSectionFragmentDelegate, 8).emit(Result2(scope.get<TutorialSectionConverter>().convert(data))) }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = RequklerAdapter(group) }
        activity.setContentView(list)
        // Lets pending main-thread work run so the list has laid out its first child before the
        // click.
        ShadowLooper.idleMainLooper()

        list.getChildAt(0).performClick()
        // The tap should start an activity whose data string is the section's deeplink.
        assertEquals("https://help.example/portfolio", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theSectionShowsTheSixSoonestPayoutsAndOffersTheRest() {
        val scope = start()
        val now = LocalDateTime.now()
        // Day offsets are shuffled and each issuer name carries its offset, so sorting by date
        // yields names 1 to 6 for the six soonest.
        val payouts = listOf(8L, 3, 5, 1, 7, 2, 6, 4).map {
            UpcomingPayout("40R-1", PayoutType.DIVIDEND, "Эмитент $it", null, Money(BigDecimal("12.5"), "RUB"),
                now.plusDays(it), InstrumentId("T$it", "TQBR"))
        }
        // One brokerage agreement whose payouts list holds all eight payouts.
        val account = AgreementInfo(AgreementType.BROKERAGE, "40R-1", "40R-1", Money(BigDecimal.TEN, "RUB"), null, null,
            emptyList(), emptyList(), emptyList(), emptyList(), payouts, AgreementIssues(false, false, false, false))
        // Only observeState is answered, with a successful portfolio holding that agreement; any
        // other call throws.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PositionsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observeState" -> flowOf(Result.success(Portfolio(listOf(account), false)))
                else -> error("unexpected call ${method.name}")
            }
        } as PositionsRepository)
        val item = PortfolioItem.AgreementPortfolioItem(PortfolioItemType.BROKERAGE, true, "40R-1")
        val viewModel = scope.get<PaymentsSectionViewModel> { parametersOf(item) }
        val screen = CoroutineScope(Dispatchers.Unconfined)
        viewModel.upcomingSection.launchIn(screen)

        waitFor { viewModel.upcomingSection.value.payouts != null }
        // Of eight payouts only the six soonest are listed, in date order.
        assertEquals((1..6).map { "Эмитент $it" }, viewModel.upcomingSection.value.payouts!!.map { it.assetName })
        // The two payouts left over are offered through the all-payouts cell.
        assertEquals(true, viewModel.upcomingSection.value.shouldShowAllPayoutsCell)
        screen.cancel()
    }

    @Test
    fun onResumeTheAggregatedPortfolioShowsThePortfolioPromotions() {
        val scope = start()
        // the gift price flag asks for app version 2.8 (this build is 2.7.1): the flags answer as a 2.8 build with
        // gifts and their prices on
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlags::class.java)) { _, method, _ ->
            method.name == "isPromotionsEnabled" || method.name == "isGiftPriceEnabled"
        } as FeatureFlags)
        val asked = mutableListOf<Any?>()
        val promotion = PromotionWithGift("P-1", "Акции в подарок", null, false, null, null, null, null, "Осталось 2 дня")
        // loadGifts records the source it is asked for and returns the single promotion;
        // updateGifts returns its argument unchanged.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PromotionRepository::class.java)) { _, method, args ->
            when (method.name) {
                "loadGifts" -> { asked += args[0]; listOf(promotion) }
                "updateGifts" -> args[0]
                else -> error("unexpected call ${method.name}")
            }
        } as PromotionRepository)
        val viewModel = scope.get<GiftSectionViewModel>()
        // An aggregation item rather than a single agreement.
        val item = PortfolioItem.AggregationPortfolioItem(PortfolioItemType.AGGREGATION, true)
        val prefs = AccountPreferences2(Currency.getInstance("RUB"), "all", null, emptyMap())
        val shown = mutableListOf<Any?>()
        val screen = CoroutineScope(Dispatchers.Unconfined)
        viewModel.itemFlow(item, flowOf(prefs)).onEach { shown += it.value }.launchIn(screen)

        // Resuming the lifecycle holder starts the gift load; before this, nothing has been asked
        // for.
        scope.get<PortfolioLifecycleHolder>(StringQualifier("PORTFOLIO_COMPOSITE")).onResume(object : LifecycleOwner {
            override val lifecycle get() = error("not used")
        })
        waitFor { shown.lastOrNull() is List<*> }
        // Exactly one load, for the portfolio source.
        assertEquals(listOf(PromotionFromType.PORTFOLIO), asked)
        // Each shown promotion reduced to its type and subtitle: one promotion, P-1, with its
        // remaining-days text.
        assertEquals(listOf("P-1" to "Осталось 2 дня"), (shown.last() as List<*>).map { (it as PromotionVO).type to it.subtitle })
        screen.cancel()
    }

    /** The socket server's side of the corporate actions channel: it answers every request with [reply]. */
    class CorpActionServer(private val reply: String) : Socket(Manager(Manager.Options()), "/", Manager.Options()) {
        /**
         * Returns itself without opening a connection.
         */
        override fun connect(): Socket = this
        /**
         * Registers the listener as usual before the connect check below.
         */
        override fun on(event: String, fn: Emitter.Listener): Emitter {
            super.on(event, fn)
            // The client listens for the reply last; the socket is connected then.
            if (event == "corp-action") listeners("connect").forEach { it.call() }
            return this
        }
        override fun emit(event: String, vararg args: Any?): Emitter {
            // A corp-action request is answered at once by calling every corp-action listener with
            // the reply parsed as a JSONObject; any other event is dropped.
            if (event == "corp-action") listeners("corp-action").forEach { it.call(JSONObject(reply)) }
            return this
        }
        /**
         * Closing does nothing, so the socket can be reused by the same test.
         */
        override fun close(): Socket = this
    }

    @Test
    fun theCorporateActionCardsComeWithTheirLogoOnTheBasePath() {
        val scope = start()
        // The card's small logo has a relative path; the test expects it prefixed with the
        // resolver's base path.
        val server = CorpActionServer("""{"melteNorCards":[{"securityName":"Сбербанк","corporateActionType":"Дивиденды",""" +
            """"isin":"RU0009029540","logoUrlSmall":"logos/sber.png","minPaymentDate":{"value":"15 мая"},""" +
            """"paymentField":[{"value":"+ 1 200 ₽","params":{"color":"green"}}]}]}""")
        // One slot of extra buffer lets tryEmit from the socket's event callback succeed while a
        // collector is still busy.
        val events = MutableSharedFlow<String>(extraBufferCapacity = 1)
        // Every callback call returns Unit and does nothing.
        val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageCallbacks::class.java)) { _, _, _ -> Unit } as MessageCallbacks
        // createReadWriteSocket builds a real ReadWriteSocketImpl from the call's arguments by
        // position, but with a socket factory that always returns the local server.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocketStreams::class.java)) { _, method, args ->
            when (method.name) {
                "createReadWriteSocket" -> @Suppress("UNCHECKED_CAST") ReadWriteSocketImpl<Any, Any?>(null, args[0] as Class<Any>, args[1] as Class<Any?>,
                    args[3] as DataExchangeKey, args[2] as SocketEndpoint, args[4] as SocketOpenConfig, SocketFactory { _, _ -> server },
                    MoshiJsonCodec(scope.get<Moshi>()), callbacks, { events.tryEmit(it) }, args[5] as RequestCorrelator<Any>)
                "getEvents" -> events
                else -> error("unexpected call ${method.name}")
            }
        } as SocketStreams)
        val bus = scope.get<PortfolioEventBus>()
        val read = mutableListOf<VelnoTroSocketResponse>()
        val screen = CoroutineScope(Dispatchers.Unconfined)
        // Each bus event is cast to the socket response, so any other event type would throw
        // inside the collector.
        bus.events().onEach { read += it as VelnoTroSocketResponse }.launchIn(screen)
        val lifecycle = scope.get<PortfolioLifecycleHolder>(StringQualifier("PORTFOLIO_COMPOSITE"))
        val owner = object : LifecycleOwner {
            override val lifecycle get() = error("not used")
        }
        // Resume before publishing the item, so the socket request follows the published
        // agreement.
        lifecycle.onResume(owner)
        bus.publish(PortfolioItem.AgreementPortfolioItem(PortfolioItemType.BROKERAGE, true, "40R-1"))

        waitFor { read.isNotEmpty() }
        val card = read.last().melteNorCards.single()
        assertEquals("Сбербанк", card.melteNorCardName)
        // The relative logo path comes back resolved against the base path.
        assertEquals(scope.get<PathResolver>().basePath + "logos/sber.png", card.logoUrlSmall)
        // The green payment shows in the theme's success colour.
        assertEquals(R.attr.ds_textSuccess1, PortfolioVelnoTroViewModel.colorAttrFor(card.paymentField.single().color))
        // The portfolio leaves the screen again (its lifecycle is the feature scope's, which the other tests share).
        lifecycle.onStop(owner)
        // Stops the bus collector.
        screen.cancel()
    }

    /**
     * Starts the app and returns the composite feature's scope, creating it on first use or
     * reusing the existing one.
     */
    private fun start(): Scope {
        LauncherStartTest.startOnline()
        return CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
    }

    /**
     * Polls for up to 30 seconds, draining the main looper before each check and sleeping 20 ms
     * between checks; throws on timeout.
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
