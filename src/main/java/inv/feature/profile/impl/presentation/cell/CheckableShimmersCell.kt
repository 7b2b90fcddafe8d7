/*
 * Loading placeholder for the account marketplaces list. Its binding first checks that the layout
 * has the divider, subtitle and title shimmer views, then wraps the root view. Binding sets no
 * data.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.ui.binding6.ViewOnlyBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class CheckableShimmersCell : BindableItem<ViewOnlyBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_accounts_marketplaces_shimmers

    override fun createBinding(view: View): ViewOnlyBinding {
        // The checks run in the order divider, subtitle, title. The first one that is not found is
        // the resource name in the exception.
        var missingId = R.id.divider
        if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
            missingId = R.id.subtitle_shimmer
            if (ViewBindings.findChildViewById<View>(view, R.id.subtitle_shimmer) != null) {
                missingId = R.id.title_shimmer
                if (ViewBindings.findChildViewById<View>(view, R.id.title_shimmer) != null) {
                    return ViewOnlyBinding(view)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: ViewOnlyBinding, position: Int) {
    }
}
