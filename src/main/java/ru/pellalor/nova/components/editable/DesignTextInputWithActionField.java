/*
 * Text input with a trailing action button, built on the shared base field whose icon slot serves
 * as the button. The constructor makes that icon visible and reads hint, subtitle, IME options,
 * input type, button drawable, allowed characters and button description from the InputWithAction
 * styleable. It applies them before recycling, then adds a DigitsKeyListener for a non-blank
 * character set and passes null to setFocusChangeListener. The setActionButton* methods route to
 * the base icon drawable, icon description and button click listener, while the setIcon* and tint
 * methods ignore their arguments. Unlike its sibling fields, the class is not final.
 */
package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ui.common.ContextDrawableProvider;
import ui.common.CharSequenceUtilsKt;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.pellalor.nova.core.utils.DrawableResProvider;
import ru.melrano.investor.R;

import styling.Styleable;

@Deprecated
public class DesignTextInputWithActionField extends DesignTextInputBaseField {

    public DesignTextInputWithActionField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Устанавливаем видимость кнопки
        super.setIconVisible(true);

        // Indices must match positions in Styleable.DS_Components_Field_InputWithAction. Missing
        // values fall back to Widget_DS_Field_Editable.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.DS_Components_Field_InputWithAction, 0, R.style.Widget_DS_Field_Editable);
        String unsupportedCharacters;
        try {
            CharSequence hint = ta.getText(1);

            CharSequence subtitle = ta.getText(11);

            int imeOptions = ta.getInteger(5, EditorInfo.IME_ACTION_NEXT);
            int inputType = ta.getInteger(4, EditorInfo.TYPE_CLASS_TEXT);
            // getDrawable yields null when the attribute is absent, and setActionButtonImage then
            // clears the button drawable.
            Drawable actionSrc = ta.getDrawable(7);
            // допустимые символы для поля ввода
            unsupportedCharacters = ta.getString(3);
            String actionButtonDescription = ta.getString(6);

            // Устанавливаем hint
            setHintText(hint);
            // Устанавливаем subtitle
            setSubtitleText(subtitle);

            // These setters run inside try, so the TypedArray is still open while they execute. It
            // is recycled only after all of them finish.
            setImeOptions(imeOptions);
            setInputType(inputType);
            setActionButtonImage(actionSrc);

            setActionButtonContentDescription(actionButtonDescription);
        } finally {
            ta.recycle();
        }

        // Uses the string captured inside try. Typing is limited to its characters only when it is
        // non-blank.
        if (CharSequenceUtilsKt.isNotBlankSafe(unsupportedCharacters)) {
            setKeyListener(DigitsKeyListener.getInstance(unsupportedCharacters));
        }

        setFocusChangeListener(null);
    }

    // Текст hint можно передать напрямую или через styleable
    @Override
    public CharSequence getHintText() {
        // Returns null when no hint provider is set, where the sibling fields throw. The provider
        // getter is called twice, once to check it and once to resolve it.
        return super.getHintTextProvider() == null
                ? null
                : super.getHintTextProvider().provide(getContext());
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

    /**
     * A Drawable is wrapped in ContextDrawableProvider, and null clears the button image.
     */
    public void setActionButtonImage(Drawable icon) {
        if (icon == null) {
            super.setIconDrawable(null);
        }else {
            super.setIconDrawable(new ContextDrawableProvider(icon));
        }
    }

    /**
     * The description goes to the base icon slot, which is the action button here. Null clears it.
     */
    public void setActionButtonContentDescription(String actionButtonDescription) {
        if (actionButtonDescription == null) {
            super.setIconContentDescription(null);
        }else {
            super.setIconContentDescription(new CharSequenceProvider(actionButtonDescription));
        }
    }

    public void setSubtitleText(int resId) {
        // Sets the provider and then visibility; the subtitle is always shown, even for a resource
        // resolving to empty text.
        super.setSubtitleTextProvider(new CharSequenceResProvider(resId));
        super.setSubtitleVisible(true);
    }

    public void setIconVisibility(int visibility) {
        /* Заглушка. DesignTextInputWithActionField - устарел. */
    }

    public Drawable getIcon() {
        return null;
    }              /* Заглушка. DesignTextInputWithActionField - устарел. */

    public void setIconContentDescription(String description) {
        /* Заглушка. DesignTextInputWithActionField - устарел. */
    }    /* Заглушка. DesignTextInputWithActionField - устарел. */

    public void setIconImage(Drawable drawable) {
        /* Заглушка. DesignTextInputWithActionField - устарел. */
    }         /* Заглушка. DesignTextInputWithActionField - устарел. */

    public void setIconImage(int resId) {
        /* Заглушка. DesignTextInputWithActionField - устарел. */
    }           /* Заглушка. DesignTextInputWithActionField - устарел. */

    public void setEnableCloseIconImage(boolean enable) {
        /* Заглушка. DesignTextInputWithActionField - устарел. */
    }   /* Заглушка. DesignTextInputWithActionField - устарел. */

    public void setActionButtonTintColorByAttr(int attr) {
        /* Заглушка. DesignTextInputWithActionField - устарел. */
    }         /* Заглушка. DesignTextInputWithActionField - устарел. */

    public void setTintable(boolean value) {
        /* Заглушка. DesignTextInputWithActionField - устарел. */
    }         /* Заглушка. DesignTextInputWithActionField - устарел. */

    public void setActionButtonTintColorFilter(ColorFilter filter) {
        /* Заглушка. DesignTextInputWithActionField - устарел. */
    }        /* Заглушка. DesignTextInputWithActionField - устарел. */

    /**
     * Unlike setIconImage(int), this resource overload does change the button, through a
     * DrawableResProvider resolved later. No validity check is made on the id.
     */
    public void setActionButtonImage(int resId) {
        super.setIconDrawable(new DrawableResProvider(resId));
    }

    public void setActionButtonClickListener(OnClickListener listener) {
        // The listener fires on taps of the action button, which is the base icon slot.
        super.setButtonClickListener(listener);
    }

    // Текст value можно передать напрямую или через styleable
    public void setValueText(@StringRes int value) {
        // The resource id is resolved later by the provider against the view's Context.
        super.setValueTextProvider(new CharSequenceResProvider(value));
    }
}
