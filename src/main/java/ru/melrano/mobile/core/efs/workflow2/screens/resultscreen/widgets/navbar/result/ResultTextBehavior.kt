/*
 * Keeps a child view directly below the status_icon_layout view and ties its visibility to that
 * view's IconBehavior state. On the first change it hides the child and registers a listener.
 * DEFAULT starts a single 300 ms fade-in after a 150 ms delay. EXPANDED makes the child copy the
 * dependency's alpha from then on.
 */
package ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.widgets.navbar.result

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.widgets.navbar.icon.IconBehavior

class ResultTextBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    @JvmField
    var animationStarted = false
    @JvmField
    var initialized = false
    @JvmField
    var followAlpha = false

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == R.id.status_icon_layout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        child.y = dependency.y + dependency.height
        // Set after the first pass even when the dependency has no IconBehavior, so registration
        // is never retried.
        if (!initialized) {
            child.alpha = 0f
            (dependency.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
                val stateListener: (Int) -> Unit = { state ->
                    if (state == DEFAULT && !animationStarted) {
                        ObjectAnimator.ofFloat(child, View.ALPHA, 0f, 1f).apply {
                            duration = 300L
                            startDelay = 150L
                        }.start()
                        animationStarted = true
                    }
                    if (state == EXPANDED) {
                        followAlpha = true
                    }
                }
                if (it is IconBehavior) {
                    it.stateListeners.add(stateListener)
                    stateListener.invoke(it.state)
                }
            }
            initialized = true
        }
        if (followAlpha) {
            child.alpha = dependency.alpha
        }
        return true
    }

    /**
     * These must match IconBehavior's private DEFAULT and EXPANDED values, since the listener
     * receives those raw integers.
     */
    companion object {
        private const val DEFAULT = 0
        private const val EXPANDED = 2
    }
}
