package ru.melrano.sberinvestor.market.view.trade

import inv.util.format.Money

/**
 * Sets the amount field without notifying its watcher, then updates the warning
 */
internal class SimpleLiveDataLambda7(private val fragment: BuyFragment) : (Any) -> Unit {

    override fun invoke(threshold: Any) {
        threshold as Money
        // The watcher is detached so this programmatic change does not reach the percent helper;
        // it is reattached right after.
        fragment.binding.thirdAmountField.removeTextWatcher(fragment.percentInputHelper)
        fragment.binding.thirdAmountField.setValueText(threshold.format())
        fragment.binding.thirdAmountField.addTextWatcher(fragment.percentInputHelper)
        fragment.updateStoplossWarning()
    }
}
