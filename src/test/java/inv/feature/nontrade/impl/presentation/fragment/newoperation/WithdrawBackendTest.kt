package inv.feature.nontrade.impl.presentation.fragment.newoperation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField

/**
 * Withdrawing money (job H2) against the stand-in server: after a PIN login the brokerage
 * agreement's operations menu (opened by its link) offers the withdrawal; its form loads the
 * server's agreements and free sums (15 000 ₽ on the stock market account); 20 000 ₽ gets the
 * form's own warning and is not sent, 1 000 ₽ is: the result screen shows, the server keeps the
 * withdrawal and the account's money drops to 14 000 ₽.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class WithdrawBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: FragmentActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null } }

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    /** Types the sum into the form's amount field and taps the withdraw button. */
    private fun withdraw(form: Fragment, sum: String) {
        val list = form.requireView().findViewById<RecyclerView>(R.id.briritia_operation_list)!!
        val field = backend.waitFor {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            find(list) { it is AmountTextInputField } as AmountTextInputField?
        }
        field.setValueText(sum)
        form.requireView().findViewById<DesignSpinnerButtonField>(R.id.briritia_operation_button)!!.actionButton.performClick()
    }

    @Test
    fun theAccountMenuWithdrawsMoneyThroughTheServer() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://accountsOperationsDialog?agreementNumber=4100001")
        shown(activity, "AccountsOperationsDialogRedesigned").requireView().findViewById<View>(R.id.button_third)!!.performClick()
        val form = shown(activity, "NewOperationFragment")

        withdraw(form, "20000")
        val warning = "Недостаточно денег на счёте"
        backend.waitUntil { BackendLoginTest.texts(activity).contains(warning) }

        withdraw(form, "1000")
        shown(activity, "NewOperationResultFragment")
        val withdrawals = backend.server.state.list("withdrawals")
        assertEquals(1, withdrawals.length())
        assertEquals(listOf("4100001-MS", "RUB", "1000.00"), listOf("account", "currency", "sum").map { withdrawals.getJSONObject(0).getString(it) })
        assertEquals("14000.00", backend.server.state.list("money").getJSONObject(0).getString("value"))
    }
}
