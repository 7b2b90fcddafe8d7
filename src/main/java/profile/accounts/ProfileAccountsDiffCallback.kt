/*
 * Tells DiffUtil how two profile account lists line up: list sizes come from the stored lists, and
 * an old and new item count as the same item when they are the same subtype and share their type
 * (closed-account groups) or account number (open accounts).
 */
package profile.accounts

import androidx.recyclerview.widget.DiffUtil
import inv.feature.profile.impl.domain.model.ProfileAccountItem

class ProfileAccountsDiffCallback(
    private val oldItems: List<ProfileAccountItem>,
    private val newItems: List<ProfileAccountItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // The when has no else branch, so it must cover every ProfileAccountItem subtype; adding a
        // subtype requires a new case here.
        return when (oldItem) {
            is ProfileAccountItem.ProfileClosedAccountsItems ->
                newItem is ProfileAccountItem.ProfileClosedAccountsItems &&
                    oldItem.type == newItem.type

            is ProfileAccountItem.ProfileOpenAccountItem ->
                newItem is ProfileAccountItem.ProfileOpenAccountItem &&
                    oldItem.accountNumber == newItem.accountNumber
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Returning true makes DiffUtil treat every matched item as unchanged, so content edits of
        // a matched item trigger no change update.
        return true
    }
}
