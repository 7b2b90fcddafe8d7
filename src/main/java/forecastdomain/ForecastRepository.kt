package forecastdomain

/** ForecastRepository under the name that the first commit's imports give it. */
typealias ForecastRepository = repository.ForecastRepository
