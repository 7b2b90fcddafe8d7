/*
 * Deprecated two-input combo field that fills its left and right text inputs from XML attributes
 * and manages three subtitles: one general subtitle and one under each input. Texts are wrapped in
 * CharSequenceProvider before they reach the parent or the inputs, and null is passed through to
 * clear a hint or subtitle. The constructor applies hints and values first, then decides which
 * subtitles show; setSubtitlesState lets callers switch between the same modes later.
 */
package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import listeners.FocusCallback;

import styleables.ViewModelScopes;

import ru.pellalor.nova.components.textfields.DesignTextInputComboField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.melrano.investor.R;

@Deprecated
public final class DesignComboTextInputField extends DesignTextInputComboField {

    public DesignComboTextInputField(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attributes not set in XML fall back to the Widget_DS_Field_Editable style.
        TypedArray arr = context.obtainStyledAttributes(attrs, ViewModelScopes.COMBO_TEXT_INPUT_FIELD, 0, R.style.Widget_DS_Field_Editable);
        String hintFirst;
        String hintSecond;
        String valueFirst;
        String valueSecond;
        String subtitleGeneral;
        String subtitleFirst;
        String subtitleSecond;

        try {
            hintFirst = arr.getString(1);
            hintSecond = arr.getString(4);
            valueFirst = arr.getString(3);
            valueSecond = arr.getString(6);
            subtitleFirst = arr.getString(2);
            subtitleSecond = arr.getString(5);
            subtitleGeneral = arr.getString(0);
        } finally {
            arr.recycle();
        }

        setLeftHint(hintFirst);
        setRightHint(hintSecond);

        setLeftValueText(valueFirst);
        setRightValueText(valueSecond);

        // A general subtitle wins: it is made visible and the per-input subtitles are not touched.
        // Without it, both per-input subtitles are made visible if at least one of their texts
        // exists, and all three are hidden if none does.
        if (subtitleGeneral == null) {
            if (subtitleFirst == null && subtitleSecond == null) {
                super.setSubtitleVisible(false);
                super.getTextInputLeft().setSubtitleVisible(false);
                super.getTextInputRight().setSubtitleVisible(false);
            } else {
                super.setSubtitleVisible(false);
                super.getTextInputLeft().setSubtitleVisible(true);
                super.getTextInputRight().setSubtitleVisible(true);

                setLeftSubtitle(subtitleFirst);
                setRightSubtitle(subtitleSecond);
            }
        } else {
            super.setSubtitleVisible(true);
            setGeneralSubtitle(subtitleGeneral);
        }
    }

    /**
     * Null clears the parent's subtitle rather than wrapping null in a provider; the hint setters
     * below follow the same rule.
     */
    public void setGeneralSubtitle(CharSequence subtitle) {
        if (subtitle == null) {
            super.setSubtitleText(null);
        } else {
            super.setSubtitleText(new CharSequenceProvider(subtitle));
        }
    }

    public void setLeftHint(CharSequence hint) {
        if (hint == null) {
            super.getTextInputLeft().setHintTextProvider(null);
        } else {
            super.getTextInputLeft().setHintTextProvider(new CharSequenceProvider(hint));
        }
    }

    public void setRightHint(CharSequence hint) {
        if (hint == null) {
            super.getTextInputRight().setHintTextProvider(null);
        } else {
            super.getTextInputRight().setHintTextProvider(new CharSequenceProvider(hint));
        }
    }

    public void setLeftValueText(CharSequence valueText) {
        super.getTextInputLeft().setValueText(valueText);
    }

    public void setRightValueText(CharSequence valueText) {
        super.getTextInputRight().setValueText(valueText);
    }

    public void setLeftSubtitle(CharSequence subTitle) {
        super.getTextInputLeft().setSubtitleText(subTitle);
    }

    public void setRightSubtitle(CharSequence subTitle) {
        super.getTextInputRight().setSubtitleText(subTitle);
    }

    /**
     * Устанавливает видимость сабтитлов, можно установить в общий в видимый, а можно в два для каждого editText
     *
     * @param visibility 0 — все сабтитлы скрыты, 1 — виден общий сабтитл, 2 — видны сабтитлы обоих полей
     */
    public void setSubtitlesState(int visibility) {
        switch (visibility) {
            case 0:
                super.setSubtitleVisible(false);
                super.getTextInputLeft().setSubtitleVisible(false);
                super.getTextInputRight().setSubtitleVisible(false);

                break;
            case 1:
                // Mode 1 only shows the general subtitle, and the per-input subtitles keep
                // whatever visibility they had. Values other than 0 to 2 change nothing.
                super.setSubtitleVisible(true);
                break;
            case 2:
                super.setSubtitleVisible(false);
                super.getTextInputLeft().setSubtitleVisible(true);
                super.getTextInputRight().setSubtitleVisible(true);
                break;
            default:
                break;
        }
    }

    public void setLeftEditTextFocusChangeListener(FocusCallback callback) {
        super.getTextInputLeft().setFocusChangeListener(callback);
    }

    public void setRightEditTextFocusChangeListener(FocusCallback callback) {
        super.getTextInputRight().setFocusChangeListener(callback);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the two inputs change, through setDisabled with the inverted flag. super.setEnabled
        // is not called, so the field's own enabled state keeps its previous value.
        super.getTextInputLeft().setDisabled(!enabled);
        super.getTextInputRight().setDisabled(!enabled);
    }
}
