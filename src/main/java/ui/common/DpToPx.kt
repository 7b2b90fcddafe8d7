package ui.common

import android.content.Context

/** [dpValue] dp in pixels for the context's display. */
fun dpToPx(dpValue: Int, context: Context): Int = dimens.dpToPx(dpValue, context)
