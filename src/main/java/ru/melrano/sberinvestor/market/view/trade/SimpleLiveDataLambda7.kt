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
        fragment.binding.atOrder.removeTextWatcher(fragment.percentInputHelper)
        fragment.binding.atOrder.setValueText(threshold.format())
        fragment.binding.atOrder.addTextWatcher(fragment.percentInputHelper)
        fragment.updateStoplossWarning()
    }
}
