/*
 * Sets the negative notice text from a string resource id.
 */
package ru.melrano.sberinvestor.market.view.trade

import ru.melrano.investor.R

internal class BuyFragmentObserveNegativeNoticeText1(
    private val fragment: BuyFragment
) : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
        fragment.run {
            // Only the order_notice_negative id gets the message with the current lotsCount. Any
            // other id, including null, shows the over-total text.
            binding.tvNoticeNegative.text = if (p1 == R.string.order_notice_negative) {
                getString(R.string.order_notice_negative, getString(R.string.count_value, viewModel.lotsCount.toString()))
            } else {
                getString(R.string.order_overtotal_notice_negative)
            }
        }
    }
}
