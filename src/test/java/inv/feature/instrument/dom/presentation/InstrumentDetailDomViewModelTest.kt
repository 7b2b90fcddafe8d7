package inv.feature.instrument.dom.presentation

import app.dom.DomContent
import app.socket.SocketStreams
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.core.domain.model.SettlementType
import inv.feature.instrument.dom.data.model.OrderBookDto
import inv.feature.instrument.dom.data.model.OrderBookItemDto
import inv.feature.instrument.dom.di.InstrumentDomFeatureImpl
import inv.socketio.SocketResult
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The order book (job E3), through the order book feature's scope with only the socket client
 * replaced: the book the socket sends for the instrument shows its sell and buy levels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentDetailDomViewModelTest {

    @Test
    fun theSocketsBookShowsItsLevels() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), InstrumentDomFeatureImpl).scope
        val requests = mutableListOf<Any>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocketStreams::class.java)) { _, method, args ->
            when (method.name) {
                "openFlow" -> {
                    requests += args[0]
                    flow<SocketResult<OrderBookDto>> {
                        emit(SocketResult.Success(0, OrderBookDto(
                            listOf(OrderBookItemDto(BigDecimal("250.10"), 40, null), OrderBookItemDto(BigDecimal("250.00"), 10, null)),
                            listOf(OrderBookItemDto(BigDecimal("250.20"), 5, null)), listOf(1), null)))
                        awaitCancellation()
                    }
                }
                else -> error("unexpected call ${method.name}")
            }
        } as SocketStreams)
        val screen = DomScreen("SBER", "TQBR", "MOEX", "RUB", InstrumentTypeFamily.STOCKS, SettlementType.values().first(),
            true, true, null, BigDecimal("0.01"))
        val viewModel = scope.get<InstrumentDetailDomViewModel> { parametersOf(screen) }

        // The screen's collection starts the book; the socket's results are sampled once a second.
        val shown = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.domState.collect {} }
        for (i in 1..100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (viewModel.domState.value is DomContent) break
            Thread.sleep(10)
        }
        shown.cancel()
        val book = viewModel.domState.value as DomContent
        assertEquals(listOf("5"), book.supply.map { it.quantity })
        assertEquals(listOf("40", "10"), book.demand.map { it.quantity })
        assertEquals(1, requests.size)
    }
}
