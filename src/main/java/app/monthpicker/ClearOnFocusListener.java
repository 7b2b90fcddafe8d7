/*
 * Focus callback for the month input that uses the month pattern as a placeholder. When the input
 * gains focus with an empty value, it shows the pattern as title text, tinted in the tertiary text
 * color. When the input loses focus, it resets a value that is empty or holds only the pattern. It
 * reads monthPattern, tertiaryTextColor and viewHolder from the view, so MonthPickerView.onBind
 * must set them before focus changes reach it.
 */
package app.monthpicker;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import app.feedback.ChangeListener;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;

import strings.StringUtils2;

/**
 * Shows the month pattern while the focused field is empty and clears the field when it loses focus.
 */
public final class ClearOnFocusListener implements ChangeListener {

    @NonNull
    public final MonthPresenter presenter;
    @NonNull
    public final MonthPickerView view;

    public ClearOnFocusListener(@NonNull MonthPickerView view, @NonNull MonthPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(boolean hasFocus) {
        MonthPresenter monthPresenter = this.presenter;
        ObservableValue<String> valueState = monthPresenter.valueState;
        String state = valueState.get();
        if (!hasFocus) {
            if (StringUtils2.isEmpty(state) || state.equals(this.view.monthPattern)) {
                // Both the presenter value and the holder are reset, so a field left holding only
                // the pattern counts as empty.
                monthPresenter.valueState.update("");
                this.view.viewHolder.setValue(null);
            }
        } else if (StringUtils2.isEmpty(state)) {
            SpannableString ss = new SpannableString(this.view.monthPattern);
            ss.setSpan(new ForegroundColorSpan(this.view.tertiaryTextColor), 0, this.view.monthPattern.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.view.viewHolder.setTitleText(ss);
        }
    }
}
