/*
 * Binds one reaction chip: the card and the text take the reaction's colors, and the count shows
 * only when positive. Coil loads the active or inactive icon, depending on whether the reaction is
 * selected. Clicks on the card go to a click dispatcher that is given this cell and a fixed code.
 */
package inv.feature.feed.composite.impl.presentation.cell

import app.ui.click3.ClickDispatcher as IndexedClickListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cells.BindableItem
import coil.load
import com.google.android.material.card.MaterialCardView
import databinding.ReactionCardBinding
import fensavex.ReactionVO
import app.ui.media.ThumbnailListener as ImageTargetListener
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import androidx.core.view.isVisible

data class ReactionCardCell(
    val data: ReactionVO
) : BindableItem<ReactionCardBinding>(0) {

    override fun bind2(viewBinding: ReactionCardBinding, position: Int) {
        with(viewBinding) {
            root.setOnClickListener(IndexedClickListener(this@ReactionCardCell, 20))

            // A count of 0 or below gives empty text and hides the spacer. For example, a count of
            // 3 shows "3" with the spacer visible.
            val countFormat = if (data.count > 0) data.count.toString() else ""
            text.text = countFormat
            space.isVisible = data.count > 0

            val description = data.name.desc
            image.contentDescription = description

            root.setCardBackgroundColor(data.backgroundColor)
            text.setTextColor(data.textColor)

            val iconUrl = data.let {
                if (it.isSelected) it.activeIconUrl else it.inactiveIconUrl
            }

            // The defaultReaction placeholder shows while the icon loads.
            image.load(iconUrl) {
                placeholder(this@ReactionCardCell.data.defaultReaction)
                listener(ImageTargetListener(image, image))
            }
        }
    }

    override fun createBinding(view: View): ReactionCardBinding {
        // missingId names each lookup as it starts, so a missing child puts its own resource name
        // in the exception. The root must be a MaterialCardView for the cast to succeed.
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
        if (image != null) {
            missingId = R.id.space
            val space = ViewBindings.findChildViewById<View>(view, R.id.space)
            if (space != null) {
                missingId = R.id.text
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                if (text != null) {
                    return ReactionCardBinding(view as MaterialCardView, image, space, text)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getLayoutRes(): Int = R.layout.feed_composite_reaction_card_cell
}
