/*
 * Lists the market analytics tabs, each with a lowercase string value; @Keep stops code shrinking
 * from removing or renaming the enum.
 */
package ru.melrano.sberinvestor.market.doman.analytics

import androidx.annotation.Keep

@Keep
enum class MarketAnalyticsTab(val value: String) {
    STOCK("stock"),
    FOND("fond"),
    GOV_BOND("gov_bond"),
    CORP_BOND("corp_bond"),
    REG_BOND("reg_bond"),
    EUR_BOND("eur_bond"),
    IOS_BOND("ios_bond"),
    FUNDS("funds"),
    BPIF("bpif"),
    ETF("etf"),
    PIF("pif"),
    CURRENCY("currency"),
    INVEST_IDEA("invest_idea")
}
