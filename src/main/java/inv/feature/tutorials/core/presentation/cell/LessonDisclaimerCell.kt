/*
 * Shows a lesson disclaimer: a warning icon and a text inside a ConstraintLayout. createBinding
 * checks for the warning image, the text and the warning layout, in that order. Only the text view
 * and the root are kept in the holder. bind2 writes the disclaimer string into the text view, and
 * isSameItem compares that string.
 */
package inv.feature.tutorials.core.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.BindableItem
import databinding.LessonDisclaimerViewHolder
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class LessonDisclaimerCell(
    private val disclaimerText: String
) : BindableItem<LessonDisclaimerViewHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.tutorials_core_item_lesson_disclaimer

    override fun createBinding(view: View): LessonDisclaimerViewHolder {
        // missingId tracks the current lookup. If the image and text exist but
        // item_lesson_warn_layout does not, that ID is reported.
        var missingId = R.id.item_lesson_image_warn
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.item_lesson_image_warn) != null) {
            missingId = R.id.item_lesson_text_warn
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.item_lesson_text_warn)
            if (textView != null) {
                missingId = R.id.item_lesson_warn_layout
                if (ViewBindings.findChildViewById<View>(view, R.id.item_lesson_warn_layout) != null) {
                    // The image and the inner layout are checked only for presence. Only the text
                    // view and the root are passed on.
                    return LessonDisclaimerViewHolder(
                        textView,
                        view as ConstraintLayout
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as LessonDisclaimerCell

        // Cells with equal disclaimer text are the same item.
        if (disclaimerText != other.disclaimerText) return false

        return true
    }

    override fun bind2(viewBinding: LessonDisclaimerViewHolder, position: Int) {
        viewBinding.textView.text = disclaimerText
    }
}
