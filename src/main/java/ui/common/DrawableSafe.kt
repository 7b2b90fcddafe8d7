package ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/**
 * [ViewResourcesKt.getDrawableSafe] in the top-level form that Kotlin callers import
 * (ui.common.getDrawableSafe).
 */
fun getDrawableSafe(context: Context, @DrawableRes id: Int): Drawable? =
    ViewResourcesKt.getDrawableSafe(context, id)
