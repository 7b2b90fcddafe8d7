/*
 * Shows a lesson's sidebar text in a FrameLayout. createBinding requires the
 * item_lesson_content_sidebar view. bind2 sets the trimmed spannable text without any movement
 * method. isSameItem compares the stored text.
 */
package inv.feature.tutorials.core.presentation.cell

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.cells.BindableItem
import databinding.LessonContentSidebarViewHolder
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class LessonContentSidebarCell(
    text: SpannableString
) : BindableItem<LessonContentSidebarViewHolder>(0) {

    /**
     * Kept as a Spannable so that formatting spans reach the TextView.
     */
    private val text: Spannable = text

    override fun getLayoutRes(): Int = R.layout.tutorials_core_item_lesson_content_sidebar

    override fun createBinding(view: View): LessonContentSidebarViewHolder {
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.item_lesson_content_sidebar)
        if (textView == null) {
            val resourceName = view.resources.getResourceName(R.id.item_lesson_content_sidebar)
            // The exception names the missing view's resource name to help locate the faulty
            // layout.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return LessonContentSidebarViewHolder(
            view as FrameLayout,
            textView,
        )
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as LessonContentSidebarCell

        if (text != other.text) return false

        return true
    }

    override fun bind2(viewBinding: LessonContentSidebarViewHolder, position: Int) {
        // Leading and trailing whitespace is trimmed, while inner spans stay attached.
        viewBinding.textView.text = text.trim()
    }
}
