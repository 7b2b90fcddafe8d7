/*
 * Sets the lot field's subtitle from a view state; in the error state the subtitle is marked
 * inactive and the error is shown.
 */
package ru.melrano.sberinvestor.market.view.trade

import app.amount.ui.AmountFieldSubtitleViewState

internal class BuyFragmentObserveLotFieldSubtitle1(
    private val fragment: BuyFragment
) : Function1<AmountFieldSubtitleViewState, Unit> {
    override fun invoke(p1: AmountFieldSubtitleViewState) {
        with(fragment.binding.atLot) {
            setSubtitleActive(!p1.isError)
            setSubtitleText(p1.message)
            setErrorVisible(p1.isError)
        }
    }
}
