/*
 * Adapts a slider field with a text input to an older attribute-and-setter interface. The
 * constructor reads hint, helper text, min/max labels, range, progress, icon description and input
 * type from the SeekbarRange styleable, with Widget_DS_Field supplying values that the XML leaves
 * out. It then pushes each value through the public setters below. Plain strings are wrapped in
 * CharSequenceProvider and string resources in CharSequenceResProvider before reaching the
 * superclass, which holds all the state that the getters read back. The icon setters ignore their
 * arguments, and getIcon returns null.
 */
package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ui.common.CharSequenceUtilsKt;

import ru.pellalor.nova.components.textfields.DesignTextInputSliderField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.melrano.investor.R;

import styling.Styleable;

@Deprecated
public final class DesignSeekbarRangeField extends DesignTextInputSliderField {
    public DesignSeekbarRangeField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Attributes are read by index, so each index must match its position in
        // Styleable.DS_Field_SeekbarRange. Values absent from both the XML and the default style
        // fall back to the literals given here: min 0, max 100, progress 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.DS_Field_SeekbarRange, 0, R.style.Widget_DS_Field);
        CharSequence hint;
        CharSequence helperText;
        Drawable iconSrc;
        String minText;
        String maxText;
        int minAmount;
        int maxAmount;
        int progress;
        String contentDescription;
        int inputType;
        // Every read happens inside try, so the TypedArray is recycled in finally even if a read
        // throws. The values are kept in locals and applied only after recycling.
        try {
            hint = ta.getText(3);
            helperText = ta.getText(9);

            iconSrc = ta.getDrawable(0);

            minText = ta.getString(7);
            maxText = ta.getString(6);
            minAmount = ta.getInt(5, 0);
            maxAmount = ta.getInt(1, 100);
            progress = ta.getInt(2, 0);
            contentDescription = ta.getString(8);

            // android:inputType по умолчанию - numberDecimal
            inputType = ta.getInt(4, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } finally {
            ta.recycle();
        }

        setIconImage(iconSrc);
        setSubtitleText(helperText);
        setHintText(hint);
        setMinValueText(minText);
        setMaxValueText(maxText);
        // The bounds are set before the progress. With all defaults this yields a 0–100 slider
        // positioned at 0.
        setMinValue(minAmount);
        setMaxValue(maxAmount);
        setSeekbarProgress(progress);
        setIconContentDescription(contentDescription);

        setEditTextInputType(inputType);
    }

    // Hint текст можно передать напрямую или через styleable
    @Override
    public void setHintText(CharSequence hint) {
        // A null hint clears the provider instead of wrapping null, so the superclass ends up with
        // no hint at all.
        if (hint == null) {
            super.setHintTextProvider(null);
        }else {
            super.setHintTextProvider(new CharSequenceProvider(hint));
        }
    }

    // Subtitle текст можно передать напрямую или через styleable
    public void setSubtitleText(CharSequence subtitle) {
        if (subtitle == null) {
            super.setSubtitleText(null);
        }else {
            super.setSubtitleText(new CharSequenceProvider(subtitle));
        }

        // Visibility is recomputed on every call from isNotEmptyOrNull. This includes the
        // constructor call with the styled helper text, so a missing helper text leaves the
        // subtitle hidden.
        super.setSubtitleVisible(CharSequenceUtilsKt.isNotEmptyOrNull(subtitle));
    }

    // Hint текст можно передать напрямую или через styleable
    @Override
    public void setHintText(@StringRes int hint) {
        // The resource id is stored in a provider and resolved later against a Context, not at
        // call time.
        super.setHintTextProvider(new CharSequenceResProvider(hint));
    }

    // Subtitle текст можно передать напрямую или через styleable
    @Override
    public void setSubtitleText(@StringRes int subtitle) {
        // Unlike the CharSequence overload above, this one leaves subtitle visibility unchanged. A
        // subtitle hidden earlier stays hidden after this call.
        super.setSubtitleText(new CharSequenceResProvider(subtitle));
    }

    /**
     * A null string clears the value provider, and any other string becomes the field's current
     * value text.
     */
    public void setEditText(String text) {
        if (text == null) {
            super.setValueTextProvider(null);
        }else {
            super.setValueTextProvider(new CharSequenceProvider(text));
        }
    }

    public void setEditTextInputType(int inputType) {
        super.setInputType(inputType);
    }

    public void setIconImage(Drawable iconSrc) {
        /* Заглушка. DesignSeekbarRangeField - устарел. */
    }

    public String getInputText() {
        return super.getValueText();
    }

    public Drawable getIcon() {
        return null;
    }              /* Заглушка. DesignSeekbarRangeField - устарел. */

    public int getSeekbarMax() {
        return super.getMaxValue();
    }

    public void setMaxValueText(String maxAmountText) {
        if (maxAmountText == null) {
            super.setMaxValueText(null);
        }else {
            super.setMaxValueText(new CharSequenceProvider(maxAmountText));
        }
    }

    public void setMinValueText(String minAmountText) {
        if (minAmountText == null) {
            super.setMinValueText(null);
        }else {
            super.setMinValueText(new CharSequenceProvider(minAmountText));
        }
    }

    public int getSeekbarMin() {
        return super.getMinValue();
    }

    /**
     * Only View.VISIBLE shows the subtitle; INVISIBLE and GONE both hide it.
     */
    public void setSubtitleTextVisibility(int visibility) {
        super.setSubtitleVisible(visibility == View.VISIBLE);
    }

    /**
     * Maps this class's "Seekbar" spelling onto the superclass's getSeekBarProgress.
     */
    public int getSeekbarProgress() {
        return super.getSeekBarProgress();
    }

    public void setSeekbarProgress(int progress) {
        super.setSeekBarProgress(progress);
    }

    public void setOnIconClickListener(OnClickListener listener) {
        /* Заглушка. DesignSeekbarRangeField - устарел. */
    }         /* Заглушка. DesignSeekbarRangeField - устарел. */

    public void setIconBackground(int resId) {
        /* Заглушка. DesignSeekbarRangeField - устарел. */
    }             /* Заглушка. DesignSeekbarRangeField - устарел. */

    public void setIconImage(int resId) {
        /* Заглушка. DesignSeekbarRangeField - устарел. */
    }           /* Заглушка. DesignSeekbarRangeField - устарел. */

    public void setIconImageVisibility(int visibility) {
        /* Заглушка. DesignSeekbarRangeField - устарел. */
    }    /* Заглушка. DesignSeekbarRangeField - устарел. */

    public void setIconContentDescription(@StringRes int contentDescription) {
        /* Заглушка. DesignSeekbarRangeField - устарел. */
    }    /* Заглушка. DesignSeekbarRangeField - устарел. */

    public void setIconContentDescription(String contentDescription) {
        /* Заглушка. DesignSeekbarRangeField - устарел. */
    }   /* Заглушка. DesignSeekbarRangeField - устарел. */

    /**
     * Clears the error state that showError sets, using the same superclass flag.
     */
    public final void clearError() {
        super.setError(false);
    }

    public final void showError() {
        super.setError(true);
    }
}
