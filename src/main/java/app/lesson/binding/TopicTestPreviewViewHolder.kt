package app.lesson.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of one topic test preview row, found by its cell.
 */
class TopicTestPreviewViewHolder(
    private val rootView: ConstraintLayout,
    val button: AppCompatButton,
    val subtitle: TextView,
    val time: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
