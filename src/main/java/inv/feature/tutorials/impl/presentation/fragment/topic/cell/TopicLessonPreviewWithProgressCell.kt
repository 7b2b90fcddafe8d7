/*
 * A list cell that shows one lesson's numbered title, a status icon and a driver view.
 * createBinding looks up three required child views and throws if one is absent, and bind2 then
 * fills them from item. withProgress chooses how the icon behaves: when it is off, only the icon's
 * visibility reflects whether the lesson is passed; when it is on, the icon's image and theme tint
 * switch between a check and a chevron. showDriver only toggles the driver view.
 */
package inv.feature.tutorials.impl.presentation.fragment.topic.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lesson.binding.TopicLessonPreviewViewHolder
import app.cells.BindableItem
import app.course.model.ContentItem
import app.clicks.AppExtensions
import ru.melrano.investor.R
import ui.common.ThemeAttrs

class TopicLessonPreviewWithProgressCell(
  internal val item: ContentItem.Lesson,
  private val showDriver: Boolean,
  private val withProgress: Boolean
) : BindableItem<TopicLessonPreviewViewHolder>(0) {

  override fun getLayoutRes() = R.layout.item_topic_lesson_with_progress

  override fun isClickable() = true

  override fun createBinding(view: View): TopicLessonPreviewViewHolder {
    val rootView = view as ConstraintLayout
    // Id reported in the error when a required child view is missing
    var missingId = R.id.item_topic_lesson_with_progress_driver
    // The lookups run in a fixed order: driver, progress check, then title. missingId is moved
    // forward before each lookup, so the error names the first view that came back null.
    val driver = view.findViewById<View>(R.id.item_topic_lesson_with_progress_driver)
    if (driver != null) {
      missingId = R.id.item_topic_lesson_with_progress_progress_check
      val progressCheck = view.findViewById<AppCompatImageView>(R.id.item_topic_lesson_with_progress_progress_check)
      if (progressCheck != null) {
        missingId = R.id.item_topic_lesson_with_progress_title
        val title = view.findViewById<TextView>(R.id.item_topic_lesson_with_progress_title)
        if (title != null) {
          return TopicLessonPreviewViewHolder(
            rootView = rootView,
            driver = driver,
            progressCheck = progressCheck,
            title = title
          )
        }
      }
    }
    // This is reached only when a lookup returned null. getResourceName turns the id into its full
    // resource name for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun bind2(viewBinding: TopicLessonPreviewViewHolder, position: Int) {
    // For example, number 3 and title Basics give "3. Basics".
    viewBinding.title.text = "${item.number}. ${item.title}"
    item.isPassed.let { isPassed ->
      when {
        // The image is not changed in this branch. INVISIBLE rather than GONE keeps the icon's
        // layout space reserved for lessons that are not passed.
        !withProgress -> {
          viewBinding.progressCheck.visibility = if (isPassed) View.VISIBLE else View.INVISIBLE
        }

        // A passed lesson gets a check tinted with the theme's brand icon colour, resolved from
        // the row's own context.
        isPassed -> {
          viewBinding.progressCheck.setImageResource(R.drawable.ic_24_green_check)

          AppExtensions.tintImage(
            viewBinding.progressCheck,
            ThemeAttrs.resolveColor(R.attr.ds_iconBrand, viewBinding.root.context)
          )
        }

        else -> {
          // A lesson that is not passed gets a chevron tinted with the theme's secondary icon
          // colour.
          viewBinding.progressCheck.setImageResource(R.drawable.ds_ic_24_chevron_right)
          AppExtensions.tintImage(
            viewBinding.progressCheck,
            ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, viewBinding.root.context)
          )
        }
      }
    }
    // GONE removes the driver from the layout entirely instead of just hiding it.
    viewBinding.driver.visibility = if (!showDriver) View.GONE else View.VISIBLE
  }
}
