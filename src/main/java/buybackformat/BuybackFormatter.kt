package buybackformat

/** BuybackFormatter under the name that the first commit's imports give it. */
typealias BuybackFormatter = formatters.BuybackFormatter
