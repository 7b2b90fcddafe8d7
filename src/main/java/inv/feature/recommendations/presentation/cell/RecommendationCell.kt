/*
 * Builds one recommendation card for a list. createBinding finds the card's child views, bind2
 * fills them from the held view state, and isSameItem lets list diffing match cells by that state.
 * The background image loads asynchronously through the shared image loader. Taps on the card call
 * onClick with this cell's recommendation after throttling.
 */
package inv.feature.recommendations.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.sollevel.SolleVelCarouselItemViewState as CarouselItemViewState
import app.cells.BindableItem
import app.clicks2.ClickListeners
import app.imageloader.ImageLoaderHolder
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import coil.request.ImageRequest as PictureRequest
import ru.melrano.investor.R
import ui.binding.RecommendationCellBinding

class RecommendationCell(
    @JvmField
    val onClick: (item: CarouselItemViewState) -> Unit,
    @JvmField
    val recommendation: CarouselItemViewState,
) : BindableItem<RecommendationCellBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.recommendation_cell

    // Looks up every child view; the id of the first missing one is reported
    override fun createBinding(view: View): RecommendationCellBinding {
        var id = R.id.background_image
        val backgroundImage: ImageView? = ViewBindings.findChildViewById(view, R.id.background_image)
        if (backgroundImage != null) {
            val card = view as MaterialCardView
            id = R.id.header
            val header: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.header)
            if (header != null) {
                id = R.id.recommendation_description
                val description: TextView? = ViewBindings.findChildViewById(view, R.id.recommendation_description)
                if (description != null) {
                    id = R.id.recommendation_title
                    val title: TextView? = ViewBindings.findChildViewById(view, R.id.recommendation_title)
                    if (title != null) {
                        id = R.id.updated
                        val updated: Chip? = ViewBindings.findChildViewById(view, R.id.updated)
                        if (updated != null) {
                            // The root MaterialCardView is passed twice: once as the binding root
                            // and once as the card view that later gets the click listener.
                            return RecommendationCellBinding(card, backgroundImage, card, header, description, title, updated)
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so the message names that view; for example, a
        // missing title view reports recommendation_title.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Cells match only by the view state and onClick is not compared, so two cells with equal
     * recommendations but different handlers count as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as RecommendationCell

        if (recommendation != other.recommendation) return false

        return true
    }

    override fun bind2(
        binding: RecommendationCellBinding,
        position: Int,
    ) {
        with(binding) {
            title.text = recommendation.name
            // The header's spoken description is the name directly followed by the
            // recommendation_description string, while the visible title shows only the name.
            val accessibilityTitle = recommendation.name + getContext2().getString(R.string.recommendation_description)
            header.contentDescription = accessibilityTitle
            description.text = recommendation.description
            val imageLoader = ImageLoaderHolder.getImageLoader(backgroundImage.context)
            // The same default drawable is shown while loading, when the load fails, and when
            // backgroundImageUrl is null.
            val request =
                PictureRequest.Builder(backgroundImage.context).apply {
                    data(recommendation.backgroundImageUrl)
                    target(backgroundImage)
                    placeholder(R.drawable.recommendation_default)
                    error(R.drawable.recommendation_default)
                    fallback(R.drawable.recommendation_default)
                }
            imageLoader.enqueue(request.build())
            ClickListeners.setThrottledClickListener({
                onClick(recommendation)
            }, card)
            // When the recommendation is not flagged as updated, the chip is removed from layout
            // with GONE rather than only hidden.
            updated.visibility = if (recommendation.isUpdated) View.VISIBLE else View.GONE
        }
    }
}
