/*
 * Renders a banner with a title and a description into a time-banner layout. createBinding
 * requires an icon, a subtitle and a title view, but keeps only the two text views. Binding puts
 * the title into the title view and the description into the subtitle view. The cell counts as the
 * same item only when both texts match.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.BindableItem
import databinding.TimeBannerBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class ValteVioCell(
    val title: String,
    val description: String
) : BindableItem<TimeBannerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_operation_time_banner

    /**
     * The views are looked up in the order icon, subtitle, title, and missingId names the first
     * one absent. The icon is checked for presence but is not stored in the binding.
     */
    override fun createBinding(view: View): TimeBannerBinding {
        var missingId = R.id.cell_time_banner_icon
        if ((ViewBindings.findChildViewById(view, R.id.cell_time_banner_icon) as AppCompatImageView?) != null) {
            missingId = R.id.cell_time_banner_subtitle
            val subtitleView = ViewBindings.findChildViewById(view, R.id.cell_time_banner_subtitle) as TextView?
            if (subtitleView != null) {
                missingId = R.id.cell_time_banner_title
                val titleView = ViewBindings.findChildViewById(view, R.id.cell_time_banner_title) as TextView?
                if (titleView != null) {
                    return TimeBannerBinding(view as ConstraintLayout, subtitleView, titleView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Only an exact ValteVioCell shares this layout.
     */
    override fun hasSameLayout(other: BindableItem<*>): Boolean = ValteVioCell::class.java == other::class.java

    /**
     * Unlike the unchecked casts in the sibling cells, a non-ValteVioCell simply compares as a
     * different item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (other !is ValteVioCell) return false
        return title == other.title && description == other.description
    }

    /**
     * The description is shown in the layout's subtitle view.
     */
    override fun bind2(binder: TimeBannerBinding, position: Int) {
        binder.title.text = title
        binder.subtitle.text = description
    }
}
