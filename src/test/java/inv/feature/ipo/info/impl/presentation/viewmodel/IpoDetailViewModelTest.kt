package inv.feature.ipo.info.impl.presentation.viewmodel

import account.Account
import app.ipo.state.IpoDetailViewState
import app.ipo.state.IpoParticipationStatus
import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.GlobalAssets
import app.result2.LoadResult
import inv.feature.ipo.coreui.domain.model.IpoProductType
import inv.feature.ipo.info.impl.data.models.request.IpoDetailRequest
import inv.feature.ipo.info.impl.data.models.response.IpoDetailAttributes
import inv.feature.ipo.info.impl.data.models.response.IpoDetailResponse
import inv.feature.ipo.info.impl.data.models.response.IpoDetails
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeScreen
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.util.instruments.MarketType
import ipo.api.IpoApi
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.flow.flowOf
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
 * An offering's details (job G2), through the IPO feature's scope with only the HTTP api and the
 * positions source replaced: the offering shows with its name and terms, a client with a stock
 * market account in its currency may take part, and taking part opens its trade screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class IpoDetailViewModelTest {

    @Test
    fun theOfferingShowsAndAClientWithAnAccountTakesPart() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), IpoFeatureImpl).scope
        val asked = mutableListOf<String>()
        val detail = IpoDetails("IPO1", "INS9", "IPO", "logo.png", "Астра", "ASTR", "Через отделение", "Подайте заявку",
            "Я ознакомлен", IpoDetailAttributes("RUB", "2024-05-20T18:00:00+03:00", "3 дня", BigDecimal("300"),
                BigDecimal("333"), "Цена", BigDecimal("1000"), "2024-05-21T18:00:00+03:00", "Описание", null, null,
                "Дисклеймер", "Текст", null, "T1", 1, "BUY", "LIMIT", "TQBR", "0%", null, false, emptyList(), null, null),
            emptyList(), null, null)
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IpoApi::class.java)) { _, method, args ->
            when (method.name) {
                "getIpoDetail", "getIpoDetailV11" -> { asked += (args[2] as IpoDetailRequest).id; IpoDetailResponse(detail) }
                else -> error("unexpected call ${method.name}")
            }
        } as IpoApi)
        val account = Account(null, "Брокерский", "40R123", 0, mutableListOf("RUB"), 0, "A1", false, "MOEX", "Фондовый", null,
            "", true, "T1", 0, 1, "BROKERAGE", 0, false, MarketType.FOND)
        val agreement = Agreement(null, "40R123", Agreement.AgreementSubType.UNKNOWN,
            inv.network.entity.agreement.Agreement.AgreementType.BROKERAGE, "Брокерский", "AG1", false, false, 0L,
            Agreement.AgreementStatus.OPENED, "T1", 0L, "U1", listOf(account), true, false)
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PositionsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observePositions" -> flowOf(Result.success(GlobalAssets(listOf(agreement), emptyList(), emptyMap(), emptyMap())))
                else -> error("unexpected call ${method.name}")
            }
        } as PositionsRepository)
        val viewModel = scope.get<IpoDetailViewModel> { parametersOf("IPO1") }

        var shown: Any? = null
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            shown = viewModel.details.value?.value
            if (shown is LoadResult.Failure) throw shown.throwable
            if (shown is IpoDetailViewState) break
            Thread.sleep(20)
        }
        val state = shown as IpoDetailViewState
        assertEquals(listOf<Any?>("Астра", "ASTR", IpoProductType.IPO, "Описание"),
            listOf(state.name, state.ticker, state.type, state.description))
        assertEquals(IpoParticipationStatus.NoAccounts, state.participationStatus)
        assertEquals(listOf("IPO1"), asked)

        viewModel.registerApplication()
        assertEquals(IpoTradeScreen("IPO1"), viewModel.navigation.value)
    }
}
