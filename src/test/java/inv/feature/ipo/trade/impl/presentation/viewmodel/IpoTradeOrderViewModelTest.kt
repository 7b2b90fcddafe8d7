package inv.feature.ipo.trade.impl.presentation.viewmodel

import app.coordinator.CoordinatorSource
import app.coordinator.model.AdditionalMessage
import app.coordinator.model.Domain2
import app.coordinator.model.FeatureToggle2
import app.result2.LoadResult
import app.state3.ReadyState
import app.storage3.KeyValueStore
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.ipo.info.impl.data.models.response.IpoDetailAttributes
import inv.feature.ipo.info.impl.data.models.response.IpoDetailResponse
import inv.feature.ipo.info.impl.data.models.response.IpoDetails
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.feature.ipo.trade.impl.data.models.request.IpoTradeCreateOrderRequest
import inv.feature.ipo.trade.impl.data.models.response.IpoTradeCreateOrderResponse
import inv.feature.ipo.trade.impl.di.IpoTradeFeatureImpl
import inv.library.toggles.impl.di.TogglesLibraryImpl
import ipo.api.IpoApi
import ipo.order.IpoOrderDataSource
import ipo.order.api.IpoOrderService
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Submitting an IPO application (job G3), through the trade feature's scope with only the HTTP apis
 * replaced: for the offering whose detail was opened, the sheet's button sends the amount and the
 * commission for the chosen agreement and account, signed with the signed-in client's key, and the
 * result screen gets the server's status text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class IpoTradeOrderViewModelTest {

    @Test
    fun theApplicationIsSentSignedAndTheResultShowsTheStatus() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        // the remote config as the server sends it: the new authorization is on and orders are signed
        val toggles = CommonUtils2.getOrCreateScope(koin, TogglesLibraryImpl).scope
        toggles.get<CoordinatorSource>().update(listOf(Domain2("Auth", mapOf(
            "newAuthorization" to FeatureToggle2("newAuthorization", true, emptyMap()),
            "signature" to FeatureToggle2("signature", true, emptyMap())), emptyMap())),
            AdditionalMessage("", "", ""), false)
        toggles.get<ReadyState>().ready = true
        // the client has signed in: the session holds the id token the login stored, whose subject signs
        fun b64(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())
        CommonUtils2.getOrCreateScope(koin, AuthCompatFeatureImpl).scope.get<KeyValueStore>()
            .setUserId(b64("{}") + "." + b64("""{"iss":"sso","nonce":"n","sid":"s","sub":"U1"}""") + ".x")
        // the offering's detail, as its screen loaded it
        val ipo = CommonUtils2.getOrCreateScope(koin, IpoFeatureImpl).scope
        val detail = IpoDetails("IPO1", "INS9", "IPO", "logo.png", "Астра", "ASTR", "Через отделение", "Подайте заявку",
            "Я ознакомлен", IpoDetailAttributes("RUB", "2024-05-20T18:00:00+03:00", "3 дня", BigDecimal("300"),
                BigDecimal("333"), "Цена", BigDecimal("1000"), "2024-05-21T18:00:00+03:00", "Описание", null, null,
                "Дисклеймер", "Текст", null, "T1", 1, "BUY", "LIMIT", "TQBR", "0%", null, false, emptyList(), null, null),
            emptyList(), null, null)
        ipo.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IpoApi::class.java)) { _, method, _ ->
            when (method.name) {
                "getIpoDetail", "getIpoDetailV11" -> IpoDetailResponse(detail)
                else -> error("unexpected call ${method.name}")
            }
        } as IpoApi)
        runBlocking { ipo.get<IpoOrderDataSource>().loadItem("IPO1", true) }
        val scope = CommonUtils2.getOrCreateScope(koin, IpoTradeFeatureImpl).scope
        val sent = mutableListOf<IpoTradeCreateOrderRequest>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IpoOrderService::class.java)) { _, method, args ->
            when (method.name) {
                "createOrder" -> {
                    sent += args[2] as IpoTradeCreateOrderRequest
                    IpoTradeCreateOrderResponse(IpoTradeCreateOrderResponse.Order(
                        IpoTradeCreateOrderResponse.Order.Status(0, "Заявка принята")))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as IpoOrderService)
        val viewModel = scope.get<IpoTradeOrderViewModel>()

        viewModel.loadState(BigDecimal("3330"), BigDecimal("10"), "40R123", "Брокерский")
        viewModel.createOrder(BigDecimal("3330"), BigDecimal("10"), "40R123", "A1")
        var result: LoadResult<String>? = null
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            result = runBlocking { viewModel.result.first() }
            if (result.value !is LoadResult.Loading) break
            Thread.sleep(20)
        }
        (result?.value as? LoadResult.Failure)?.let { throw it.throwable }
        assertEquals("Заявка принята", result?.value)
        assertEquals("Астра", viewModel.state.value?.name)
        val request = sent.single()
        assertEquals(listOf<Any>("INS9", BigDecimal("3330"), BigDecimal("10"), "40R123", "A1"),
            listOf(request.instrumentId, request.total, request.commission, request.agreementNumber, request.accountId))
        val (header, payload, signature) = request.signature.split(".")
        val text = String(Base64.getUrlDecoder().decode(payload))
        assertTrue(text, text.contains("\"direction\":\"BUY\"") && text.contains("\"ASTR\""))
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("U1".toByteArray(), "HmacSHA256")) }
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal("$header.$payload".toByteArray())), signature)
    }
}
