package inv.feature.portfolio.main.composite.impl.presentation

import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemTypeDto
import inv.feature.portfolio.main.composite.impl.data.model.initial.InitialPortfolioDataResponseDto
import inv.feature.portfolio.main.composite.impl.data.model.initial.InitialPortfolioItemDto
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import portfolio.api2.PortfolioApi
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The portfolio's primary screen (job C1), through the composite feature's scope with only the
 * HTTP api replaced: the first load shows the server's accounts, and after the user turns to an
 * account the next load asks to start from that account, kept in the portfolio's user cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioCompositePrimaryViewModelTest {

    @Test
    fun showsTheAccountsAndStartsTheNextLoadFromTheLastOpenedOne() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
        val asked = mutableListOf<String?>()
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PortfolioApi::class.java)) { _, method, args ->
            when (method.name) {
                "loadInitialScreen" -> {
                    asked += args[2] as String?
                    InitialPortfolioDataResponseDto(listOf(
                        InitialPortfolioItemDto(PortfolioItemTypeDto.BROKERAGE, "40R-1", true),
                        InitialPortfolioItemDto(PortfolioItemTypeDto.IIS, "40R-2", false),
                    ), null, emptyList(), null)
                }
                else -> error("unexpected call ${method.name}")
            }
        } as PortfolioApi)
        val viewModel = scope.get<PortfolioCompositePrimaryViewModel>()

        viewModel.loadInitialData()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.items.value.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(listOf("40R-1", "40R-2"), viewModel.items.value.map { (it as PortfolioItem.AgreementPortfolioItem).number })
        assertEquals(ViewState.Content, viewModel.uiState.value)

        viewModel.onPageChanged(1)
        for (i in 1..50) {
            ShadowLooper.idleMainLooper()
            if (viewModel.selectedItem != null) break
            Thread.sleep(20)
        }
        viewModel.loadInitialData()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (asked.size == 2) break
            Thread.sleep(20)
        }
        assertEquals(listOf(null, "40R-2"), asked)
    }
}
