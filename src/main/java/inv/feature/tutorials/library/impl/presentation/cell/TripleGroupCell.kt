/*
 * Renders a group of three library cards from a GroupItem.TripleGroup, and the first card carries
 * the most content. createBinding resolves eleven child views once and fails with the resource
 * name of the first missing id. bind2 fills those views on every bind. The first card gets a
 * title, subtitle, image and progress; the second gets a title and image; the third gets only a
 * title. Each card has its own throttled listener that reports a CLICK event with that card's
 * deeplink.
 */
package inv.feature.tutorials.library.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.cells.BindableItem
import com.google.android.material.progressindicator.LinearProgressIndicator
import ui.binding.loading.LoadingCardBinding
import app.imageloader.ImageLoaderHolder
import app.library.GroupItem
import coil.request.ImageRequest
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import androidx.viewbinding.ViewBindings
import views.ViewFinder

/**
 * item is internal rather than private, so other code in the same module can read the group a cell
 * shows.
 */
internal class TripleGroupCell(
    internal val item: GroupItem.TripleGroup
) : BindableItem<LoadingCardBinding>(0) {

    private val layoutId = R.layout.tutorials_library_item_triple_group

    override fun bind2(binding: LoadingCardBinding, position: Int) = with(binding) {
        titleFirst.text = item.firstItem.title
        subtitleFirst.text = item.firstItem.subtitle
        // Two separate requests are built, one per image view; each targets its own view and
        // completes asynchronously, so the images may arrive in either order after bind2 returns.
        val firstImageLoader = ImageLoaderHolder.getImageLoader(imageFirst.context)
        val firstRequest = ImageRequest.Builder(imageFirst.context)
        firstRequest.data(item.firstItem.imageUrl)
        firstRequest.target(imageFirst)
        firstImageLoader.enqueue(firstRequest.build())
        // Only the first item's progress is shown: the raw nullable value feeds the formatted
        // text, and the bar uses 0 when it is null, e.g. null gives an empty bar while 40 sets the
        // bar to 40.
        val progress = item.firstItem.progress
        progressTitle.text = root.context.getString(R.string.tutorials_library_banner_progress, progress)
        progressLine.setProgress(progress ?: 0)
        firstCard.setCardBackgroundColor(item.firstItem.backgroundColor)
        ClickListeners.setThrottledClickListener({
            dispatchEvent("CLICK", listOf(item.firstItem.deeplink))
        }, firstCard)

        // The second card has an image but no subtitle or progress.
        titleSecond.text = item.secondItem.title
        val secondImageLoader = ImageLoaderHolder.getImageLoader(imageSecond.context)
        val secondRequest = ImageRequest.Builder(imageSecond.context)
        secondRequest.data(item.secondItem.imageUrl)
        secondRequest.target(imageSecond)
        secondImageLoader.enqueue(secondRequest.build())

        secondCard.setCardBackgroundColor(item.secondItem.backgroundColor)
        ClickListeners.setThrottledClickListener({
            dispatchEvent("CLICK", listOf(item.secondItem.deeplink))
        }, secondCard)

        // The third card shows only a title and a background color; it has no image view in this
        // layout.
        titleThird.text = item.thirdItem.title
        thirdCard.setCardBackgroundColor(item.thirdItem.backgroundColor)
        // Each listener captures its own item's deeplink, so a tap on thirdCard never sends the
        // first or second item's link.
        ClickListeners.setThrottledClickListener({
            dispatchEvent("CLICK", listOf(item.thirdItem.deeplink))
        }, thirdCard)
    }

    // Looks up every child view; the first one missing is reported by its resource name.
    override fun createBinding(view: View): LoadingCardBinding {
        // The lookups run as one fixed chain, and missingId is advanced just before each one. If
        // subtitleFirst is null after six views were found, the exception names subtitleFirst.
        var missingId = R.id.firstCard
        val firstCard = ViewBindings.findChildViewById(view, R.id.firstCard) as CardView?
        if (firstCard != null) {
            missingId = R.id.imageFirst
            val imageFirst = ViewBindings.findChildViewById(view, R.id.imageFirst) as ImageView?
            if (imageFirst != null) {
                missingId = R.id.imageSecond
                val imageSecond = ViewBindings.findChildViewById(view, R.id.imageSecond) as ImageView?
                if (imageSecond != null) {
                    missingId = R.id.progressLine
                    val progressLine = ViewBindings.findChildViewById(view, R.id.progressLine) as LinearProgressIndicator?
                    if (progressLine != null) {
                        missingId = R.id.progressTitle
                        val progressTitle = ViewBindings.findChildViewById(view, R.id.progressTitle) as TextView?
                        if (progressTitle != null) {
                            missingId = R.id.secondCard
                            val secondCard = ViewBindings.findChildViewById(view, R.id.secondCard) as CardView?
                            if (secondCard != null) {
                                missingId = R.id.subtitleFirst
                                val subtitleFirst = ViewBindings.findChildViewById(view, R.id.subtitleFirst) as TextView?
                                if (subtitleFirst != null) {
                                    missingId = R.id.thirdCard
                                    val thirdCard = ViewBindings.findChildViewById(view, R.id.thirdCard) as CardView?
                                    if (thirdCard != null) {
                                        missingId = R.id.titleFirst
                                        val titleFirst = ViewBindings.findChildViewById(view, R.id.titleFirst) as TextView?
                                        if (titleFirst != null) {
                                            missingId = R.id.titleSecond
                                            val titleSecond = ViewBindings.findChildViewById(view, R.id.titleSecond) as TextView?
                                            if (titleSecond != null) {
                                                missingId = R.id.titleThird
                                                val titleThird = ViewBindings.findChildViewById(view, R.id.titleThird) as TextView?
                                                if (titleThird != null) {
                                                    // Argument order must match the binding constructor
                                                    // exactly: the views are passed in the same
                                                    // alphabetical order in which they were looked up.
                                                    // The root must be a LinearLayout, or the cast
                                                    // throws.
                                                    return LoadingCardBinding(
                                                        view as LinearLayout,
                                                        firstCard,
                                                        imageFirst,
                                                        imageSecond,
                                                        progressLine,
                                                        progressTitle,
                                                        secondCard,
                                                        subtitleFirst,
                                                        thirdCard,
                                                        titleFirst,
                                                        titleSecond,
                                                        titleThird
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup in the chain returned null; the id is turned into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns the triple-group layout whose ids createBinding looks up.
     */
    override fun getLayoutRes(): Int = layoutId
}
