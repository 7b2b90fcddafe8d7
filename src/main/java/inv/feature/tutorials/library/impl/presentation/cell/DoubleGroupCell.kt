/*
 * Renders a library row of two cards from a GroupItem.DoubleGroup. createBinding resolves every
 * child view once per inflated view, and bind2 then fills those views from the item each time the
 * cell is shown. Only the first card gets a remote image, loaded asynchronously through the shared
 * image loader; the second card shows a title and subtitle. A tap on either card is reported as a
 * CLICK event carrying that card's deeplink, so navigation is decided outside this cell.
 */
package inv.feature.tutorials.library.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.cells.BindableItem
import ui.binding.loading.DoubleGroupBinding
import app.imageloader.ImageLoaderHolder
import app.library.GroupItem
import coil.request.ImageRequest
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class DoubleGroupCell(
    private val item: GroupItem.DoubleGroup
) : BindableItem<DoubleGroupBinding>(0) {

    private val layoutId = R.layout.tutorials_library_item_double_group

    override fun bind2(binding: DoubleGroupBinding, position: Int) = with(binding) {
        titleFirst.text = item.firstItem.title
        // The request targets imageFirst, so the picture is set on that view after bind2 has
        // returned, once loading completes.
        val imageLoader = ImageLoaderHolder.getImageLoader(imageFirst.context)
        val request = ImageRequest.Builder(imageFirst.context)
        request.data(item.firstItem.imageUrl)
        request.target(imageFirst)
        imageLoader.enqueue(request.build())
        // backgroundColor goes straight to the card, so it must already be a resolved color int,
        // not a color resource id.
        firstCard.setCardBackgroundColor(item.firstItem.backgroundColor)
        // Taps are throttled; each sends a CLICK event with the item's deeplink to the screen.
        ClickListeners.setThrottledClickListener({
            dispatchEvent("CLICK", listOf(item.firstItem.deeplink))
        }, firstCard)

        // The second card has no image view in this layout; only its text and color are bound.
        titleSecond.text = item.secondItem.title
        subtitle.text = item.secondItem.subtitle
        secondCard.setCardBackgroundColor(item.secondItem.backgroundColor)
        ClickListeners.setThrottledClickListener({
            dispatchEvent("CLICK", listOf(item.secondItem.deeplink))
        }, secondCard)
    }

    // Looks up every child view; the first one missing is reported by its resource name.
    override fun createBinding(view: View): DoubleGroupBinding {
        // missingId is moved forward just before each lookup, so when the chain stops it names the
        // view that was not found, e.g. R.id.imageFirst if that image is absent.
        var missingId = R.id.firstCard
        val firstCard = ViewBindings.findChildViewById(view, R.id.firstCard) as CardView?
        if (firstCard != null) {
            missingId = R.id.imageFirst
            val imageFirst = ViewBindings.findChildViewById(view, R.id.imageFirst) as ImageView?
            if (imageFirst != null) {
                missingId = R.id.secondCard
                val secondCard = ViewBindings.findChildViewById(view, R.id.secondCard) as CardView?
                if (secondCard != null) {
                    missingId = R.id.subtitle
                    val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as TextView?
                    if (subtitle != null) {
                        missingId = R.id.titleFirst
                        val titleFirst = ViewBindings.findChildViewById(view, R.id.titleFirst) as TextView?
                        if (titleFirst != null) {
                            missingId = R.id.titleSecond
                            val titleSecond = ViewBindings.findChildViewById(view, R.id.titleSecond) as TextView?
                            if (titleSecond != null) {
                                // The root is cast to LinearLayout, so the layout's top element
                                // must be one, or this throws ClassCastException instead of the
                                // message below.
                                return DoubleGroupBinding(
                                    view as LinearLayout,
                                    firstCard,
                                    imageFirst,
                                    secondCard,
                                    subtitle,
                                    titleFirst,
                                    titleSecond
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getLayoutRes(): Int = layoutId
}
