/*
 * TextView that fades out the end of text cut at maxLength. When the text reaches maxLength and
 * fadeLength is non-zero, setText puts a horizontal gradient shader on the paint, running from the
 * text colour to fadeColor across the last fadeLength characters. Colour, length and limit are
 * saved in a Bundle together with the super state and read back on restore.
 */
package inv.feature.feed.composite.impl.presentation.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.customview.view.AbsSavedState
import ui.common.ThemeAttrs
import ru.melrano.investor.R

/**
 * @property fadeLength - fading length in symbols
 * @property fadeColor - would be used as a second color in the gradient while text fading.
 * @property maxLength - max displayed text length
 */
class FadeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs, 0) {

    /**
     * Defaults to the theme's ds_background0 colour until setFadeColor or setFadeAttr changes it.
     */
    @ColorInt
    private var fadeColor: Int = ThemeAttrs.resolveColor(R.attr.ds_background0, context)
    internal var fadeLength = 0
    internal var maxLength = Integer.MAX_VALUE

    /**
     * Expects the Bundle built by onSaveInstanceState; the super state is unwrapped from it, and
     * EMPTY_STATE is used when it is absent.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        fadeColor = bundle.getInt(FADE_COLOR_KEY)
        fadeLength = bundle.getInt(FADE_LENGTH_KEY)
        maxLength = bundle.getInt(MAX_LENGTH_KEY)
        super.onRestoreInstanceState(bundle.getParcelable(FADE_TEXT_VIEW_SUPER_KEY) ?: AbsSavedState.EMPTY_STATE)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putInt(FADE_COLOR_KEY, fadeColor)
        bundle.putInt(FADE_LENGTH_KEY, fadeLength)
        bundle.putInt(MAX_LENGTH_KEY, maxLength)
        bundle.putParcelable(FADE_TEXT_VIEW_SUPER_KEY, super.onSaveInstanceState())
        return bundle
    }

    fun setFadeAttr(@AttrRes attr: Int) {
        setFadeColor(ThemeAttrs.resolveColor(attr, context))
    }

    /**
     * Does not rebuild the shader, so a new colour takes effect only on the next setText.
     */
    fun setFadeColor(@ColorInt fadeColor: Int) {
        this.fadeColor = fadeColor
    }

    /**
     * invalidate only redraws; the gradient is rebuilt in setText, so a changed length also needs
     * a new setText.
     */
    fun setFadeLength(length: Int) {
        require(length >= 0)
        fadeLength = length
        invalidate()
    }

    fun setMaxLength(maxLength: Int) {
        require(maxLength >= 0)
        this.maxLength = maxLength

        // Replaces any existing filters with a single LengthFilter.
        filters = arrayOf(
            InputFilter.LengthFilter(maxLength)
        )
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        text?.let {
            // Example: maxLength 20, fadeLength 5; the first 20 characters measure 200px and their
            // last 5 measure 50px, so the gradient runs from x=150 to x=200, and CLAMP keeps pure
            // text colour before 150 and fadeColor after 200.
            if (it.length >= maxLength && fadeLength != 0) {
                val textToFade = it.subSequence(0, maxLength).toString()
                val textToSkip = textToFade.takeLast(fadeLength)

                val fullViewWidth = paint.measureText(textToFade)
                val fadeWidth = paint.measureText(textToSkip)
                val skip = fullViewWidth - fadeWidth

                paint.shader = LinearGradient(
                    skip,
                    0f,
                    fullViewWidth,
                    textSize,
                    currentTextColor,
                    fadeColor,
                    Shader.TileMode.CLAMP
                )
            } else {
                // Shorter text or a zero fadeLength clears the shader; null text leaves the
                // previous shader in place.
                paint.shader = null
            }

        }

        super.setText(text, type)
    }


    private companion object {
        const val FADE_COLOR_KEY = "FADE_COLOR_KEY"
        const val FADE_LENGTH_KEY = "FADE_LENGTH_KEY"
        const val MAX_LENGTH_KEY = "MAX_LENGTH_KEY"
        const val FADE_TEXT_VIEW_SUPER_KEY = "FADE_TEXT_VIEW_SUPER_KEY"
    }
}
