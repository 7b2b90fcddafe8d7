package inv.feature.nontrade.impl.presentation.fragment.operation

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import briritia.account.delegate.AccountItemsDelegate
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import inv.feature.nontrade.api.presentation.navigation.AccountsOperationsDialogRedesignedScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import share.app.entity.AccountPositions

/**
 * Topping up an account (job H1) against the stand-in server: after a PIN login the portfolio
 * header's operations button opens the menu of the agreement the portfolio shows (the IIS, the
 * first of the server's agreements); its top-up row opens the top-up form, which lists the
 * server's agreements with their totals, and, with the bank app installed, the top-up button opens
 * the bank app's top-up link for that agreement and its stock market account. Paging the form to
 * another agreement tops that one up, as does a form opened by link on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class TopUpBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: FragmentActivity, name: String): Fragment =
        backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view != null } }

    private fun topUp(activity: FragmentActivity, form: Fragment): Uri {
        backend.waitFor { form.requireView().findViewById<View>(R.id.operation_button)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        return Uri.parse(backend.waitFor { shadowOf(activity).nextStartedActivity }.dataString)
    }

    @Test
    fun theAccountMenuTopsUpThroughTheBankApp() {
        val uncaught = mutableListOf<Throwable>()
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> uncaught += e; printing?.uncaughtException(thread, e) }
        val activity = backend.logInWithPin() as FragmentActivity
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.mobileapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.mobileapp" }
        })
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        val portfolio = shown(activity, "PortfolioFragment")
        backend.waitFor { portfolio.requireView().rootView.findViewById<View>(R.id.button_operations)?.takeIf { it.isShown && it.hasOnClickListeners() } }
            .performClick()
        val menu = shown(activity, "AccountsOperationsDialogRedesigned")
        assertEquals("4100002", menu.requireArguments().getParcelable<AccountsOperationsDialogRedesignedScreen>("convey_dialog")!!.agreementNumber)
        menu.requireView().findViewById<View>(R.id.button_first)!!.performClick()
        val form = shown(activity, "OperationFragment")
        backend.waitUntil {
            BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
                .containsAll(listOf("ИИС 4100002", "12 473,5 ₽", "Брокерский счёт 4100001", "63 580,00 ₽"))
        }

        while (shadowOf(activity).nextStartedActivity != null) Unit
        backend.waitFor { form.requireView().findViewById<View>(R.id.operation_button)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        val bank = backend.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, bank.action)
        val link = Uri.parse(bank.dataString)
        assertEquals(listOf("bankapp", "4100002", "FOND"),
            listOf(link.scheme, link.getQueryParameter("agreement"), link.getQueryParameter("exchangeMarket")))

        // Paging to the brokerage account selects it, and the top-up button follows. A form opened
        // on it by link fills its pager on the second page; neither form's list is updated while it
        // lays out.
        form.requireView().findViewById<ViewPager2>(R.id.accounts_pager)!!.setCurrentItem(1, false)
        assertEquals("4100001", topUp(activity, form).getQueryParameter("agreement"))
        openLink(activity, "brokerapp://accountsOperationsDialog?agreementNumber=4100001")
        shown(activity, "AccountsOperationsDialogRedesigned").requireView().findViewById<View>(R.id.button_first)!!.performClick()
        val second = backend.waitFor { fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == "OperationFragment" && it !== form && it.view != null } }
        assertEquals("4100001", topUp(activity, second).getQueryParameter("agreement"))
        assertEquals(emptyList<String>(), uncaught.mapNotNull { it.message?.takeIf { "computing a layout" in it } })
    }

    /** An SCP agreement that holds no account yet offers none on the consolidated form. */
    @Test
    fun aConsolidatedScpAgreementWithoutAccountsOffersNone() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val delegate = AccountItemsDelegate(MutableStateFlow(emptyList()), scope,
            RuntimeEnvironment.getApplication().resources).apply { consolidated = true }
        assertEquals(emptyList<AccountPositions>(), delegate.filterPositions(emptyList(), null, true))
        scope.cancel()
    }
}
