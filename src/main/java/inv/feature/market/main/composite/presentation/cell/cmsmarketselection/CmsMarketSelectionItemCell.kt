/*
 * Draws one entry of the horizontal CMS list as a card with a background image and a title.
 * createBinding checks that both child views exist, and bind2 copies the item's title, title
 * color, image and background color onto them. It also attaches a click handler that receives this
 * cell.
 */
package inv.feature.market.main.composite.presentation.cell.cmsmarketselection

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

import coil.request.ImageRequest

import bindings.ColorSpaces
import app.cells.BindableItem
import app.imageloader.ImageLoaderHolder
import app.cms.CmsSelectionItem
import androidx.viewbinding.ViewBindings

import inv.feature.history.impl.presentation.view.ClickActionHandler

import ru.melrano.investor.R
import views.ViewFinder

class CmsMarketSelectionItemCell(@JvmField val item: CmsSelectionItem) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.market_cms_selection_item_cell

    override fun createBinding(root: View): ViewBinding {
        // id stays on background_image until that view is found, and becomes cms_title only when
        // the title lookup fails, so the exception names whichever view is missing.
        var id = R.id.background_image
        val backgroundImage = ViewBindings.findChildViewById(root, R.id.background_image) as ImageView?
        if (backgroundImage != null) {
            // The root view is the card itself, and it fills two slots of the ColorSpaces binding.
            val card = root as CardView
            val title = ViewBindings.findChildViewById(root, R.id.cms_title) as TextView?
            if (title != null) {
                return ColorSpaces(card, backgroundImage, card, title)
            }
            id = R.id.cms_title
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ColorSpaces

        binding.title.text = item.title
        binding.title.setTextColor(item.titleColor)

        binding.backgroundImage.run {
            // The image request targets the background ImageView and runs asynchronously, so the
            // card shows its color and title before the image arrives.
            ImageLoaderHolder.getImageLoader(context).enqueue(
                ImageRequest.Builder(context).apply {
                    data(item.imageUrl)
                    target(this@run)
                }.build()
            )
        }
        binding.card.setCardBackgroundColor(item.backgroundColor)
        // The handler gets the cell rather than the item, and the item stays reachable through the
        // public item field.
        binding.card.setOnClickListener(ClickActionHandler(this, 19))
    }
}
