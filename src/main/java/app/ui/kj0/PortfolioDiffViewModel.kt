/*
 * Builds the portfolio summary for one diff period. recalculate reads the Portfolio in data and
 * the period field, totals balances and period diffs across agreements, and works out each
 * agreement's share of the total. It publishes the result as a LoadResult into mutableState, which
 * state exposes as the same flow. Callers must set data before calling recalculate. period
 * defaults to ALL and is read once at the start of each run.
 */
package app.ui.kj0

import agreement2.AgreementInfoVO
import agreement2.AgreementIssuesVO
import agreement2.TotalAgreementInfoVO
import androidx.lifecycle.ViewModel
import app.agreement.AgreementVO
import app.agreement.Portfolio
import decimals.DecimalUtils.HUNDRED
import decimals.isZero
import app.money2.Money2
import app.money2.MoneyDiff
import app.portfolio.converter.DiffPeriodMapper as PortfolioDiffMapper
import app.portfolio.positions2.PositionsRepository
import app.result2.LoadResult
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Currency
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.createEmptyStateFlow as mutableLoadResultFlow

internal class PortfolioDiffViewModel(
    internal val positionsRepository: PositionsRepository,
    private val mapper: PortfolioDiffMapper
) : ViewModel() {

    internal var job: Job? = null

    /**
     * Must be non-null when recalculate runs, since it is read with !!, which throws otherwise.
     */
    internal var data: Portfolio? = null
    internal var period = DiffPeriod.ALL

    internal val mutableState: MutableStateFlow<LoadResult<TotalAgreementInfoVO>> = mutableLoadResultFlow()
    val state = mutableState
    fun recalculate() {
        val data = data!!
        val agreements = data.agreements
        val period = period

        // Picks which diff of an agreement counts for the period; it may be null, in which case
        // the sum below adds zero for that agreement.
        fun AgreementVO.getDiff(period: DiffPeriod) = when (period) {
            DiffPeriod.TODAY -> this.todayDiff
            DiffPeriod.ALL -> this.totalDiff
        }

        val rubCurrency = Currency.getInstance("RUB")
        // Balances are summed as plain numbers, and the totals are labelled RUB below.
        val totalValue = agreements.fold(BigDecimal.valueOf(0L)) { acc, agr ->
            acc + agr.balance.value
        }
        val totalDiffValue = agreements.fold(BigDecimal.valueOf(0L)) { acc, agr ->
            acc + (agr.getDiff(period)?.absolute?.value ?: BigDecimal.ZERO)
        }
        // This is the value before the diff, the base the ratio is measured against: with a total
        // of 110 and a diff of 10 it is 100.
        val totalPriceWoDiff = totalValue - totalDiffValue
        val totalDiffRatio = if (totalPriceWoDiff.isZero()) {
            BigDecimal.ZERO
        } else {
            // The quotient is rounded to four decimals and then scaled to percent, so 10 / 100
            // gives 0.1000 and a ratio of 10.0000; a zero base gives zero instead of dividing by
            // it.
            HUNDRED * totalDiffValue.divide(totalPriceWoDiff, 4, RoundingMode.HALF_UP)
        }

        val info = TotalAgreementInfoVO(
            agreements.size,

            Money2(totalValue, rubCurrency),
            MoneyDiff(Money2(totalDiffValue, rubCurrency), totalDiffRatio),
            period,
            issues = AgreementIssuesVO(
                agreements.any { it.issues.balanceIncorrect }
                    ,
                agreements.any {
                    // For TODAY the flag comes from today's diff issue. For ALL it comes from the
                    // total diff issue, as DiffPeriodMapper picks them.
                    when (period) {
                        DiffPeriod.TODAY -> it.issues.todayDiffIncorrect
                        DiffPeriod.ALL -> it.issues.totalDiffIncorrect
                    }
                }
                    ,
                agreements.any { it.issues.assetsPartialLoaded }
            ),
            agreements = agreements.map {
                val balance = it.balance
                // This is the whole-number share. Kotlin's / on BigDecimal keeps the dividend's
                // scale with HALF_EVEN, and the result is then rounded HALF_UP to an int.
                val valueWholePercent = if (totalValue.isZero()) {
                    BigDecimal.ZERO
                } else {
                    HUNDRED * balance.value / totalValue
                }.setScale(0, RoundingMode.HALF_UP).toInt()

                // This is the unrounded share at 34 significant digits, used only for the label
                // below.
                val percentage = if (totalValue.isZero()) {
                    BigDecimal.ZERO
                } else {
                    (HUNDRED * it.balance.value).divide(totalValue, MathContext.DECIMAL128)
                }

                // Share of the total, clamped to "<1%" / ">99%" near the edges
                val percentString = when {
                    // Exact 0 and exact 100 are checked first so the clamps do not catch them; 0.4
                    // gives "<1%", 99.6 gives ">99%" and 45.5 gives "46%".
                    percentage.isZero() -> "0%"
                    percentage.compareTo(HUNDRED) == 0 -> "100%"
                    percentage < BigDecimal.ONE -> "<1%"
                    percentage > BigDecimal(99) -> ">99%"
                    else -> "${percentage.setScale(0, RoundingMode.HALF_UP)}%"
                }

                AgreementInfoVO(
                    agreementType = it.agreementType,
                    number = it.number,
                    it.displayName,
                    balance = balance,
                    valueWholePercent,
                    percentString
                )
            }.toCollection(ArrayList())
        )

        // Replaces the flow's value, so collectors of state receive the new summary.
        mutableState.value = LoadResult(info)
    }
}
