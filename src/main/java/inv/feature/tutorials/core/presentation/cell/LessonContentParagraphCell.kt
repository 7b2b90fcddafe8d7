/*
 * Shows one paragraph of lesson text, whose spans are kept, inside a FrameLayout. createBinding
 * requires the item_lesson_content_text view. bind2 sets the trimmed text and installs
 * LinkTouchMethod as the movement method. isSameItem compares the stored text.
 */
package inv.feature.tutorials.core.presentation.cell

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.cells.BindableItem
import databinding.LessonContentParagraphViewHolder
import app.ui.text2.LinkTouchMethod
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class LessonContentParagraphCell(
    text: SpannableString
) : BindableItem<LessonContentParagraphViewHolder>(0) {

    /**
     * The SpannableString is kept as a Spannable, so its spans travel with the text into the view.
     */
    private val text: Spannable = text

    override fun getLayoutRes(): Int = R.layout.tutorials_core_item_lesson_content_paragraph

    override fun createBinding(view: View): LessonContentParagraphViewHolder {
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.item_lesson_content_text)
        if (textView == null) {
            val resourceName = view.resources.getResourceName(R.id.item_lesson_content_text)
            // The exception names the missing view's resource, to point at the layout that lacks
            // it.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return LessonContentParagraphViewHolder(
            view as FrameLayout,
            textView,
        )
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as LessonContentParagraphCell

        if (text != other.text) return false

        return true
    }

    override fun bind2(viewBinding: LessonContentParagraphViewHolder, position: Int) {
        // trim removes only leading and trailing whitespace and keeps the spans in between. For
        // example, "\n Text \n" is shown as "Text".
        viewBinding.textView.text = text.trim()
        // Touches on the text go through LinkTouchMethod. The sidebar cell does not set a movement
        // method.
        viewBinding.textView.movementMethod = LinkTouchMethod
    }
}
