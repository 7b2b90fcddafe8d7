package inv.feature.welsaria.impl.presentation.viewmodel

import app.instrument.sync.PortfolioApi
import app.result2.LoadResult
import app.survey.query.UserInfoAttemptsQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.portfolio.core.impl.di.PortfolioCoreFeatureImpl
import inv.feature.welsaria.impl.di.WelsaRiaFeatureImpl
import inv.feature.welsaria.impl.di.WelsaRiaUIFeatureImpl
import inv.feature.portfolio.core.impl.data.model.AccountsResponseDto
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
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The start screen of a qualification test (job N1), through the testing features' scopes with
 * only the GraphQL transport and the portfolio api replaced: the survey's attempts are read afresh and its title shows.
 * The screen's settings are the testing toggles built on the feature-toggle resolver, which the
 * testing feature once defined as that resolver itself (a definition that asked for itself).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class WelsaRiaStartViewModelTest {

    @Test
    fun theSurveysTitleShows() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val asked = mutableListOf<UserInfoAttemptsQuery>()
        CommonUtils2.getOrCreateScope(koin, PortfolioCoreFeatureImpl).scope.declare(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PortfolioApi::class.java)) { _, method, _ ->
                when (method.name) {
                    "getAccounts" -> AccountsResponseDto(emptyList(), true, false)
                    else -> error("unexpected call ${method.name}")
                }
            } as PortfolioApi)
        val attempts = UserInfoAttemptsQuery.Data(UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo(false, listOf(
            UserInfoAttemptsQuery.Survey("DERIVATIVES", "Производные", "Тест: производные", null, "NOT_PASSED", false, emptyList()))))
        CommonUtils2.getOrCreateScope(koin, WelsaRiaFeatureImpl).scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                val operation = request.operation as? UserInfoAttemptsQuery ?: error("unexpected ${request.operation.name()}")
                asked += operation
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, attempts as D).build())
            }
            override fun dispose() {}
        }).build())
        val viewModel = CommonUtils2.getOrCreateScope(koin, WelsaRiaUIFeatureImpl).scope.get<WelsaRiaStartViewModel>()

        viewModel.questionnaireCode = "DERIVATIVES"
        viewModel.loadData()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            val value = viewModel.state.value?.value
            if (value is LoadResult.Failure) throw value.throwable
            if (viewModel.state.value?.isSuccess == true) break
            Thread.sleep(20)
        }
        assertEquals("Тест: производные", viewModel.getTitle())
        assertEquals(1, asked.size)
        assertEquals(true, viewModel.state.value?.data?.isAccountsEmpty)
    }
}
