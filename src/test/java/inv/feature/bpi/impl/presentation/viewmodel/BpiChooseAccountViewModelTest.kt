package inv.feature.bpi.impl.presentation.viewmodel

import app.instrument.sync.PortfolioApi
import app.result2.LoadResult
import bpi.application.AccountVo
import bpi.application.BpiAccountsToChoose
import inv.feature.bpi.impl.di.BpiFeatureImpl
import inv.feature.portfolio.core.impl.data.model.AccountsResponseDto
import inv.feature.portfolio.core.impl.data.model.AccountsResponseDto.AccountDto
import inv.feature.portfolio.core.impl.di.PortfolioCoreFeatureImpl
import inv.network.entity.agreement.Agreement.AgreementType
import inv.util.instruments.MarketType
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Choosing the account for a BPI application (job G8), through the BPI feature's scope with only
 * the portfolio api replaced: the application offers the client's stock market and derivatives
 * accounts apart, the stock market button's dialog lists the stock market accounts with the one
 * already chosen marked, and a tap chooses another.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class BpiChooseAccountViewModelTest {

    @Test
    fun theStockMarketDialogListsTheStockMarketAccounts() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        fun account(number: String, type: Int, market: String) = AccountDto(null, "Счёт $number", number, type, listOf("RUB"), 0,
            "A$number", false, market, "Счёт $number", null, "", false, "T1", 0, 1, "BROKERAGE", 0)
        CommonUtils2.getOrCreateScope(koin, PortfolioCoreFeatureImpl).scope.declare(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PortfolioApi::class.java)) { _, method, _ ->
                when (method.name) {
                    "getAccounts" -> AccountsResponseDto(listOf(account("40R1", 1, "FOND"), account("40R2", 2, "FOND"),
                        account("40R1F", 1, "FORTS")), true, false)
                    else -> error("unexpected call ${method.name}")
                }
            } as PortfolioApi)
        val scope = CommonUtils2.getOrCreateScope(koin, BpiFeatureImpl.instance).scope
        val application = scope.get<BpiApplicationViewModel>()

        application.loadAccountsToChoose()
        var offered: Any? = null
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            offered = application.accountsToChooseStateFlow.value.value
            if (offered is LoadResult.Failure) throw offered.throwable
            if (offered is BpiAccountsToChoose) break
            Thread.sleep(20)
        }
        val accounts = offered as BpiAccountsToChoose
        assertEquals(listOf("40R1", "40R2") to listOf("40R1F"),
            accounts.fondAccounts.map { it.agreementNumber } to accounts.fortsAccounts.map { it.agreementNumber })

        // The application's first button opens the dialog for the stock market with its chosen account.
        val dialog = scope.get<BpiChooseAccountViewModel>()
        dialog.loadAccounts(MarketType.FM, "40R1")
        var listed: Any? = null
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            listed = dialog.accountsStateFlow.value.value
            if (listed is List<*>) break
            Thread.sleep(20)
        }
        assertEquals(listOf(AccountVo(AgreementType.BROKERAGE, "40R1", "Счёт 40R1", true),
            AccountVo(AgreementType.IIS, "40R2", "Счёт 40R2", false)), listed)
        dialog.onAccountEvent((listed as List<*>)[1]!!)
        assertEquals("40R2", dialog.selectedAccountAgreementNumber)
    }
}
