package descriptions

import android.view.View

/**
 * Sets [description] as the view's content description, or [fallback] when it is null or empty.
 */
fun View.applyContentDescription(description: CharSequence?, fallback: CharSequence?) {
    contentDescription = if (description.isNullOrEmpty()) fallback else description
}
