/*
 * Binds one topic preview in a list. It sets the title and subtitle with line limits and takes the
 * image from a ready drawable or loads it from a URL with rounded corners. It also writes a
 * progress label whose background marks completion and toggles a gift indicator. createBinding
 * looks up the five child views under the ConstraintLayout root and fails with the name of the
 * first one that is absent.
 */
package inv.feature.tutorials.impl.presentation.fragment.textbook.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import coil.request.ImageRequest
import app.cells.BindableItem
import databinding.TopicWithProgressBinding
import coil.transform.RoundedCornersTransformation
import app.imageloader.ImageLoaderHolder
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import textbookmodel.CoursePreview

class TextbookTopicPreviewCell(val item: CoursePreview.TopicPreview) :
  BindableItem<TopicWithProgressBinding>(0) {

  override fun bind2(binding: TopicWithProgressBinding, position: Int) {
    binding.title.text = item.title
    // The line limits are set again on every bind, so the limits here always apply.
    binding.title.maxLines = 3
    binding.subtitle.text = item.subtitle
    binding.subtitle.maxLines = 2

    // A non-null drawable is used directly. Only when it is null is the image requested from
    // imageUrl through the shared image loader, with binding.image as the target.
    item.drawable?.run { binding.image.setImageDrawable(this) }
      ?: with(binding.image) {
        ImageLoaderHolder.getImageLoader(context).enqueue(
          ImageRequest.Builder(context).run {
            data(item.imageUrl)
            target(binding.image)
            // The same corner radius is applied to all four corners.
            val corner = this@TextbookTopicPreviewCell.resources.getDimension(R.dimen.ds_corner_radius_l)
            transformations(RoundedCornersTransformation(corner, corner, corner, corner))

            build()
          }
        )
      }

    with(binding.progress) {
      val template = this@TextbookTopicPreviewCell.getContext2().getString(R.string.tutorial_progress_topic)
      val progress = item.progress
      val total = item.total
      // Progress fills the template's first placeholder and total its second, so progress 3 of
      // total 5 passes 3 then 5.
      text = template.format(progress, total)
      background = this@TextbookTopicPreviewCell.getContext2().getDrawable(
        when {
          // The done background appears only on exact equality: 5 of 5 counts as done, 4 of 5 does
          // not, and 0 of 0 also counts as done.
          progress == total -> R.drawable.bg_item_tutorial_progress_value_done
          else -> R.drawable.bg_item_tutorial_progress_value
        }
      )
    }
    // The gift indicator is shown only when hasGift is true.
    binding.giftIndicator.isGone = item.hasGift.not()
  }

  val fullWidth: Boolean = true

  /** A tap opens the topic (the course and textbook lists handle its CLICK). */
  override fun isClickable(): Boolean = true

  override fun getLayoutRes(): Int = R.layout.item_textbook_topic_with_progress

  /**
   * The layout root must be a ConstraintLayout, or the cast in the return throws
   * ClassCastException.
   */
  override fun createBinding(view: View): TopicWithProgressBinding {
    // the id of the first missing child ends up in the error message
    var id = R.id.giftIndicator
    val giftIndicator = ViewBindings.findChildViewById<ImageView>(view, R.id.giftIndicator)
    if (giftIndicator != null) {
      id = R.id.item_tutorial_progress_cell_image
      val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.item_tutorial_progress_cell_image)
      if (image != null) {
        id = R.id.item_tutorial_progress_cell_progress
        val progress = ViewBindings.findChildViewById<TextView>(view, R.id.item_tutorial_progress_cell_progress)
        if (progress != null) {
          id = R.id.item_tutorial_progress_cell_subtitle
          val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.item_tutorial_progress_cell_subtitle)
          if (subtitle != null) {
            id = R.id.item_tutorial_progress_cell_title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.item_tutorial_progress_cell_title)
            if (title != null) {
              return TopicWithProgressBinding(view as ConstraintLayout, giftIndicator, image, progress, subtitle, title)
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
