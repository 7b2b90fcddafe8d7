package inv.feature.margintrade.detail.impl

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.obbebex.detail.api.presentation.ObbeBexDetailScreen
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * An account's margin-trading parameters (job C6) against the stand-in server: after a PIN login
 * the composite portfolio's margin status section shows the brokerage agreement's status with the
 * server's texts, and the margin detail of the IIS agreement (10 bonds worth 9 973 ₽, 2 500.50 ₽ of
 * money, 9 000 ₽ borrowed, risk rates 0.5 and 0.25 in the data file) shows what the server computed
 * from them, the agreement's card its margin call, the margin-call filter keeps that agreement
 * alone, and a parameter's info opens the server's hint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ObbeBexDetailBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: FragmentActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null } }

    private fun text(activity: FragmentActivity) =
        BackendLoginTest.texts(activity).joinToString("|").replace('\u00a0', ' ').replace('\u202f', ' ')

    @Test
    fun thePortfolioStatusAndTheDetailShowTheServersMarginParametersAndHints() {
        // the composite portfolio on, whose pages carry the margin status section
        backend.server.state.`object`("coordinator").getJSONArray("domains").put(JSONObject().put("name", "Portfolio").put("config", JSONObject())
            .put("featureToggles", JSONArray().put(JSONObject().put("name", "portfolioComposite").put("isActive", true).put("options", JSONObject()))))
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        // the portfolio's margin status section: the brokerage agreement's status (NORMAL) with the server's texts
        val page = {
            activity.findViewById<RecyclerView>(R.id.composite_recycler)?.apply {
                measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 480, 4000)
            }
            text(activity)
        }
        backend.waitUntil { "Маржинальная торговля|Обеспечения достаточно" in page() }

        // The screen of the link brokerapp://obbebex/detail?agreement=4100002 (its route's converter gives it; the
        // app's link filter, DetailUriFilter, turns such links away with its "not opened" alert)
        val portfolio = shown(activity, "PortfolioCompositePrimaryFragment")
        CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(portfolio), ObbeBexDetailScreen("4100002"))
        val detail = shown(activity, "ObbeBexDetailFragment")
        // portfolio value, funds level, initial and minimal margin, RVC1 and RVC2; the card's margin call
        val expected = listOf("3 473,50 ₽", "|0.70|", "4 986,50 ₽", "2 493,25 ₽", "-1 513,00 ₽", "980,25 ₽", "ИИС 4100002",
            "Сумма, которую нужно внести, чтобы НПР1 стал неотрицательным. 1 513,00 ₽")
        backend.waitUntil { text(activity).let { shown -> expected.all { it in shown } } }

        // the margin-call filter keeps the IIS alone (the brokerage account's parameters stay NORMAL)
        val accounts = detail.requireView().findViewById<RecyclerView>(R.id.accounts)!!
        assertEquals(2, accounts.adapter!!.itemCount)
        detail.requireView().findViewById<View>(R.id.accounts_margin_call_chip)!!.performClick()
        backend.waitUntil { accounts.adapter!!.itemCount == 1 && "ИИС 4100002" in text(activity) }

        detail.requireView().findViewById<View>(R.id.fourth_cell)!!.performClick()
        val hint = shown(activity, "ObbeBexDetailHintDialogFragment").requireView()
        assertEquals("НПР1", hint.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Стоимость портфеля минус начальная маржа.", hint.findViewById<TextView>(R.id.text)!!.text.toString())
    }
}
