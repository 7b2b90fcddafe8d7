package inv.feature.nontrade.impl.presentation.fragment.newtransfer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import inv.design.components.editable.AmountTextInputField
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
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
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField

/**
 * Moving money between accounts (job H3) against the stand-in server: after a PIN login the
 * brokerage agreement's operations menu (opened by its link) offers the transfer; its form loads the
 * server's agreements (from the brokerage account with 15 000 ₽ to the IIS with 2 500.50 ₽); the IIS
 * swiped to as the source stays chosen and its card says that it sends no money; 3 s later the
 * brokerage account swiped back brings the amount field back (twice);
 * 20 000 ₽ gets the form's own warning and is not sent; 1 234,50 ₽ is sent, the result screen shows
 * it and the server moved the money (13 765.50 ₽ and 3 735 ₽).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class TransferBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: FragmentActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null } }

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    /** The form's first pager: the source agreements. */
    private fun sourcePager(form: Fragment): ViewPager2 =
        backend.waitFor { find(form.requireView()) { it is ViewPager2 && it.isAttachedToWindow } as ViewPager2? }

    /** The form's amount field, once the operation list shows it. */
    private fun amountField(form: Fragment): AmountTextInputField {
        val list = form.requireView().findViewById<RecyclerView>(R.id.briritia_operation_list)!!
        return backend.waitFor {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            find(list) { it is AmountTextInputField && it.isAttachedToWindow } as AmountTextInputField?
        }
    }

    /** Types the sum into the form's amount field and taps the transfer button. */
    private fun transfer(form: Fragment, sum: String) {
        amountField(form).setValueText(sum)
        form.requireView().findViewById<DesignSpinnerButtonField>(R.id.briritia_operation_button)!!.actionButton.performClick()
    }

    @Test
    fun theAccountMenuOpensTheTransferFormFromTheServer() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://accountsOperationsDialog?agreementNumber=4100001")
        shown(activity, "AccountsOperationsDialogRedesigned").requireView().findViewById<View>(R.id.button_second)!!.performClick()
        val form = shown(activity, "TransferFragment")
        backend.waitUntil { BackendLoginTest.texts(activity).joinToString("|").replace('\u00a0', ' ').let { it.contains("15 000 RUB") && it.contains("2 500,5 RUB") } }

        // The IIS taken as the source (page 1) stays chosen and its card tells that the IIS sends no
        // money; page 0, 3 s later, brings the brokerage account and the amount field back, twice
        // (the pager cells' holders are recycled and shared by the source and recipient pagers)
        val blocked = "Перевод с ИИС может лишить вас налогового вычета"
        repeat(2) {
            sourcePager(form).setCurrentItem(1, false)
            repeat(20) { backend.waitUntil { true } }
            backend.waitUntil { BackendLoginTest.texts(activity).contains(blocked) }
            assertEquals(1, sourcePager(form).currentItem)
            assertTrue(BackendLoginTest.texts(activity).contains(blocked))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
            sourcePager(form).setCurrentItem(0, false)
            backend.waitUntil { !BackendLoginTest.texts(activity).contains(blocked) }
            amountField(form)
        }

        // The form's warning shows as the sum is refused; the form's next render drops it again.
        transfer(form, "20000")
        val warning = activity.getString(R.string.withdraw_dont_have_enouth_money)
        var warned = false
        val deadline = System.nanoTime() + 30_000_000_000L
        while (!warned && System.nanoTime() < deadline) { warned = BackendLoginTest.texts(activity).contains(warning); shadowOf(Looper.getMainLooper()).runOneTask() }
        assertTrue(warned)
        assertEquals(0, backend.server.state.list("transfers").length())

        // 1 234,50 goes through: the result screen follows and the server moved the money
        transfer(form, "1234,50")
        shown(activity, "NewOperationResultFragment")
        backend.waitUntil { BackendLoginTest.texts(activity).any { it.replace('\u00a0', ' ') == "1 234,5 RUB" } }
        val transfer = backend.server.state.list("transfers").getJSONObject(0)
        assertEquals(listOf("4100001-MS", "4100002-MS", "1234.50"), listOf(transfer["from"], transfer["to"], transfer["sum"]))
        val money = backend.server.state.list("money").let { list -> (0 until list.length()).map { list.getJSONObject(it) } }
        assertEquals("13765.50", money.first { it["account"] == "4100001-MS" }["value"])
        assertEquals("3735.00", money.first { it["account"] == "4100002-MS" }["value"])
    }
}
