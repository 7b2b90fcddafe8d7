/*
 * Wraps an inflated view in a new ChatItemViewHolder; being stateless, one shared instance serves
 * all callers.
 */
package ru.melrano.sberinvestor.market.view

import android.view.View
import chat.list.ChatItemViewHolder

object ChatItemViewHolderFactory : Function1<View, ChatItemViewHolder> {
    override fun invoke(view: View): ChatItemViewHolder {
        return ChatItemViewHolder(view)
    }
}
