package ru.pellalor.nova.components.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.button.MaterialButton;

import ru.pellalor.nova.components.editable.AgreementCheckableField;

/**
 * A button under an agreement line: the agreement's text with its checkbox
 * ({@link #getAgreementCheckableField()}), then the action button. Disabling the field disables
 * the button.
 */
public class DesignAgreementButtonField extends LinearLayout {

    private final AgreementCheckableField agreementCheckableField;
    private final MaterialButton button;

    public DesignAgreementButtonField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        agreementCheckableField = new AgreementCheckableField(context, null);
        addView(agreementCheckableField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        button = new MaterialButton(context);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public AgreementCheckableField getAgreementCheckableField() {
        return agreementCheckableField;
    }

    /** Visibility of the agreement's checkbox; the agreement text stays. */
    public int getCheckboxVisibility() {
        return agreementCheckableField.checkBox.getVisibility();
    }

    public void setCheckboxVisibility(int visibility) {
        agreementCheckableField.setCheckboxVisibility(visibility);
    }

    /** The agreement's text, above the button. */
    public CharSequence getTitleText() {
        return agreementCheckableField.getTitleText();
    }

    public void setTitleText(@Nullable CharSequence text) {
        agreementCheckableField.setTitleText(text);
    }

    public void setButtonText(@Nullable CharSequence text) {
        button.setText(text);
    }

    public void setButtonText(@StringRes int textRes) {
        button.setText(textRes);
    }

    public void setOnButtonClickListener(@Nullable View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    /** Enables or disables the action button alone. */
    public void setButtonEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    /** Reports each change of the agreement's checkbox; null stops the reports. */
    public void setOnCheckboxCheckListener(@Nullable AgreementCheckableField.OnCheckChangeListener listener) {
        agreementCheckableField.setCheckChangeListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }
}
