package forecast.ForecastData

/** CurrencyValueBase under the name that the first commit's imports give it. */
typealias CurrencyValue = forecast.ForecastValue.CurrencyValueBase
