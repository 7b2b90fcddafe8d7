package inv.feature.profile.impl.presentation.viewmodel

import app.keys.StringKey
import cache.timeout.KeyedCache
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.network.WebServiceFactory
import inv.network.api.WebService
import inv.network.api.WebServiceExecutor
import inv.network.di.NetworkLibraryApi
import inv.network.entity.InvWrapper
import inv.network.entity.account.Account
import inv.network.entity.account.AccountData
import ru.melrano.investor.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import ru.melrano.sberinvestor.LauncherStartTest
import tariff.query.TariffInfoQuery
import unnamed.CommonUtils2

/**
 * Opening my profile (job O1), through the profile feature's scope with only the GraphQL transport
 * and the REST web service replaced: the tariff cell names the one tariff the user's accounts are on
 * (a tariff without accounts does not count), and the theme cell says the theme follows the system.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProfileItemSettingViewModelTest {

    @Test
    fun theProfileNamesTheTariffInUseAndTheTheme() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val network = CommonUtils2.getOrCreateScope(koin, NetworkLibraryApi).scope
        val webService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebService::class.java)) { _, method, _ ->
            when (method.name) {
                "getAccountAll" -> Response.success(InvWrapper(AccountData(listOf(
                    Account(agreementNumber = "40R-1", id = "A1", tariffCode = "INVESTOR"),
                    Account(agreementNumber = "40R-2", id = "A2", tariffCode = "INVESTOR"))), 0.1))
                else -> error("unexpected call ${method.name}")
            }
        } as WebService
        network.declare(WebServiceExecutor(webService, network.get<WebServiceFactory>().createWebSocketService(), network.get(),
            network.get<KeyedCache<String>>(StringKey("promo_preview_response_runtime_cache")), network.get()))
        val scope = CommonUtils2.getOrCreateScope(koin, ProfileFeatureImpl.INSTANCE).scope
        val tariffs = TariffInfoQuery.Data(TariffInfoQuery.Tariff2(listOf(
            TariffInfoQuery.TariffItem("INVESTOR", "Инвестор", true, true, null, null, null, null),
            TariffInfoQuery.TariffItem("TRADER", "Трейдер", true, true, null, null, null, null))))
        scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> =
                flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, tariffs as D).build())
            override fun dispose() {}
        }).build())
        val viewModel = scope.get<ProfileItemSettingViewModel>()

        viewModel.load()
        for (i in 1..150) {
            ShadowLooper.idleMainLooper()
            if (viewModel.subtitle.value != null) break
            Thread.sleep(20)
        }
        assertEquals("Инвестор", viewModel.subtitle.value)
        assertEquals(viewModel.resources.getString(R.string.profile_theme_subtitle_auto), viewModel.themeSubtitle.value)
    }
}
