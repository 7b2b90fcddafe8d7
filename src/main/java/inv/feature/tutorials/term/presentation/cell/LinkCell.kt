/*
 * Renders a glossary link as a clickable row with a title, a subtitle and a remote image loaded
 * through Coil. createBinding finds the three child views, and bind2 fills the texts and then
 * enqueues an image request that hands the binding to ImageDrawableListener for the result.
 */
package inv.feature.tutorials.term.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.BindableItem
import coil.Coil
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import databinding.ItemTopicLinkBinding
import app.glossary.model.GlossaryItem
import app.image.ImageDrawableListener
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class LinkCell(
    @JvmField val link: GlossaryItem.Link
) : BindableItem<ItemTopicLinkBinding>(0) {

    private val layoutId = R.layout.item_topic_link
    /**
     * Always true, so every link row reports itself as clickable.
     */
    private val clickable = true

    override fun createBinding(view: View): ItemTopicLinkBinding {
        // Id of the child view looked up last, reported if it is missing
        var id = R.id.icon
        // Each lookup runs only after the previous one has succeeded, so id ends up as the first
        // missing child. For example, if the icon is found but the subtitle is not, the exception
        // names the subtitle id.
        val icon = ViewBindings.findChildViewById(view, R.id.icon) as AppCompatImageView?
        if (icon != null) {
            id = R.id.subtitle
            val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as TextView?
            if (subtitle != null) {
                id = R.id.title
                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                if (title != null) {
                    return ItemTopicLinkBinding(view as ConstraintLayout, icon, subtitle, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getLayoutRes() = layoutId

    override fun isClickable(): Boolean = clickable

    override fun bind2(holder: ItemTopicLinkBinding, position: Int) {
        holder.title.text = link.title
        holder.subtitle.text = link.subtitle

        // The image is requested as a square whose side is the extra-giant icon dimension, and one
        // corner-radius value is applied to all four corners.
        val iconSize = resources.getDimensionPixelOffset(R.dimen.ds_icon_size_extra_giant)
        val imageRequest = ImageRequest.Builder(holder.root.context)
            .data(link.imageUrl)
            .size(Size(iconSize, iconSize))
            .transformations(resources.getDimension(R.dimen.ds_corner_radius_l).let { radius ->
                RoundedCornersTransformation(radius, radius, radius, radius)
            })
            .listener(ImageDrawableListener(holder))
            .build()
        // Enqueueing returns at once, so bind2 does not wait for the image to load.
        Coil.imageLoader(holder.root.context).enqueue(imageRequest)
    }
}
