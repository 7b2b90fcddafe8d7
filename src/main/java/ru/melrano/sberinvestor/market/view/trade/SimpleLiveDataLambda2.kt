/*
 * Casts the observed value to String and shows it in the summary's name widget.
 */
package ru.melrano.sberinvestor.market.view.trade

internal class SimpleLiveDataLambda2(private val fragment: BuyFragment) : (Any) -> Unit {
    override fun invoke(ticker: Any) {
        fragment.binding.summaryWidget.nameWidget.setRightTextAndDescription(ticker as String, null)
    }
}
