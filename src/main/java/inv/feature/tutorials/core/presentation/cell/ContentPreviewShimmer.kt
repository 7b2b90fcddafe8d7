/*
 * Placeholder cell shown while content previews load. createBinding checks that the layout
 * contains the shimmer image, subtitle and title, then wraps the root ShimmerFrameLayout. bind2
 * does nothing because a placeholder has no data.
 */
package inv.feature.tutorials.core.presentation.cell

import android.view.View
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.ContentPreviewShimmerViewHolder
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class ContentPreviewShimmer : BindableItem<ContentPreviewShimmerViewHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.tutorials_core_item_content_preview_shimmer

    override fun createBinding(view: View): ContentPreviewShimmerViewHolder {
        // missingId follows the ID being checked. If the image is found but the subtitle is not,
        // the exception names shimmer_item_subtitle.
        var missingId = R.id.shimmer_image
        if (ViewBindings.findChildViewById<View>(view, R.id.shimmer_image) != null) {
            missingId = R.id.shimmer_item_subtitle
            if (ViewBindings.findChildViewById<View>(view, R.id.shimmer_item_subtitle) != null) {
                missingId = R.id.shimmer_item_title
                if (ViewBindings.findChildViewById<View>(view, R.id.shimmer_item_title) != null) {
                    // The child views are only checked for existence. Just the root is kept in the
                    // holder.
                    return ContentPreviewShimmerViewHolder(view as ShimmerFrameLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Nothing to bind: the shimmer layout is static.
     */
    override fun bind2(viewBinding: ContentPreviewShimmerViewHolder, position: Int) {}
}
