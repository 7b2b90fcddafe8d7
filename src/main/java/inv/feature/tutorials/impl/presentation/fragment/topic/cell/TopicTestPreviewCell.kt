/*
 * A list cell that previews a test with its title, subtitle and time, plus a start button. The
 * button reports the cell's position through onItemClick. createBinding checks five required child
 * views in order and throws naming the first one that is missing. bind2 copies the item's texts
 * into those views and sets the button listener. The time icon is only checked for presence and is
 * not kept in the holder.
 */
package inv.feature.tutorials.impl.presentation.fragment.topic.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lesson.binding.TopicTestPreviewViewHolder
import app.cells.BindableItem
import app.course.model.ContentItem
import ru.melrano.investor.R

class TopicTestPreviewCell(
  private val item: ContentItem.Test,
  private val onItemClick: (Int) -> Unit
) : BindableItem<TopicTestPreviewViewHolder>(0) {
  override fun getLayoutRes() = R.layout.item_topic_tests

  override fun createBinding(view: View): TopicTestPreviewViewHolder {
    // Id reported in the error when a required child view is missing
    var missingId = R.id.item_topic_test_icon_time
    // missingId moves to the next id before each lookup. If any lookup returns null, the exception
    // names that first missing view.
    if (view.findViewById<AppCompatImageView>(R.id.item_topic_test_icon_time) != null) {
      missingId = R.id.item_topic_test_start_button
      val button = view.findViewById<AppCompatButton>(R.id.item_topic_test_start_button)
      if (button != null) {
        missingId = R.id.item_topic_test_subtitle
        val subtitle = view.findViewById<TextView>(R.id.item_topic_test_subtitle)
        if (subtitle != null) {
          missingId = R.id.item_topic_test_time
          val time = view.findViewById<TextView>(R.id.item_topic_test_time)
          if (time != null) {
            missingId = R.id.item_topic_test_title
            val title = view.findViewById<TextView>(R.id.item_topic_test_title)
            if (title != null) {
              // The root is cast only after every lookup has succeeded. A root that is not a
              // ConstraintLayout throws ClassCastException here.
              return TopicTestPreviewViewHolder(
                rootView = view as ConstraintLayout,
                button = button,
                subtitle = subtitle,
                time = time,
                title = title
              )
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun bind2(viewBinding: TopicTestPreviewViewHolder, position: Int) {
    // The three texts are assigned exactly as item holds them, with no formatting.
    viewBinding.title.text = item.title
    viewBinding.subtitle.text = item.subtitle
    viewBinding.time.text = item.time
    // The listener captures the position given to this bind call. Each bind replaces the previous
    // listener, so a click reports the position from the latest bind.
    viewBinding.button.setOnClickListener {
      onItemClick(position)
    }
  }
}
