package app.drawable2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableState(drawable: BitmapDrawable, val isPlaceholder: Boolean) {
    val drawable: Drawable = drawable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableState && drawable == other.drawable && isPlaceholder == other.isPlaceholder
    }

    override fun hashCode(): Int = isPlaceholder.hashCode() + drawable.hashCode() * 31
}
