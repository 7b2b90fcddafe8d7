/*
 * Turns system bar insets into margins on a textbook fragment's views: the status bar height
 * becomes the toolbar's top margin, and the navigation bar height becomes the content view's
 * bottom margin. The insets are returned unchanged rather than consumed.
 */
package app.textbook.insets

import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import inv.feature.tutorials.impl.presentation.fragment.textbook.TextbookFragment

class TextbookInsetsListener(
    private val fragment: TextbookFragment,
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {

        // From API 30 the typed getInsets query reads the status bar alone; older versions fall
        // back to the systemWindowInset values.
        val safeGestureTop_api30x: Int =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) insets!!.getInsets(
                WindowInsets.Type.statusBars()
            ).top
            else insets!!.systemWindowInsetTop

        val safeGestureBottom_api30x: Int =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) insets.getInsets(
                WindowInsets.Type.navigationBars()
            ).bottom
            else insets.systemWindowInsetBottom

        // Needs the fragment's binding to exist when insets are dispatched, and both views must
        // sit in a ConstraintLayout or the casts fail.
        fragment.binding.contentView.let {
            val slp = it.layoutParams as ConstraintLayout.LayoutParams
            slp.bottomMargin = safeGestureBottom_api30x
            // Reassigning layoutParams requests a new layout so the changed margin takes effect.
            it.layoutParams = slp
        }

        fragment.binding.toolbar.primaryView.let {
            val slp = it.layoutParams as ConstraintLayout.LayoutParams
            slp.topMargin = safeGestureTop_api30x
            it.layoutParams = slp
        }

        return insets
    }
}
