package unnamed

import android.graphics.drawable.Drawable

/** A tinted copy of this drawable in [color]; null when there is no drawable. */
fun Drawable?.tint(color: Int): Drawable? = this?.let { CommonUtils2.tintDrawable(it, color) }
