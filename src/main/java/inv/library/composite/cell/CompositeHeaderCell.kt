/*
 * List cell that binds a section header view with a title, an optional action button and an
 * optional tag. bind2 maps the cell's five constructor values onto the header view, and isSameItem
 * compares exactly those values, so two cells count as the same item only when all five match.
 */
package inv.library.composite.cell

import android.view.View
import inv.design.components.header.DesignSectionHeader
import app.clicklisteners.DispatchClickListener
import ru.melrano.investor.R
import app.cells.BindableItem
import app.ui.header.DesignSectionHeaderBinding
import ui.clicks.ClickHandler

class CompositeHeaderCell(
  internal val title: String,
  private val titleContentDescription: CharSequence,
  internal val actionButtonText: String?,
  private val actionButtonContentDescription: String?,
  val tag: String?,
) : BindableItem<DesignSectionHeaderBinding>(0) {

  /**
   * Title-only form: the title doubles as its content description, and with no button text and no
   * tag the action button is hidden and gets no listener.
   */
  constructor(title: String) : this(
    title = title,
    titleContentDescription = title,
    actionButtonText = null,
    actionButtonContentDescription = null,
    tag = null,
  )

  var clickListener: View.OnClickListener? = ClickHandler(this, 8)

  override fun createBinding(view: View): DesignSectionHeaderBinding {
    if (view == null) {
      throw NullPointerException("rootView")
    }
    // The layout root must be a DesignSectionHeader, otherwise the cast throws ClassCastException.
    return DesignSectionHeaderBinding(view as DesignSectionHeader, view)
  }

  override fun bind2(binding: DesignSectionHeaderBinding, position: Int) {
    binding.secondaryHeader.apply {
      setTitleText(title)
      setTitleContentDescription(titleContentDescription)
      setActionButtonVisibility(if (actionButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE)
      setActionButtonText(actionButtonText ?: "")
      setActionButtonContentDescription(actionButtonContentDescription ?: "")
      setTag(this@CompositeHeaderCell.tag)
      // The qualifier makes this the cell's tag rather than any tag member of the header receiver;
      // with no tag the listener is set to null, so a reused binding keeps no listener from an
      // earlier cell.
      if (this@CompositeHeaderCell.tag.isNullOrEmpty()) {
        setButtonActionOnClickListener(null)
      } else {
        setButtonActionOnClickListener(
          DispatchClickListener(
            this@CompositeHeaderCell,
            11
          )
        )
      }
    }
  }

  override fun getLayoutRes(): Int = R.layout.composite_cell_header

  /**
   * clickListener takes no part in the comparison; cells that differ only in tag, such as "a"
   * versus null, are different items.
   */
  override fun isSameItem(other: BindableItem<*>): Boolean {
    if (this === other) {
      return true
    }
    if (javaClass != other.javaClass) {
      return false
    }
    other as CompositeHeaderCell
    if (title != other.title) {
      return false
    }
    if (titleContentDescription != other.titleContentDescription) {
      return false
    }
    if (actionButtonText != other.actionButtonText) {
      return false
    }
    if (actionButtonContentDescription != other.actionButtonContentDescription) {
      return false
    }
    if (tag != other.tag) {
      return false
    }
    return true
  }
}
