/*
 * Renders a publication's title row in the feed: date, title text, rubric badge, view counter and
 * favorite button. bind2 binds everything, through bindBody plus the favorite icon and its
 * listener. getChangePayload compares this cell with a replacing one and lists the parts that
 * differ as strings. bindWithPayloads reads those strings from a FeedPayload and rebinds only
 * those parts. createBinding looks up the child views once and fails at once, naming the missing
 * view.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.cells.BindableItem
import clicks.DispatchingClickListener
import databinding.PublicationTitleBinding
import app.events.click.ClickEvent
import fensavex.PublicationTitleVO
import app.ui.shared.FeedPayload
import feedui.bindClickOnly
import feedui.bindReactionIcon
import feedui.bindText
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

/**
 * As a data class, equality rests only on data, so two cells with equal PublicationTitleVO values
 * are equal.
 */
data class PublicationTitleCell(private val data: PublicationTitleVO) : BindableItem<PublicationTitleBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_publication_title_cell

    override fun bind2(viewBinding: PublicationTitleBinding, position: Int) {
        viewBinding.bindBody()

        viewBinding.favorite.bindReactionIcon(data.favorite)

        viewBinding.favorite.setOnClickListener(DispatchingClickListener(this, 21))
    }

    override fun bindWithPayloads(viewBinding: PublicationTitleBinding, position: Int, payloads: List<Any?>) {
        // Only the first FeedPayload counts, and other payload types are ignored. If there is no
        // FeedPayload, the cell falls back to a full bind.
        val changePayload: FeedPayload? = payloads.filterIsInstance<FeedPayload>().firstOrNull()
        val changedItems = changePayload?.items

        // Only the parts named in the payload are rebound; without a payload the whole cell is bound.
        if (changedItems != null) {
            // Unknown strings match no branch and are skipped. An empty list rebinds nothing
            // except the click listener below.
            changedItems.forEach { item ->
                when (item) {
                    "BODY_UPDATE" -> viewBinding.bindBody()
                    "FAVORITE_UPDATE" -> viewBinding.favorite.bindReactionIcon(data.favorite)
                }
            }

            // The listener is set again even when only the body changed, so the button's listener
            // refers to this cell and not to whichever cell set it before.
            viewBinding.favorite.setOnClickListener(DispatchingClickListener(this, 21))
        } else {
            bind(viewBinding, position)
        }
    }

    /** A full bind of this cell's parts. */
    fun bind(viewBinding: PublicationTitleBinding, position: Int) = bind2(viewBinding, position)

    /** The shown publication, for the favorite button's click. */
    fun getData(): PublicationTitleVO = data

    /**
     * The cast requires newItem to be a PublicationTitleCell and throws ClassCastException
     * otherwise. The favorite and body of this cell are compared with newItem's. Example: if only
     * favorite differs, the payload is [FAVORITE_UPDATE], which bindWithPayloads maps to redrawing
     * just the reaction icon. If nothing differs, the list is empty.
     */
    override fun getChangePayload(newItem: BindableItem<*>): Any {
        val updateItems = mutableListOf<String>().apply {
            with((newItem as PublicationTitleCell).data) {
                if (data.favorite != favorite) add("FAVORITE_UPDATE")
                if (data.body != body) add("BODY_UPDATE")
            }
        }
        return FeedPayload(updateItems)
    }

    override fun createBinding(view: View): PublicationTitleBinding {
        // missingId moves forward before each lookup, so the exception names exactly the absent
        // view. For example, if badge and count are found but the count image is missing, the
        // message names pub_title_count_image.
        var missingId = R.id.pub_title_badge
        val badge = ViewBindings.findChildViewById<TextView>(view, R.id.pub_title_badge)
        if (badge != null) {
            missingId = R.id.pub_title_count
            val count = ViewBindings.findChildViewById<TextView>(view, R.id.pub_title_count)
            if (count != null) {
                missingId = R.id.pub_title_count_image
                val countImage = ViewBindings.findChildViewById<ImageView>(view, R.id.pub_title_count_image)
                if (countImage != null) {
                    missingId = R.id.pub_title_date
                    val date = ViewBindings.findChildViewById<TextView>(view, R.id.pub_title_date)
                    if (date != null) {
                        missingId = R.id.pub_title_favorite
                        val favorite = ViewBindings.findChildViewById<ImageButton>(view, R.id.pub_title_favorite)
                        if (favorite != null) {
                            missingId = R.id.pub_title_text
                            val text = ViewBindings.findChildViewById<TextView>(view, R.id.pub_title_text)
                            if (text != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val binding = PublicationTitleBinding(
                                    view as ConstraintLayout,
                                    badge,
                                    count,
                                    countImage,
                                    date,
                                    favorite,
                                    text
                                )
                                // Clipping to the outline keeps the badge and the favorite button
                                // drawn inside their outlines.
                                badge.clipToOutline = true
                                favorite.clipToOutline = true
                                return binding
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Binds everything from data.body. Each view's text is set even when its visibility flag hides
     * the view.
     */
    fun PublicationTitleBinding.bindBody() {
        with(data.body) {
            date.bindText(publicationDate)

            text.isVisible = titleIsVisible
            text.bindText(title)

            badge.isVisible = labelIsVisible
            badge.bindText(label)

            // A badge click dispatches a CLICK event carrying a RubricClick with the url that
            // bindClickOnly supplies.
            badge.bindClickOnly(labelUrl) { _, url ->
                dispatchEvent(
                    "CLICK",
                    listOf(ClickEvent.RubricClick(url))
                )
            }

            // The count and its icon share viewsIsVisible, so they always show or hide together.
            count.isVisible = viewsIsVisible
            countImage.isVisible = viewsIsVisible
            count.bindText(views)
        }
    }
}
