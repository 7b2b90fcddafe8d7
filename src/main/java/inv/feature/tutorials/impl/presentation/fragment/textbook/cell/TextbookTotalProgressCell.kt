/*
 * Shows overall learning progress as two rows, lessons and tests, each with a progress bar and a
 * percentage label. bind2 fills a row only when its total is non-zero and otherwise hides that
 * row's group, so no percentage is ever divided by zero. createBinding checks nine children in
 * order and keeps six of them along with the ConstraintLayout root, while the three label
 * TextViews are only checked for presence.
 */
package inv.feature.tutorials.impl.presentation.fragment.textbook.cell

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.cells.BindableItem
import databinding.TotalProgressBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import textbookmodel.CoursePreview

class TextbookTotalProgressCell(private val item: CoursePreview.TotalProgress) :
  BindableItem<TotalProgressBinding>(0) {

  override fun getLayoutRes(): Int = R.layout.item_textbook_total_progress

  override fun bind2(binding: TotalProgressBinding, position: Int) {
    val lessonTotal = item.lessonTotal
    // With a zero total the bar and label are left untouched, and the group below hides them.
    if (lessonTotal != 0) {
      // The maximum is set before the progress because ProgressBar clamps progress to the current
      // maximum, so a value above an old, smaller maximum would be cut.
      binding.lessonProgressBar.max = lessonTotal
      val lessonProgress = item.lessonProgress
      binding.lessonProgressBar.progress = lessonProgress
      // The percentage is computed as a float and then truncated: 2 of 3 gives 66.66 and shows 66,
      // and 1 of 3 shows 33.
      binding.lessonValue.text = String.format(
        getContext2().getString(R.string.tutorial_progress_learning_value),
        (lessonProgress.toFloat() / lessonTotal * 100).toInt()
      )
    }
    // Hiding the Group hides every view it references, which includes the lesson bar and its
    // label.
    binding.lessonGroup.isVisible = lessonTotal != 0

    val testsTotal = item.testsTotal
    // The tests row follows the same rules as the lessons row and uses the same percentage string.
    if (testsTotal != 0) {
      binding.testsProgressBar.max = testsTotal
      val testsProgress = item.testsProgress
      binding.testsProgressBar.progress = testsProgress
      binding.testsValue.text = String.format(
        getContext2().getString(R.string.tutorial_progress_learning_value),
        (testsProgress.toFloat() / testsTotal * 100).toInt()
      )
    }
    // The tests group is shown only when the tests total is non-zero, apart from whatever the
    // lesson row does.
    binding.testGroup.isVisible = testsTotal != 0
  }

  override fun createBinding(view: View): TotalProgressBinding {
    // the id of the first missing child ends up in the error message
    var id = R.id.item_tutorial_progress_lesson
    if (ViewBindings.findChildViewById<TextView>(view, R.id.item_tutorial_progress_lesson) != null) {
      id = R.id.item_tutorial_progress_lesson_progressbar
      val lessonProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.item_tutorial_progress_lesson_progressbar)
      if (lessonProgressBar != null) {
        id = R.id.item_tutorial_progress_lesson_value
        val lessonValue = ViewBindings.findChildViewById<TextView>(view, R.id.item_tutorial_progress_lesson_value)
        if (lessonValue != null) {
          id = R.id.item_tutorial_progress_tests
          if (ViewBindings.findChildViewById<TextView>(view, R.id.item_tutorial_progress_tests) != null) {
            id = R.id.item_tutorial_progress_tests_progressbar
            val testsProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.item_tutorial_progress_tests_progressbar)
            if (testsProgressBar != null) {
              id = R.id.item_tutorial_progress_tests_value
              val testsValue = ViewBindings.findChildViewById<TextView>(view, R.id.item_tutorial_progress_tests_value)
              if (testsValue != null) {
                id = R.id.item_tutorial_progress_title
                if (ViewBindings.findChildViewById<TextView>(view, R.id.item_tutorial_progress_title) != null) {
                  id = R.id.lessonGroup
                  val lessonGroup = ViewBindings.findChildViewById<Group>(view, R.id.lessonGroup)
                  if (lessonGroup != null) {
                    id = R.id.testGroup
                    val testGroup = ViewBindings.findChildViewById<Group>(view, R.id.testGroup)
                    if (testGroup != null) {
                      // The root must be a ConstraintLayout, and the lesson and tests header
                      // TextViews and the title are not kept in the binding.
                      return TotalProgressBinding(
                        view as ConstraintLayout, lessonProgressBar, lessonValue, testsProgressBar, testsValue,
                        lessonGroup, testGroup
                      )
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
