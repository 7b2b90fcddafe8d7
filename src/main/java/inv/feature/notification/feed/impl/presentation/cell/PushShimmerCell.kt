/*
 * Shimmer placeholder row that carries no data. createBinding checks, in a fixed order, that all
 * eight placeholder views exist in the inflated layout. It throws a NullPointerException naming
 * the first one it cannot find. Only after every check passes is the root wrapped in a
 * LinearLayoutBinding. bind2 only casts the holder, so nothing changes per position.
 */
package inv.feature.notification.feed.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import app.notification.binding.LinearLayoutBinding
import ru.melrano.investor.R

class PushShimmerCell : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes() = R.layout.nf_notification_shimmer

    override fun createBinding(view: View): ViewBinding {
        // Every placeholder view must be present; the first missing one is reported
        var missingId = R.id.iv_shimmer
        // missingId is advanced before each lookup, so when a lookup fails it already holds that
        // view's id. For example, if textview_message3 is absent, the error names
        // textview_message3.
        if (ViewBindings.findChildViewById(view, R.id.iv_shimmer) as ImageView? != null) {
            missingId = R.id.iv_shimmer1
            if (ViewBindings.findChildViewById(view, R.id.iv_shimmer1) as ImageView? != null) {
                missingId = R.id.textview_message
                if (ViewBindings.findChildViewById<View>(view, R.id.textview_message) != null) {
                    missingId = R.id.textview_message2
                    if (ViewBindings.findChildViewById<View>(view, R.id.textview_message2) != null) {
                        missingId = R.id.textview_message3
                        if (ViewBindings.findChildViewById<View>(view, R.id.textview_message3) != null) {
                            missingId = R.id.textview_message4
                            if (ViewBindings.findChildViewById<View>(view, R.id.textview_message4) != null) {
                                missingId = R.id.title_shimmer
                                if (ViewBindings.findChildViewById<View>(view, R.id.title_shimmer) != null) {
                                    missingId = R.id.title_shimmer1
                                    if (ViewBindings.findChildViewById<View>(view, R.id.title_shimmer1) != null) {
                                        // The found child views are not kept; only the root goes
                                        // into the binding. A root that is not a LinearLayout
                                        // throws ClassCastException here.
                                        return LinearLayoutBinding(view as LinearLayout)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name is used rather than the raw id so the error message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        // The cast fails with ClassCastException if the holder was created by a different cell
        // type.
        viewHolder as LinearLayoutBinding
    }
}
