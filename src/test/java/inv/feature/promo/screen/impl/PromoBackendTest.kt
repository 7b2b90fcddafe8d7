package inv.feature.promo.screen.impl

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import inv.design.components.banner.DesignPromoBanner
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * In-app banners and the promo landing page (job Q4) against the stand-in server, from the start on
 * a saved session logged in with the PIN: the portfolio's first page (the IIS) shows the server's
 * campaign in its banner; its close button takes it away; a campaign that the server doesn't hold
 * opens a page with its load error, which back closes; the banner's link opens the landing page, which
 * shows the campaign's document, and its button opens the campaign's page in the browser. The
 * server has kept the banner's showing and closing, the page's opening and the button's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class PromoBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains")
            .put(JSONObject("""{"name": "peldeza", "config": {}, "featureToggles": [{"name": "Banners", "enabled": true}, {"name": "Banners portfolioIIS", "enabled": true}]}"""))
            .put(JSONObject("""{"name": "CalsaNor", "config": {}, "featureToggles": [{"name": "promoScreenTypeOn", "enabled": true}]}"""))
            .put(JSONObject("""{"name": "Feedback", "config": {}, "featureToggles": [{"name": "mpSi2FeedbackPromoAll", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun shown(manager: FragmentManager, name: String): Fragment? = manager.fragments
        .filter { it.isResumed }
        .firstNotNullOfOrNull { if (it.javaClass.simpleName == name) it else shown(it.childFragmentManager, name) }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * The texts of the composed screens under [root] (their semantics: texts and a button's label),
     * each with its click if it has one; the main looper's clock first runs on by a frame, as
     * Compose lays out on frames.
     */
    private fun composed(root: View): Map<String, (() -> Boolean)?> = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        .let { views(root) }.filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        .flatMap { node ->
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
                .map { it to node.config.getOrNull(SemanticsActions.OnClick)?.action }
        }
        .toMap()

    private fun feedback(): List<String> = backend.server.state.list("promoFeedback").let { events ->
        (0 until events.length()).map(events::getJSONObject).map { it.getString("type") + " " + it.getLong("campaignId") + "/" + it.getLong("creativeId") + " " + it.getString("placeName") }
    }

    @Test
    fun theBannerClosesAndItsLandingPageShowsTheCampaign() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the portfolio's banner shows the server's campaign; its close button takes it away
        val banner = backend.waitFor { views(activity.window.decorView).filterIsInstance<DesignPromoBanner>().firstOrNull { it.isShown } }
        assertTrue(BackendLoginTest.texts(activity).containsAll(listOf("Облигации с купоном 18 %", "Подборка надёжных облигаций на год")))
        views(banner).single { it.contentDescription == activity.getString(R.string.ds_close) }.performClick()
        backend.waitUntil { "Подборка надёжных облигаций на год" !in BackendLoginTest.texts(activity) }

        // a campaign that the server doesn't hold: the page shows its load error; back closes it
        openLink(activity, "brokerapp://promo?campaignId=999&creativeId=9001&placeName=portfolioIIS")
        backend.waitUntil { shown(activity.supportFragmentManager, "PromoScreenFragment")?.view?.let { "Не удалось загрузить акцию" in composed(it) } == true }
        activity.onBackPressedDispatcher.onBackPressed()
        backend.waitUntil { shown(activity.supportFragmentManager, "PromoScreenFragment") == null }

        // the banner's link opens the landing page with the campaign's document; the server answers
        // late (its state held for 2 s), so the page lays its loading state out first
        val held = java.util.concurrent.CountDownLatch(1)
        Thread { synchronized(backend.server.state) { held.countDown(); Thread.sleep(2_000) } }.start()
        held.await()
        openLink(activity, "brokerapp://promo?campaignId=501&creativeId=9001&placeName=portfolioIIS")
        val page = backend.waitFor { shown(activity.supportFragmentManager, "PromoScreenFragment")?.view?.takeIf { "Облигации с купоном 18 %" in composed(it) } }
        // the page scrolls to its body, as a swipe does
        views(page).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .firstNotNullOf { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action }.invoke(1)
        backend.waitUntil { "Подробнее" in composed(page) }
        assertTrue(composed(page).keys.containsAll(listOf("Облигации с купоном 18 %", "Доход выше вклада", "Купоны каждый месяц, погашение через год.")))
        composed(page).getValue("Подробнее")!!.invoke()
        ShadowLooper.idleMainLooper()
        assertEquals("https://broker.example/promo/bonds", shadowOf(activity).nextStartedActivity.data.toString())

        // the button's start sends the events that the app kept so far, and the server keeps them: the
        // banner shown and closed, the page opened and its button's start
        backend.waitUntil { "started 501/9001 portfolioIIS" in feedback() }
        assertEquals(listOf("close", "opened", "shown", "started").map { "$it 501/9001 portfolioIIS" }, feedback().filter { "501/" in it }.sorted())
        // the unknown campaign's page sent its opening and, closed by back, its opened event with the close action
        assertEquals(listOf("opened 999/9001 portfolioIIS", "opened 999/9001 portfolioIIS"), feedback().filter { "999/" in it })
    }
}
