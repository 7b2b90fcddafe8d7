/*
 * Builds the display title for one history operation row from Android resources. The title comes
 * from, in order, the currency name for a currency instrument, the report name for a depository
 * report, or the instrument name. If that yields null or an empty string, a localized label for
 * the operation type is used instead. Types with no label give an empty string, so the shown paths
 * never return null despite the nullable return type.
 */
package app.history3

import android.content.res.Resources
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.api.domain.models.toResourceText
import inv.feature.history.api.domain.model.Operation
import inv.network.entity.currency.currencyName
import inv.network.entity.currency.getCurrencyTypeFromValue
import inv.network.entity.portfolio.OperationHistoryItem
import app.clicks2.ResourceText
import ru.melrano.investor.R

/**
 * Setting ignoreCurrencyName makes currency instruments use their instrument name like any other
 * row.
 */
internal fun getOperationTitle(
    operation: Operation,
    resources: Resources,
    ignoreCurrencyName: Boolean
): String? {
    // Only an exact typeName of CURRENCY counts as money; any other value, including a different
    // letter case, takes the non-currency branches.
    return (operation.instrumentShortInfo.typeName == "CURRENCY")
        .let { isMoney ->
            val type = operation.type
            val instrument = operation.instrumentShortInfo
            val string: String? =
                if (isMoney && !instrument.assetId.isNullOrEmpty() && !ignoreCurrencyName) {
                    getCurrencyTypeFromValue(instrument.assetId).currencyName(
                        resources
                    )
                } else if (type == OperationHistoryItem.Type.DEPO_REPORT) {
                    // The report kind is chosen by orderType. Any other order type yields an empty
                    // string, which falls through to the type label lookup. DEPO_REPORT has no
                    // entry there, so such a row gets an empty title.
                    when (operation.orderType) {
                        OperationHistoryItem.OrderType.DEPO_REPORT_PAYOUT -> ResourceText.TextResolver.resolve(
                            ReportType.PAYOUT_REPORT.toResourceText(),
                            resources
                        )

                        OperationHistoryItem.OrderType.DEPO_REPORT_DATE -> ResourceText.TextResolver.resolve(
                            ReportType.DEPO_REPORT_DATE.toResourceText(),
                            resources
                        )

                        OperationHistoryItem.OrderType.DEPO_REPORT_PERIOD -> ResourceText.TextResolver.resolve(
                            ReportType.DEPO_REPORT_PERIOD.toResourceText(),
                            resources
                        )

                        else -> {
                            ""
                        }
                    }
                        .toString()
                } else {
                    // Example: a BUY of an instrument with an empty name skips this value and ends
                    // up with the history_buy string.
                    instrument.name
                }
            // takeIf turns an empty title into null so that both null and empty titles reach the
            // type-based fallback.
            string
                ?.takeIf { it.isNotEmpty() }
                ?: when (type) {
                    OperationHistoryItem.Type.BUY -> resources.getString(R.string.history_buy)
                    OperationHistoryItem.Type.SELL -> resources.getString(R.string.history_sell)
                    OperationHistoryItem.Type.DIVIDEND_INPUT -> resources.getString(R.string.history_dividend_input)
                    OperationHistoryItem.Type.COMMISSION -> resources.getString(R.string.history_commission)
                    OperationHistoryItem.Type.DIVIDEND_OUTPUT -> resources.getString(R.string.history_dividend_output)
                    OperationHistoryItem.Type.COUPON -> resources.getString(R.string.history_coupon)
                    OperationHistoryItem.Type.TAX -> resources.getString(R.string.history_tax)
                    OperationHistoryItem.Type.REDEMPTION -> resources.getString(R.string.history_redemption)
                    OperationHistoryItem.Type.DEPO_INPUT -> resources.getString(R.string.history_depo_input)
                    OperationHistoryItem.Type.DEPO_OUTPUT -> resources.getString(R.string.history_depo_output)
                    OperationHistoryItem.Type.FUNDS_INPUT -> resources.getString(R.string.history_funds_input)
                    OperationHistoryItem.Type.FUNDS_OUTPUT -> resources.getString(R.string.history_funds_output)
                    OperationHistoryItem.Type.FUNDS_TRANSFER -> resources.getString(R.string.history_funds_transfer)
                    OperationHistoryItem.Type.VARMARGIN_OUTPUT -> resources.getString(R.string.history_varmargin_output)
                    OperationHistoryItem.Type.VARMARGIN_INPUT -> resources.getString(R.string.history_varmargin_input)
                    OperationHistoryItem.Type.MARGINCONTRIB_OUTPUT -> resources.getString(R.string.history_margincontrib_output)
                    OperationHistoryItem.Type.MARGINCONTRIB_INPUT -> resources.getString(R.string.history_margincontrib_input)
                    else -> ""
                }.toString()
        }
}
