/*
 * Copies a lot count into the lot field unless the user is typing in it; zero or negative counts
 * leave the field empty.
 */
package ru.melrano.sberinvestor.market.view.trade

internal class BuyFragmentObserveCountFields1(
    private val fragment: BuyFragment
) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        if (!fragment.binding.atLot.isFocused) {
            // The watcher is detached around the write so this text is not handled by
            // lotInputHelper as user input.
            fragment.binding.atLot.removeTextWatcher(fragment.lotInputHelper)
            fragment.binding.atLot.setValueText(if (p1 > 0) p1.toString() else "")
            fragment.binding.atLot.addTextWatcher(fragment.lotInputHelper)
        }
    }
}
