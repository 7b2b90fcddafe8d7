package inv.feature.nontrade.impl.presentation.fragment.newoperation

import inv.briritia.vo.WithdrawViewState
import inv.feature.briritia.impl.data.model.response.BririTiaWithdrawResponse
import inv.feature.briritia.impl.data.model.withdraw.BririTiaWithdrawAccount
import inv.feature.briritia.impl.data.model.withdraw.BririTiaWithdrawAgreement
import inv.feature.briritia.impl.data.model.withdraw.BririTiaWithdrawCurrency
import inv.feature.briritia.impl.di.BririTiaFeatureImpl
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import pelrimex.WithdrawApi
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The withdrawal form (job H2), through the money operations feature's scope with only the HTTP
 * api replaced: the agreements load and the form shows the requested agreement with its currency.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class NewWithdrawOperationViewModelTest {

    @Test
    fun theFormLoadsWithTheRequestedAgreementAndItsCurrency() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), BririTiaFeatureImpl.instance).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WithdrawApi::class.java)) { _, method, _ ->
            when (method.name) {
                "getWithdrawals" -> BririTiaWithdrawResponse(
                    listOf(BririTiaWithdrawAgreement("4000XYZ", null, 1, "Брокерский", "2024-01-10T10:00:00+03:00", null,
                        listOf(BririTiaWithdrawAccount("T1", "MA1", "RUB", "PA-1", BigDecimal("1000"), BigDecimal.ZERO)))),
                    listOf(BririTiaWithdrawCurrency("USD", true, true, true), BririTiaWithdrawCurrency("RUB", true, true, true)))
                else -> error("unexpected call ${method.name}")
            }
        } as WithdrawApi)
        val viewModel = scope.get<NewWithdrawOperationViewModel> { parametersOf("USD", "4000XYZ") }

        viewModel.loadData(false)
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.state.value != WithdrawViewState.Content) break
            Thread.sleep(20)
        }
        assertEquals(WithdrawViewState.Loaded, viewModel.state.value)
        // the agreement holds no dollars, so its own account's currency is taken
        assertEquals("4000XYZ" to "RUB", viewModel.formState.agreementNumber.value to viewModel.formState.currency.value?.isoCode)
    }
}
