package app.widget.money;

import java.util.Date;

import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

import app.widget.time.DateAccessibilityView;
import app.widget.time.DateFieldPresenter;
import app.efs.widget.DescribedWidgetView;
import app.efs.widget.YearWidgetPresenter;
import app.money.speech.DateFormats;
import editable.seekbar.SeekBarFieldViewHolder;
import app.widget.input.NumericWidgetPresenter;
import app.common.StringUtils2;

/**
 * Moved unchanged out of WidgetValueChangedListener (app/widget/money/WidgetValueChangedListener.java):
 * its kinds other than the read-only year field's value (2), so that that view could join the build:
 * the commission title colour (0), the read-only date and time field (1) and the seek bar's value
 * (the default). Their views and presenters are still outside the build. Each goes back into the
 * switch when its classes compile. The commission title colour (0) is back, and so is the read-only
 * time field's value (1, session 24; its view is typed WidgetView<?, ?>, one edited line).
 */
final class WidgetValueChangedListenerOutlines {

    public final void onChanged(Object oldValue, Object newValue) {
        int kind = this.kind;
        Object context = this.context;
        Object source = this.source;
        switch (kind) {
            default: {
                SeekBarFieldViewHolder holder = (SeekBarFieldViewHolder) source;
                NumericWidgetPresenter presenter = (NumericWidgetPresenter) context;
                String oldText = (String) oldValue;
                String newText = (String) newValue;
                // Empty text, or text equal to the previous value, leaves the seek bar unchanged.
                if (!StringUtils2.isNotEmpty(newText) || newText.equals(oldText)) {
                    return;
                }
                holder.seekBarField.setValueText(newText);
                // Progress is read from the presenter after the text is set, so both reflect the
                // same update.
                int progress = presenter.getProgress();
                holder.seekBarField.setSeekBarProgress(progress + 0);
                return;
            }
        }
    }
}
