package candle

/** Candle2 under the name that the first commit's imports give it. */
typealias Candle = app.candle.Candle2
