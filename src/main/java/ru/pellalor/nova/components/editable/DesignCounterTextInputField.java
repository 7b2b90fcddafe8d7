/*
 * Deprecated counter input built on the base text field, with plus and minus buttons turned on in
 * the constructor. The constructor reads the hint, subtitle, IME action, input type and a set of
 * allowed characters from XML. The other methods forward listeners, enabled flags, content
 * descriptions and error state to the parent's counter API. Texts are wrapped in
 * CharSequenceProvider, or in CharSequenceResProvider for resource ids, before they reach the
 * parent.
 */
package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;

import ui.common.CharSequenceUtilsKt;

import styleables.ViewModelScopes;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;

@Deprecated
public class DesignCounterTextInputField extends DesignTextInputBaseField {

    public DesignCounterTextInputField(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The counter buttons are made visible before any attribute is applied.
        super.setCounterButtonsVisible(true);

        // Attributes not set in XML fall back to the Widget_DS_Field_Editable style.
        TypedArray arr = context.obtainStyledAttributes(attrs, ViewModelScopes.COUNTER_TEXT_INPUT_FIELD, 0,
                ru.melrano.investor.R.style.Widget_DS_Field_Editable);
        CharSequence hintText;
        int imeAction;
        int inputType;
        CharSequence subtitleText;
        String allowedSymbols;
        try {

            hintText = arr.getText(1);
            subtitleText = arr.getText(6);
            imeAction = arr.getInteger(5, 5);
            inputType = arr.getInteger(4, 1);
            allowedSymbols = arr.getString(3);

        } finally {
            arr.recycle();
        }

        setSubtitleText(subtitleText);

        // The hint is set only for non-null text and is left untouched otherwise.
        if (hintText != null) {
            setHintText(hintText);
        }
        setImeOptions(imeAction);
        setInputType(inputType);

        // Null or blank symbols leave the key listener as it is. Otherwise DigitsKeyListener
        // accepts only the listed characters; for example, "0123456789" blocks letters and signs.
        if (CharSequenceUtilsKt.isNotBlankSafe(allowedSymbols)) {
            setKeyListener(DigitsKeyListener.getInstance(allowedSymbols));
        }

    }

    public void setOnMinusButtonClickListener(View.OnClickListener l) {
        super.setCounterMinusButtonClickListener(l);
    }

    public void setOnMinusTouchListener(View.OnTouchListener l) {
        super.setCounterMinusButtonTouchListener(l);
    }

    public void setOnPlusButtonClickListener(View.OnClickListener l) {
        super.setCounterPlusButtonClickListener(l);
    }

    public void setOnPlusTouchListener(View.OnTouchListener l) {
        super.setCounterPlusButtonTouchListener(l);
    }

    public void setValueText(int startValueText) {
        // The resource id is handed to CharSequenceResProvider rather than resolved here.
        super.setValueTextProvider(new CharSequenceResProvider(startValueText));
    }

    @Override
    public void setValueText(CharSequence startValueText) {
        super.setValueText(startValueText);
    }

    public void setSubtitleText(int startValueText) {
        super.setSubtitleTextProvider(new CharSequenceResProvider(startValueText));
    }

    public void setSubtitleText(String startValueText) {
        // Null clears the subtitle provider rather than wrapping null.
        if (startValueText == null) {
            super.setSubtitleTextProvider(null);
        } else {
            super.setSubtitleTextProvider(new CharSequenceProvider(startValueText));
        }
    }


    public void setHintText(int hintText) {
        super.setHintTextProvider(new CharSequenceResProvider(hintText));
    }

    /**
     * Unlike setSubtitleText(String), a null hint is wrapped in a provider rather than cleared;
     * the constructor only calls this with non-null text.
     */
    public void setHintText(CharSequence hintText) {
        super.setHintTextProvider(new CharSequenceProvider(hintText));
    }

    public void setPlusButtonState(boolean enabled) {
        super.setCounterPlusButtonEnabled(enabled);
    }

    /**
     * The hint is converted to String, so a styled hint is returned as its plain text.
     */
    public String getHintText() {
        CharSequence hint = super.getViewHintText();
        return hint == null ? null : hint.toString();
    }

    public void setMinusButtonState(boolean enabled) {
        super.setCounterMinusButtonEnabled(enabled);
    }

    public void setMinusButtonContentDescription(CharSequence description) {
        super.setCounterMinusButtonContentDescription(description);
    }

    public void setPlusButtonContentDescription(CharSequence description) {
        super.setCounterPlusButtonContentDescription(description);
    }

    public final void showError() {
        // showError and clearError set the same parent error flag to true and false.
        super.setError(true);
    }

    public final void clearError() {
        super.setError(false);
    }

    public void setIconContentDescription(String d) {
    }

    public void setIconVisibility(int iconVisibility) {
    }

    public void setIconImage(Drawable icon) {
    }

    public void setIconImage(int resId) {
    }


}
