package inv.feature.subscription.impl.presentation.viewmodel

import app.keys.StringKey
import cache.timeout.KeyedCache
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.subscription.api.domain.model.ChangeTypeModel
import inv.feature.subscription.impl.data.AllSubsInstrumentsListQuery
import inv.feature.subscription.impl.data.CreateInstrumentSubscriptionMutation
import inv.feature.subscription.impl.di.SubscriptionFeatureImpl
import inv.network.NetResult
import inv.network.WebServiceFactory
import inv.network.api.GqlService
import inv.network.api.WebService
import inv.network.api.WebServiceExecutor
import inv.network.apollo.response.InvInstrumentShort
import inv.network.apollo.type.ChangeType
import inv.network.di.NetworkLibraryApi
import inv.network.entity.InvWrapper
import inv.network.entity.instrument.InstrumentData
import inv.network.entity.instrument.InstrumentKey
import inv.network.entity.instrument.InstrumentList
import inv.network.entity.instrument.InstrumentValue
import inv.util.result.InvestorResult
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import ru.melrano.sberinvestor.LauncherStartTest
import subscription.model.SubscriptionPropsModel
import unnamed.CommonUtils2

/**
 * A price-change alert (job F5), through the subscription feature's scope with only the GraphQL
 * transports and the REST web service replaced: an amount typed above the instrument's price
 * creates a rise alert for that instrument and price, and the screen gets the new alert.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class SubscriptionViewModelTest {

    @Test
    fun anAmountAboveThePriceCreatesARiseAlert() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val network = CommonUtils2.getOrCreateScope(koin, NetworkLibraryApi).scope
        val instrument = InvInstrumentShort(id = "INS1", exchange = "MOEX", classcode = "TQBR", ticker = "SBER", name = "Сбербанк",
            typeName = "common_stock", currency = "RUB", isActiveForTrade = true, isActive = true)
        network.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GqlService::class.java)) { _, method, _ ->
            when (method.name) {
                "getInvInstrumentShort" -> NetResult.Success("200", instrument)
                else -> error("unexpected call ${method.name}")
            }
        } as GqlService)
        val webService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebService::class.java)) { _, method, _ ->
            when (method.name) {
                "getInstrumentData" -> Response.success(InvWrapper(InstrumentList(listOf(InstrumentData(
                    InstrumentKey("TQBR", "MOEX", "SBER"), InstrumentValue(lastPrice = BigDecimal("250"), currency = "RUB")))), 0.1))
                else -> error("unexpected call ${method.name}")
            }
        } as WebService
        network.declare(WebServiceExecutor(webService, network.get<WebServiceFactory>().createWebSocketService(), network.get(),
            network.get<KeyedCache<String>>(StringKey("promo_preview_response_runtime_cache")), network.get()))
        val scope = CommonUtils2.getOrCreateScope(koin, SubscriptionFeatureImpl).scope
        val mutations = mutableListOf<CreateInstrumentSubscriptionMutation>()
        scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                val data = when (val operation = request.operation) {
                    is AllSubsInstrumentsListQuery -> AllSubsInstrumentsListQuery.Data(AllSubsInstrumentsListQuery.AllSubsInstrumentsList(emptyList(), null))
                    is CreateInstrumentSubscriptionMutation -> {
                        mutations += operation
                        CreateInstrumentSubscriptionMutation.Data(CreateInstrumentSubscriptionMutation.CreateInstrumentSubscription(true))
                    }
                    else -> error("unexpected operation ${operation.name()}")
                }
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, data as D).build())
            }
            override fun dispose() {}
        }).build())
        // the screen hands in the params' price, currency and instrument id, in that order
        val viewModel = scope.get<SubscriptionViewModel> { parametersOf(BigDecimal("250"), "RUB", "INS1") }
        waitFor { viewModel.instrumentPrice.value != null && viewModel.state.value is InvestorResult.Success }

        viewModel.amountInput.value = BigDecimal("275")
        waitFor { viewModel.isAmountValid.value }
        viewModel.createSubscription()
        waitFor { viewModel.createSubscriptionLiveData.value.let { it != null && it !is InvestorResult.Loading } }

        assertEquals(true, (viewModel.createSubscriptionLiveData.value as InvestorResult.Success).data)
        val rq = mutations.single().rq
        assertEquals(Triple(Optional.Present("INS1"), Optional.Present(BigDecimal("275")), ChangeType.INCREASE),
            Triple(rq.instrumentIdString, rq.priceBigDecimal, rq.priceChangeType))
        assertEquals(listOf(SubscriptionPropsModel(ChangeTypeModel.INCREASE, "INS1", BigDecimal("275"))), viewModel.subscriptionChipsFlow.value)
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 1..150) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
