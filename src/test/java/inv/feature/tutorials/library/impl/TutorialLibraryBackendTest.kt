package inv.feature.tutorials.library.impl

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The education library, its articles and favourites (job M4) from the start on a saved session
 * logged in with the PIN. The static config turns the Cdl switches library, articles and favorite
 * on, but the app (2.7.1) is older than the versions they need (2.9, 2.8, a future one): each
 * screen that its link opens shows the error view with its retry, the library hides its favourites
 * item, and the server is never asked for the library or an article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class TutorialLibraryBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains").put(JSONObject(
            """{"name": "Cdl", "config": {}, "featureToggles": [{"name": "library", "enabled": true},
                {"name": "articles", "enabled": true}, {"name": "favorite", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Opens [link] and waits until its screen, [name], shows the error view's retry; returns its view. */
    private fun unavailable(activity: FragmentActivity, link: String, name: String): View {
        openLink(activity, link)
        val root = backend.waitFor {
            fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null && it.isResumed }?.view
        }
        backend.waitUntil {
            views(root).any { it is TextView && it.isShown && it.text.toString() == activity.getString(R.string.error_message_default) } &&
                views(root).any { it is TextView && it.isShown && it.text.toString() == activity.getString(R.string.core_retry) }
        }
        return root
    }

    @Test
    fun theLibraryArticlesAndFavouritesStayOffBeforeTheirVersions() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        val library = unavailable(activity, "brokerapp://educationLibrary?from=Test", "LibraryFragment")
        val favourites = library.findViewById<Toolbar>(R.id.toolbar_library)!!.menu.getItem(0)
        assertEquals(activity.getString(R.string.favorite_title), favourites.title)
        assertFalse(favourites.isVisible)
        unavailable(activity, "brokerapp://tutorialsArticles?from=Test", "ArticleListFragment")
        unavailable(activity, "brokerapp://tutorialsArticle?articleId=1&from=Test", "ArticleFragment")

        assertEquals(emptyList<String>(), backend.server.log().filter { it.contains("/cdl/library") || it.contains("/cdl/articles") })
    }
}
