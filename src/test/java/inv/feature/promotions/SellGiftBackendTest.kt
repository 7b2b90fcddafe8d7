package inv.feature.promotions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Selling the gift shares (job Q2) from the start on a saved session logged in with the PIN: the
 * client joined the Sberbank promotion; SBER's card (its link) sells through the sale type choice,
 * which offers the gift (2 shares here); while the accounts hold less than the promotion's 20 000
 * roubles the sale screen lists its conditions, and once topped up it shows the gift the server gave
 * (joined to the holdings), a share's price and the sale's sum; its sell button sells it and the
 * status screen shows the sum; the server took the shares from the holdings and paid their price to
 * the account's money.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class SellGiftBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains").let { domains ->
            (0 until domains.length()).map(domains::getJSONObject).single { it.getString("name") == "Promotions" }
        }.getJSONArray("featureToggles").put(JSONObject("""{"name": "instrumentReviewGift", "enabled": true}"""))
            .put(JSONObject("""{"name": "giftsInPortfolio", "enabled": true}"""))
        server.state.`object`("promotionsClient").put("joined", JSONObject("""{"GIFT_SBER": "2026-12-01T10:00:00Z"}"""))
            .put("viewed", org.json.JSONArray()).put("feedback", org.json.JSONArray())
        server.state.list("promotions").getJSONObject(0).getJSONArray("gifts").getJSONObject(0).put("count", "2")
    }

    @After
    fun stop() = backend.stop()

    private fun money(state: backend.State, account: String): JSONObject = state.list("money").let { money ->
        (0 until money.length()).map(money::getJSONObject).single { it.getString("account") == account && it.getString("currency") == "RUB" }
    }

    private fun sber(): String? = backend.server.state.list("holdings").let { holdings ->
        (0 until holdings.length()).map(holdings::getJSONObject).singleOrNull { it.getString("account") == "4100001-MS" && it.getString("key") == "SBER" }
    }?.getString("count")

    private fun shown(manager: FragmentManager, name: String): Fragment? = manager.fragments
        .filter { it.isResumed }
        .firstNotNullOfOrNull { if (it.javaClass.simpleName == name) it else shown(it.childFragmentManager, name) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    /** The list's rows, bound by its adapter (the dialog's list may get no height here). */
    private fun rows(list: RecyclerView): List<View> {
        if (list.childCount > 0) return (0 until list.childCount).map(list::getChildAt)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    @Test
    fun theGiftIsSoldAndItsPriceJoinsTheMoney() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        // the portfolio loads the promotions; the card's sell button offers the gift from them
        backend.waitUntil { backend.server.log().any { it.contains("promotions_consumer/v1/promotions") } }
        openLink(activity, "brokerapp://asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR")
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("InstrumentDetailMainFragment") && BackendLoginTest.texts(activity).contains("301,5 ₽") }, 20_000))
        backend.waitFor { activity.findViewById<View>(R.id.btnSell)?.takeIf { it.isShown } }.performClick()
        // the sale type choice offers the gift of the promotion (and the shares bought, last)
        val choice = backend.waitFor { (shown(activity.supportFragmentManager, "SaleTypeChoiceDialog") as DialogFragment?)?.dialog?.window?.decorView?.findViewById<RecyclerView>(R.id.choiceList) }
        val rows = rows(choice)
        assertEquals(listOf(listOf("Использовать подарок"), listOf("Актив")), rows.map(::texts))
        rows.first().performClick()

        // 17 500.50 roubles of the 20 000 asked: the sale screen lists the promotion's conditions, and the
        // server gives no gift
        val info = backend.waitFor { shown(activity.supportFragmentManager, "SellGiftFragment")?.view?.findViewById<View>(R.id.info_error_view)?.takeIf { it.isShown } }
        assertTrue(texts(info).containsAll(listOf("Акции Сбера в подарок", "Примите участие в акции\nПополните счёт на 20 000 ₽")))
        assertEquals("100", sber())
        // the client tops the brokerage account up to 20 000.50 roubles; the screen's button asks again
        money(backend.server.state, "4100001-MS").put("value", "17500.00")
        find(info) { it.hasOnClickListeners() && "Понятно" in texts(it) }!!.performClick()

        // the sale screen: the server gave the gift shares (SBER's 100 shares and the 2 of the gift), a
        // share at 301.50 and the sum 603.00; the sale pays the first account shown, the brokerage agreement
        val sale = backend.waitFor { shown(activity.supportFragmentManager, "SellGiftFragment")?.view?.takeIf { it.findViewById<View>(R.id.content_group)!!.isShown } }
        println("Sale: " + texts(sale))
        assertEquals("102", sber())
        assertTrue(texts(sale).containsAll(listOf("Акции Сбера в подарок", "SBER", "Брокерский счёт 4100001", "301,5 ₽", "603,00 ₽", "Продать подарок")))
        sale.findViewById<DesignSpinnerButtonField>(R.id.sell)!!.actionButton.performClick()

        val status = backend.waitFor { shown(activity.supportFragmentManager, "SoldGiftStatusFragment")?.view }
        println("Status: " + texts(status))
        assertTrue(texts(status).containsAll(listOf("Подарок продан", "Деньги зачислены на счёт", "603,00 ₽", "Брокерский счёт 4100001", "Готово")))
        // the shares left the holdings and their price (2 x 301.50) joined the agreement's rouble money
        assertEquals("100", sber())
        assertEquals("18103.00", money(backend.server.state, "4100001-MS").getString("value"))
    }
}
