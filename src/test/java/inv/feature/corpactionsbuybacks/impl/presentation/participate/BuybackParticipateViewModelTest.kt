package inv.feature.corpactionsbuybacks.impl.presentation.participate

import app.result2.LoadResult
import eltalin.VelnoTroBuybacksApi
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus
import inv.feature.corpactionsbuybacks.impl.data.models.details.request.VelnoTroDetailsRequest
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroAccountDetails
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroDetailsResponse
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroDetailsResponseData
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroInstrument
import inv.feature.corpactionsbuybacks.impl.data.models.participate.CreateOrderRequest
import inv.feature.corpactionsbuybacks.impl.di.VelnoTroBuybacksDiModule
import inv.feature.velnotro.api.data.models.VelnoTroOrderResponse
import inv.feature.velnotro.api.data.models.VelnoTroOrderResponseData
import inv.feature.velnotro.api.data.models.VelnoTroPrice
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
import unnamed.CommonUtils2

/**
 * Tendering shares in a buyback (job J2), through the buybacks feature's scope with only the HTTP
 * api replaced: the buyback's details load into the form, and confirming a count sends the order
 * for the chosen account and shows the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class BuybackParticipateViewModelTest {

    @Test
    fun confirmingTendersTheCountForTheAccount() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), VelnoTroBuybacksDiModule.INSTANCE).scope
        val asked = mutableListOf<Int>()
        val posted = mutableListOf<CreateOrderRequest>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VelnoTroBuybacksApi::class.java)) { _, method, args ->
            when (method.name) {
                "requestFensaVio" -> {
                    asked += (args[0] as VelnoTroDetailsRequest).rq.id
                    VelnoTroDetailsResponse(0, null, VelnoTroDetailsResponseData(
                        77, "TEND", "REF-1", "2024-04-10", "2024-03-20", "2024-03-15", 1,
                        VelnoTroInstrument("RU000A0JX0J2", "Акции", "TQBR", "SBER", "", "1", "Сбербанк"),
                        "Сбербанк", VelnoTroPrice(BigDecimal("250"), "RUB"), VelnoTroPrice(BigDecimal("100"), "RUB"),
                        listOf(VelnoTroAccountDetails("ACC-1", BigDecimal("30"), true, "4000xyz", 0, BigDecimal("5000"))),
                        "", emptyList()))
                }
                "createMelteNorOrder" -> {
                    posted += args[0] as CreateOrderRequest
                    VelnoTroOrderResponse(0, null, VelnoTroOrderResponseData("OK", "принято"))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as VelnoTroBuybacksApi)
        val viewModel = scope.get<BuybackParticipateViewModel>()

        viewModel.load(77)
        awaitSettled { viewModel.loadState.value?.value }
        assertEquals(listOf(77), asked)
        assertEquals("Сбербанк" to BigDecimal("30"),
            viewModel.instrumentState.value?.title to viewModel.countState.value?.count)

        viewModel.updateCount(12)
        viewModel.setManualConfirm(true)
        viewModel.confirm()
        val result = awaitSettled { viewModel.confirmResult.value?.value }
        assertEquals(CorpActionOrderStatus.OK, (result as app.meltenor.participate.MelteNorParticipateEntity).status)
        val order = posted.single().rq.order
        assertEquals(Triple("4000XYZ", "ACC-1", 12L), Triple(order.agreementNumber, order.accountNumber, order.quantity))
    }

    private fun awaitSettled(value: () -> Any?): Any? {
        for (i in 1..150) {
            ShadowLooper.idleMainLooper()
            val current = value()
            if (current is LoadResult.Failure) throw current.throwable
            if (current != null && current !is LoadResult.Loading) return current
            Thread.sleep(20)
        }
        error("no result")
    }
}
