package progress

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

private const val PROGRESS_TAG = "progress.showProgress"

/**
 * Shows an indeterminate progress bar over the fragment's view, or removes it. Showing twice adds
 * one bar only; without a view group as the view, nothing happens.
 */
fun Fragment.showProgress(show: Boolean) {
    val root = view as? ViewGroup ?: return
    val shown = root.findViewWithTag<View>(PROGRESS_TAG)
    if (show && shown == null) {
        root.addView(
            ProgressBar(root.context).apply {
                tag = PROGRESS_TAG
                isIndeterminate = true
            },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    } else if (!show && shown != null) {
        root.removeView(shown)
    }
}
