package ui.common

import android.content.Context

/** This many dp in pixels for the context's display, in the form the design fields call it. */
fun Int.dpToPx(context: Context): Int = dpToPx(this, context)
