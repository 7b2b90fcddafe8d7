package app.analytics5;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.efs.suggest.SuggestConfigImpl;
import app.util.callback.ValueConsumer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import app.input3.ValueListener;
import app.monthpicker.MonthPickerView;
import app.monthpicker.MonthPresenter;
import app.util.TextUtils2;
import app.workflow.reference.ReferenceItemMapper;
import solrinix.SuggestChipItem;

/**
 * Each method casts owner and state to its own types, so an instance only works through the
 * interface that matches what it was built with. The next page command (kind 3) and the suggest
 * delete listener (kind 4) are here; the other
 * roles wait, unchanged, in wip/src/main/java/app/analytics5/TrackSelectionAdapterOutlines.java.
 */
public final class TrackSelectionAdapter implements AccessibilityViewCommand, ValueConsumer,
        ValueListener {

    public final int kind;

    public final Object owner;

    public final Object state;

    public TrackSelectionAdapter(int kind, Object owner, Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    /**
     * Requires owner to be a RecyclerView and state a LinearLayoutManager. It scrolls smoothly to
     * the first visible position plus one and always reports the action as handled.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((RecyclerView) this.owner).smoothScrollToPosition(((LinearLayoutManager) this.state).findFirstVisibleItemPosition() + 1);
        return true;
    }

    @Override
    public final void accept(Object obj) {
        // owner is the target consumer. Each chip item is converted to a reference item before it
        // is passed on.
        ValueConsumer consumer = (ValueConsumer) this.owner;
        SuggestConfigImpl config = (SuggestConfigImpl) this.state;
        SuggestChipItem item = (SuggestChipItem) obj;
        config.mapper.getClass();
        consumer.accept(ReferenceItemMapper.toReferenceItem(item));
    }

    @Override
    public final void onValueChanged2(String str) {
        MonthPickerView picker = (MonthPickerView) this.owner;
        MonthPresenter presenter = (MonthPresenter) this.state;
        // The flag guards against re-entry while the text is being rewritten.
        if (!picker.hasError) {
            picker.hasError = true;
            // The bare pattern is shown entirely in the tertiary colour, with the cursor at the
            // start.
            if (str.equals(picker.monthPattern)) {
                CharSequence text = picker.viewHolder.getText();
                int length = text == null ? 0 : text.length();
                SpannableString spannableString = new SpannableString(str);
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new ForegroundColorSpan(picker.tertiaryTextColor), 0, length, 33);
                picker.viewHolder.showText(spannableString);
                picker.viewHolder.moveCursorTo(0);
            } else if (!str.isEmpty()) {
                String suffix = "";
                // Keeps only digits and inserts a dot after the first two. For example, "0320245"
                // becomes "03.20245" and is cut to "03.2024", all of it typed. "032" becomes
                // "03.2" followed by the pattern's remaining characters in the tertiary colour.
                String digits = str.replaceAll("[^0-9]", "");
                StringBuilder builder = TextUtils2.newBuilder(digits);
                if (digits.length() > 2) {
                    builder.insert(2, ".");
                }
                int typedLength = Math.min(builder.length(), 7);
                // monthPattern must have at least 7 characters, or substring(0, 7) throws when
                // fewer than 7 characters were typed.
                String formatted = builder.append(builder.length() < picker.monthPattern.length() ? picker.monthPattern.substring(builder.length()) : suffix)
                        .substring(0, 7);
                SpannableString spannableString = new SpannableString(formatted);
                spannableString.setSpan(new ForegroundColorSpan(picker.primaryTextColor), 0, typedLength, 33);
                spannableString.setSpan(new ForegroundColorSpan(picker.tertiaryTextColor), typedLength, formatted.length(), 33);
                picker.viewHolder.showText(spannableString);
                picker.viewHolder.moveCursorTo(typedLength);
                // showValidation and the presenter update run only when the formatted value
                // differs from the stored one.
                if (!formatted.equals(presenter.valueState.get())) {
                    picker.showValidation(null, presenter);
                    presenter.valueState.updateFromUI(formatted);
                }
            }
            picker.hasError = false;
        }
    }
}
