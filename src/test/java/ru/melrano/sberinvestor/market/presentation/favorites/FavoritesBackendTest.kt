package ru.melrano.sberinvestor.market.presentation.favorites

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest
import inv.feature.instrument.main.presentation.toggleFavorite
import instrument.detail.state.InstrumentMainDetailScreenState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.melrano.sberinvestor.market.view.favorites.InstrumentFavoriteListFragment

/**
 * The watchlist (job D6) against the stand-in server (stubs/backend), from the start on a saved
 * session logged in with the PIN. The data file's favourites hold the bond; SBER's card asks the
 * server whether SBER is one (api/2.1 instrument_subscription/get_all) and adds it (update). The
 * card's star stays hidden in this version (the app's "favorite" switch waits for a future one), so
 * the test runs what the star's click runs. The market tab's favourites button then lists both by
 * type (api/2.0 get_all, the instruments and their prices); SBER's row opens its card, where it is
 * taken out again: the server keeps the bond alone, and the list shown on the way back holds it alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class FavoritesBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? = manager.fragments
        .filter { it.isVisible }
        .firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    /** The texts that a view shows, at any depth. */
    private fun texts(view: View): List<String> = if (view is ViewGroup) {
        (0 until view.childCount).filter { view.getChildAt(it).visibility == View.VISIBLE }.flatMap { texts(view.getChildAt(it)) }
    } else {
        listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() })
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Whether an instrument logo under [view] shows the server's picture (not the initials that stand in for it). */
    private fun logoLoaded(view: View): Boolean = views(view).filterIsInstance<DesignInstrumentLogoWithBadgeView>()
        .flatMap(::views).any { it is ImageView && it.drawable is BitmapDrawable }

    /** Waits for the card's detail and its favourite flag as the server gave it, then runs the star's toggle and waits for the server's answer. */
    private fun toggleOnCard(activity: NavHostActivity, from: Boolean) {
        val card = { find(activity.supportFragmentManager, InstrumentDetailMainFragment::class.java) }
        assertTrue(BackendLoginTest.waitFor(activity, {
            card()?.viewModel?.let { it.favoriteState.value.value == from && it.detailState.value.value is InstrumentMainDetailScreenState } == true
        }, 20_000))
        card()!!.run { lifecycleScope.launch { viewModel.toggleFavorite() } }
        assertTrue(BackendLoginTest.waitFor(activity, { card()!!.viewModel.favoriteState.value.value == !from }, 20_000))
    }

    @Test
    fun aFavouriteAddedIsListedByTypeAndGoneOnceTakenOut() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        InstrumentDetailMainViewModelTest.openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        toggleOnCard(activity, from = false)
        assertEquals("[{\"classcode\":\"TQOB\",\"ticker\":\"SU26238RMFS4\"},{\"classcode\":\"TQBR\",\"ticker\":\"SBER\"}]",
            backend.server.state.list("favorites").toString())

        // the market tab's favourites button
        activity.binding.bottomNavigation.selectedItemId = R.id.marketGraph
        backend.click(activity, R.id.icon_image_button)
        val list = { find(activity.supportFragmentManager, InstrumentFavoriteListFragment::class.java) }
        var shown = emptyList<String>()
        // (each page's view model takes its many dependencies from the app's scopes: several seconds under Robolectric)
        assertTrue(BackendLoginTest.waitFor(activity, { shown = list()?.view?.let(::texts).orEmpty(); "Сбербанк" in shown }, 60_000))
        println("Favourites: $shown")
        assertTrue(shown.toString(), shown.containsAll(listOf(activity.getString(R.string.stocks), activity.getString(R.string.bonds), "301,5\u00a0₽")))
        // SBER's row shows its logo from the server (instrumentsShort's companyData.logoUrlSmall)
        val rows = { list()!!.requireView().findViewById<RecyclerView>(R.id.instruments_list)!! }
        backend.waitUntil { rows().let { r -> (0 until r.childCount).map(r::getChildAt).any { "Сбербанк" in texts(it) && logoLoaded(it) } } }

        // SBER's row opens its card; taken out there, the server keeps the bond alone, and the list on the way back shows it alone
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the row takes one click in 500 ms of the device's uptime
        list()!!.requireView().findViewById<RecyclerView>(R.id.instruments_list)!!.getChildAt(0).performClick()
        toggleOnCard(activity, from = true)
        assertEquals("[{\"classcode\":\"TQOB\",\"ticker\":\"SU26238RMFS4\"}]", backend.server.state.list("favorites").toString())
        activity.onBackPressedDispatcher.onBackPressed()
        BackendLoginTest.waitFor(activity, { shown = list()?.view?.let(::texts).orEmpty(); "ОФЗ 26238" in shown }, 60_000)
        assertTrue(shown.toString(), "ОФЗ 26238" in shown && "Сбербанк" !in shown && activity.getString(R.string.stocks) !in shown)
    }
}
