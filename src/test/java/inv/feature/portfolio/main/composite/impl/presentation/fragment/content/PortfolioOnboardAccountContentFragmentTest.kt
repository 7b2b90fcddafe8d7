package inv.feature.portfolio.main.composite.impl.presentation.fragment.content

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The onboarding page of a client with no brokerage agreement yet, against the stand-in server: from the
 * launcher with the coordinator's portfolioComposite switch on and a PIN login, the server's portfolio has
 * only the onboarding pages, and the portfolio tab opens the account's onboarding page, its delegates' view
 * models coming from the portfolio feature, with the tutorials first while no stories, banners or gifts have come.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioOnboardAccountContentFragmentTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::fragments)

    @Test
    fun theAccountOnboardingPageOpensWithTheTutorialsHeaderFirst() {
        // A client with no agreement (so no holdings or money); the coordinator turns the composite portfolio on for this login.
        listOf("agreements", "holdings", "money").forEach { backend.server.state.data().put(it, JSONArray()) }
        backend.server.state.`object`("coordinator").getJSONArray("domains").put(JSONObject().put("name", "Portfolio").put("config", JSONObject())
            .put("featureToggles", JSONArray().put(JSONObject().put("name", "portfolioComposite").put("isActive", true).put("options", JSONObject()))))
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        // The page's list, given a height to lay its rows out in (it gets none of its own here).
        val first = backend.waitFor {
            activity.supportFragmentManager.fragments.flatMap(::fragments).filterIsInstance<PortfolioOnboardAccountContentFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.secondary_recycler)?.run {
                    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                    layout(0, 0, 480, 4000)
                    getChildAt(0)
                }
        }
        // The page's first view is the tutorials section's header, then its card.
        assertEquals(listOf(activity.getString(R.string.tutorials)), allTexts(first).filter { it.isNotBlank() })
    }

    private fun allTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
