/*
 * Declares a proxy AccountsRepository in the profile feature scope that answers
 * getFullAgreementsPositions with two agreements and fails any other call. It then loads
 * ProfileAccountsViewModel and waits for loading to turn false. Finally it checks the tariff
 * title, the agreement numbers and the subtitle that configureAccount sets for the picked
 * agreement.
 */
package inv.feature.profile.impl.presentation.viewmodel

import app.portfolio.positions.AgreementPositionsFull
import app.settings.DeviceInfoSource
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.network.entity.agreement.Agreement
import inv.util.result.InvestorResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import share.app.entity.AgreementPositions
import unnamed.CommonUtils2
import user.agreements.AccountsRepository

/**
 * The tariff change dialog (job O3, ChangeTariffDialog), through the profile feature's scope with
 * only the agreements' positions replaced: with no tariff yet it offers to connect one, lists the
 * user's agreements, and the picked agreement's tariff page is what it opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProfileAccountsViewModelTest {

    @Test
    fun theDialogListsTheAgreementsAndOpensThePickedOnesTariffPage() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), ProfileFeatureImpl.INSTANCE).scope
        // Builds an entry whose agreement id is the number prefixed with AG- and whose positions
        // are empty.
        fun full(number: String) = AgreementPositionsFull(Agreement(agreementNumber = number, id = "AG-$number"), AgreementPositions(number, emptyList()))
        // Declared before the view model is resolved, so the view model gets this repository. The
        // else branch makes any other repository call fail the test.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getFullAgreementsPositions" -> flowOf(InvestorResult.Success(data = listOf(full("40R-1"), full("40R-2"))))
                else -> error("unexpected call ${method.name}")
            }
        } as AccountsRepository)
        val viewModel = scope.get<ProfileAccountsViewModel>()

        viewModel.load()
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            // Compares with false rather than testing for not-true, so a still-null loading value
            // keeps the loop waiting.
            if (viewModel.loading.value == false) break
            Thread.sleep(20)
        }
        assertEquals(R.string.profile_dialog_tariff_connect_title, viewModel.tariffTitle.value)
        val agreements = (viewModel.agreements.value as InvestorResult.Success).data
        assertEquals(listOf("40R-1", "40R-2"), agreements.map { it.agreement.agreementNumber })

        viewModel.selectedAgreement = agreements[1]
        // configureAccount runs after the pick, so the subtitle below is derived from
        // agreements[1].
        viewModel.configureAccount()
        // Expected subtitle: the environment's basePath with the agreement number appended, e.g.
        // basePath + "40R-2" for the second agreement.
        assertEquals(scope.get<DeviceInfoSource>().environment.settings.basePath + "40R-2", viewModel.subtitle.value)
    }
}
