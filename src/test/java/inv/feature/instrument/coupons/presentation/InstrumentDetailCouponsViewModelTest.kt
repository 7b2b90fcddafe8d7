/*
 * Each test builds the coupons feature scope with the instrument repository replaced by a
 * reflection proxy that answers only `resolveAccount` with a hand-built bond. The view model is
 * then resolved with a screen parameter and asked to `loadCoupons()`. Its state is polled on the
 * main looper until a coupons state arrives, and any failure is rethrown. One test checks order,
 * overview and window; the other checks how a 13-month period is worded.
 */
package inv.feature.instrument.coupons.presentation

import app.analytics11.InstrumentRepository
import app.clicks2.ResourceText
import app.instrument.InstrumentTypeInfo
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentDetail.CouponDetails
import app.result2.LoadResult
import instrument.InstrumentId
import instrument.coupons.InstrumentCouponsState
import inv.feature.instrument.core.domain.model.SettlementType
import inv.feature.instrument.coupons.di.InstrumentDetailCouponsFeatureImpl
import inv.feature.instrument.coupons.presentation.navigation.InstrumentDetailCouponsScreen
import inv.network.apollo.type.InstrumentMainType
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.CouponType
import inv.util.instruments.MarketType
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * A bond's coupon schedule (job E5), through the coupons feature's scope with only the instrument
 * source replaced: the schedule lists the coupons newest first, and the overview shows the running
 * coupon's rate and period, the bond's coupon type and how many coupons are paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentDetailCouponsViewModelTest {

    @Test
    fun theScheduleShowsTheRunningCouponAndThePaidCount() {
        // Must precede the global context lookup on the next line.
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), InstrumentDetailCouponsFeatureImpl).scope
        // Dates are relative to now, so the outcome does not age. With start nine months back on
        // the 1st, coupon 0 covers months 0–6 and has ended. Coupon 1 covers months 6–12 and
        // contains today, and coupon 2 covers 12–18. That gives "1/3" paid and a running period of
        // 6 months.
        val start = LocalDateTime.now().withDayOfMonth(1).minusMonths(9)
        val coupons = (0..2).map { i ->
            CouponDetails("RU000A0JX0J2", start.plusMonths(6L * i), start.plusMonths(6L * i + 6), start.plusMonths(6L * i + 6),
                BigDecimal("37.40"), BigDecimal("7.5"))
        }
        val bond = InstrumentDetail("INS2", InstrumentId("SU26207RMFS9", "TQOB"), "ОФЗ 26207", "Минфин", "", "RU",
            InstrumentTypeInfo(InstrumentType.BOND, InstrumentMainType.values().first()), true, MarketType.FOND, false, "", 0,
            BigDecimal("0.01"), "", "MOEX", SettlementType.T1, "RUB", "RU000A0JX0J2", "Россия", "", "", "RUB",
            BigDecimal("1000"), InstrumentDetail.BondDetails(couponType = "fixed"), emptyList(), coupons.shuffled(), true, false)
        // The proxy throws on any method other than `resolveAccount`, and also when the arguments
        // are not the screen's ticker and class code.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InstrumentRepository::class.java)) { _, method, args ->
            when (method.name) {
                "resolveAccount" -> bond.takeIf { args[0] == "SU26207RMFS9" && args[1] == "TQOB" } ?: error("unexpected ${args.toList()}")
                else -> error("unexpected call ${method.name}")
            }
        } as InstrumentRepository)
        val screen = InstrumentDetailCouponsScreen("SU26207RMFS9", "TQOB", InstrumentType.BOND, "RU000A0JX0J2")
        // `parametersOf(screen)` hands the screen to the view model's definition in the scope.
        val viewModel = scope.get<InstrumentDetailCouponsViewModel> { parametersOf(screen) }

        viewModel.loadCoupons()
        var shown: Any? = null
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            shown = viewModel.state.value.value
            // Rethrows the load's own error so the test reports its cause.
            if (shown is LoadResult.Failure) throw shown.throwable
            if (shown is InstrumentCouponsState) break
            Thread.sleep(20)
        }
        // If the 30 s deadline passes first, `shown` is null or a non-final value, and this cast
        // throws.
        val state = shown as InstrumentCouponsState
        // `coupons` was built oldest first, so its reverse is the expected newest-first list.
        assertEquals(coupons.reversed(), state.coupons)
        // A 6-month running coupon gives the months pattern with 6. The rate shown is the coupon's
        // 7.5 with " %".
        assertEquals(ResourceText.PlainText("7.5 %") to ResourceText.ResIdText(R.string.instrument_coupons_period_months_pattern, 6),
            state.overview.couponYield to state.overview.couponPeriod)
        assertEquals(Triple(CouponType.FIXED, "1/3", "RUB"), Triple(state.overview.couponType, state.overview.couponPaid,
            state.couponCurrencyCode))
        // The window 0..2 covers all three coupons.
        assertEquals(0..2, viewModel.window.value.value)
    }

    @Test
    fun aRunningPeriodOfAYearAndOneMonthShowsTheMonthToo() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), InstrumentDetailCouponsFeatureImpl).scope
        // A single coupon from two months back lasting 13 months is the running one. Its length of
        // 13 months is expected as "1 лет" and "1 мес" in the date-time pattern.
        val start = LocalDateTime.now().withDayOfMonth(1).minusMonths(2)
        val coupon = CouponDetails("RU000A0JX0J2", start, start.plusMonths(13), start.plusMonths(13),
            BigDecimal("37.40"), BigDecimal("7.5"))
        val bond = InstrumentDetail("INS2", InstrumentId("SU26207RMFS9", "TQOB"), "ОФЗ 26207", "Минфин", "", "RU",
            InstrumentTypeInfo(InstrumentType.BOND, InstrumentMainType.values().first()), true, MarketType.FOND, false, "", 0,
            BigDecimal("0.01"), "", "MOEX", SettlementType.T1, "RUB", "RU000A0JX0J2", "Россия", "", "", "RUB",
            BigDecimal("1000"), InstrumentDetail.BondDetails(couponType = "fixed"), emptyList(), listOf(coupon), true, false)
        // The arguments are ignored here; every call to `resolveAccount` returns the bond.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InstrumentRepository::class.java)) { _, method, _ ->
            if (method.name == "resolveAccount") bond else error("unexpected call ${method.name}")
        } as InstrumentRepository)
        val screen = InstrumentDetailCouponsScreen("SU26207RMFS9", "TQOB", InstrumentType.BOND, "RU000A0JX0J2")
        val viewModel = scope.get<InstrumentDetailCouponsViewModel> { parametersOf(screen) }

        viewModel.loadCoupons()
        var shown: Any? = null
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            shown = viewModel.state.value.value
            if (shown is LoadResult.Failure) throw shown.throwable
            if (shown is InstrumentCouponsState) break
            Thread.sleep(20)
        }
        assertEquals(ResourceText.ResIdText(R.string.instrument_coupons_period_date_time_pattern, "1 лет", "1 мес"),
            (shown as InstrumentCouponsState).overview.couponPeriod)
    }
}
