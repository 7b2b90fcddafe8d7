/*
 * Binds one HistoryItemViewState into the swipe menu item layout. The view lookups in
 * SwipeMenuItemBinding.bind run once when the holder is made. Each bindItem call then replaces the
 * listeners and every view's text, style, visibility and tint, so a recycled row keeps nothing
 * from the item it showed before.
 */
package historyui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isVisible
import app.history.HistoryItemViewState
import app.history3.OperationHistoryUi
import app.recycler.BaseViewHolder
import ui.binding.item.SwipeMenuItemBinding
import ui.common.ThemeAttrs

/**
 * One operation of the history list. A tap and a long tap hand the state to the list's callbacks;
 * an expandable list shows the whole description, otherwise it keeps to the state's line rule.
 */
class HistoryItemViewHolder(
    view: View,
    private val onItemClick: (HistoryItemViewState) -> Unit,
    private val onItemLongClick: (HistoryItemViewState) -> Unit,
    private val isExpandable: Boolean,
) : BaseViewHolder<HistoryItemViewState>(view) {

    private val binding = SwipeMenuItemBinding.bind(view)

    override fun bindItem(item: HistoryItemViewState) {
        // The lambdas capture this item. Setting them again on each bind keeps a recycled row from
        // reporting the earlier item.
        binding.root.setOnClickListener { onItemClick(item) }
        binding.root.setOnLongClickListener {
            onItemLongClick(item)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        binding.statusLine.setBackgroundColor(OperationHistoryUi.getStatusColor(item.status, context))
        binding.primary.text = item.title.text
        binding.primary.setTextAppearance(item.title.textAppearanceRes)
        binding.secondary.text = item.desc?.resolve(context.resources)
        binding.secondary.isVisible = item.desc != null
        // The description is one line only when the state asks for it and the list is not
        // expandable. For example, isSingleLineDesc true with isExpandable true still shows every
        // line.
        binding.secondary.isSingleLine = item.isSingleLineDesc && !isExpandable
        binding.tertiary.text = item.optionalText
        binding.primaryRight.text = item.money.text
        binding.primaryRight.setTextAppearance(item.money.textAppearanceRes)
        binding.secondaryRight.text = item.amount.text
        binding.secondaryRight.contentDescription = item.amount.contentDescription
        OperationHistoryUi.loadIcon(item.logo, binding.icon, item.title.text)
        // With no logoTint this sets null and clears the tint, so an earlier item's tint does not
        // carry over.
        binding.icon.imageTintList = item.logoTint?.let {
            ColorStateList.valueOf(ThemeAttrs.resolveColor(it, context))
        }
        // A blank comment, such as spaces only, hides the view.
        binding.comment.isVisible = item.comment.isNotBlank()
        binding.comment.text = item.comment
    }
}
