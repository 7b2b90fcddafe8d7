/*
 * Shows one popular question from a help FAQ category as a clickable card. createBinding looks up
 * the title TextView in the inflated layout and throws if it is absent. It then packs that view
 * with the root card into a holder. bind2 writes the question's title into that TextView and into
 * the card's content description.
 */
package inv.feature.chat.impl.presentation.cell

import android.view.View
import android.widget.TextView
import app.viewbinding.MaterialCardTextBinding as PopularQuestionItemViewHolder
import cells.BindingCell
import com.google.android.material.card.MaterialCardView
import help.faq.HelpFaqCategory
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class PopularQuestionItemCell(
    internal val item: HelpFaqCategory.Question
) : BindingCell<PopularQuestionItemViewHolder>(0) {
    override val layoutId = R.layout.chat_popular_questions_item
    override fun isClickable() = true

    override fun createBinding(view: View): PopularQuestionItemViewHolder {
        // A missing view yields null and reaches the explicit check below, but a view with this id
        // that is not a TextView fails here with a ClassCastException.
        val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
        if (title == null) {
            val resourceName = view.resources.getResourceName(R.id.title)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The smart cast after the null check makes title non-null here, and the root must be a
        // MaterialCardView.
        return PopularQuestionItemViewHolder(view as MaterialCardView, title)
    }

    override fun bind2(item: PopularQuestionItemViewHolder, position: Int) {
        with(item) {
            // Inside with(item), a bare item means the holder parameter, so the labelled this is
            // needed to reach the question passed to the constructor.
            text.text = this@PopularQuestionItemCell.item.title
            // Reusing the title as content description lets accessibility services announce the
            // question when the card is focused.
            card.contentDescription = this@PopularQuestionItemCell.item.title
        }
    }
}
