package viewmodel

/** SelectMarketViewModel under the name that the first commit's imports give it. */
typealias SelectMarketViewModel = selectmarket.SelectMarketViewModel
