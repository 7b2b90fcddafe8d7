/*
 * Builds a vertical panel of up to two ButtonView buttons with bottom padding, optional elevation
 * and a theme background. Each button's style is looked up by an integer type in primaryStyles or
 * secondaryStyles, and setting a button again removes the old view and creates a new one, the
 * first at the top and the second at the end. Click listeners are wrapped in ThrottlingListener
 * and stored, so a button created after its listener was set still gets it. The constructor reads
 * XML attributes and passes them to the same setters.
 */
package ru.pellalor.nova.components.readonly;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import ui.button.ButtonView;

import ru.pellalor.nova.core.view.click.ThrottlingListener;
import ru.melrano.investor.R;


import ui.common.CharSequenceUtilsKt;
import ui.common.ThemeAttrs;

public final class DesignButtonsField extends LinearLayout {

    /**
     * Type keys 0 to 6 map to styles here; secondaryStyles holds only keys 0, 4 and 5.
     */
    public static final SparseIntArray primaryStyles = new SparseIntArray();
    public static final SparseIntArray secondaryStyles = new SparseIntArray();

    static {
        primaryStyles.append(0, R.style.Widget_DS_Button_Brand);
        primaryStyles.append(1, R.style.Widget_DS_Button_Warning);
        primaryStyles.append(2, R.style.Widget_DS_Button_Inverse_Brand);
        primaryStyles.append(3, R.style.Widget_DS_Button_Inverse_Warning);
        primaryStyles.append(4, R.style.Widget_DS_Button_Borderless_Brand);
        primaryStyles.append(5, R.style.Widget_DS_Button_Borderless_Warning);
        primaryStyles.append(6, R.style.Widget_DS_Button_Borderless_Inverse);
        secondaryStyles.append(0, R.style.Widget_DS_Button_Brand);
        secondaryStyles.append(4, R.style.Widget_DS_Button_Borderless_Brand);
        secondaryStyles.append(5, R.style.Widget_DS_Button_Borderless_Warning);
    }

    /**
     * Null until setFirstButton runs; setFirstButtonContentDescription dereferences it without a
     * check.
     */
    private ButtonView firstButton;

    private ButtonView secondButton;

    /**
     * Stored wrapper, applied to the current first button and to any first button created later.
     */
    public ThrottlingListener firstButtonClickListener;

    public ThrottlingListener secondButtonClickListener;

    /** Создает композит с разметкой из xml */
    public DesignButtonsField(Context context, @Nullable AttributeSet set) {
        super(context, set, 0);

        setOrientation(LinearLayout.VERTICAL);

        // Only the bottom padding is replaced; the other sides keep their values from XML.
        final int bottomPadding =
                getDimensionPixelSize2(R.dimen.ds_padding_xsmall);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding);

        if (set != null) {
            int[] styleable = R.styleable.DesignButtonsField;
            // Indices below are positions in R.styleable.DesignButtonsField; the array is recycled
            // in finally even if a setter throws.
            final TypedArray ta = getContext().obtainStyledAttributes(set, styleable, 0, 0);
            try {

                // The first button is created only when its type attribute is present; its text
                // defaults to an empty string.
                if (ta.hasValue(1)) {
                    setFirstButton(
                            ta.getInt(1, 0),
                            CharSequenceUtilsKt.orEmptyString(ta.getString(5)));
                    // Runs after the button exists; a blank description falls back to the button's
                    // text.
                    setFirstButtonContentDescription(ta.getString(4));
                }

                if (ta.hasValue(2)) {
                    // The second button's type defaults to 4 when the attribute has no usable
                    // value.
                    setSecondButton(
                            ta.getInt(2, 4),
                            CharSequenceUtilsKt.orEmptyString(ta.getString(7)));
                    setSecondButtonContentDescription(ta.getString(6));
                }

                // Elevation is on unless the attribute sets it to false.
                setElevationEnabled(ta.getBoolean(3, true));

                // The theme color ds_background0 is applied only when the attribute at index 0 is
                // absent; otherwise the background is left untouched here.
                if (!ta.hasValue(0)) {
                    setBackgroundColor(ThemeAttrs.resolveColor(R.attr.ds_background0, getContext()));
                }
            } finally {
                ta.recycle();
            }
        } else {
            // Without attributes there are no buttons, and elevation is not set here.
            setBackgroundColor(ThemeAttrs.resolveColor(R.attr.ds_background0, getContext()));
        }
    }

    /**
     * Does nothing when no first button exists yet.
     */
    public void setFirstButtonEnabled(boolean isEnabled) {
        if (firstButton != null) {
            firstButton.setEnabled(isEnabled);
        }
    }

    public void setSecondButtonEnabled(boolean isEnabled) {
        if (secondButton != null) {
            secondButton.setEnabled(isEnabled);
        }
    }

    /** Устанавливает первую кнопку с указанным ресурсом текста и стилем Brand */
    public final void setFirstButtonText(int resId) {
        // Uses type 0.
        setFirstButton(0, getResources().getText(resId));
    }

    /** Устанавливает первую кнопку с указанным типом и заданным текстом */
    public final void setFirstButton(int type, @Nullable CharSequence text) {
        if (firstButton != null) {
            removeView(firstButton);
        }
        // SparseIntArray.get returns 0 for a missing key, so setFirstButton(7, ...) passes 0 as
        // the style.
        int primaryButtonStyle = primaryStyles.get(type);
        // The same style id wraps the context and is passed to ButtonView.
        firstButton = new ButtonView(new ContextThemeWrapper(getContext(), primaryButtonStyle), primaryButtonStyle);
        firstButton.setText(text);
        // The content description starts as the button text; the description setter can override
        // it.
        firstButton.setContentDescription(text);

        // Index 0 keeps the first button above the second.
        addView(firstButton, 0, getFirstButtonParams());
        // Reattaches the stored listener, because a recreated button starts without one.
        if (firstButtonClickListener != null) {
            firstButton.setOnClickListener(firstButtonClickListener);
        }
    }

    /** Устанавливает слушателя нажатий на первую кнопку */
    public void setFirstButtonClickListener(@Nullable OnClickListener listener) {
        // Even a null listener is wrapped, so the stored field is non-null after this call.
        this.firstButtonClickListener = new ThrottlingListener(listener);
        if (firstButton != null) {
            firstButton.setOnClickListener(firstButtonClickListener);
        }
    }

    /** Задает содержимое для объявления контекста первой кнопки */
    public void setFirstButtonContentDescription(@Nullable final CharSequence contentDescription) {
        // Requires the first button to exist; a null or blank description falls back to the button
        // text.
        if (CharSequenceUtilsKt.isNotBlankSafe(contentDescription)) {
            firstButton.setContentDescription(contentDescription);
        } else {
            firstButton.setContentDescription(firstButton.getText());
        }
    }

    /** Устанавливает вторую кнопку с указанным ресурсом текста и стилем Borderless Brand */
    public final void setSecondButtonText(int resId) {
        setSecondButton(4, getResources().getText(resId));
    }

    /** Устанавливает вторую кнопку с указанным типом и заданным текстом */
    public final void setSecondButton(int type, CharSequence text) {
        if (secondButton != null) {
            removeView(secondButton);
        }

        // Types other than 0, 4 and 5 are missing from secondaryStyles, so setSecondButton(1, ...)
        // gets style 0.
        int primaryButtonStyle = secondaryStyles.get(type);
        secondButton = new ButtonView(new ContextThemeWrapper(getContext(), primaryButtonStyle), primaryButtonStyle);
        secondButton.setText(text);
        secondButton.setContentDescription(text);

        // Index -1 appends, so the second button always follows the first.
        addView(secondButton, -1, getSecondButtonParams());
        if (secondButtonClickListener != null) {
            secondButton.setOnClickListener(secondButtonClickListener);
        }
    }

    /** Управление тенью панели кнопок */
    public void setElevationEnabled(boolean enabled) {
        if (enabled) {
            // getDimension returns pixels as a float, which setElevation takes directly.
            setElevation(getResources().getDimension(R.dimen.ds_elevation_medium));
        } else {
            setElevation(0);
        }
    }

    /** Возвращает параметры первой кнопки */
    private LinearLayout.LayoutParams getFirstButtonParams() {
        // Both buttons span the full width with medium_small side margins; the first has an xsmall
        // top margin.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                getDimensionPixelSize2(R.dimen.ds_margin_medium_small),
                getDimensionPixelSize2(R.dimen.ds_margin_xsmall),
                getDimensionPixelSize2(R.dimen.ds_margin_medium_small),
                getDimensionPixelSize2(R.dimen.ds_no_margin));
        return params;
    }

    /** Возвращает параметры для второй кнопки */
    private LinearLayout.LayoutParams getSecondButtonParams() {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The second button's top margin uses xxxsmall, not the first button's xsmall.
        int topMargin = getDimensionPixelSize2(R.dimen.ds_margin_xxxsmall);
        params.setMargins(
                getDimensionPixelSize2(R.dimen.ds_margin_medium_small),
                topMargin,
                getDimensionPixelSize2(R.dimen.ds_margin_medium_small),
                getDimensionPixelSize2(R.dimen.ds_no_margin));
        return params;
    }

    /** Возвращает размер ресурса в пикселях */
    public final int getDimensionPixelSize2(int resId) {
        // getDimensionPixelSize converts the dimension into a whole number of pixels.
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /** Устанавливает обработчик нажатия на вторую кнопку */
    public void setSecondButtonClickListener(@Nullable OnClickListener listener) {
        // As with the first button, the listener is stored for second buttons created later.
        this.secondButtonClickListener = new ThrottlingListener(listener);
        if (secondButton != null) {
            secondButton.setOnClickListener(secondButtonClickListener);
        }
    }

    /** Задает содержимое для объявления контекста второй кнопки */
    public void setSecondButtonContentDescription(@Nullable CharSequence contentDescription) {
        // Requires the second button to exist; a null or blank description falls back to its text.
        if (CharSequenceUtilsKt.isNotBlankSafe(contentDescription)) {
            secondButton.setContentDescription(contentDescription);
        } else {
            secondButton.setContentDescription(secondButton.getText());
        }
    }

    /** The second button as shown, or null when there is none. */
    @Nullable
    public ButtonView getSecondButtonView() {
        return secondButton;
    }

    /** Sets the second button reference; removing its view from the panel is up to the caller. */
    public void setSecondButtonView(@Nullable ButtonView button) {
        // setSecondButton removes only the view this reference names, so after setting null the
        // old button stays in the panel.
        secondButton = button;
    }

    /** The stored second-button listener, which a second button created later receives. */
    @Nullable
    public ThrottlingListener getSecondButtonListener() {
        return secondButtonClickListener;
    }

    /** Sets the stored second-button listener; a null one leaves a later second button without a listener. */
    public void setSecondButtonListener(@Nullable ThrottlingListener listener) {
        secondButtonClickListener = listener;
    }
}
