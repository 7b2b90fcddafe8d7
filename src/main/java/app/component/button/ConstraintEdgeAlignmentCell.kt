/*
 * Binds a component through the wrapped margin binder, then anchors the view to its
 * ConstraintLayout parent's start edge, end edge or both, depending on which horizontal margins
 * the component's layout declares. bind picks an alignment key and passes it to
 * applyEdgeAlignment, which edits the view's layout params and assigns them back.
 */
package app.component.button

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import app.render.DelegatingComponentBinder
import cms.style.MarginBinder
import inv.feature.sbercmsservice.api.domain.models.component.Component
import layout.margin.Margin

/**
 * Прижимает view к краям родителя в зависимости от margin'ов компонента:
 * к обоим краям (START_END), к началу (START) либо к концу (END)
 */
class ConstraintEdgeAlignmentCell(binder: MarginBinder) :
    DelegatingComponentBinder(binder) {

    override fun bind(view: View, component: Component) {
        super.bind(view, component)
        val margin: Margin? = component.layout?.margin

        // A margin counts as set whenever it is non-null, so a zero still counts; having both
        // margins and having none both end in START_END.
        if (margin?.left != null && margin.right != null) {
            applyEdgeAlignment(view, EDGE_ALIGNMENT_START_END)
        } else if (margin?.left != null) {// только левый отступ -> прижимаем к левому краю
            applyEdgeAlignment(view, EDGE_ALIGNMENT_START)
        } else if (margin?.right != null) {// только правый отступ -> прижимаем к правому краю
            applyEdgeAlignment(view, EDGE_ALIGNMENT_END)
        } else applyEdgeAlignment(view, EDGE_ALIGNMENT_START_END)
    }

    companion object {
        private const val EDGE_ALIGNMENT_START_END: String = "START_END"
        private const val EDGE_ALIGNMENT_START: String = "START"
        private const val EDGE_ALIGNMENT_END: String = "END"

        fun applyEdgeAlignment(view: View, edgeAlignment: String) {
            // The cast throws if the params are null or not ConstraintLayout params, so the view
            // must sit in a ConstraintLayout.
            val params: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams

            // Constraints are only added, never cleared, so a reused view keeps an edge set by an
            // earlier bind; an unknown key leaves the params unchanged.
            when (edgeAlignment) {
                EDGE_ALIGNMENT_START_END -> {
                    params.startToStart = PARENT_ID
                    params.endToEnd = PARENT_ID
                }
                EDGE_ALIGNMENT_START -> params.startToStart = PARENT_ID
                EDGE_ALIGNMENT_END -> params.endToEnd = PARENT_ID
            }

            // Assigning the params back makes the view request a layout pass with the new
            // constraints.
            view.layoutParams = params
        }
    }
}
