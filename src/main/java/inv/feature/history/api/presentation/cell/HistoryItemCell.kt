/*
 * Renders one operation history row from a HistoryItemViewState into a swipe-menu layout. Each
 * bind sets up the swipe menu, a line coloured by status, the title, the texts on the right and
 * the icon with an optional tint. It also hands the binding to HistoryItemBinder and, when the
 * constructor flag allows, shows a comment. A tap on the row is reported both as a legacy click
 * and as a CLICK event carrying the state. Equality covers the state, the comment flag and
 * cancelEnabled.
 */
package inv.feature.history.api.presentation.cell

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isVisible
import app.history.HistoryItemViewState
import app.history.binder.HistoryItemBinder
import app.history.listener.SwipeActionListener
import app.history3.OperationHistoryUi
import inv.design.view.swipe.SwipeAction
import inv.network.entity.portfolio.OperationHistoryItem
import ru.melrano.investor.R
import app.cells.BindableItem
import ui.binding.item.SwipeMenuItemBinding
import ui.common.ThemeAttrs

class HistoryItemCell(
    val state: HistoryItemViewState,
    private val isEnabledInOutComment: Boolean
) : BindableItem<SwipeMenuItemBinding>(0) {

  /**
   * Fixed to true, so isClickable reports every row as clickable.
   */
  private val swipeEnabled: Boolean = true
  private val cancelEnabled: Boolean = false
  private val layoutId: Int = R.layout.operation_history_item_layout
  val swipeAction = SwipeAction()

  override fun isClickable(): Boolean = swipeEnabled

  override fun createBinding(v: View): SwipeMenuItemBinding = SwipeMenuItemBinding.bind(v)

  override fun getLayoutRes(): Int = layoutId

  override fun bind2(viewBinding: SwipeMenuItemBinding, position: Int) {
    viewBinding as SwipeMenuItemBinding

    viewBinding.swipeMenu.apply {
      // Swiping is allowed only for IN_PROGRESS operations and only while cancelEnabled is true;
      // every other status locks the menu.
      setSwipeEnabled(state.status == OperationHistoryItem.Status.IN_PROGRESS && cancelEnabled)
      setupActions(arrayOf(swipeAction))
      // The listener is given this cell, so swipe callbacks can reach its state and swipeAction.
      setOnSwipeActionListener(SwipeActionListener(this@HistoryItemCell))
    }

    val status: OperationHistoryItem.Status = state.status

    // The colour is chosen from the operation status for the current context.
    val dividerColor = OperationHistoryUi.getStatusColor(status, getContext2())
    viewBinding.statusLine.setBackgroundColor(dividerColor)

    //primary text
    state.title.text.also {
      viewBinding.primary.text = it
      val appearanceRes = state.title.textAppearanceRes
      viewBinding.primary.setTextAppearance(appearanceRes)
    }

    HistoryItemBinder.bind(viewBinding, state)
    // A tap goes out as the holder's click does, with the item's state (the screen opens the
    // operation by it).
    viewBinding.root.setOnClickListener {
      onLegacyClick(it, null)
      dispatchEvent("CLICK", listOf(state))
    }

    //tertiary text
    viewBinding.tertiary.apply {
      setText(state.optionalText)
    }

    with(state.money) {
      viewBinding.primaryRight.text = text
    }
    viewBinding.primaryRight.setTextAppearance(state.money.textAppearanceRes)

    with(state.amount) {
      viewBinding.secondaryRight.text = text
      viewBinding.secondaryRight.contentDescription = contentDescription
    }

    OperationHistoryUi.loadIcon(
        state.logo,
        viewBinding.icon,
        state.title.text
    )
    // A null logoTint sets the tint list to null, which clears a tint left by an earlier bind of a
    // reused view; otherwise the theme attribute is resolved to a colour.
    viewBinding.icon.imageTintList = state.logoTint?.let {
      ColorStateList.valueOf(ThemeAttrs.resolveColor(it, getContext2()))
    }

    // With the flag off, the comment view keeps whatever visibility and text it already had.
    if (isEnabledInOutComment) {
      state.comment.also {
        // Blank comments, including those that are only whitespace, hide the view rather than show
        // an empty line.
        viewBinding.comment.isVisible = it.isNotBlank()
        viewBinding.comment.text = it
      }
    }
  }

  /**
   * swipeAction is left out, so two cells with equal state and flags count as the same row.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HistoryItemCell) return false

    if (state != other.state) return false
    if (isEnabledInOutComment != other.isEnabledInOutComment) return false
    if (cancelEnabled != other.cancelEnabled) return false

    return true
  }

  /**
   * Mixes the same three fields that equals compares, so equal cells always get equal hashes.
   */
  override fun hashCode(): Int {
    var result = state.hashCode()
    result = 31 * result + (if (isEnabledInOutComment) 1 else 0)
    result = 31 * result + (if (cancelEnabled) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "HistoryItemCell(state=$state, isEnabledInOutComment=$isEnabledInOutComment, cancelEnabled=$cancelEnabled)"
  }


}
