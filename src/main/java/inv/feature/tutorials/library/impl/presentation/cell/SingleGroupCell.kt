/*
 * Renders a single library card with a title, subtitle, image and progress bar from a
 * GroupItem.SingleGroup. createBinding resolves the child views once and fails with the resource
 * name of the first missing id. bind2 fills those views each time the cell is shown. The image
 * loads asynchronously into its view, and a tap on the card is reported as a CLICK event carrying
 * the item's deeplink.
 */
package inv.feature.tutorials.library.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import app.cells.BindableItem
import com.google.android.material.progressindicator.LinearProgressIndicator
import ui.binding.loading.SingleGroupBinding
import app.imageloader.ImageLoaderHolder
import app.library.GroupItem
import coil.request.ImageRequest
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class SingleGroupCell(
    private val item: GroupItem.SingleGroup
) : BindableItem<SingleGroupBinding>(0) {

    private val layoutId = R.layout.tutorials_library_item_single_group

    override fun bind2(binding: SingleGroupBinding, position: Int) = with(binding) {
        card.setCardBackgroundColor(item.item.backgroundColor)

        title.text = item.item.title
        subtitle.text = item.item.subtitle
        // The request targets image, so the picture is set after bind2 returns, once loading
        // completes.
        val imageLoader = ImageLoaderHolder.getImageLoader(image.context)
        val request = ImageRequest.Builder(image.context)
        request.data(item.item.imageUrl)
        request.target(image)
        imageLoader.enqueue(request.build())
        // progress is nullable: the raw value goes into the formatted progress string, while the
        // bar falls back to 0, so a null progress shows an empty bar.
        val progress = item.item.progress
        progressTitle.text = root.context.getString(R.string.tutorials_library_banner_progress, progress)
        progressLine.setProgress(progress ?: 0)
        ClickListeners.setThrottledClickListener({
            dispatchEvent("CLICK", listOf(item.item.deeplink))
        }, card)
    }

    // Looks up every child view; the first one missing is reported by its resource name.
    override fun createBinding(view: View): SingleGroupBinding {
        // contentBarrier only has to exist; it is checked first but is not kept in the binding.
        var missingId = R.id.contentBarrier
        if ((ViewBindings.findChildViewById(view, R.id.contentBarrier) as Barrier?) != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
            if (image != null) {
                missingId = R.id.progressLine
                val progressLine = ViewBindings.findChildViewById(view, R.id.progressLine) as LinearProgressIndicator?
                if (progressLine != null) {
                    missingId = R.id.progressTitle
                    val progressTitle = ViewBindings.findChildViewById(view, R.id.progressTitle) as TextView?
                    if (progressTitle != null) {
                        missingId = R.id.subtitle
                        val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as TextView?
                        if (subtitle != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                            if (title != null) {
                                // Unlike the group cells, the root is cast to CardView; any other
                                // top element throws ClassCastException.
                                return SingleGroupBinding(
                                    view as CardView,
                                    image,
                                    progressLine,
                                    progressTitle,
                                    subtitle,
                                    title
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view, e.g.
        // R.id.progressLine if the bar is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getLayoutRes(): Int = layoutId
}
