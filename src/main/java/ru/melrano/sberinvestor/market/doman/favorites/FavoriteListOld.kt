/*
 * Fetches the legacy favorites list and reduces the result to favorite ids, keeping the result
 * kind and, on success, its code.
 */
package ru.melrano.sberinvestor.market.doman.favorites

import inv.network.extensions.toInvestorResult
import inv.util.result.InvestorResult
import app.sort.WebServiceHolder

suspend fun getFavoriteListOld(repository: WebServiceHolder): InvestorResult<List<String>> {
    // Loading may carry null data, so ids are mapped only when data is present, and Error is
    // returned unchanged.
    return when (val result = repository.webServiceExecutor.getInstrumentFavoritesOld().toInvestorResult()) {
        is InvestorResult.Success -> InvestorResult.Success(
            result.code,
            result.data.items.map { favorite -> favorite.id }
        )
        is InvestorResult.Loading -> InvestorResult.Loading(
            result.data?.items?.map { favorite -> favorite.id }
        )
        is InvestorResult.Error -> result
    }
}
