/*
 * Callback that runs the fragment's stoplossWarning each time it is invoked.
 */
package ru.melrano.sberinvestor.market.view.trade

internal class BuyFragmentOnViewCreated8(
    private val receiver: BuyFragment
) : Function0<Unit> {
    override fun invoke() {
        receiver.stoplossWarning()
    }
}
