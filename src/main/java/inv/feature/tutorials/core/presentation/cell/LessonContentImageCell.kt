/*
 * Shows one image block of a lesson page, with an optional title and footnote. createBinding finds
 * the footnote, image and title views, then wraps them with the root LinearLayout. bind2 starts
 * loading imageLink into the image. It then shows the title and footnote only when they are
 * non-null. isSameItem matches cells by data equality.
 */
package inv.feature.tutorials.core.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.cells.BindableItem
import coil.load
import databinding.LessonContentImageViewHolder
import inv.feature.tutorials.core.presentation.model.LessonPageContentCommonVO
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class LessonContentImageCell(
    private val data: LessonPageContentCommonVO.ImageVO
) : BindableItem<LessonContentImageViewHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.tutorials_core_item_lesson_content_image

    override fun createBinding(view: View): LessonContentImageViewHolder {
        // missingId names the view being looked up. If the footnote and image exist but the title
        // does not, the exception reports R.id.title.
        var missingId = R.id.footnote
        val footnote = ViewBindings.findChildViewById<TextView>(view, R.id.footnote)
        if (footnote != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (image != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    // The holder takes its arguments in the order image, root, footnote, title.
                    // This differs from the lookup order above.
                    return LessonContentImageViewHolder(
                        image,
                        view as LinearLayout,
                        footnote,
                        title,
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

        other as LessonContentImageCell

        if (data != other.data) return false

        return true
    }

    override fun bind2(viewBinding: LessonContentImageViewHolder, position: Int) {
        // Coil's load runs asynchronously, so the image can appear after the texts.
        viewBinding.image.load(data.imageLink)

        val title = data.title
        // Only null hides a view. An empty title or footnote still leaves its view visible.
        viewBinding.title.isVisible = title != null
        viewBinding.footnote.isVisible = data.footnote != null

        // The text is set even when null; a TextView shows null text as empty.
        viewBinding.title.text = title
        viewBinding.footnote.text = data.footnote
    }

}
