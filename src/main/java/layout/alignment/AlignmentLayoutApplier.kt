/*
 * After the wrapped binder has bound the view, an image component whose layout sets a horizontal
 * alignment is constrained to both parent sides and positioned by horizontal bias. Other
 * components, and images without an alignment, are left as the delegate bound them.
 */
package layout.alignment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.render.DelegatingComponentBinder
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.api.domain.models.layout.Layout

class AlignmentLayoutApplier(binder: MarginAlignmentBinder) : DelegatingComponentBinder(binder) {

    override fun bind(view: View, component: Component) {
        super.bind(view, component)
        val alignment = component.layout?.horizontalAlignment

        if (component is Component.ImageComponent && alignment != null) {
            // The cast throws ClassCastException unless the view's parent gives it
            // ConstraintLayout.LayoutParams.
            val params = view.layoutParams as ConstraintLayout.LayoutParams

            // 0 is ConstraintLayout.LayoutParams.PARENT_ID, so both edges attach to the parent and
            // the bias alone decides the position.
            params.leftToLeft = 0
            params.rightToRight = 0

            // Start maps to 0, Center to 0.5 and End to 1.
            val verticalBias = when (alignment) {
                Layout.Alignment.Start -> 0f
                Layout.Alignment.Center -> 0.5f
                Layout.Alignment.End -> 1f
            }

            params.horizontalBias = verticalBias
            // Setting layoutParams again makes the view request a new layout with the changed
            // constraints.
            view.layoutParams = params
        }
    }
}
