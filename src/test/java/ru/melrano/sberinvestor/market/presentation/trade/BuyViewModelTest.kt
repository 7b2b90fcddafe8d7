package ru.melrano.sberinvestor.market.presentation.trade

import inv.network.NetResult
import inv.network.api.GqlService
import inv.network.apollo.CommissQuery
import inv.network.apollo.response.InvCommissionRs
import inv.util.format.Money
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import unnamed.CommonUtils2

/**
 * The legacy buy form (job F3), through the market feature's scope with only the GraphQL service
 * replaced: lots typed at the quoted price give the sum and, with the broker's commission, the
 * total the form shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class BuyViewModelTest {

    @Test
    fun typedLotsGiveTheSumAndTheTotalWithCommission() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), MarketFeatureApi).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GqlService::class.java)) { _, method, _ ->
            when (method.name) {
                "getCommission" -> NetResult.Success("200", InvCommissionRs(CommissQuery.Commission("5", "RUB", false, null, null, null)))
                else -> error("unexpected call ${method.name}")
            }
        } as GqlService)
        val viewModel = scope.get<BuyViewModel>()
        // the quote as the refresher writes it for a market order
        viewModel.marketPrice = Money(BigDecimal("250"), "RUB")

        viewModel.onValuesChanged(3L, null)
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.totalLiveData.value != null) break
            Thread.sleep(20)
        }
        assertEquals(0, BigDecimal("750").compareTo(viewModel.sumInputLiveData.value?.value))
        assertEquals(0, BigDecimal("755").compareTo(viewModel.totalLiveData.value?.value))
    }
}
