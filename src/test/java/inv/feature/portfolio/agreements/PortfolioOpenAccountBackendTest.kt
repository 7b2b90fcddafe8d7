package inv.feature.portfolio.agreements

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.portfolio.main.presentation.cell.BalanceCell
import inv.requkler.RequklerAdapter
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
 * Opening a new account (job C5) from the start on a saved session logged in with the PIN: the
 * static config's Portfolio domain turns the all-accounts screen and its open-account button on; the
 * user, who holds an IIS, opens the all accounts from a balance card, and the button opens the
 * brokerage account's page at the link that the server's config gives (openBsLink), in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioOpenAccountBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theOpenAccountButtonOpensTheLinkOfTheServersConfig() {
        val link = backend.server.state.`object`("staticConfig").getJSONArray("domains").let { domains ->
            (0 until domains.length()).map(domains::getJSONObject).single { it.getString("name") == "Portfolio" }
        }.getJSONArray("featureToggles").let { toggles ->
            (0 until toggles.length()).map(toggles::getJSONObject).single { it.getString("name") == "modifiedDesign" }
        }.getJSONObject("options").getString("openBsLink")
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // The brokerage account's balance card: with two accounts its all-accounts link shows.
        val cards = backend.waitFor { fragments(activity.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "PortfolioFragment" }?.view }
            .findViewById<RecyclerView>(R.id.recycler_carousel)!!
        val allAccounts = backend.waitFor {
            val adapter = cards.adapter as RequklerAdapter
            val position = (0 until adapter.itemCount).firstOrNull { adapter.getItemAt(it) is BalanceCell } ?: return@waitFor null
            cards.scrollToPosition(position)
            cards.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.text_all_account)
        }
        assertEquals(View.VISIBLE, allAccounts.visibility)
        allAccounts.performClick()

        val screen = backend.waitFor { fragments(activity.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "PortfolioTotalAgreementsFragment" && it.isResumed }?.view }
        val button = backend.waitFor { screen.findViewById<View>(R.id.open_account_button)?.takeIf { it.isShown && it.hasOnClickListeners() } }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        button.performClick()

        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(link, browser.dataString)
    }
}
