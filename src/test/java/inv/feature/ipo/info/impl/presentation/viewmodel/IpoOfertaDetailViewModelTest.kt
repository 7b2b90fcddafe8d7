package inv.feature.ipo.info.impl.presentation.viewmodel

import app.ipo.state.IpoOfertaDetailViewState
import app.result2.LoadResult
import inv.feature.ipo.info.impl.data.models.response.IpoOfertaConditions
import inv.feature.ipo.info.impl.data.models.response.IpoOfertaConditionsPeriod
import inv.feature.ipo.info.impl.data.models.response.IpoOfertaDetailAttributes
import inv.feature.ipo.info.impl.data.models.response.IpoOfertaDetailResponse
import inv.feature.ipo.info.impl.data.models.response.IpoOfertaDetails
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeOfertaScreen
import ipo.api.IpoApi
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
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * A tender offer's details (job G5), through the IPO feature's scope with only the HTTP api
 * replaced: the offer shows with its registration dates and minimum price, and taking part opens
 * the trade screen with the offer's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class IpoOfertaDetailViewModelTest {

    @Test
    fun theOfferShowsAndTakingPartOpensItsTradeScreen() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), IpoFeatureImpl).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IpoApi::class.java)) { _, method, _ ->
            when (method.name) {
                "getOfertaDetail" -> IpoOfertaDetailResponse(IpoOfertaDetails("OF1", "INS1", "OFERTA", null, "logo.png",
                    "Оферта Сбера", "SBER", "Через отделение", "Подайте заявку", "Условия участия",
                    IpoOfertaDetailAttributes("RUB", "2024-05-20T18:00:00+03:00", "2024-05-10T10:00:00+03:00",
                        "2024-05-19T18:00:00+03:00", null, "9 дней", BigDecimal("300"), null, BigDecimal("300"), "Описание",
                        "Оферта", null, "Дисклеймер", "Текст", null, "T1", 1, "BUY", "LIMIT", "TQBR", "0%", null, false,
                        emptyList(), null, 10, null, null),
                    IpoOfertaConditions(listOf(IpoOfertaConditionsPeriod(true, "Сбор заявок")))))
                else -> error("unexpected call ${method.name}")
            }
        } as IpoApi)
        val viewModel = scope.get<IpoOfertaDetailViewModel> { parametersOf("OF1") }

        viewModel.loadIpoOfertaDetails()
        var shown: IpoOfertaDetailViewState? = null
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.state.value?.value
            if (state is LoadResult.Failure) throw state.throwable
            if (state is IpoOfertaDetailViewState) { shown = state; break }
            Thread.sleep(20)
        }
        assertEquals("Оферта Сбера" to "Подробно оферта от МСК: 10.05.2024, 10:00", shown?.name to shown?.startRegistration)
        assertEquals(listOf("Сбор заявок"), shown?.periods?.map { it.period })

        viewModel.onActionButtonClickAuthorized()
        val details = (viewModel.navigation.value as IpoTradeOfertaScreen).details
        assertEquals(Triple("INS1", 10, BigDecimal("300")), Triple(details.instrumentId, details.oneLotQuantity, details.price))
    }
}
