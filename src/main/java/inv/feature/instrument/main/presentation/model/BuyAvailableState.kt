package inv.feature.instrument.main.presentation.model

/** BuyAvailableState under the name that the first commit's imports give it. */
typealias BuyAvailableState = ru.melrano.sberinvestor.market.presentation.BuyAvailableState
