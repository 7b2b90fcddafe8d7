/*
 * Builds an empty-state view from an internal layout holding an illustration, a title, a subtitle
 * and an optional button, configured from XML attributes in init. Most setters write straight into
 * the child views. The title and subtitle line limits grow with the system font scale. The title
 * and subtitle description setters fall back to the visible text when given blank input. Getters
 * read back the children's current values, and the string forms turn null into an empty string.
 */
package ru.pellalor.nova.components.readonly

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melrano.investor.R
import ui.common.ViewResourcesKt

class DesignZeroContentField(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0) {

    private val illustrationView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView
    private val buttonView: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.ds_zero_content_field_internal, this, true)

        illustrationView = findViewById(R.id.dzcf_illustration_view)!!
        titleView = findViewById(R.id.dzcf_title_text_view)!!
        subtitleView = findViewById(R.id.dzcf_subtitle_text_view)!!
        buttonView = findViewById(R.id.dzcf_button_view)!!

        context.obtainStyledAttributes(
            attrs,
            R.styleable.DesignZeroContentField,
            0,
            R.style.Widget_DS_Field
        ).apply {
            try {
                // A missing title becomes empty text, while a missing subtitle keeps the layout's
                // text because setSubtitleText ignores null.
                setTitleText(getText(8) ?: "")
                setSubtitleText(getText(6))
                setIllustrationImage(getDrawable(2))
                setIllustrationContentDescription(getString(3))
                // Defaults when the attributes are absent: 2 title lines, 4 subtitle lines,
                // illustration visible and button gone.
                setTitleMaxLines(getInt(7, 2))
                setSubtitleMaxLines(getInt(5, 4))
                setIllustrationVisibility(getInt(4, View.VISIBLE))
                setButtonVisibility(getInt(1, View.GONE))
                setButtonText(getText(0))
            } finally {
                recycle()
            }
        }
    }

    fun setTitleText(titleText: CharSequence?) {
        titleView.text = titleText
    }

    /**
     * The fallback copies the subtitle text at call time, so later text changes don't update the
     * description.
     */
    fun setSubtitleContentDescription(subtitleText: CharSequence?) {
        if (!subtitleText.isNullOrBlank()) {
            subtitleView.contentDescription = subtitleText
        } else {
            subtitleView.contentDescription = subtitleView.text
        }
    }

    fun setSubtitleText(subtitleText: CharSequence?) {
        // Null or empty input leaves the current text in place.
        if (!subtitleText.isNullOrEmpty()) {
            subtitleView.text = subtitleText
        }
    }

    fun setButtonText(buttonText: CharSequence?) {
        buttonView.text = buttonText
    }

    fun setButtonContentDescription(contentDescription: CharSequence?) {
        buttonView.contentDescription = contentDescription
    }

    fun setTitleContentDescription(titleContentDescription: CharSequence?) {
        if (!titleContentDescription.isNullOrBlank()) {
            titleView.contentDescription = titleContentDescription
        } else {
            titleView.contentDescription = titleView.text
        }
    }

    fun setIllustrationImage(drawable: Drawable?) {
        illustrationView.setImageDrawable(drawable)
    }

    /**
     * An illustration with a description is announced; without one it is hidden from accessibility
     * services.
     */
    fun setIllustrationContentDescription(iconContentDescription: CharSequence?) {
        illustrationView.contentDescription = iconContentDescription
        if (!iconContentDescription.isNullOrBlank()) {
            illustrationView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            illustrationView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    // The line limit grows with the system font scale
    fun setTitleMaxLines(titleMaxLines: Int) {
        // Zero or negative means unlimited. Otherwise the limit is multiplied by a factor from the
        // font scale: 2 lines at scale 1.0 stay 2, and at scale 1.3 they become 4.
        val effectiveMaxLines: Int = if (titleMaxLines > 0) {
            val fontScale = context.resources.configuration.fontScale
            val multiplier = when {
                fontScale < 1.2F -> 1
                fontScale < 1.4F -> 2
                fontScale < 1.6F -> 3
                fontScale < 1.8F -> 4
                else -> 5
            }
            // Int.MAX_VALUE is passed through unscaled, because multiplying it would overflow Int.
            if (titleMaxLines != Int.MAX_VALUE) titleMaxLines * multiplier else titleMaxLines
        } else {
            Int.MAX_VALUE
        }
        titleView.maxLines = effectiveMaxLines
    }

    fun setSubtitleMaxLines(subtitleMaxLines: Int) {
        // Same scaling as the title; for example, the default 4 lines at font scale 1.85 becomes
        // 20.
        val effectiveMaxLines: Int = if (subtitleMaxLines > 0) {
            val fontScale = context.resources.configuration.fontScale
            val multiplier = when {
                fontScale < 1.2F -> 1
                fontScale < 1.4F -> 2
                fontScale < 1.6F -> 3
                fontScale < 1.8F -> 4
                else -> 5
            }
            if (subtitleMaxLines != Int.MAX_VALUE) subtitleMaxLines * multiplier else subtitleMaxLines
        } else {
            Int.MAX_VALUE
        }
        subtitleView.maxLines = effectiveMaxLines
    }

    fun setButtonVisibility(visibility: Int) {
        buttonView.visibility = visibility
    }

    fun setIllustrationVisibility(visibility: Int) {
        illustrationView.visibility = visibility
    }

    fun getButtonText(): CharSequence? {
        return buttonView.text
    }

    /**
     * A null description is returned as an empty string.
     */
    fun getIllustrationContentDescription(): String {
        return illustrationView.contentDescription?.toString() ?: ""
    }

    fun getIllustrationImage(): Drawable? {
        return illustrationView.drawable
    }

    fun getSubtitleAsString(): CharSequence {
        // A null subtitle is returned as an empty string.
        return getSubtitleText()?.toString() ?: ""
    }

    fun getSubtitleText(): CharSequence? {
        return subtitleView.text
    }

    fun getTitleAsString(): String {
        return getTitleText()?.toString() ?: ""
    }

    fun getTitleText(): CharSequence? {
        return titleView.text
    }

    fun setButtonText(@StringRes textRes: Int) {
        buttonView.setText(textRes)
    }

    fun setButtonClickListener(listener: OnClickListener?) {
        buttonView.setOnClickListener(listener)
    }

    fun setIllustrationImage(@DrawableRes drawableRes: Int) {
        setIllustrationImage(ViewResourcesKt.getDrawableSafe(context, drawableRes))
    }

    fun setTitleText(@StringRes titleTextRes: Int) {
        titleView.setText(titleTextRes)
    }

    fun setSubtitleText(@StringRes subtitleTextRes: Int) {
        subtitleView.setText(subtitleTextRes)
    }

    fun setIllustrationContentDescription(@StringRes iconContentDescriptionRes: Int) {
        // Unlike the CharSequence overload, this always marks the illustration as important,
        // whatever the resolved string contains.
        illustrationView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        illustrationView.contentDescription = context.getString(iconContentDescriptionRes)
    }
}
