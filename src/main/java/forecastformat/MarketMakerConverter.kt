package forecastformat

/** MarketMakerConverter under the name that the first commit's imports give it. */
typealias MarketMakerConverter = converters.MarketMakerConverter
