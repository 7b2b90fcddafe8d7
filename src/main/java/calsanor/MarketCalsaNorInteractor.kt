package calsanor

/** MarketCalsaNorInteractor under the name that the first commit's imports give it. */
internal typealias MarketCalsaNorInteractor = promointeractor.MarketCalsaNorInteractor
