/*
 * Clickable chip for one EntryTag: its styled text and a logo image loaded asynchronously with
 * Coil, falling back to a letter avatar made from logoName. Spans in the text that need a context
 * get it in bind2 and lose it in onViewRecycled. These span objects, found once per cell, are
 * therefore attached only while a view shows them.
 */
package inv.feature.feed.coreui.presentation.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.avatar2.LetterAvatarDrawable
import app.cells.BindableItem
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import feed.EntryTag
import holders.FeedMarketChipHolder
import ru.melrano.investor.R
import app.ui.spans.ContextAware

internal class FeedMarketChipCell(@JvmField val item: EntryTag) : BindableItem<ViewBinding>(0) {

    private val spans = item.text.getSpans(0, item.text.length, ContextAware::class.java)

    override fun getLayoutRes(): Int = R.layout.feed_coreui_chip_market

    override fun isClickable(): Boolean = true

    override fun createBinding(view: View): ViewBinding {
        // id tracks the child being looked up, so the exception names the first one missing: if
        // image is found but text is not, the message names R.id.text.
        var id = R.id.image
        val image = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image)
        if (image != null) {
            id = R.id.text
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
            if (text != null) {
                return FeedMarketChipHolder(view as FrameLayout, image, text)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val holder = viewBinding as FeedMarketChipHolder

        spans.forEach {
            it.setContext(getContext2())
        }
        holder.text.text = item.text

        // One drawable serves as the placeholder while loading, as the error image when the
        // request fails, and as the fallback when item.logo is null.
        val avatarDrawable = LetterAvatarDrawable(getContext2(), item.logoName)

        val imageLoader = holder.image.context.imageLoader

        imageLoader.enqueue(
            request = ImageRequest.Builder(holder.image.context)
                .data(item.logo)
                .target(holder.image)
                .placeholder(avatarDrawable)
                .error(avatarDrawable)
                .fallback(avatarDrawable)
                .build(),
        )
    }

    override fun onViewRecycled(viewBinding: ViewBinding) {
        val holder = viewBinding as FeedMarketChipHolder

        spans.forEach {
            it.setContext(null)
        }
    }
}
