package app.portfolio2

import user.agreements.ExchangeRateFlowSource

import app.portfolio.positions2.PositionsRepository

import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.getCurrencyTypeFromValue

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ExchangeRatesSource(@JvmField val repository: PositionsRepository) : ExchangeRateFlowSource {

    override fun getExchangeRates(): Flow<Map<CurrencyType, BigDecimal>> {
        // Exchange rates come from the positions flow. It is observed with a null argument and
        // each result is mapped to its rates by currency type; a failed result gives no rates.
        return repository.observePositions(null).map { result ->
            result.getOrNull()?.exchangeRates.orEmpty().mapKeys { getCurrencyTypeFromValue(it.key.currencyCode) }
        }
    }

}
