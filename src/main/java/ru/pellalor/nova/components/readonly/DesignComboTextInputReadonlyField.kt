/*
 * Provides a read-only version of the two-input combo field. It switches readonly mode on and
 * forwards titles, subtitles and hints to the left or right input, or to the shared general
 * subtitle. Most texts can be set either as a CharSequence or as a string resource; resource forms
 * pass the id wrapped in CharSequenceResProvider, and plain forms pass the text directly or
 * wrapped in CharSequenceProvider. When read from XML, a general subtitle takes precedence over
 * the per-side subtitles, and setSubtitlesState gives the same three modes at runtime.
 */
package ru.pellalor.nova.components.readonly

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import attrs.DesignStyleables
import ru.pellalor.nova.components.textfields.DesignTextInputComboField
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.pellalor.nova.core.utils.CharSequenceResProvider
import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence
import ru.melrano.investor.R

class DesignComboTextInputReadonlyField(
    context: Context,
    attrs: AttributeSet
) : DesignTextInputComboField(context, attrs, 0) {

    /**
     * Runs before the attribute-reading init block further down, because Kotlin executes init
     * blocks in declaration order.
     */
    init {
        super.setReadonly(true)
    }

    /**
     * The title is written as the input's value text, not as a label.
     */
    fun setLeftTitle(titleText: CharSequence?) {
        super.getTextInputLeft().setValueText(titleText)
    }

    /**
     * uiValue is shown on screen, while accessibilityValue becomes the spoken description; a null
     * accessibilityValue passes null and clears it.
     */
    fun setLeftTitle(titleText: AccessibilityCharSequence) {
        super.getTextInputLeft().setValueText(titleText.uiValue)
        super.getTextInputLeft().setValueContentDescription(
            titleText.accessibilityValue?.let(::CharSequenceProvider)
        )
    }

    fun setLeftTitle(@StringRes titleTextRes: Int) {
        super.getTextInputLeft().setValueTextProvider(CharSequenceResProvider(titleTextRes))
    }

    fun setRightTitle(titleText: CharSequence?) {
        super.getTextInputRight().setValueText(titleText)
    }

    fun setRightTitle(titleText: AccessibilityCharSequence) {
        super.getTextInputRight().setValueText(titleText.uiValue)
        super.getTextInputRight().setValueContentDescription(
            titleText.accessibilityValue?.let(::CharSequenceProvider)
        )
    }

    fun setRightTitle(@StringRes titleTextRes: Int) {
        super.getTextInputRight().setValueTextProvider(CharSequenceResProvider(titleTextRes))
    }

    fun setLeftSubtitle(subtitleText: CharSequence?) {
        super.getTextInputLeft().setSubtitleText(subtitleText)
    }

    fun setLeftSubtitle(@StringRes subtitleTextRes: Int) {
        super.getTextInputLeft().setSubtitleTextProvider(CharSequenceResProvider(subtitleTextRes))
    }

    fun setRightSubtitle(subtitleText: CharSequence?) {
        super.getTextInputRight().setSubtitleText(subtitleText)
    }

    fun setRightSubtitle(@StringRes subtitleTextRes: Int) {
        super.getTextInputRight().setSubtitleTextProvider(CharSequenceResProvider(subtitleTextRes))
    }

    /**
     * Null clears the provider instead of wrapping a null text.
     */
    fun setGeneralSubtitle(subtitleText: CharSequence?) {
        super.setSubtitleText(
            if (subtitleText != null) CharSequenceProvider(subtitleText) else null
        )
    }

    fun setGeneralSubtitle(@StringRes subtitleTextRes: Int) {
        super.setSubtitleText(CharSequenceResProvider(subtitleTextRes))
    }

    /**
     * Null clears the hint provider; the right-hand overload below follows the same rule.
     */
    fun setLeftHint(hintText: CharSequence?) {
        super.getTextInputLeft().setHintTextProvider(
            if (hintText != null) CharSequenceProvider(hintText) else null
        )
    }

    fun setLeftHint(@StringRes hintTextRes: Int) {
        super.getTextInputLeft().setHintTextProvider(CharSequenceResProvider(hintTextRes))
    }

    fun setRightHint(hintText: CharSequence?) {
        super.getTextInputRight().setHintTextProvider(
            if (hintText != null) CharSequenceProvider(hintText) else null
        )
    }

    fun setRightHint(@StringRes hintTextRes: Int) {
        super.getTextInputRight().setHintTextProvider(CharSequenceResProvider(hintTextRes))
    }

    // 0: no subtitles, 1: general subtitle, 2: left and right subtitles
    fun setSubtitlesState(state: Int) {
        when (state) {
            0 -> {
                super.setSubtitleVisible(false)
                super.getTextInputLeft().setSubtitleVisible(false)
                super.getTextInputRight().setSubtitleVisible(false)
            }
            // Only the general subtitle is switched on; the side subtitles keep whatever
            // visibility they had. Values other than 0, 1 and 2 change nothing.
            1 -> {
                super.setSubtitleVisible(true)
            }
            2 -> {
                super.setSubtitleVisible(false)
                super.getTextInputLeft().setSubtitleVisible(true)
                super.getTextInputRight().setSubtitleVisible(true)
            }
        }
    }

    /**
     * Widget_DS_Field_Editable supplies the values for attributes the XML leaves out.
     */
    init {
        with(context) {
            obtainStyledAttributes(attrs, DesignStyleables.comboTextInputReadonlyField, 0, R.style.Widget_DS_Field_Editable).apply {
                try {
                    var leftHint = getString(1)
                    var rightHint = getString(4)
                    var leftTitle = getString(3)
                    var rightTitle = getString(6)
                    var leftSubtitle = getString(2)
                    var rightSubtitle = getString(5)
                    var generalSubtitle = getString(0)
                    // Both branches call the setter with the value that was read, so a missing
                    // attribute clears that hint.
                    leftHint?.let {
                        setLeftHint(leftHint)
                    } ?: run {
                        setLeftHint(null)
                    }
                    rightHint?.let {
                        setRightHint(rightHint)
                    } ?: run {
                        setRightHint(null)
                    }
                    leftTitle?.let {
                        setLeftTitle(leftTitle)
                    } ?: run {
                        // A null literal can only match the CharSequence? overload, because the
                        // other overloads take non-null types.
                        setLeftTitle(null)
                    }
                    rightTitle?.let {
                        setRightTitle(rightTitle)
                    } ?: run {
                        setRightTitle(null)
                    }
                    // Picks the subtitle mode from the XML. A general subtitle alone shows only
                    // it; a left subtitle alone shows both side subtitles and clears the right one
                    // with null; no subtitles at all hides all three.
                    if (generalSubtitle == null) {
                        if (leftSubtitle == null && rightSubtitle == null) {
                            super.setSubtitleVisible(false)
                            super.getTextInputLeft().setSubtitleVisible(false)
                            super.getTextInputRight().setSubtitleVisible(false)
                        } else {
                            super.setSubtitleVisible(false)
                            super.getTextInputLeft().setSubtitleVisible(true)
                            super.getTextInputRight().setSubtitleVisible(true)
                            leftSubtitle?.let {
                                setLeftSubtitle(leftSubtitle)
                            } ?: run {
                                setLeftSubtitle(null)
                            }
                            rightSubtitle?.let {
                                setRightSubtitle(rightSubtitle)
                            } ?: run {
                                setRightSubtitle(null)
                            }
                        }
                    } else {
                        // In this branch the side inputs' subtitle visibility is left unchanged.
                        super.setSubtitleVisible(true)
                        generalSubtitle?.let {
                            setGeneralSubtitle(generalSubtitle)
                        } ?: run {
                            setGeneralSubtitle(null)
                        }
                    }
                } finally {
                    // Recycles the typed array even if a setter throws.
                    recycle()
                }
            }
        }
    }
}
