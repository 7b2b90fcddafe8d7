/*
 * Shows one clickable list row for a PromotionBlock, with an icon, a title and a divider.
 * createBinding finds the divider, icon and title views in the inflated layout and wraps them in
 * an ItemHolder, and bind2 fills them according to which PromotionBlock subtype the item is.
 * AssetPromotion and PromotionOldItem use a bundled drawable tinted with the brand icon color,
 * while PromotionItem loads its icon from a URL through the shared image loader and clears the
 * tint. The divider is shown or hidden last from the constructor flag, whichever subtype was
 * bound.
 */
package inv.feature.promotions.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import coil.request.ImageRequest
import app.ui.binding2.ItemHolder
import app.imageloader.ImageLoaderHolder
import imagetint.applyTint
import app.promotion.ui.PromotionBlock
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import app.ui.transitions.TransitionVisibilityListener
import androidx.viewbinding.ViewBindings

internal class ItemChooseAssetCell(
    internal val item: PromotionBlock,
    private val showDivider: Boolean,
) : BindableItem<ViewBinding>(0) {

    override fun isClickable() = true

    override fun getLayoutRes() = R.layout.item_choose_asset

    override fun createBinding(view: View): ViewBinding {
        // missingId is updated before each lookup, so if one fails the exception names the first
        // absent view, checked in the order divider, icon, title.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById(view, R.id.icon) as AppCompatImageView?
            if (icon != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                if (title != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // throws ClassCastException here.
                    return ItemHolder(divider, title, icon, view as ConstraintLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        // Smart-casts the binding for the rest of the method, so only the ItemHolder built by
        // createBinding is accepted; anything else throws ClassCastException.
        binding as ItemHolder
        when (item) {
            is PromotionBlock.AssetPromotion -> binding.apply {
                icon.setImageResource(R.drawable.ds_ic_36_case)
                val tint = ThemeAttrs.resolveColor(R.attr.ds_iconBrand, context)
                // The tint is applied after the drawable is set, so the bundled icon draws in the
                // brand color of the current theme.
                icon.applyTint(tint)

                // isForShortTrade chooses between the short-trade title and the plain asset title.
                title.setText(if (item.isForShortTrade) R.string.asset_for_short_trade_title else R.string.asset_title)
            }

            is PromotionBlock.PromotionItem -> binding.apply {
                val imageLoader = ImageLoaderHolder.getImageLoader(icon.context)
                val request = ImageRequest.Builder(icon.context).apply {
                    data(item.iconUrl)
                    target(icon)
                    listener(TransitionVisibilityListener(binding, binding))
                }.build()
                imageLoader.enqueue(request)
                // Passing null clears a tint that an earlier bind of the same view may have set
                // for an asset or old item, so the loaded image keeps its own colors.
                icon.applyTint(null)

                // The type is lowercased before it fills the format string; for example, a type of
                // "Cashback" is inserted as "cashback".
                title.text = context.getString(
                    R.string.gift_for_promotion,
                    item.type.lowercase()
                )
            }

            is PromotionBlock.PromotionOldItem -> binding.apply {
                icon.setImageResource(R.drawable.ds_ic_36_gift)
                val tint = ThemeAttrs.resolveColor(R.attr.ds_iconBrand, context)
                icon.applyTint(tint)

                title.setText(R.string.use_gift)
            }
        }
        // This is outside the when, so every subtype honours showDivider.
        binding.divider.isVisible = showDivider
    }
}
