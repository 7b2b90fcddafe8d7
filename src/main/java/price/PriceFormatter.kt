package price

/** PriceFormatter under the name that the first commit's imports give it. */
typealias PriceFormatter = app.format2.PriceFormatter
