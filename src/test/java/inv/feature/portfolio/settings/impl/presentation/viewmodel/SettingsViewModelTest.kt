package inv.feature.portfolio.settings.impl.presentation.viewmodel

import inv.feature.portfolio.core.api.data.model.MoneyDto
import inv.feature.portfolio.settings.impl.data.model.SettingsAccountDto
import inv.feature.portfolio.settings.impl.data.model.SettingsAccountListResponseDto
import inv.feature.portfolio.settings.impl.di.PortfolioSettingsFeatureImpl
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import portfolio.api.AccountsApi
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Arranging the portfolio screen (job C2), through the portfolio settings feature's scope with only
 * the accounts HTTP api replaced: the accounts show by name, and switching the all-accounts screen
 * off turns its switch off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class SettingsViewModelTest {

    @Test
    fun theAccountsShowAndTheAllAccountsScreenCanBeSwitchedOff() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioSettingsFeatureImpl.instance).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountsApi::class.java)) { _, method, _ ->
            when (method.name) {
                "loadAccounts" -> SettingsAccountListResponseDto(listOf(
                    SettingsAccountDto("BROKER", "Брокерский", "40R-1", listOf(MoneyDto(BigDecimal("1500.5"), "RUB"))),
                    SettingsAccountDto("IIS", "ИИС", "40R-2")))
                else -> error("unexpected call ${method.name}")
            }
        } as AccountsApi)
        val viewModel = scope.get<SettingsViewModel>()

        viewModel.load()
        val accounts = waitFor(viewModel) { items -> items.filterIsInstance<PortfolioSettingsItem.AccountsItem>().firstOrNull() }
        assertEquals(listOf("40R-1", "40R-2"), accounts.accounts.map { it.number })
        assertEquals(listOf(true, false), accounts.accounts.map { it.isEnabled })

        val aggregation = waitFor(viewModel) { items ->
            items.firstOrNull { it.id == R.id.showing_aggregation_screen_settings_item && (it as PortfolioSettingsItem.SwitchItem).isChecked }
        } as PortfolioSettingsItem.SwitchItem
        viewModel.onShowingAggregationScreenToggleClick(aggregation)
        waitFor(viewModel) { items ->
            items.firstOrNull { it.id == R.id.showing_aggregation_screen_settings_item && !(it as PortfolioSettingsItem.SwitchItem).isChecked }
        }
    }

    private fun <T> waitFor(viewModel: SettingsViewModel, found: (List<PortfolioSettingsItem>) -> T?): T {
        repeat(150) {
            ShadowLooper.idleMainLooper()
            found(viewModel.itemsFlow.value)?.let { return it }
            Thread.sleep(20)
        }
        error("items stayed ${viewModel.itemsFlow.value}, load ${viewModel.loadResultOut.value}")
    }
}
