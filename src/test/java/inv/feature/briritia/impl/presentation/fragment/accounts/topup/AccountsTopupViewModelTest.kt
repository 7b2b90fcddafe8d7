package inv.feature.briritia.impl.presentation.fragment.accounts.topup

import account.Account
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import app.keys.StringKey
import app.portfolio.positions2.PositionsRepository
import cache.timeout.KeyedCache
import inv.network.WebServiceFactory
import inv.network.api.WebService
import inv.network.api.WebServiceExecutor
import inv.network.di.NetworkLibraryApi
import inv.network.entity.InvWrapper
import inv.network.entity.account.AccountData
import inv.network.entity.agreement.AgreementResponse
import retrofit2.Response
import app.portfolio.slices.GlobalAssets
import inv.feature.briritia.impl.di.BririTiaFeatureImpl
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.feature.user.impl.di.UserFeatureImpl
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Topping up a brokerage account (job H1), through the operations feature's scope with only the
 * HTTP api and the portfolio's positions replaced: the client's agreement loads with its account, and going on
 * with the bank app installed opens the bank app's top-up link for that agreement and market.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class AccountsTopupViewModelTest {

    @Test
    fun goingOnOpensTheBankAppForTheAgreement() {
        LauncherStartTest.startOnline()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.mobileapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.mobileapp" }
        })
        val account = Account(null, "Брокерский", "4000XYZ", 0, mutableListOf("RUB"), 0, "A1", false, "MOEX", "Фондовый", null,
            "", true, "T1", 0, 1, "BROKERAGE", 0, false, MarketType.FOND)
        val agreement = Agreement(null, "4000XYZ", Agreement.AgreementSubType.UNKNOWN,
            inv.network.entity.agreement.Agreement.AgreementType.BROKERAGE, "Брокерский", "AG1", false, false, 0L,
            Agreement.AgreementStatus.OPENED, "T1", 0L, "U1", listOf(account), true, false)
        val positions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PositionsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observePositions" -> flowOf(Result.success(GlobalAssets(listOf(agreement), emptyList(), emptyMap(), emptyMap())))
                else -> error("unexpected call ${method.name}")
            }
        } as PositionsRepository
        val koin = GlobalContext.get()
        // the HTTP api answers with the client's accounts and agreements
        val network = CommonUtils2.getOrCreateScope(koin, NetworkLibraryApi).scope
        val webService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebService::class.java)) { _, method, _ ->
            when (method.name) {
                "getAccountAll" -> Response.success(InvWrapper(AccountData(listOf(inv.network.entity.account.Account(
                    agreementNumber = "4000XYZ", agreementName = "Брокерский", currency = listOf("RUB"), id = "A1",
                    marketCode = "MOEX", name = "Фондовый", type = "BROKERAGE", tradingSection = 1))), 0.1))
                "getAllAgreement" -> Response.success(InvWrapper(AgreementResponse(listOf(inv.network.entity.agreement.Agreement(
                    agreementNumber = "4000XYZ", displayName = "Брокерский", id = "AG1"))), 0.1))
                else -> error("unexpected call ${method.name}")
            }
        } as WebService
        network.declare(WebServiceExecutor(webService, network.get<WebServiceFactory>().createWebSocketService(), network.get(),
            network.get<KeyedCache<String>>(StringKey("promo_preview_response_runtime_cache")), network.get()))
        CommonUtils2.getOrCreateScope(koin, UserFeatureImpl.instance).scope.declare(positions)
        val scope = CommonUtils2.getOrCreateScope(koin, BririTiaFeatureImpl.instance).scope
        scope.declare(positions)
        val viewModel = scope.get<AccountsTopupViewModel>()

        viewModel.load("4000XYZ", null)
        for (i in 1..150) {
            ShadowLooper.idleMainLooper()
            val result = viewModel.result.value
            if (result is InvestorResult.Error) throw AssertionError("error: $result")
            if (result is InvestorResult.Success) break
            Thread.sleep(20)
        }

        viewModel.confirm()
        var url: String? = null
        viewModel.urlOutput.observeForever { url = it }
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (url != null) break
            Thread.sleep(20)
        }
        val link = Uri.parse(url)
        assertEquals(listOf("bankapp", "4000XYZ", "MOEX"),
            listOf(link.scheme, link.getQueryParameter("agreement"), link.getQueryParameter("exchangeMarket")))
    }
}
