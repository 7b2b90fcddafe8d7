package inv.feature.infoservice.forecast.impl.presentation.viewmodel

import forecast.TargetPricesForecast

internal suspend fun ForecastDetailViewModel.loadTargetPrices(isin: String): TargetPricesForecast {
    // Cleared first, so a failed fetch or failed cast leaves no stale symbol behind.
    lastSymbol = null
    return (repository.fetch(isin) as TargetPricesForecast).also { forecast ->
        lastSymbol = forecast.ticker
    }
}
