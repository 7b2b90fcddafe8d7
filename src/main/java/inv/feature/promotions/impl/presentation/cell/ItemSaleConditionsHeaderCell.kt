/*
 * Shows a promotion header with a title, an optional description and an image. createBinding finds
 * the image, promotionDescription and promotionTitle views and wraps them with the
 * ConstraintLayout root. bind2 then fills them: outside preview mode it loads the image from
 * imageUrl through the shared loader, with a gift illustration as placeholder, and in preview mode
 * it hides the image and disposes any request on it.
 */
package inv.feature.promotions.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import coil.request.ImageRequest
import databinding.ItemSaleConditionsHeaderBinding
import app.imageloader.ImageLoaderHolder
import coil.dispose
import app.promotion.ui.SummaryItem
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import imageviews.ImageViewLoader

internal class ItemSaleConditionsHeaderCell(
    private val header: SummaryItem.HeaderItem
) : BindableItem<ViewBinding>(0) {
    override fun createBinding(view: View): ViewBinding {
        // missingId is set before each lookup, so a failure names the first absent ID in the order
        // image, promotionDescription, promotionTitle.
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
        if (image != null) {
            missingId = R.id.promotionDescription
            val description = ViewBindings.findChildViewById(view, R.id.promotionDescription) as TextView?
            if (description != null) {
                missingId = R.id.promotionTitle
                val title = ViewBindings.findChildViewById(view, R.id.promotionTitle) as TextView?
                if (title != null) {
                    // The root cast requires the layout's top view to be a ConstraintLayout.
                    return ItemSaleConditionsHeaderBinding(image, description, title, view as ConstraintLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun getLayoutRes(): Int = R.layout.item_sale_conditions_header
    override fun bind2(binding: ViewBinding, position: Int) {
        (binding as ItemSaleConditionsHeaderBinding).apply {
            image.isVisible = !header.isPreview
            if (!header.isPreview) {
                val imageLoader = ImageLoaderHolder.getImageLoader(image.context)
                val request =
                    ImageRequest.Builder(
                            image.context
                        ).apply {
                            data(header.imageUrl)
                            target(image)
                            placeholder(R.drawable.ill_promotion_gift)
                        }.build()
                // The placeholder shows until the load from imageUrl completes.
                imageLoader.enqueue(request)
            } else {
                // Disposing cancels a request that an earlier non-preview bind may have started,
                // so its image cannot land on the hidden view.
                image.dispose()
            }
            title.text = header.title
            description.apply {
                text = header.subtitle
                // The description view is hidden when the subtitle is null.
                isGone = header.subtitle == null
            }
        }
    }
}
