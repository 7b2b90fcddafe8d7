package inv.feature.promotions.impl.presentation.viewmodel

import inv.feature.promotions.impl.data.model.Button
import inv.feature.promotions.impl.data.model.CommonResponse
import inv.feature.promotions.impl.data.model.ConnectionResponse
import inv.feature.promotions.impl.data.model.Disclaimer
import inv.feature.promotions.impl.data.model.PromotionInfo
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
 * Joining a promotion for gift shares (job Q1), through the promotions feature's scope with only the
 * HTTP api replaced: the promotion's terms show, a refused consent brings them back with an error, and
 * an accepted consent ends the screen's content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PromotionViewModelTest {

    @Test
    fun thePromotionShowsAndAcceptingItIsRecorded() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PromotionsFeatureImpl).scope
        val consents = mutableListOf("FAILURE", "SUCCESS")
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PromotionsApi::class.java)) { _, method, _ ->
            when (method.name) {
                "connect" -> ConnectionResponse("SUCCESS", "", PromotionInfo("GIFT", "gift.png", "Акции в подарок",
                    "Получите акции", "Условия", Button("Получить", "ACCEPT"), Disclaimer("Полные условия", "Условия", "terms")))
                "giveConsent" -> CommonResponse(consents.removeAt(0), null)
                else -> error("unexpected call ${method.name}")
            }
        } as PromotionsApi)
        val viewModel = scope.get<PromotionViewModel> { parametersOf("GIFT", null, null) }

        val shown = waitFor(viewModel) { it is SellGiftViewState.ContentReady } as SellGiftViewState.ContentReady
        assertEquals("Акции в подарок", shown.data.title)

        viewModel.acceptGift()
        waitFor(viewModel) { it is SellGiftViewState.ContentReady && viewModel.errorEventLive.value != null }
        assertEquals("", viewModel.errorEventLive.value)

        viewModel.acceptGift()
        waitFor(viewModel) { it == SellGiftViewState.Empty }
    }

    private fun waitFor(viewModel: PromotionViewModel, done: (SellGiftViewState?) -> Boolean): SellGiftViewState? {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.stateLive.value
            if (done(state)) return state
            Thread.sleep(20)
        }
        error("state stayed ${viewModel.stateLive.value}")
    }
}
