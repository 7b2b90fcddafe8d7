package inv.feature.feed.composite.impl.presentation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.card.MaterialCardView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * One publication (job K2) from the start against the stand-in server (stubs/backend): after a login
 * with the PIN on a saved session, the source named on a publication of the news tab's feed opens
 * the source's link, its instrument chip the instrument's, and a tap on the publication its own;
 * the publication screen shows the server's publication: its source as the title, its title and its
 * text; its favourite button saves it to the server's favourites, which the favourites list then
 * shows, and a tapped reaction is kept and counted by the server. Its source, tapped, opens the
 * source's screen: the server's name and description of it, and its publications alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PublicationBackendTest {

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
    fun aTappedPublicationShowsItsSourceTitleAndTextKeepsItsFavoriteAndReaction() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        activity.binding.bottomNavigation.selectedItemId = R.id.news_graph
        val recycler = backend.waitFor {
            fragments(activity.supportFragmentManager).filterIsInstance<FeedFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.composite_recycler)
        }

        // the preview of the newest publication, tapped: the app opens its link
        val preview = backend.waitFor { (0 until recycler.childCount).map(recycler::getChildAt).firstOrNull { "Минфин разместил ОФЗ 26238" in texts(it) } }
        // its source, named on the preview, tapped: the app opens the source's link
        assertTrue(texts(preview).toString(), "Интерфакс" in texts(preview))
        preview.findViewById<View>(R.id.pub_provider_label)!!.performClick()
        assertEquals("brokerapp://newsfeed/publicationProvider?id=1&from=feed", shadowOf(activity).nextStartedActivity.dataString)
        // its instrument chip, tapped on its name: the app opens the instrument's link
        var chip: View? = (preview.findViewById<RecyclerView>(R.id.instrument_recycler)!!.getChildAt(0) as ViewGroup).let { card ->
            fun named(view: View): TextView? = (view as? TextView)?.takeIf { it.text.toString() == "ОФЗ 26238" }
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { named(group.getChildAt(it)) } }
            named(card)
        }
        while (chip != null && !chip.hasOnClickListeners()) chip = chip.parent as? View
        chip!!.performClick()
        assertEquals("brokerapp://asset?main_type=bond&ticker=SU26238RMFS4&classcode=TQOB&from=feed", shadowOf(activity).nextStartedActivity.dataString)
        preview.performClick()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals("brokerapp://newsfeed/publication?id=P-3&from=feed", link.dataString)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(link).setPackage(activity.packageName))

        val screen = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<PublicationFragment>().firstOrNull()?.view }
        val shown = backend.waitFor { texts(screen).takeIf { "Спрос на выпуск превысил предложение вдвое." in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Интерфакс", "Минфин разместил ОФЗ 26238")))

        // saved to favourites: the server keeps it
        screen.findViewById<View>(R.id.pub_title_favorite)!!.performClick()
        backend.waitUntil { backend.server.state.`object`("news").optJSONArray("favorites")?.toString() == "[\"P-3\"]" }

        // its likes, counted by the server; the user's like is kept and counted
        fun cards(view: View): List<View> = when (view) {
            is MaterialCardView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
            else -> emptyList()
        }
        val like = backend.waitFor { cards(screen).firstOrNull() }
        assertEquals(listOf("2"), texts(like))
        like.performClick()
        backend.waitUntil { cards(screen).map(::texts).firstOrNull() == listOf("3") }
        assertEquals("like", backend.server.state.`object`("news").getJSONObject("myReactions").getString("P-3"))

        // its source, tapped in the title: the source's screen shows its name, description and publications alone
        screen.findViewById<View>(R.id.toolbar_title)!!.performClick()
        val source = shadowOf(activity).nextStartedActivity
        assertEquals("brokerapp://newsfeed/publicationProvider?id=1&from=publication", source.dataString)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(source).setPackage(activity.packageName))
        val provider = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<ProviderFragment>().firstOrNull()?.view }
        val top = backend.waitFor { texts(provider).takeIf { "Минфин разместил ОФЗ 26238" in it } }
        assertTrue(top.toString(), top.containsAll(listOf("Интерфакс", "Информационное агентство")))
        val list = provider.findViewById<RecyclerView>(R.id.composite_recycler)!!
        assertEquals(2, list.adapter!!.itemCount)
        list.scrollBy(0, 10_000)
        backend.waitUntil { "Сбербанк отчитался о прибыли за ноябрь" in texts(list) }

        // the favourites list: the saved publication alone
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW,
            android.net.Uri.parse("brokerapp://newsfeed/favoritePublications?from=feed")).setPackage(activity.packageName))
        val favorites = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<FavoritePublicationsFragment>().firstOrNull()?.view }
        val listed = backend.waitFor { texts(favorites).takeIf { "Минфин разместил ОФЗ 26238" in it } }
        assertTrue(listed.toString(), "Сбербанк отчитался о прибыли за ноябрь" !in listed)
    }
}
