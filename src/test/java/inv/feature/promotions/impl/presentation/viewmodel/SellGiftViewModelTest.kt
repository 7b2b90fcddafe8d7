package inv.feature.promotions.impl.presentation.viewmodel

import app.promotion.ui.SellGiftState
import app.result2.LoadResult
import inv.feature.promotions.impl.data.model.BannerLimit
import inv.feature.promotions.impl.data.model.Button
import inv.feature.promotions.impl.data.model.ConditionsInfo
import inv.feature.promotions.impl.data.model.DeeplinkButton
import inv.feature.promotions.impl.data.model.Disclaimer
import inv.feature.promotions.impl.data.model.SaleCondition
import inv.feature.promotions.impl.data.model.SaleConditionsResponse
import inv.feature.promotions.impl.di.PromotionsFeatureImpl
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import promotions.api.PromotionsApi
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Selling gift shares (job Q2), through the promotions feature's scope with only the HTTP api
 * replaced: while the promotion's conditions are not met, the sale screen asks the server about the
 * gift and lists the conditions still to do instead of the sale form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class SellGiftViewModelTest {

    @Test
    fun unmetConditionsAreListedInsteadOfTheSale() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PromotionsFeatureImpl).scope
        val asked = mutableListOf<Any>()
        fun condition(order: Int, title: String) =
            SaleCondition(order, title, "", false, true, "DEPOSIT", null, DeeplinkButton("Открыть", "brokerapp://main"), emptyList())
        val terms = Disclaimer("Полные условия", "Условия", "terms")
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PromotionsApi::class.java)) { _, method, args ->
            when (method.name) {
                "checkReward" -> {
                    asked += args[4]
                    SaleConditionsResponse("WRONG", "", ConditionsInfo("Пока нельзя продать", "", "", listOf(
                        condition(1, "Пополните счёт"), condition(2, "Купите ценные бумаги")),
                        emptyList(), "", Button("Понятно", "CLOSE"), BannerLimit("", "", terms), null, terms))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as PromotionsApi)
        val viewModel = scope.get<SellGiftViewModel> { parametersOf("GIFT", "OFFER-1", "portfolio") }

        var shown: Any? = null
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.state.value?.value
            if (state is LoadResult.Failure) throw state.throwable
            if (state is SellGiftState.NotCompletedItem) { shown = state; break }
            Thread.sleep(20)
        }
        shown as SellGiftState.NotCompletedItem
        assertEquals("Пока нельзя продать" to "Пополните счёт\nКупите ценные бумаги", shown.title to shown.description)
        assertEquals(1, asked.size)
    }
}
