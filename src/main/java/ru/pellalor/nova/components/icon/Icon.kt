/*
 * Describes an icon as a drawable resource, a colour tint and a View visibility value, and is
 * Parcelable so it can be passed in bundles. The factory methods all build IconImpl. The gone()
 * and invisible() methods leave the drawable at its default.
 */
package ru.pellalor.nova.components.icon

import android.os.Parcelable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

sealed class Icon : Parcelable {

    companion object Factory {

        @JvmStatic
        fun of(@DrawableRes drawRes: Int, @ColorInt colorTint: Int): Icon =
            IconImpl(drawRes = drawRes, colorTint = colorTint, visibility = View.VISIBLE)

        @JvmStatic
        fun ofResource(@DrawableRes drawRes: Int): Icon =
            IconImpl(drawRes = drawRes, visibility = View.VISIBLE)

        @JvmStatic
        fun gone(): Icon =
            IconImpl(visibility = View.GONE)

        @JvmStatic
        fun invisible(): Icon =
            IconImpl(visibility = View.INVISIBLE)

    }

    /**
     * A tint of -1 means "no tint", so a real colour whose int is -1 (opaque white) also reads as
     * untinted.
     */
    val hasColorTint: Boolean
        get() = when (this) {
            is IconImpl -> colorTint != -1
        }

    @get:DrawableRes
    abstract val drawRes: Int

    @get:ColorInt
    abstract val colorTint: Int

    abstract val visibility: Int
}
