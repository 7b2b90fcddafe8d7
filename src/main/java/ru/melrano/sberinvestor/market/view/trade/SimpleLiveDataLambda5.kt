package ru.melrano.sberinvestor.market.view.trade

import inv.util.format.Money
import inv.util.result.InvestorResult
import ru.melrano.investor.R

internal class SimpleLiveDataLambda5(private val fragment: BuyFragment) : (Any) -> Unit {

    /**
     * Shows the commission with its help text, or resets the commission fields
     * when there is no value or loading failed
     */
    override fun invoke(commission: Any) {
        commission as InvestorResult<*>
        // Success with null data is treated like an error and resets the fields.
        if (commission is InvestorResult.Success<*>) {
            if (commission.data != null) {
                fragment.binding.vTradeInfo.lrtCommission.setRightTextAndDescription((commission.data as Money).format(), null)
                fragment.binding.vTradeInfo.lrtCommission.setHelpText(R.string.commision_help)
                // The notice text is refreshed only after a commission is shown.
                fragment.updateNoticeText()
            } else {
                BuyFragment.resetCommissionFields(fragment)
            }
        }

        // A result that is neither Success nor Error leaves the fields unchanged.
        if (commission is InvestorResult.Error) {
            BuyFragment.resetCommissionFields(fragment)
        }
    }
}
