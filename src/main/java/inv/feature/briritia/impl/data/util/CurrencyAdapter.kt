package inv.feature.briritia.impl.data.util

/** CurrencyAdapter under the name that the first commit's imports give it. */
internal typealias CurrencyAdapter = inv.feature.nontrade.impl.data.util.CurrencyAdapter
