package ru.melrano.sberinvestor.market.presentation.favorites

import app.keys.StringKey
import cache.timeout.KeyedCache
import inv.network.NetResult
import inv.network.WebServiceFactory
import inv.network.api.GqlService
import inv.network.api.WebService
import inv.network.api.WebServiceExecutor
import inv.network.apollo.response.InvInstrumentShort
import inv.network.di.NetworkLibraryApi
import inv.network.entity.InvWrapper
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.InstrumentData
import inv.network.entity.instrument.InstrumentFavoritesOld
import inv.network.entity.instrument.InstrumentInfoOld
import inv.network.entity.instrument.InstrumentKey
import inv.network.entity.instrument.InstrumentList
import inv.network.entity.instrument.InstrumentValue
import inv.util.result.InvestorResult
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.market.di.MarketFavoritesFeatureApi
import unnamed.CommonUtils2

/**
 * The watchlist (job D6), through the market favourites feature's scope with only the GraphQL
 * service and the REST web service replaced: the user's favourites give one tab a type, and the
 * stocks tab shows the favourite stock with its price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentFavoriteListViewModelTest {

    @Test
    fun theFavouritesGiveTheTabsAndTheStocksTabShowsThem() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val network = CommonUtils2.getOrCreateScope(koin, NetworkLibraryApi).scope
        network.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GqlService::class.java)) { _, method, _ ->
            when (method.name) {
                "getInvInstruments" -> NetResult.Success("200", listOf(
                    InvInstrumentShort(id = "1", exchange = "MOEX", classcode = "TQBR", ticker = "SBER", name = "Сбербанк",
                        typeName = "common_stock", currency = "RUB", isActiveForTrade = true, isActive = true),
                    InvInstrumentShort(id = "2", exchange = "MOEX", classcode = "TQOB", ticker = "SU26238", name = "ОФЗ 26238",
                        typeName = "bond", currency = "RUB", isActiveForTrade = true, isActive = true)))
                else -> error("unexpected call ${method.name}")
            }
        } as GqlService)
        val webService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebService::class.java)) { _, method, _ ->
            when (method.name) {
                "getInstrumentFavoritesOld" -> Response.success(InvWrapper(InstrumentFavoritesOld(listOf(InstrumentInfoOld("1"), InstrumentInfoOld("2"))), 0.1))
                "getInstrumentData" -> Response.success(InvWrapper(InstrumentList(listOf(
                    InstrumentData(InstrumentKey("TQBR", "MOEX", "SBER"), InstrumentValue(lastPrice = BigDecimal("250"), currency = "RUB")),
                    InstrumentData(InstrumentKey("TQOB", "MOEX", "SU26238"), InstrumentValue(lastPrice = BigDecimal("61.5"), currency = "RUB")))), 0.1))
                else -> error("unexpected call ${method.name}")
            }
        } as WebService
        network.declare(WebServiceExecutor(webService, network.get<WebServiceFactory>().createWebSocketService(), network.get(),
            network.get<KeyedCache<String>>(StringKey("promo_preview_response_runtime_cache")), network.get()))
        val scope = CommonUtils2.getOrCreateScope(koin, MarketFavoritesFeatureApi).scope
        val viewModel = scope.get<InstrumentFavoriteListViewModel>()

        viewModel.loadFavoritesOld()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.favorites.value is InvestorResult.Success) break
            Thread.sleep(20)
        }
        assertEquals(listOf(InstrumentType.STOCK, InstrumentType.BOND), (viewModel.favorites.value as InvestorResult.Success).data)

        val page = scope.get<InstrumentFavoritePageViewModel>()
        page.instrumentType = InstrumentType.STOCK
        page.load()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (page.resultState.value is InvestorResult.Success) break
            Thread.sleep(20)
        }
        val shown = (page.resultState.value as InvestorResult.Success).data
        assertEquals(listOf("Сбербанк"), shown.map { it.name })
        assertEquals(0, BigDecimal("250").compareTo(shown.single().lastPrice))
    }
}
