/*
 * Shows an article preview as a rich field cell with a title, a subtitle and an icon loaded from a
 * URL. bind2 builds a Coil request for the icon that decodes to a square and rounds all corners.
 * It sends the result to a DesignCellRichIconViewTarget and enqueues the request on the context's
 * image loader. It then sets the texts directly. isSameItem matches cells by model equality.
 */
package inv.feature.tutorials.core.presentation.cell

import android.view.View
import app.article.model.ArticlePreviewVO
import app.cells.BindableItem
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import databinding.ContentPreviewViewHolder
import tutorialitems.TutorialPreviewItem
import ru.pellalor.nova.components.cell.rich.DesignCellRichField
import ru.melrano.investor.R

internal class ContentPreviewCell(
    model: ArticlePreviewVO
) : BindableItem<ContentPreviewViewHolder>(0) {

    /**
     * The ArticlePreviewVO is kept under the wider TutorialPreviewItem type, so equality and
     * binding use only what that type exposes.
     */
    internal val model: TutorialPreviewItem = model

    override fun getLayoutRes(): Int = R.layout.tutorials_core_item_content_preview
    override fun isClickable(): Boolean = true

    override fun createBinding(view: View): ContentPreviewViewHolder {
        return ContentPreviewViewHolder(view as DesignCellRichField)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as ContentPreviewCell

        if (model != other.model) return false

        return true
    }

    override fun bind2(viewBinding: ContentPreviewViewHolder, position: Int) {
        val richField = viewBinding.richField

        // The load runs asynchronously: the title and subtitle set below appear at once, and the
        // icon arrives later through the target.
        val requestBuilder = ImageRequest.Builder(richField.context)
        requestBuilder.data(model.iconUrl)
        val iconSize = richField.resources.getDimensionPixelOffset(R.dimen.ds_icon_size_extra_giant)
        // Width and height both use the same dimension, so the icon is decoded as a square of that
        // pixel size.
        requestBuilder.size(Size(iconSize, iconSize))
        val cornerRadius = richField.resources.getDimension(R.dimen.ds_corner_radius_l)
        requestBuilder.transformations(
            RoundedCornersTransformation(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        )
        // A custom target is used because the icon belongs to the rich field rather than to an
        // ImageView.
        requestBuilder.target(DesignCellRichIconViewTarget(richField))
        val request = requestBuilder.build()
        request.context.imageLoader.enqueue(request)

        richField.titleText = model.title
        richField.subtitleText = model.subtitle
        // The subtitle is made visible on every bind, even when the model's subtitle is empty.
        richField.subtitleVisibility = View.VISIBLE
    }
}
