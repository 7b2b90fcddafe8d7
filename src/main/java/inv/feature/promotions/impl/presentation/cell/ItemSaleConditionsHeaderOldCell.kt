/*
 * Shows the older promotion header with a title and an image. createBinding finds image and then
 * title under a ConstraintLayout root, and bind2 sets the title and loads imageUrl through the
 * shared image loader on every bind, with no preview handling.
 */
package inv.feature.promotions.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import coil.request.ImageRequest
import databinding.HeaderOldBinding
import app.imageloader.ImageLoaderHolder
import app.promotion.ui.SummaryItem
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class ItemSaleConditionsHeaderOldCell(
    private val header: SummaryItem.HeaderItem
) : BindableItem<ViewBinding>(0) {
    override fun createBinding(view: View): ViewBinding {
        // missingId is set before each lookup, so a failure names the first absent ID, image first
        // and then title.
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
        if (image != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
            if (title != null) {
                return HeaderOldBinding(view as ConstraintLayout, image, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun getLayoutRes(): Int = R.layout.item_sale_conditions_header_old
    override fun bind2(binding: ViewBinding, position: Int) {
        (binding as HeaderOldBinding).apply {
            title.text = header.title
            val imageLoader = ImageLoaderHolder.getImageLoader(image.context)
            val request = ImageRequest.Builder(image.context).apply {
                data(header.imageUrl)
                target(image)
                // The gift illustration shows until the load finishes.
                placeholder(R.drawable.ill_promotion_gift)
            }.build()
            imageLoader.enqueue(request)
        }
    }
}
