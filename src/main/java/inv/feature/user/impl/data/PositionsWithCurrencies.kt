/*
 * Turns a positions result into a stream of positions paired with currency data, and forwards that
 * stream into the given collector.
 */
package inv.feature.user.impl.data

import inv.network.entity.portfolio.PortfolioPositionData
import inv.util.result.InvestorResult
import inv.util.result.toFlowOfResults
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import positions.PositionsAgreementsCurrenciesData

internal suspend fun AccountsRepositoryImpl.emitPositionsWithCurrencies(
    collector: FlowCollector<InvestorResult<PositionsAgreementsCurrenciesData>>,
    it: InvestorResult<PortfolioPositionData>
) {
    // Distinct positionCurrency values are gathered into a set, so two items in the same currency
    // give one entry in the symbols request.
    val socketSymbolsFlowAsResult = it
        .map { positionsAgreementData ->
            val symbolsFlow = positionsAgreementData.items.map { item ->
                item.positionCurrency
            }.toSet()
            val socketSymbolsFlow = if (connection.isOfflineOrUnstable) {
                offlineSymbols.symbols()
            } else {
                symbols.fetch(symbolsFlow)
            }
            socketSymbolsFlow.map { currencies ->
                PositionsAgreementsCurrenciesData(positionsAgreementData, currencies)
            }
        }
    // toFlowOfResults turns the result that wraps a flow into a flow, and emitAll suspends until
    // that flow completes.
    val flowOfSymbols = socketSymbolsFlowAsResult.toFlowOfResults()
    collector.emitAll(flowOfSymbols)
}
