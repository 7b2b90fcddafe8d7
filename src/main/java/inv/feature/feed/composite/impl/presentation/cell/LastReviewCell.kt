package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.events.click.ClickEvent
import app.imageloader.ImageLoaderHolder
import app.ui.scroll.bindText
import coil.dispose
import coil.request.ImageRequest
import fensavex.LastReviewVO
import ru.melrano.investor.R
import ui.bindClickOnly

/**
 * The feed's last review: one card with its label, date and text over its background image, and
 * the review's source. A tap on the card opens the review, a tap on the source its page.
 */
data class LastReviewCell(
    val data: LastReviewVO,
) : BindableItem<LastReviewCell.Binding>(0) {

    /** The card layout's views. */
    class Binding(
        private val card: View,
        val background: ImageView,
        val label: TextView,
        val date: TextView,
        val body: TextView,
        val provider: TextView,
    ) : ViewBinding {
        override fun getRoot(): View = card
    }

    override fun getLayoutRes(): Int = R.layout.feed_composite_last_review_cell

    override fun createBinding(view: View) = Binding(
        view,
        ViewCompat.requireViewById(view, R.id.last_review_background),
        ViewCompat.requireViewById(view, R.id.last_review_label),
        ViewCompat.requireViewById(view, R.id.last_review_date),
        ViewCompat.requireViewById(view, R.id.last_review_body),
        ViewCompat.requireViewById(view, R.id.last_review_provider),
    )

    override fun bind2(binding: Binding, position: Int) {
        binding.label bindText data.label
        binding.date bindText data.date
        binding.body bindText data.body
        // No provider hides the source; one without a link shows it but opens nothing.
        val provider = data.provider
        binding.provider.isVisible = provider != null
        provider?.let { binding.provider bindText it.name }
        binding.provider.bindClickOnly(provider?.link) { _, link ->
            dispatchEvent("CLICK", listOf(ClickEvent.SourceClick(link)))
        }
        binding.root.bindClickOnly(data.reviewLink) { _, link ->
            dispatchEvent("CLICK", listOf(ClickEvent.SectionClick(link, null)))
        }
        // An empty url leaves the card's own colour behind the text.
        if (data.backgroundImageUrl.isNotEmpty()) {
            val context = binding.background.context
            ImageLoaderHolder.getImageLoader(context).enqueue(
                ImageRequest.Builder(context).data(data.backgroundImageUrl).target(binding.background).build()
            )
        } else {
            binding.background.dispose()
            binding.background.setImageDrawable(null)
        }
    }
}
