package inv.feature.infoservice.forecast.impl.presentation.viewmodel

import app.state.Resource
import forecast.TargetPricesForecast

internal suspend fun ForecastDetailViewModel.loadTargetPrices(isin: String): TargetPricesForecast {
    // Cleared first, so a failed fetch or failed cast leaves no stale symbol behind.
    lastSymbol = null
    return (repository.getTargetPricesForecast(isin) as TargetPricesForecast).also { forecast ->
        lastSymbol = forecast.ticker
    }
}

// The load block of ForecastDetailViewModel.load: the forecast for isin as a success state.
internal fun ForecastDetailViewModel.loadTargetPricesBlock(isin: String): suspend () -> Resource<TargetPricesForecast> =
    { Resource(loadTargetPrices(isin)) }
