package errors

import android.view.View

/**
 * Fades the view in from fully transparent over the platform's short animation time.
 */
fun View.animateIn() {
    alpha = 0f
    animate()
        .alpha(1f)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .start()
}
