package ru.melrano.sberinvestor.market.view.trade

import app.amount.ui.AmountFieldSubtitleState

internal class BuyFragmentObserveLotFieldSubtitle1(
    private val fragment: BuyFragment
) : Function1<AmountFieldSubtitleState, Unit> {
    override fun invoke(p1: AmountFieldSubtitleState) {
        with(fragment.binding.lotField) {
            // The subtitle is active exactly when there is no error, and the error marker shows
            // only on error.
            setSubtitleActive(!p1.isError)
            setSubtitleText(p1.message)
            setErrorVisible(p1.isError)
        }
    }
}
