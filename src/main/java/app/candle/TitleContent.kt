package app.candle

import android.graphics.drawable.Drawable

/**
 * Title area states: nothing, an informational title, or a countdown timer.
 */
sealed class TitleContent {

    object Empty : TitleContent()

    /**
     * Every field has a default, so Info() is an empty, non-clickable title.
     */
    data class Info(
        val titleText: CharSequence = "",
        val descriptionText: CharSequence = "",
        val isClickable: Boolean = false,
        val isInverseColors: Boolean = false,
        val infoIconDrawable: Drawable? = null
    ) : TitleContent()

    data class Timer(
        val titleText: CharSequence = "",
        val timerText: CharSequence = "",
        val isInverseColors: Boolean = false
    ) : TitleContent()

    companion object {
        /**
         * An informational title area with only [text]: it stands as the description, which then
         * takes the title's primary colour.
         */
        fun Info2(text: CharSequence): TitleContent = Info(descriptionText = text)
    }
}
