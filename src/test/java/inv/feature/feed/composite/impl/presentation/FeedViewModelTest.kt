package inv.feature.feed.composite.impl.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * The news feed (job K1) from the start against the stand-in server (stubs/backend): after a login
 * with the PIN on a saved session, the news tab shows the server's publications, newest first, with
 * their sources and their instruments' price change since the last close.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class FeedViewModelTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    /** The texts that show under a view, at any depth. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theNewsTabShowsTheServersPublications() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        activity.binding.bottomNavigation.selectedItemId = R.id.news_graph
        val feed = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<FeedFragment>().firstOrNull()?.view }
        // the newest publications first, each with its source and its instruments' change since the close
        val first = backend.waitFor { texts(feed).takeIf { "Сбербанк отчитался о прибыли за ноябрь" in it } }
        assertTrue(first.toString(), first.indexOf("Минфин разместил ОФЗ 26238") in 0 until first.indexOf("Сбербанк отчитался о прибыли за ноябрь"))
        assertTrue(first.toString(), first.containsAll(listOf("Интерфакс", "ОФЗ 26238", "+0.31 %", "Сбербанк", "+1.17 %")))
        // the oldest one further down
        feed.findViewById<RecyclerView>(R.id.composite_recycler)!!.scrollBy(0, 10_000)
        val last = backend.waitFor { texts(feed).takeIf { "Газпром утвердил инвестиционную программу" in it } }
        assertTrue(last.toString(), last.containsAll(listOf("РБК", "Газпром", "-1.31 %")))
    }
}
