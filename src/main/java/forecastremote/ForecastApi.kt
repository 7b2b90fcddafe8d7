package forecastremote

/** ForecastApi under the name that the first commit's imports give it. */
internal typealias ForecastApi = forecast.api.ForecastApi
