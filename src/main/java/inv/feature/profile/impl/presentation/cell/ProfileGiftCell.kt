/*
 * Shows one promotion with a gift. createBinding requires the anchor badge, badge, icon and title
 * children. bind2 sets the title from the gift name and loads the gift icon from its URL into the
 * icon view through the shared image loader. It also shows the badge only for a gift that has not
 * been viewed. A listener that receives both the binding and this cell is attached to the load
 * request.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.BindableItem
import coil.request.ImageRequest
import databinding.ProfileGiftCellBinding
import profile.accessibility.GiftCellColorListener
import app.imageloader.ImageLoaderHolder
import app.promotions.model.PromotionWithGift
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

/**
 * Ячейка для отображения акции с подарком
 *
 * @param gift акция с подарком
 */
class ProfileGiftCell(
    val gift: PromotionWithGift
) : BindableItem<ProfileGiftCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_gift_cell

    override fun isClickable(): Boolean = true

    override fun createBinding(view: View): ProfileGiftCellBinding {
        // anchorBadge is only checked for presence and is not kept in the binding; id tracks the
        // next lookup, so the error names the first missing child.
        var id = R.id.anchorBadge
        if (ViewBindings.findChildViewById<View>(view, R.id.anchorBadge) != null) {
            id = R.id.badge
            val badge = ViewBindings.findChildViewById(view, R.id.badge) as View?
            if (badge != null) {
                id = R.id.iconView
                val iconView = ViewBindings.findChildViewById(view, R.id.iconView) as ImageView?
                if (iconView != null) {
                    id = R.id.titleView
                    val titleView = ViewBindings.findChildViewById(view, R.id.titleView) as TextView?
                    if (titleView != null) {
                        return ProfileGiftCellBinding(view as ConstraintLayout, badge, iconView, titleView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(binding: ProfileGiftCellBinding, position: Int) {
        binding.titleView.text = gift.name

        val iconView = binding.iconView
        val imageLoader = ImageLoaderHolder.getImageLoader(iconView.context)
        // The gift placeholder fills the icon view while the request runs.
        val request = ImageRequest.Builder(iconView.context)
            .data(gift.iconUrl)
            .target(iconView)
            .listener(GiftCellColorListener(binding, this))
            .placeholder(R.drawable.ds_ic_36_gift)
            .build()
        // enqueue returns at once, and the image is set into iconView when the load completes.
        imageLoader.enqueue(request)

        // viewed false shows the badge, and viewed true hides it.
        binding.badge.visibility = if (!gift.viewed) View.VISIBLE else View.GONE
    }

}
