/*
 * Lists the ways the minimum amount can appear: two variants that carry the amount text, an
 * unknown case, or hidden.
 */
package ipo.trade.state

sealed class MinAmountState {

    data class Default(val minAmount: String) : MinAmountState()

    data class DefaultSpanned(val minAmount: String) : MinAmountState()

    object Unknown : MinAmountState()

    object Hidden : MinAmountState()

}
