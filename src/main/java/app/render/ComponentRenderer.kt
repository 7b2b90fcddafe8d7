/*
 * Builds Android views from a Component tree and attaches them under a parent ViewGroup.
 * onComponent walks the tree depth-first with a stack, creating each view through the creator
 * provider and recording it in a queue. It then drains the queue from its end, adding each view to
 * its container and binding it with a binder from the binder factory. Finally the first child of
 * parent is constrained to all four edges of parent.
 */
package app.render

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.component.callback.ComponentCallback
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.api.domain.models.quiz.UserAnswer
import quiz.renderers.BaseQuizRenderer

/**
 * The userAnswer given here is handed to every binder that is a BaseQuizRenderer.
 */
class ComponentRenderer(
    private val inflater: LayoutInflater,
    private val parent: ViewGroup,
    private val factoryRegistry: ComponentCreatorProvider,
    private val binderRegistry: ComponentBinderFactory,
    private val userAnswer: UserAnswer,
) : ComponentCallback {

    /**
     * One node of the walk: its component, the ViewGroup it goes into, whether it is the tree
     * root, and its view once created.
     */
    private data class RenderInfo(
        val component: Component,
        val viewGroup: ViewGroup,
        val isRootComponent: Boolean,
        val view: View? = null,
    )

    override fun onComponent(component: Component) {
        /**
         * The stack drives the creation pass; the queue keeps creation order so that the attach
         * pass can run it backwards.
         */
        val stack = ArrayDeque<RenderInfo>()
        val queue = ArrayDeque<RenderInfo>()
        stack.addLast(
            RenderInfo(
                component = component,
                viewGroup = parent,
                isRootComponent = true
            )
        )
        // First pass: create the views of the whole component tree
        while (stack.isNotEmpty()) {
            // Taking from the end makes the walk last-in first-out, so the most recently pushed
            // child is created first.
            val currentInfo = stack.removeLast()
            val currentComponent = currentInfo.component
            val creator = factoryRegistry.getCreator(currentComponent)
            // The view is added to currentInfo.viewGroup only in the second pass.
            val createdView = creator.createView(
                inflater,
                currentInfo.viewGroup,
                currentComponent
            )
            queue.addLast(
                RenderInfo(
                    component = currentComponent,
                    viewGroup = currentInfo.viewGroup,
                    isRootComponent = currentInfo.isRootComponent,
                    view = createdView
                )
            )
            // Children are pushed only when the created view can hold them; a ComponentGroup whose
            // view is not a ViewGroup has its children skipped. For a group with children A then
            // B, A and B are pushed in that order, so B is created before A.
            if (currentComponent is Component.ComponentGroup && createdView is ViewGroup) {
                currentComponent.components.forEach { child ->
                    stack.addLast(
                        RenderInfo(
                            component = child,
                            viewGroup = createdView,
                            isRootComponent = false
                        )
                    )
                }
            }
        }
        // Second pass: attach the created views in reverse order and bind them
        while (queue.isNotEmpty()) {
            // Reverse creation order adds and binds descendants before their containers. For root
            // R with children A and B, creation runs R, B, A and attachment runs A, B, R, so A is
            // added to R before B, keeping the group's order.
            val renderInfo = queue.removeLast()
            val component = renderInfo.component
            // A node with a null view is neither added nor bound.
            renderInfo.view?.let {
                renderInfo.viewGroup.addView(it)

                // A new binder is made for each node and is told whether the node is the tree
                // root.
                val binder = binderRegistry.createBinder(component, renderInfo.isRootComponent)
                // The answer must be set before bind runs.
                if (binder is BaseQuizRenderer) {
                    binder.userAnswer = userAnswer
                }
                binder.bind(
                    it,
                    component
                )
            }
        }

        /**
         * Treats parent's first child as the rendered root and expects ConstraintLayout
         * parameters; any other type makes the cast throw ClassCastException.
         */
        with(parent.getChildAt(0).layoutParams as ConstraintLayout.LayoutParams) {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // Reassigning layoutParams applies the edited constraints to the view.
            parent.getChildAt(0).layoutParams = this
        }

        /**
         * Asks parent to lay out again with its new children and constraints.
         */
        parent.requestLayout()
    }
}
