/*
 * Lays out the children of a group component inside the ConstraintLayout of its container. Each
 * child view is paired with the component at the same index. Its anchor origin, top by default,
 * decides which of two linkers places it. A linker chains the views it handles: each view is
 * constrained to the view named by its anchor tag, or else to the previous view that linker
 * placed, or to the parent if there is none yet. Top-origin views therefore stack downward from
 * the top, and bottom-origin views stack upward from the bottom. Every view is linked as soon as
 * it is queued.
 */
package app.compositelayout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.render.ComponentBinder
import app.ui.frame.ContainerFrameLayout
import cms.campaign.action.TouchListener
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.api.domain.models.layout.Anchor.OriginValue
import inv.feature.sbercmsservice.api.domain.models.layout.Anchor.TargetValue
import ru.melrano.investor.R

/**
 * [ComponentLayoutBinder] binds a [Component.ComponentGroup] to the [ConstraintLayout] inside a [ContainerFrameLayout].
 * It sets the constraints of each child view of the [ConstraintLayout] from the anchor of the matching child component.
 */
class ComponentLayoutBinder(private val actionHandler: TouchListener) : ComponentBinder {
    // Chains queued views one after another, each constrained to the previous view or to the view carrying its anchor tag.
    private abstract class AnchorLinker(private val defaultTarget: TargetValue) {
        /**
         * bind links right after each enqueue, so this holds at most one pair between calls.
         */
        val pending = ArrayDeque<Pair<Component, View>>()
        /**
         * Shared across linkPending calls: it carries the chain from one child to the next within
         * a single bind.
         */
        private var lastViewId: Int? = null

        fun linkPending(layout: ConstraintLayout) {
            while (pending.isNotEmpty()) {
                val (component, view) = pending.removeFirst()
                // A missing anchor or target falls back to this linker's own side.
                val target = component.anchor?.target ?: defaultTarget
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                // Button and Text keep the height they already have.
                if (component !is Component.Button && component !is Component.Text) layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                // If the tag is absent or no view carries it, the view chains to the previous one.
                // Only the first view of a chain with no tag gets null and is pinned to the
                // parent.
                val viewId = component.anchor?.tag?.let { layout.findViewWithTag<View>(it)?.id } ?: lastViewId
                applyAnchor(layoutParams, viewId, target)
                view.layoutParams = layoutParams
                // The next view in this linker chains to this one even when this one anchored to a
                // tagged view.
                lastViewId = view.id
            }
        }

        abstract fun applyAnchor(layoutParams: ConstraintLayout.LayoutParams, viewIdToAnchor: Int?, targetValue: TargetValue)
    }

    private class TopAnchorLinker : AnchorLinker(defaultTarget = TargetValue.TOP) {
        override fun applyAnchor(
            layoutParams: ConstraintLayout.LayoutParams,
            viewIdToAnchor: Int?,
            targetValue: TargetValue
        ) {
            when (viewIdToAnchor) {
                null -> {
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                else -> {
                    when (targetValue) {
                        TargetValue.TOP, TargetValue.NONE -> {
                            // For example, with three untagged top views A, B, C: A is pinned to
                            // the parent top, B sits below A and C sits below B.
                            layoutParams.topToBottom = viewIdToAnchor
                        }
                        TargetValue.BOTTOM -> {
                            // The bottom edges line up, so this view ends level with the anchor
                            // view.
                            layoutParams.bottomToBottom = viewIdToAnchor
                        }
                    }
                }
            }
        }
    }

    private class BottomAnchorLinker : AnchorLinker(defaultTarget = TargetValue.BOTTOM) {
        override fun applyAnchor(
            layoutParams: ConstraintLayout.LayoutParams,
            viewIdToAnchor: Int?,
            targetValue: TargetValue
        ) {
            when (viewIdToAnchor) {
                null -> {
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                else -> {
                    when (targetValue) {
                        TargetValue.BOTTOM, TargetValue.NONE -> {
                            // Bottom views stack upward: each sits above the previous one.
                            layoutParams.bottomToTop = viewIdToAnchor
                        }
                        TargetValue.TOP -> {
                            // The top edges line up with the anchor view.
                            layoutParams.topToTop = viewIdToAnchor
                        }
                    }
                }
            }
        }
    }

    override fun bind(view: View, component: Component) {
        // Any other pairing of view and component is left untouched.
        if (view is ContainerFrameLayout && component is Component.ComponentGroup) {
            val layout = view.findViewById<ConstraintLayout>(R.id.widget_container) ?: return
            val components = component.components
            val topLinker = TopAnchorLinker()
            val bottomLinker = BottomAnchorLinker()
            // Assumes the children and components line up by index, with at least as many
            // components as children.
            layout.children.forEachIndexed { index, view ->
                val component = components[index]
                when (component.anchor?.origin ?: OriginValue.TOP) {
                    OriginValue.TOP -> {
                        topLinker.pending.addLast(component to view)
                    }
                    OriginValue.BOTTOM -> {
                        bottomLinker.pending.addLast(component to view)
                    }
                }
                topLinker.linkPending(layout)
                bottomLinker.linkPending(layout)
            }
            // Set once per bind, after every child is constrained.
            layout.setOnTouchListener(TouchForwardListener(layout, actionHandler))
        }
    }
}
