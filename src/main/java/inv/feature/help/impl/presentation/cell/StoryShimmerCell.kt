/*
 * Binds a loading-placeholder card for the help carousel. createBinding checks that the layout's
 * three shimmer children exist before wrapping the root MaterialCardView. bind2 does nothing,
 * because the placeholder carries no data.
 */
package inv.feature.help.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding3.MaterialCardHolder
import app.cells.BindableItem
import com.google.android.material.card.MaterialCardView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class StoryShimmerCell : BindableItem<MaterialCardHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.help_carousel_simmer_item

    override fun createBinding(view: View): MaterialCardHolder {
        // Id of the first required child that is missing
        var missingId = R.id.icon_shimmer
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon_shimmer) != null) {
            missingId = R.id.shimmer_line_1
            if (ViewBindings.findChildViewById<TextView>(view, R.id.shimmer_line_1) != null) {
                missingId = R.id.shimmer_line_2
                if (ViewBindings.findChildViewById<TextView>(view, R.id.shimmer_line_2) != null) {
                    return MaterialCardHolder(view as MaterialCardView)
                }
            }
        }
        // getResourceName turns the id into its full resource name, such as package:id/name, so
        // the exception says which view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(holder: MaterialCardHolder, position: Int) {

    }
}
