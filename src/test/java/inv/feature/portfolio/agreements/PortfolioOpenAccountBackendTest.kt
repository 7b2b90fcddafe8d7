package inv.feature.portfolio.agreements

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.portfolio.agreements.presentation.cell.AccountBalanceCell
import inv.feature.portfolio.agreements.presentation.cell.TotalBalanceCell
import inv.feature.portfolio.main.presentation.cell.BalanceCell
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import inv.requkler.RequklerAdapter
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField
import org.json.JSONObject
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
 * static config's Portfolio domain (put in the server's state here; the data file has none) turns
 * the all-accounts screen and its open-account button on; the
 * user, who holds an IIS, opens the all accounts from a balance card, and the button opens the
 * brokerage account's page at the link that the server's config gives (openBsLink), in the browser;
 * the account opened there joins the screen's accounts and total, while it shows, at the app's next
 * reload of the agreements (a minute after the last, by the config's agreementListCacheLifeTime).
 * An offering in a currency that none of the user's accounts on its market holds offers the
 * open-account sheet, whose brokerage account field dials the bank; a top-up without the bank app
 * offers the app's installation, which opens its app-store page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioOpenAccountBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains").put(JSONObject(
            """{"name": "Portfolio", "config": {}, "featureToggles": [{"name": "allAccounts", "enabled": true},
            {"name": "allAccountsOpenNew", "enabled": true}, {"name": "modifiedDesign", "enabled": false,
            "options": {"openBsLink": "https://www.bank.example/investments/brokerage/open?from=portfolio",
            "agreementListCacheLifeTime": "1"}}]}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theOpenAccountOffersLeadToTheServersLinkTheBankAndTheBankApp() {
        val link = backend.server.state.`object`("staticConfig").getJSONArray("domains").let { domains ->
            (0 until domains.length()).map(domains::getJSONObject).single { it.getString("name") == "Portfolio" }
        }.getJSONArray("featureToggles").let { toggles ->
            (0 until toggles.length()).map(toggles::getJSONObject).single { it.getString("name") == "modifiedDesign" }
        }.getJSONObject("options").getString("openBsLink")
        val offerings = backend.server.state.`object`("ipo").getJSONArray("offerings")
        (0 until offerings.length()).map(offerings::getJSONObject).single { it.getString("id") == "SPO-GRNT" }.put("currency", "USD")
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

        // The account opened at the bank: the screen, still open, lists it after the agreements' reload.
        backend.server.state.list("agreements").put(JSONObject("""{"number": "4100003", "type": "BROKERAGE", "name": "Новый счёт",
            "opened": 1735689600, "tariff": "INVEST", "accounts": [{"id": "4100003-MS", "market": "FOND", "currencies": ["RUB"]}]}"""))
        val cells = screen.findViewById<RecyclerView>(R.id.recycler)!!.adapter as RequklerAdapter
        val rows = { (0 until cells.itemCount).mapNotNull { (cells.getItemAt(it) as? AccountBalanceCell)?.account?.let { "${it.displayName} ${it.number}" } } }
        BackendLoginTest.waitFor(activity, { "Новый счёт 4100003" in rows() }, 90_000)
        assertEquals(listOf("Брокерский счёт 4100001", "ИИС 4100002", "Новый счёт 4100003"), rows().sorted())
        assertEquals(3, (cells.getItemAt(0) as TotalBalanceCell).summary.accountsCount)

        // An offering in dollars, on a market where the user's accounts hold roubles only, offers
        // to open an account: the sheet's brokerage account field dials the bank.
        openLink(activity, "brokerapp://ipospo/instrument/SPO-GRNT")
        val participate = backend.waitFor { activity.findViewById<DesignAgreementButtonField>(R.id.agreement_button)?.takeIf { it.isShown } }
        assertTrue(BackendLoginTest.texts(activity).containsAll(listOf(
            activity.getString(R.string.ipo_details_agreement_button_no_account_title), activity.getString(R.string.ipo_details_button_open_account))))
        // the offering's logo was asked by its address (no empty address fetched as GET /)
        backend.waitUntil { backend.server.log().contains("GET /ipo/GRNT.png -> 200") }
        assertEquals(emptyList<String>(), backend.server.log().filter { it.startsWith("GET / ") })
        participate.getChildAt(1).performClick()
        val sheet = shown(activity, "PortfolioOpenAccountFragment").requireView()
        val fields = listOf(R.id.broker_account_field, R.id.iis_account_field).map { sheet.findViewById<View>(it)!! }
        assertTrue(fields.all { it.isShown && it.hasOnClickListeners() })
        assertEquals(listOf(R.string.open_account_title, R.string.open_iis_title).map(activity::getString),
            fields.map { (it as ru.pellalor.nova.components.cell.product.DesignInfoField).title.toString() })
        while (shadowOf(activity).nextStartedActivity != null) Unit
        fields[0].performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.phone_sber), dial.dataString)
        (shown(activity, "PortfolioOpenAccountFragment") as DialogFragment).dismiss()

        // Topping the account up without the bank app, where accounts are opened and topped up,
        // offers to install it: install opens the bank app's page in the app store.
        openLink(activity, "brokerapp://accountsOperationsDialog?agreementNumber=4100001")
        shown(activity, "AccountsOperationsDialogRedesigned").requireView().findViewById<View>(R.id.button_first)!!.performClick()
        val form = shown(activity, "OperationFragment")
        backend.waitFor { form.requireView().findViewById<View>(R.id.operation_button)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        val install = shown(activity, "PortfolioInstallSbolDialog").requireView()
        assertEquals(
            listOf(activity.getString(R.string.install_sbol_button), activity.getString(R.string.cancel)),
            listOf(R.id.bt_install, R.id.bt_cancel).map { install.findViewById<TextView>(it)!!.text.toString() },
        )
        while (shadowOf(activity).nextStartedActivity != null) Unit
        install.findViewById<View>(R.id.bt_install)!!.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.bank.online", store.dataString)
    }

    private fun shown(activity: NavHostActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null } }
}
