package app.portfolio.diff

import android.content.Context
import android.widget.TextView
import app.money2.MoneyDiff
import inv.accessibility.talkback.TalkbackHelper
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import java.util.Currency
import ru.melrano.investor.R
import uimodel.getAbsoluteDiffUiModel
import uimodel.getPeriodUiModel

/**
 * Texts of a balance's diff for the chosen period, as the composite header page builds them: the
 * signed amount, the percent and the period name. A diff flagged incorrect is shown in the warning
 * colour.
 */
fun Context.buildDiffText(diff: MoneyDiff, period: DiffPeriod, incorrect: Boolean): CharSequence =
    getAbsoluteDiffUiModel(diff.absolute, diff.relative, periodName(period), incorrect)

/** The period name alone, for a diff that is flagged but absent. */
fun Context.buildPeriodText(period: DiffPeriod): CharSequence = getPeriodUiModel(periodName(period))

/** The spoken diff: the label, then the shown text with its amounts vocalized in [currency]. */
fun TextView.balanceContentDescription(talkback: TalkbackHelper, currency: Currency?): String =
    context.getString(R.string.portfolio_cell_pnl_content_description) + talkback.vocalize(text.toString(), currency)

private fun Context.periodName(period: DiffPeriod): String = getString(
    when (period) {
        DiffPeriod.TODAY -> R.string.portfolio_diff_period_today
        DiffPeriod.ALL -> R.string.portfolio_diff_period_all
    }
)
