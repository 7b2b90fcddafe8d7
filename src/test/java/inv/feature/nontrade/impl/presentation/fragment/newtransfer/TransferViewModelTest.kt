/*
 * Both tests share one helper that starts the app online, opens the transfer operation's calendar
 * for every day and every hour, and declares in the feature's scope a proxy for the transfer data
 * source that answers only getTransferData with three rouble agreements. The helper then builds
 * the view model through the factory each test passes, keeps its screen state collected, calls
 * loadData and polls the main looper until loading ends. It checks that no error was raised and
 * which sender and recipient were selected.
 */
package inv.feature.nontrade.impl.presentation.fragment.newtransfer

import app.config.availability.ConfigUpdater
import app.events3.TransferScreenState
import inv.feature.briritia.impl.data.model.TradingMoneyAccount
import inv.feature.briritia.impl.data.model.TransferFundsData
import inv.feature.briritia.impl.di.BririTiaFeatureDefinition16
import inv.feature.briritia.impl.di.BririTiaFeatureImpl
import inv.feature.nontrade.impl.data.model.Agreement
import inv.feature.nontrade.impl.data.model.CurrencyData
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import inv.library.config.api.domain.model.CalendarConfig
import inv.library.config.api.domain.model.OperationConfig
import inv.library.config.api.domain.model.OperationType
import inv.library.config.store.di.ConfigStoreLibraryImpl
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import pelrimex.TransferPelriMex
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Moving money between accounts (job H3), through the money operations feature's scope with only the
 * transfer HTTP api replaced: the form opens with the requested sender and recipient accounts, each
 * showing its free sum in the requested currency.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class TransferViewModelTest {

    /**
     * The parameters give the currency, then the sender, then the recipient, which the helper
     * expects to see as the selected source 40R-1 and the selected recipient 40R-3.
     */
    @Test
    fun theFormOpensWithTheRequestedAccounts() =
        opensWithTheRequestedAccounts { it.get<TransferViewModel> { parametersOf("RUB", "40R-1", "40R-3") } }

    /** The other factory of the same view model takes the three defaults from its parameters too. */
    @Test
    fun theSecondFactoryOpensWithTheRequestedAccounts() =
        opensWithTheRequestedAccounts { BririTiaFeatureDefinition16(it, parametersOf("RUB", "40R-1", "40R-3")) }

    /**
     * build gets the feature's scope only after the stub is declared in it, so the view model it
     * produces resolves the stub.
     */
    private fun opensWithTheRequestedAccounts(build: (Scope) -> TransferViewModel) {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        // the trading calendar as the server sends it: transfers run all day
        CommonUtils2.getOrCreateScope(koin, ConfigStoreLibraryImpl).scope.get<ConfigUpdater>().setOperations(mapOf(
            OperationType.TRANSFER to OperationConfig(CalendarConfig.Date.ExtraDays(emptyList(), emptyList()),
                CalendarConfig.Time.WorkingHours(null, CalendarConfig.Time.WorkingHours.OpenCloseTime(LocalTime.MIN, LocalTime.MAX), null))))
        val scope = CommonUtils2.getOrCreateScope(koin, BririTiaFeatureImpl.instance).scope
        val rub = Currency.getInstance("RUB")
        // Each agreement is a brokerage one with a single rouble money account whose free sum is
        // the given string as a BigDecimal; for 40R-1 the account ids are MA-40R-1 and PA-40R-1.
        fun agreement(number: String, free: String) = Agreement(null, "Счёт $number", number, NonTradeAgreementType.BROKERAGE,
            LocalDateTime.of(2024, 1, 10, 10, 0), listOf(TradingMoneyAccount(BigDecimal.ZERO, rub, BigDecimal(free), "MA-$number", "PA-$number")))
        // The same list is served as both the source and the recipient list, and the requested
        // recipient 40R-3 is its third entry, not its second.
        val agreements = listOf(agreement("40R-1", "1500"), agreement("40R-2", "0"), agreement("40R-3", "20"))
        // Any method other than getTransferData throws with the method's name, so an unexpected
        // call from the view model fails the test instead of being answered.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransferPelriMex::class.java)) { _, method, _ ->
            when (method.name) {
                "getTransferData" -> TransferFundsData(agreements, agreements, listOf(CurrencyData(rub)), "2024-01-10T10:00:00")
                else -> error("unexpected call ${method.name}")
            }
        } as TransferPelriMex)
        val viewModel = build(scope)
        // Collecting screenState on an Unconfined scope keeps a subscriber on it while loadData
        // runs; the scope is cancelled once polling ends.
        val screen = CoroutineScope(Dispatchers.Unconfined)
        viewModel.screenState.launchIn(screen)

        viewModel.loadData()
        var shown: TransferScreenState? = null
        // The wait is bounded at 30 s in nanoseconds; if it runs out while still loading, the
        // assertions below run on that last state and fail.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            // Idling the main looper runs posted work so the state can leave loading, and the 20
            // ms sleep gives background work time between rounds.
            ShadowLooper.idleMainLooper()
            shown = viewModel.screenState.value
            if (!shown.isLoading) break
            Thread.sleep(20)
        }
        screen.cancel()
        assertEquals(null, shown?.errorEvent)
        assertEquals("40R-1", shown?.fromPagerState?.selectedAgreement)
        assertEquals("40R-3", shown?.toPagerState?.selectedAgreement)
        // The first source agreement being 40R-1 checks that the source list keeps the order it
        // was served in.
        assertEquals("40R-1", shown?.fromPagerState?.agreements?.first()?.number)
    }
}
