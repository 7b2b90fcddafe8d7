/*
 * AccountPositions wraps one account's portfolio positions together with a map from currency to
 * exchange rate. It answers balance and instrument-value questions in terms of that rate map.
 * Equality, hashing and the string form all use the same three parts: account, position data and
 * rates.
 */
package share.app.entity

import app.portfolio.positions.AccountPosition
import inv.network.ExchangeRateGetter
import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.getCurrencyType
import inv.network.entity.portfolio.InstrumentInfo
import inv.network.entity.portfolio.PortfolioPositionData
import java.io.Serializable
import java.math.BigDecimal
import java.math.BigDecimal.ONE
import java.math.BigDecimal.ZERO

class AccountPositions(
    account: Account,
    positionData: PortfolioPositionData,
    exchangeRatesHolder: Map<CurrencyType, BigDecimal>,
) : AccountPosition(account, positionData), Serializable {
    val exchangeRates: Map<CurrencyType, BigDecimal> = exchangeRatesHolder

    /** Счет этих позиций */
    val account2: Account
        get() = account
    /**
     * Built once from the same map that exchangeRates holds, so both views of the rates stay in
     * step.
     */
    val exchangeRateGetter = ExchangeRateGetter(exchangeRatesHolder)

    fun getAvailableBalance(type: CurrencyType, stockExchangeTransaction: Boolean): BigDecimal {
        // If the position data has no detailed amount for this currency, market type and
        // transaction flag, the result is ZERO, not null.
        return positionData.getAmountDetailedForBririTia(type, account.marketType, stockExchangeTransaction)
            ?.available ?: ZERO
    }

    fun getInstrumentValue(instrumentInfo: InstrumentInfo): BigDecimal {
        val count = positionData.instrumentCount(instrumentInfo)
        val currencyType =
            instrumentInfo.key.getCurrencyType()
        // A currency with no entry in the map uses a rate of ONE, so the count is returned
        // unchanged. For example, 10 units at rate 2 give 20, and 10 units with no rate give 10.
        val needExchangeCourse = exchangeRates[currencyType] ?: ONE

        return count.multiply(needExchangeCourse)
    }

    /**
     * Compares the same three parts that hashCode combines, which keeps equal objects' hash codes
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountPositions) return false

        if (account != other.account) return false
        if (positionData != other.positionData) return false
        if (exchangeRates != other.exchangeRates) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination over account, position data and exchange rates.
     */
    override fun hashCode(): Int {
        var result = account.hashCode()
        result = 31 * result + positionData.hashCode()
        result = 31 * result + exchangeRates.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountPositions(account=$account, positionData=$positionData, exchangeRatesHolder=$exchangeRates)"
    }

}
