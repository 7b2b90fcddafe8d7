/*
 * Fills a card with a tinted icon, title and subtitle, and makes the whole card open its link when
 * one is given. Both the icon and its tint come from string keys, each with a fixed fallback.
 * createBinding requires the image, subtitle and title children, and a missing one throws with its
 * resource name.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.recycler.ClickHandler
import app.cells.BindableItem
import databinding.SimpleCardBinding
import app.currency3.UiHelpers
import imageviews.applyTint
import inv.design.icons.iconAttrsMap
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class SimpleCardCell(
    val title: String,
    val subtitle: String,
    val iconResName: String,
    val iconStyle: String,
    @JvmField
    val link: String?
) : BindableItem<SimpleCardBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_account_simple_card_cell

    override fun createBinding(view: View): SimpleCardBinding {
        // id follows the lookup order image, subtitle, title, so the exception names the first
        // child that is not found.
        var id = R.id.image
        val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
        if (image != null) {
            id = R.id.mainAccountSubTitle
            val subtitleView = ViewBindings.findChildViewById(view, R.id.mainAccountSubTitle) as TextView?
            if (subtitleView != null) {
                id = R.id.mainAccountTitle
                val titleView = ViewBindings.findChildViewById(view, R.id.mainAccountTitle) as TextView?
                if (titleView != null) {
                    return SimpleCardBinding(view as CardView, image, subtitleView, titleView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(binding: SimpleCardBinding, position: Int) {
        binding.image.let {
            // An iconStyle that is not in the map falls back to the secondary icon color
            // attribute.
            val attr = iconAttrsMap.value.getOrDefault(iconStyle, R.attr.ds_iconSecondary)
            it.applyTint(attr)
        }

        // An iconResName that findIconByName cannot resolve gives the down-right arrow icon
        // instead.
        binding.image.setImageResource(
            UiHelpers.findIconByName(iconResName)
                ?: R.drawable.ds_ic_24_arrow_down_right
        )

        binding.title.text = title
        binding.subtitle.text = subtitle
        with(binding.root) {
            // Taps are handled on the card root; a null or empty link clears the listener.
            if (link.isNullOrEmpty()) {
                setOnClickListener(null)
            } else {
                setOnClickListener { ClickHandler.handle(it, link) }
            }
        }
    }
}
