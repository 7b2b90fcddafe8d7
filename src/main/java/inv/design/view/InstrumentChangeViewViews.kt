package inv.design.view

import android.widget.ImageView
import android.widget.TextView
import app.binding.views.SectionBinding

// The change view's children under the names that the instrument card holder gives them: its
// binding (SectionBinding, kind 0) holds the arrow before the percent, the arrow before the value,
// the dot, the percent and the value, in the order of change_view.xml.

/** The change value (changeValue). */
val SectionBinding.valueTextView: TextView get() = lastView as TextView

/** The dot between the value and the percent (changeDot). */
val SectionBinding.dividerTextView: TextView get() = firstText

/** The change percent (changePercent). */
val SectionBinding.percentTextView: TextView get() = secondText

/** The arrow before the value (changeArrowBeforeValue), the one the direction shows on. */
val SectionBinding.primaryImageView: ImageView get() = secondView as ImageView

/** The arrow before the percent (changeArrowBeforePercent). */
val SectionBinding.secondaryImageView: ImageView get() = firstView as ImageView
