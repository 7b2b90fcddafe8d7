package ipo.trade.state

/** IpoTradeOfertaValidationState under the name that the first commit's imports give it. */
typealias ValidationState = inv.feature.ipo.trade.impl.presentation.models.IpoTradeOfertaValidationState
