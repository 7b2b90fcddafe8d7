/*
 * Option-picker field that keeps an older attribute-and-setter interface on top of the shared
 * text-input base. The constructor first switches the base into option mode. It then reads hint,
 * subtitle, input type, IME options and an allowed-digits string from the ChooseOption styleable.
 * A DigitsKeyListener is installed only when that string is non-blank. Setters wrap strings or
 * resource ids in providers, and getHintText resolves the stored hint provider against the view's
 * Context.
 */
package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Objects;

import ui.common.ContextProvider;
import ui.common.CharSequenceUtilsKt;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.melrano.investor.R;

import styling.Styleable;

@Deprecated
public final class DesignTextInputChooseOptionField extends DesignTextInputBaseField {

    public DesignTextInputChooseOptionField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Option mode is set before any styled attribute is applied, so every setter below runs on
        // a field already in option mode.
        super.setOptionType(true);

        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.DS_Components_Field_ChooseOption, 0, R.style.Widget_DS_Field_Editable);
        String digits;
        try {
            String hint = ta.getString(1);
            setHintText(hint);
            // Устанавливаем subtitle
            setSubtitleText(ta.getText(7));

            // Defaults when unset: plain text input and the Next IME action.
            setInputType(ta.getInteger(4, EditorInfo.TYPE_CLASS_TEXT));

            setImeOptions(ta.getInteger(5, EditorInfo.IME_ACTION_NEXT));

            digits = ta.getString(3);
        } finally {
            ta.recycle();
        }

        // Runs after recycle, using the string saved in the try block. DigitsKeyListener limits
        // typing to the characters listed, so "0123456789" allows digits only.
        if (CharSequenceUtilsKt.isNotBlankSafe(digits)) {
            setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    public final void clearError() {
        super.setError(false);
    }

    public final void showError() {
        super.setError(true);
    }

    // Текст hint можно передать напрямую или через styleable
    @Override
    public CharSequence getHintText() {
        // requireNonNull throws NullPointerException when no hint is set, for example after
        // setHintText(null) or when the styled hint is absent. It does not return null.
        ContextProvider<CharSequence> hintTextProvider = super.getHintTextProvider();
        Objects.requireNonNull(hintTextProvider);
        return hintTextProvider.provide(getContext());
    }

    // Текст hint можно передать напрямую или через styleable
    @Override
    public void setHintText(CharSequence hint) {
        // A null hint clears the provider rather than wrapping null.
        if (hint == null) {
            super.setHintTextProvider(null);
        }else {
            super.setHintTextProvider(new CharSequenceProvider(hint));
        }
    }

    // Текст hint можно передать напрямую или через styleable
    @Override
    public void setHintText(@StringRes int hint) {
        super.setHintTextProvider(new CharSequenceResProvider(hint));
    }

    // Текст value можно передать напрямую или через styleable
    public void setValueText(@StringRes int value) {
        // The resource id is resolved later by the provider against the view's Context.
        super.setValueTextProvider(new CharSequenceResProvider(value));
    }

    public void setIconVisibility(int visibility) {
        /* Заглушка. DesignTextInputChooseOptionField - устарел. */
    }

    public Drawable getIcon() {
        return null;
    }              /* Заглушка. DesignTextInputChooseOptionField - устарел. */

    public void setIconContentDescription(CharSequence contentDescription) {
        /* Заглушка. DesignTextInputChooseOptionField - устарел. */
    }     /* Заглушка. DesignTextInputChooseOptionField - устарел. */

    public void setIconImage(Drawable drawable ) {
        /* Заглушка. DesignTextInputChooseOptionField - устарел. */
    }

    public void setIconImage(int resId) {
        /* Заглушка. DesignTextInputChooseOptionField - устарел. */
    }

    /**
     * A null description clears the provider on the clickable option row.
     */
    public void setOptionContentDescription(String optionContentDescription) {
        if (optionContentDescription == null) {
            super.setLinearLayoutContentDescription(null);
        }else {
            super.setLinearLayoutContentDescription(new CharSequenceProvider(optionContentDescription));
        }
    }

    public void setOptionClickListener(OnClickListener listener) {
        super.setLinearLayoutClickListener(listener);
    }

    /**
     * Null clears the option text. The text is shown only when isNotEmptyOrNull holds, so "" hides
     * the option line.
     */
    public void setChoosenOption(String choosenOption) {
        if (choosenOption == null) {
            super.setOptionText(null);
        }else {
            super.setOptionText(new CharSequenceProvider(choosenOption));
        }

        super.setOptionTextVisible(CharSequenceUtilsKt.isNotEmptyOrNull(choosenOption));
    }

    // Subtitle текст можно передать напрямую или через styleable
    @Override
    public void setSubtitleText(int resId) {
        // Always makes the subtitle visible, even when the resource resolves to empty text.
        super.setSubtitleVisible(true);
        super.setSubtitleTextProvider(new CharSequenceResProvider(resId));
    }
}
