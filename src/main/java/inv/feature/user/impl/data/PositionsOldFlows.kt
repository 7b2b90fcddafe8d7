@file:JvmName("PositionsOldFlows")

package inv.feature.user.impl.data

import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.GlobalAssets
import app.portfolio2.PortfolioPositionHolder
import inv.network.entity.agreement.AgreementFull
import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.getCurrencyTypeFromValue
import inv.network.entity.portfolio.PortfolioPositionData
import inv.network.entity.portfolio.Type
import inv.network.extensions.toInvestorResult
import inv.network.toExchangeRatesHolderTransient
import inv.util.result.InvestorResult
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import portfolio.mapper.AccountMapper
import portfolio.mapper.PortfolioPositionMapper

/*
 * The flows behind PositionRepositoryForOldPortfolioImpl: the old portfolio's positions, read from
 * the positions repository and mapped to the network entities the accounts repository keeps.
 */

/** The exchange rates of the held currencies, keyed by currency type, each one loaded. */
internal fun GlobalAssets.rateHolder(): Map<CurrencyType, InvestorResult<BigDecimal>> =
    exchangeRates.mapKeys { (currency, _) -> getCurrencyTypeFromValue(currency.currencyCode) }
        .toExchangeRatesHolderTransient()

/** Every account of every agreement, with all positions and the current rates. */
internal fun positionsOld(
    api: PositionsRepository,
    mapper: PortfolioPositionMapper,
): Flow<InvestorResult<PortfolioPositionHolder>> =
    api.observePositions(null).map { result ->
        result.toInvestorResult().map { assets ->
            PortfolioPositionHolder(
                accounts = assets.agreements.flatMap { it.accounts }.map(AccountMapper::toAccount),
                portfolioPositionData = mapper.convert(assets.positions),
                exchangeRateHolder = assets.rateHolder(),
            )
        }
    }

/** The positions held on the accounts of [agreements]. */
internal fun positionsOf(
    positions: Flow<InvestorResult<PortfolioPositionHolder>>,
    agreements: List<AgreementFull>,
): Flow<InvestorResult<PortfolioPositionData>> {
    val accountIds = agreements.flatMap { it.accounts }.map { it.id }.toSet()
    return positions.map { result ->
        result.map { holder ->
            holder.portfolioPositionData.copy(
                items = holder.portfolioPositionData.items.filter { it.account in accountIds }
            )
        }
    }
}

/**
 * The loaded [slices] kept up to date with the current positions and rates of their accounts.
 * Without [withCurrencies] the money positions are left out. A slice that failed to load is
 * passed on as it is.
 */
internal fun slicesOf(
    positions: Flow<InvestorResult<PortfolioPositionHolder>>,
    slices: InvestorResult<PortfolioPositionHolder>,
    withCurrencies: Boolean,
): Flow<InvestorResult<PortfolioPositionHolder>> {
    if (slices is InvestorResult.Error) return flowOf(slices)
    return positions.map { result ->
        result.flatMap { current ->
            slices.map { slice ->
                val accountIds = slice.accounts.map { it.id }.toSet()
                slice.copy(
                    portfolioPositionData = current.portfolioPositionData.copy(
                        items = current.portfolioPositionData.items.filter {
                            it.account in accountIds && (withCurrencies || it.positionType != Type.CURRENCIES)
                        }
                    ),
                    exchangeRateHolder = current.exchangeRateHolder,
                )
            }
        }
    }
}
