package ru.melrano.sberinvestor.market.view

/**
 * Reads holder.closeAction at call time, so a later replacement is used. Does nothing while it is
 * null.
 */
class HelpViewHolderCallback(private val holder: HelpViewHolder) : () -> Unit {
    override fun invoke() {
        holder.closeAction?.invoke()
    }
}
