/*
 * Checks the upcoming payouts view model against a positions source that emits one fixed portfolio
 * of two accounts, with the coordinator store pointing at account 40R-1. The test collects the
 * view model's month-grouped cells on an unconfined scope and polls the main looper until the
 * lists settle. It then switches the chip to coupons and checks the one remaining month. Every
 * payout is 12.5 RUB, so only the account, the type and the days from now tell them apart.
 */
package inv.feature.portfolio.payouts.presentation.viewmodel

import agreement.coordinator.CoordinatorInfoStore
import app.agreement.AgreementInfo
import app.agreement.AgreementIssues
import app.agreement.Portfolio
import app.money2.Money
import app.portfolio.analytics.UpcomingPayoutViewListener
import app.portfolio.positions2.PositionsRepository
import instrument.InstrumentId
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType
import inv.feature.portfolio.core.api.domain.model.payout.PayoutType
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import inv.feature.portfolio.payouts.di.PortfolioUpcomingPayoutsFeatureImpl
import inv.feature.portfolio.payouts.presentation.model.PayoutChipType
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import inv.network.entity.agreement.Agreement.AgreementType
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import portfolio.payout.UpcomingPayout
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Upcoming payouts (job C4), through the payouts feature's scope with only the portfolio's positions
 * source replaced: the open account's payouts within the period show, soonest first, and the coupon
 * chip keeps only coupons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class UpcomingPayoutsViewModelTest {

    @Test
    fun theOpenAccountsPayoutsInThePeriodShowSoonestFirst() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioUpcomingPayoutsFeatureImpl).scope
        val now = LocalDateTime.now()
        // Every payout is dated from the one captured now, so the day offsets agree with the month
        // worked out at the end.
        fun payout(account: String, type: PayoutType, name: String, days: Long) = UpcomingPayout(account, type, name, null,
            Money(BigDecimal("12.5"), "RUB"), now.plusDays(days), InstrumentId(name, "TQBR"))
        fun account(number: String, payouts: List<UpcomingPayout>) = AgreementInfo(AgreementType.BROKERAGE, number, number,
            Money(BigDecimal.TEN, "RUB"), null, null, emptyList(), emptyList(), emptyList(), emptyList(), payouts,
            AgreementIssues(false, false, false, false))
        // Of 40R-1's four payouts, only the 3-day and 9-day ones are expected: the 2000-day one
        // lies beyond the period and the -3-day one is already past. 40R-2's payout belongs to
        // another account.
        val portfolio = Portfolio(listOf(
            account("40R-1", listOf(payout("40R-1", PayoutType.COUPON, "ОФЗ", 9), payout("40R-1", PayoutType.DIVIDEND, "Сбербанк", 3),
                payout("40R-1", PayoutType.DIVIDEND, "Лукойл", 2000), payout("40R-1", PayoutType.DIVIDEND, "Прошлый", -3))),
            account("40R-2", listOf(payout("40R-2", PayoutType.DIVIDEND, "Другой счёт", 4)))), false)
        // The proxy answers only observeState, with a single successful emission; any other call
        // on the repository fails the test at once and names the member.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PositionsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observeState" -> flowOf(Result.success(portfolio))
                else -> error("unexpected call ${method.name}")
            }
        } as PositionsRepository)
        // Makes 40R-1 the open account whose payouts the view model keeps.
        scope.get<CoordinatorInfoStore>().setCoordinatorInfo(
            AgreementCoordinatorInfo.Agreed(AgreementCoordinatorInfo.Type.BROKERAGE, "40R-1", false, DiffPeriod.TODAY))
        val viewModel = scope.get<UpcomingPayoutsViewModel>()
        val screen = CoroutineScope(Dispatchers.Unconfined)
        // Launches collection so the cells' flow has a subscriber while its value is checked.
        viewModel.cellsWithMonths.launchIn(screen)

        waitFor { viewModel.upcomingPayouts.value.isNotEmpty() }
        // Soonest first: the dividend 3 days on comes before the coupon 9 days on.
        assertEquals(listOf("Сбербанк", "ОФЗ"), viewModel.upcomingPayouts.value.map { it.assetName })
        waitFor { viewModel.cellsWithMonths.value.values.sumOf { it.size } == 2 }

        // The chip is passed by its ordinal, so reordering PayoutChipType changes which chip this
        // selects.
        viewModel.onChipClicked(PayoutChipType.COUPON.ordinal)
        waitFor { viewModel.cellsWithMonths.value.values.sumOf { it.size } == 1 }
        // With only the coupon left, the map holds one key: the year and month of the day 9 days
        // on.
        assertEquals(now.plusDays(9).toLocalDate().let { java.time.YearMonth.from(it) }, viewModel.cellsWithMonths.value.keys.single())
        // The close of the dividends' banner is tracked as the screen's listener is told of it.
        scope.get<UpcomingPayoutViewListener>().onPayoutDismissed(UpcomingPayoutAnalyticsType.BPI_BANNER_CLOSE)
        // Stops the collection launched on this scope.
        screen.cancel()
    }

    /**
     * Polls for up to 30 seconds, running the main looper's pending tasks before each check so
     * posted work can finish; on timeout it throws.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        error("the payouts did not show")
    }
}
