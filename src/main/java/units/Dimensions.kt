package units

import android.content.Context

/** This many density-independent pixels in the pixels of context's display. */
fun Int.dpToPx(context: Context): Float = this * context.resources.displayMetrics.density
