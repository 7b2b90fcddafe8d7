package app.lesson.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of one topic lesson row, found by its cell.
 */
class TopicLessonPreviewViewHolder(
    private val rootView: ConstraintLayout,
    val driver: View,
    val progressCheck: AppCompatImageView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
