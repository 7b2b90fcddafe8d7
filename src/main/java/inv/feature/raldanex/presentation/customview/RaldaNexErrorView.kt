/*
 * Error-state block that shows one ErrorKind's icon, title, description and button label, and logs
 * an impression event through the presenter when it becomes visible. Assigning errorKind redraws
 * the views only when the kind differs. The button calls whatever onButtonClickListener holds at
 * click time.
 */
package inv.feature.raldanex.presentation.customview

import analytics.events.VelnoTroErrorBackHandler
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import inv.library.analytics.api.domain.logEvent
import layouts.ErrorViewBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class RaldaNexErrorView(
    context: Context,
    attrs: AttributeSet,
    private val presenter: VelnoTroErrorBackHandler
) : LinearLayout(context, attrs) {

    /**
     * The default Server kind is not drawn by this initializer, since a property initializer skips
     * the setter; init calls showErrorKind for it once the binding exists.
     */
    var errorKind: ErrorKind = ErrorKind.Server
        set(value) {
            if (field != value) {
                field = value
                showErrorKind(value)
            }
        }

    private val binding: ErrorViewBinding

    var onButtonClickListener: () -> Unit = {}

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        LayoutInflater.from(context).inflate(R.layout.cp_view_error_view, this)

        // Checks button, image, subtitle and title in order; id is updated before each lookup so
        // the thrown message names the first view the layout lacks.
        binding = run {
            var id = R.id.button
            val button = ViewBindings.findChildViewById(this, R.id.button) as Button?
            if (button != null) {
                id = R.id.image
                val image = ViewBindings.findChildViewById(this, R.id.image) as ImageView?
                if (image != null) {
                    id = R.id.subtitle
                    val subtitle = ViewBindings.findChildViewById(this, R.id.subtitle) as TextView?
                    if (subtitle != null) {
                        id = R.id.title
                        val title = ViewBindings.findChildViewById(this, R.id.title) as TextView?
                        if (title != null) {
                            return@run ErrorViewBinding(this, button, image, subtitle, title)
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        showErrorKind(errorKind)
    }

    /**
     * Re-attaches the click listener on every call; the lambda reads onButtonClickListener when
     * tapped, so replacing the listener later needs no redraw.
     */
    private fun showErrorKind(value: ErrorKind) {
        with(binding) {
            (image as ImageView).setImageResource(value.icon)
            (subtitle as TextView).setText(value.description)
            (title as TextView).setText(value.title)
            (button as Button).setText(value.button)
            (button as Button).setOnClickListener { onButtonClickListener() }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (changedView == this && visibility == View.VISIBLE) {
            // The error impression is logged once per view instance
            val viewId = Integer.toHexString(System.identityHashCode(this))
            // pendingEvents is keyed by this view's identity-hash string: add returns false for a
            // key already present, so later visibility changes of the same instance log nothing.
            if (presenter.pendingEvents.add(viewId)) {
                presenter.analytics.logEvent("VelnoTro Error Show", null)
            }
        }
    }
}
