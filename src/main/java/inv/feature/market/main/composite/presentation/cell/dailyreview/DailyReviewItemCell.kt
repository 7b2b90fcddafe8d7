/*
 * Fills one review card with its title, date and a label chosen from the review's label code.
 * createBinding checks the four text views in order and throws on the first one missing. bind2
 * then writes the review held by the cell into them and makes the date and dot visible on every
 * bind. With useRawLabel set, the code is shown unchanged; otherwise three known codes map to
 * localized strings.
 */
package inv.feature.market.main.composite.presentation.cell.dailyreview

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import com.google.android.material.card.MaterialCardView
import databinding.DailyReviewItemBinding
import app.cms.DailyReviewVO
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class DailyReviewItemCell(
    reviews: DailyReviewVO,
    private val useRawLabel: Boolean
) : BindableItem<DailyReviewItemBinding>() {

    override fun getLayoutRes(): Int = R.layout.market_daily_review_item

    private val review: DailyReviewVO = reviews

    override fun createBinding(view: View): DailyReviewItemBinding {
        val card = view as MaterialCardView
        // Tracks the id of the first child view that could not be found
        var missingId = R.id.review_label_date
        val date = ViewBindings.findChildViewById(view, R.id.review_label_date) as TextView?
        if (date != null) {
            missingId = R.id.review_label_dot
            val dot = ViewBindings.findChildViewById(view, R.id.review_label_dot) as TextView?
            if (dot != null) {
                missingId = R.id.review_label_title
                val label = ViewBindings.findChildViewById(view, R.id.review_label_title) as TextView?
                if (label != null) {
                    missingId = R.id.review_title
                    val title = ViewBindings.findChildViewById(view, R.id.review_title) as TextView?
                    if (title != null) {
                        // The root card fills both the root and the card field of the binding.
                        return DailyReviewItemBinding(card, card, date, dot, label, title)
                    }
                }
            }
        }
        // missingId holds the id checked last, and the first missing view ends the search. For
        // example, if the title view is absent, the message names review_title.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(viewHolder: DailyReviewItemBinding, position: Int) {
        with(viewHolder) {
            title.text = review.title
            date.apply {
                text = review.date
                // Visibility is set on each bind, so a recycled view shows the date and dot
                // whatever its earlier state.
                visibility = View.VISIBLE
            }
            dot.visibility = View.VISIBLE
            // Example: with useRawLabel false, "EVENING_REVIEW" shows news_evening_label. An
            // unknown code, or a different casing such as "day_review", leaves the label blank.
            label.text = if (useRawLabel) {
                review.reviewLabel
            } else {
                when (review.reviewLabel) {
                    "DAY_REVIEW" -> requireContext().getString(R.string.news_day_label)
                    "MORNING_REVIEW" -> requireContext().getString(R.string.news_morning_label)
                    "EVENING_REVIEW" -> requireContext().getString(R.string.news_evening_label)
                    else -> ""
                }
            }

            card.setOnClickListener {
            }
        }
    }
}
