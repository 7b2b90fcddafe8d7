/*
 * Vertical, centred empty-state block that inflates its layout into itself, binds an image and two
 * texts, and fills them from EmptyViewData through setData.
 */
package inv.feature.raldanex.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bindings.EmptyViewBinding
import ru.melrano.investor.R
import app.views2.EmptyViewData
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class RaldaNexEmptyView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: EmptyViewBinding

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        LayoutInflater.from(context).inflate(R.layout.cp_view_empty_view, this)

        // Looks up image, subtitle and title in that order; id holds the ID being looked for, so
        // when one is absent the exception names that exact missing view.
        binding = run {
            var id = R.id.image
            val image = ViewBindings.findChildViewById(this, R.id.image) as ImageView?
            if (image != null) {
                id = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById(this, R.id.subtitle) as TextView?
                if (subtitle != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById(this, R.id.title) as TextView?
                    if (title != null) {
                        return@run EmptyViewBinding(this, image, subtitle, title)
                    }
                }
            }
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Sets icon, subtitle and title from data each time it is called; it does not change
     * visibility or layout.
     */
    fun setData(data: EmptyViewData) {
        with(binding) {
            (extra as ImageView).setImageResource(data.icon)
            (subtitle as TextView).setText(data.subtitle)
            (title as TextView).setText(data.title)
        }
    }
}
