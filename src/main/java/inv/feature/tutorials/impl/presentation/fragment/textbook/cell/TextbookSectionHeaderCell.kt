/*
 * Shows a course section header in a list. bind2 copies the item's title and subtitle into the
 * header view. createBinding wraps the inflated root, which must itself be a DesignSectionHeader,
 * in SectionHeaderBinding.
 */
package inv.feature.tutorials.impl.presentation.fragment.textbook.cell

import android.view.View
import app.cells.BindableItem
import app.lesson.binding.SectionHeaderBinding
import inv.design.components.header.DesignSectionHeader
import ru.melrano.investor.R
import textbookmodel.CoursePreview

class TextbookSectionHeaderCell(private val item: CoursePreview.SectionHeader) :
  BindableItem<SectionHeaderBinding>(0) {

  override fun getLayoutRes(): Int = R.layout.item_textbook_section_header

  override fun bind2(binding: SectionHeaderBinding, position: Int) {
    binding.sectionHeader.apply {
      setTitleText(item.title)
      setSubtitleText(item.subtitle)
    }
  }

  /**
   * The layout root is the header view itself, and a root of any other type makes the cast throw
   * ClassCastException.
   */
  override fun createBinding(view: View): SectionHeaderBinding {
    if (view == null) {
      throw NullPointerException("rootView")
    }
    return SectionHeaderBinding(view as DesignSectionHeader)
  }
}
