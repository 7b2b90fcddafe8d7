/*
 * Binds one news carousel item to a card layout. createBinding finds the date and body TextViews,
 * and bind2 fills them from the item's data. bind2 also makes the card dispatch a CLICK event with
 * a section click on its news url when tapped.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.events.click.ClickEvent
import app.ui.scroll.bindText
import fensavex.NewsCarouselItemVO
import ru.melrano.investor.R
import ui.bindClickOnly

/**
 * One news item of the feed's news carousel: its date and text on a card. A tap opens the news.
 */
data class NewsCarouselItemCell(
    val data: NewsCarouselItemVO,
) : BindableItem<NewsCarouselItemCell.Binding>(0) {

    /** The card layout's views. */
    class Binding(private val card: View, val date: TextView, val body: TextView) : ViewBinding {
        override fun getRoot(): View = card
    }

    override fun getLayoutRes(): Int = R.layout.feed_composite_news_carousel_item_cell

    /**
     * requireViewById throws when the layout lacks either id, so a card without them fails when
     * the binding is created, not when it is bound.
     */
    override fun createBinding(view: View) =
        Binding(view, ViewCompat.requireViewById(view, R.id.news_carousel_date), ViewCompat.requireViewById(view, R.id.news_carousel_body))

    override fun bind2(binding: Binding, position: Int) {
        binding.date bindText data.date
        binding.body bindText data.body
        binding.root.bindClickOnly(data.newsUrl) { _, link ->
            dispatchEvent("CLICK", listOf(ClickEvent.SectionClick(link, null)))
        }
    }
}
