package app.chat.presentation

import app.instrument.sync.PortfolioApi
import inv.feature.portfolio.core.impl.data.model.RenameAgreementDto
import inv.feature.portfolio.core.impl.di.PortfolioCoreFeatureImpl
import inv.feature.portfolio.pref.impl.di.PortfolioPreferencesFeatureImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Renaming a brokerage account (job C3), through the portfolio preferences feature's scope (the
 * rename dialog's view model) with only the portfolio HTTP api replaced: the new name is sent for
 * the account, a refused rename reports a failure and an accepted one reports the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ChatResultViewModelTest {

    @Test
    fun aRenameIsSentAndItsOutcomeReported() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val sent = mutableListOf<RenameAgreementDto>()
        val codes = mutableListOf(500, 200)
        CommonUtils2.getOrCreateScope(koin, PortfolioCoreFeatureImpl).scope.declare(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PortfolioApi::class.java)) { _, method, args ->
                when (method.name) {
                    "updateAgreement" -> {
                        sent += args[0] as RenameAgreementDto
                        val code = codes.removeAt(0)
                        if (code == 200) Response.success(Unit) else Response.error<Unit>(code, "".toResponseBody())
                    }
                    else -> throw java.io.IOException("offline")
                }
            } as PortfolioApi)
        val viewModel = CommonUtils2.getOrCreateScope(koin, PortfolioPreferencesFeatureImpl).scope.get<ChatResultViewModel>()
        val results = mutableListOf<Result<String>>()
        val collecting = CoroutineScope(Dispatchers.Unconfined)
        viewModel.results.onEach { results += it }.launchIn(collecting)

        runBlocking {
            viewModel.source.store("40R-1", "Мой счёт")
            viewModel.source.store("40R-1", "Мой счёт")
        }
        collecting.cancel()

        assertEquals(listOf(RenameAgreementDto("40R-1", "Мой счёт"), RenameAgreementDto("40R-1", "Мой счёт")), sent)
        assertTrue(results[0].isFailure)
        assertEquals(Result.success("40R-1"), results[1])
        assertEquals(2, results.size)
    }
}
