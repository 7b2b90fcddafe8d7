/*
 * Shows a feed separator as a header field with the item's text, dimmed by a theme overlay unless
 * it is highlighted. isSameItem counts two cells as the same only when both their item and their
 * highlighted flag match. getChangePayload returns a marker only when the highlight changed on the
 * identical item instance, and bindWithPayloads then reapplies just the overlay and leaves the
 * title alone.
 */
package inv.feature.feed.coreui.presentation.cell

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.cells.BindableItem
import feed.SeparatorItem
import app.view.holders.HeaderPairHolder
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import ui.common.ThemeAttrs

class FeedSeparatorCell(
  private val item: SeparatorItem,
  private val highlighted: Boolean
) : BindableItem<HeaderPairHolder>(0) {

  override fun getLayoutRes(): Int {
    return R.layout.feed_coreui_cell_separator
  }

  override fun isSameItem(other: BindableItem<*>): Boolean {
    if (this === other) return true
    if (javaClass != other.javaClass) return false
    other as FeedSeparatorCell
    if (highlighted != other.highlighted) return false
    if (item != other.item) return false
    return true
  }

  override fun getChangePayload(other: BindableItem<*>): Any? {
    other as FeedSeparatorCell
    // Uses identity, not equality: for the same item instance whose highlight went from false to
    // true, this yields "UPDATED"; any other combination returns null.
    if (highlighted != other.highlighted && item === other.item) {
      return "UPDATED"
    }
    return null
  }

  override fun createBinding(view: View): HeaderPairHolder {
    view as DesignHeaderBasicField
    // The one root view fills both halves of the holder, so first gets the overlay and second gets
    // the title.
    return HeaderPairHolder(view, view)
  }

  override fun bind2(viewBinding: HeaderPairHolder, position: Int) {
    applyOverlay(viewBinding)
    viewBinding.second.setTitleText(item.text)
  }

  override fun bindWithPayloads(viewBinding: HeaderPairHolder, position: Int, payloads: List<Any?>) {
    if (payloads.isNotEmpty()) {
      applyOverlay(viewBinding)
    } else {
      applyOverlay(viewBinding)
      viewBinding.second.setTitleText(item.text)
    }
  }

  /**
   * When highlighted, the foreground is cleared; otherwise the view is covered by a solid drawable
   * in the feedMainOverlay theme colour, resolved from the cell's context.
   */
  private fun applyOverlay(holder: HeaderPairHolder) {
    if (highlighted) {
      holder.first.foreground = null
    } else {
      holder.first.foreground = ColorDrawable(ThemeAttrs.resolveColor(R.attr.feedMainOverlay, getContext2()))
    }
  }
}
