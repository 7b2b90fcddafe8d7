/*
 * Plain text input field exposed through an older attribute-and-setter interface. The constructor
 * reads hint, subtitle, IME options, input type, allowed characters and a length limit from the
 * Input styleable. It applies them after recycling, adds a LengthFilter only for a non-negative
 * limit and a DigitsKeyListener only for a non-blank character set, and finally passes null to
 * setFocusChangeListener. Setters turn strings and resource ids into providers that the superclass
 * resolves later. setIconImage(int) accepts only resources whose name contains "mc_".
 */
package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Objects;

import ui.common.ContextProvider;
import ui.common.CharSequenceUtilsKt;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.pellalor.nova.core.utils.DrawableResProvider;
import ru.melrano.investor.R;

import styling.Styleable;

@Deprecated
public final class DesignTextInputField extends DesignTextInputBaseField {

    public DesignTextInputField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.DS_Components_Field_Input, 0, R.style.Widget_DS_Field_Editable);
        CharSequence hint;
        CharSequence subtitle;
        int imeOptions;
        int inputType;
        String unsupportedCharacters;
        int maxLength;
        try {
            // Устанавливаем hint
            hint = ta.getText(1);
            // Устанавливаем subtitle
            subtitle = ta.getText(8);
            // Defaults when unset: IME action Next and plain text input.
            imeOptions = ta.getInteger(6, EditorInfo.IME_ACTION_NEXT);
            inputType = ta.getInteger(5, EditorInfo.TYPE_CLASS_TEXT);

            // допустимые символы для поля ввода
            unsupportedCharacters = ta.getString(4);
            // лимит на максимальное число символов в поле
            maxLength = ta.getInt(3, -1);
        } finally {
            ta.recycle();
        }

        setSubtitleText(subtitle);
        setHintText(hint);

        setImeOptions(imeOptions);
        setInputType(inputType);

        // отрицательное значение (в том числе отсутствие maxLength) - без ограничения длины
        if (maxLength >= 0) {
            super.setEditTextFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // The listener is attached only for a non-blank string, so an empty attribute leaves the
        // input type in charge of which keys are accepted.
        if (CharSequenceUtilsKt.isNotBlankSafe(unsupportedCharacters)) {
            setKeyListener(DigitsKeyListener.getInstance(unsupportedCharacters));
        }

        // Called last, after every styled attribute has been applied, with null as the listener.
        setFocusChangeListener(null);
    }

    public final void clearError() {
        super.setError(false);
    }

    public final void disable() {
        super.setDisabled(true);
    }

    public final void showError() {
        super.setError(true);
    }

    // Текст hint можно передать напрямую или через styleable
    @Override
    public CharSequence getHintText() {
        ContextProvider<CharSequence> hintTextProvider = super.getHintTextProvider();
        // Throws NullPointerException instead of returning null when no hint provider is set.
        Objects.requireNonNull(hintTextProvider);
        return hintTextProvider.provide(getContext());
    }

    // Текст hint можно передать напрямую или через styleable
    @Override
    public void setHintText(CharSequence hint) {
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

    public void setIconVisibility(int visibility) {
        // Only View.VISIBLE shows the icon; INVISIBLE and GONE both hide it.
        super.setIconVisible(visibility == View.VISIBLE);
    }

    @Override
    public void setInputLayoutContentDescription(String contentDescription) {
        // Unlike the other string setters, null is not checked here; it is wrapped in a
        // CharSequenceProvider as is.
        super.setInputLayoutContentDescription(new CharSequenceProvider(contentDescription));
    }

    public void setIconImage(int resId) {
        String iconResName = "";

        try {
            // getResourceName returns a full name of the form package:type/entry. If the id is
            // unknown, the catch leaves iconResName as "".
            iconResName = getContext().getResources().getResourceName(resId);
        }catch (Resources.NotFoundException ex) {
            // iconResName не был обновлен, поэтому он будет пуст
        }

        // matches() must cover the whole name, so the pattern means "contains mc_". For example,
        // pkg:drawable/mc_search is applied as a SIMPLE icon, while any other name, or an unknown
        // id, changes nothing.
        if (iconResName.matches("(.*)mc_(.*)")) {
            super.setIconType(IconType.SIMPLE);
            super.setIconDrawable(new DrawableResProvider(resId));
        }
    }

    public void setIconImage(Drawable drawable ) {
        /* Заглушка. DesignTextInputField - устарел. */
    }

    public Drawable getIcon() {
        return null;
    }    /* Заглушка. DesignTextInputField - устарел. */

    public void setEnableCloseIconImage(boolean enable) {
        /* Заглушка. DesignTextInputField - устарел. */
    }   /* Заглушка. DesignTextInputField - устарел. */

    // Текст value можно передать напрямую или через styleable
    public void setValueText(@StringRes int value) {
        // The resource id is resolved later by the provider.
        super.setValueTextProvider(new CharSequenceResProvider(value));
    }

    // Subtitle текст можно передать напрямую или через styleable
    @Override
    public void setSubtitleText(int resId) {
        // Always shows the subtitle, even when the resource resolves to empty text.
        super.setSubtitleVisible(true);
        super.setSubtitleTextProvider(new CharSequenceResProvider(resId));
    }
}
