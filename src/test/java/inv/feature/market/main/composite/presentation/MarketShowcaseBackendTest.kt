package inv.feature.market.main.composite.presentation

import android.widget.TextView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * The market showcase (job D1) from the start against the stand-in server (stubs/backend): after a
 * login with the PIN on a saved session, the market tab shows the showcase screen with the sections
 * that the server lists (the instruments carousel, the analysts' selection with the growth that the
 * server computed, the currencies with the price that the server streams); back from a list, the
 * ideas section's 'all' link opens the ideas list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class MarketShowcaseBackendTest {

    private val backend = PinBackend()
    private val server = backend.server

    @After
    fun stop() = backend.stop()

    /** The texts that a view shows, at any depth. */
    private fun texts(view: android.view.View): List<String> = generateSequence(listOf(view)) { it.flatMap { v ->
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { c -> c.isNotEmpty() } }
        .flatten().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }.toList()

    /** Clicks the shown view of this text, or its nearest parent that takes clicks. */
    private fun clickText(root: android.view.View, text: String) {
        var view: android.view.View? = generateSequence(listOf(root)) { it.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { c -> c.isNotEmpty() } }
            .flatten().first { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? android.view.View
        view!!.performClick()
    }

    /** The visible fragments' class names, at any depth. */
    private fun fragments(manager: androidx.fragment.app.FragmentManager): List<String> =
        manager.fragments.flatMap { listOf(it.javaClass.simpleName) + fragments(it.childFragmentManager) }

    @Test
    fun theMarketTabShowsTheServersShowcase() {
        // a login with the PIN on the saved session, the fingerprint offer that follows declined
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, ru.melrano.investor.R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        activity.binding.bottomNavigation.selectedItemId = ru.melrano.investor.R.id.marketGraph
        var shown = emptyList<String>()
        val deadline = System.nanoTime() + 30_000_000_000L
        while (!shown.containsAll(listOf("Лидеры роста", "92,15 RUB")) && System.nanoTime() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20); shown = texts(activity.window.decorView) }

        println("Server log: " + server.log())
        assertTrue(fragments(activity.supportFragmentManager).toString(), "MarketFragment" in fragments(activity.supportFragmentManager))
        // the screen's header, the instruments carousel, and the server's selection with the potential growth that it
        // computed from the target price (SBER: 339.1875 against 301.50)
        assertTrue(shown.toString(), shown.containsAll(listOf(activity.getString(ru.melrano.investor.R.string.market_header_title),
            activity.getString(ru.melrano.investor.R.string.carousel_stock), "Лидеры роста", "+12.5%", "Сбербанк")))
        // the currencies section with the dollar's price that the server streams on the section's socket namespace
        assertTrue(shown.toString(), shown.containsAll(listOf("Доллар США", "92,15 RUB")))

        // back from the stocks list, the ideas section's 'all' link opens the ideas list (the sections keep their scopes)
        activity.findViewById<android.view.View>(ru.melrano.investor.R.id.stock_layout)!!.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, { "StockListFragment" in it }, 10_000))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(BackendLoginTest.waitFor(activity, { "MarketFragment" in it && "Все идеи" in texts(activity.window.decorView) }, 10_000))
        clickText(activity.window.decorView, "Все идеи")
        assertTrue(BackendLoginTest.waitFor(activity, { "WelveLioListFragment" in it }, 10_000))
    }
}
