/*
 * Builds a clickable cell from the chat "all popular questions" card layout and wraps its root
 * card in a holder. createBinding first checks that the layout contains a title view and throws if
 * it does not. bind2 sets nothing, so the card shows only what the layout itself declares.
 */
package inv.feature.chat.impl.presentation.cell

import android.view.View
import android.widget.TextView
import app.binding3.MaterialCardHolder as AllPopularQuestionsViewHolder
import cells.BindingCell
import com.google.android.material.card.MaterialCardView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class AllPopularQuestionsCell : BindingCell<AllPopularQuestionsViewHolder>(0) {
    override val layoutId = R.layout.chat_all_popular_questions_cell
    override fun isClickable() = true

    override fun createBinding(view: View): AllPopularQuestionsViewHolder {
        // The title is not bound, but the layout must still contain it
        if (ViewBindings.findChildViewById(view, R.id.title) as TextView? == null) {
            // getResourceName returns the full package:type/entry name, so the exception message
            // names exactly which id is missing.
            val resourceName = view.resources.getResourceName(R.id.title)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root of the layout must be a MaterialCardView; any other root type fails here with a
        // ClassCastException.
        return AllPopularQuestionsViewHolder(view as MaterialCardView)
    }

    /**
     * No per-position data is written, so every instance looks the same.
     */
    override fun bind2(item: AllPopularQuestionsViewHolder, position: Int) {
    }
}
