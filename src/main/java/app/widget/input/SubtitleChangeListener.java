/*
 * Switches a slider field between its error and default look whenever the error text changes.
 * Non-empty text is shown as the error subtitle. Null or empty text restores the default state
 * with the description captured at construction. type picks the target: 0 means a
 * NumericWidgetView with a seek-bar field holder, and any other value means an AmountWidgetView
 * with a range holder.
 */
package app.widget.input;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import strings.StringUtils2;
import editable.seekbar.RangeSeekBarViewHolder;
import editable.seekbar.SeekBarFieldViewHolder;

public final class SubtitleChangeListener implements OnValueChanged {
    // 0 — NumericWidgetView, иначе RangeSeekBarWidgetView
    public final int type;
    public final WidgetView view;
    public final String description;
    public final WidgetViewHolder holder;

    public SubtitleChangeListener(WidgetView view, String description, WidgetViewHolder holder, int type) {
        this.type = type;
        this.view = view;
        this.description = description;
        this.holder = holder;
    }

    @Override
    public void onChanged(Object o, Object n) {
        // The old and new values are expected to be strings; only the new one is used.
        String old = (String) o;
        String newVal = (String) n;

        switch (type) {
            case 0: {
                NumericWidgetView w = (NumericWidgetView) view;
                SeekBarFieldViewHolder holder2 = (SeekBarFieldViewHolder) holder;
                if (StringUtils2.isNotEmpty(newVal)) {
                    holder2.seekBarField.showErrorState();
                    holder2.seekBarField.setSubtitleText(newVal);
                } else {
                    holder2.seekBarField.showDefaultState();
                    holder2.seekBarField.setSubtitleText(description);
                }
                return;
            }
            // For any non-zero type, view and holder must be an AmountWidgetView and a
            // RangeSeekBarViewHolder, or the casts throw ClassCastException.
            default: {
                AmountWidgetView w = (AmountWidgetView) view;
                RangeSeekBarViewHolder holder2 = (RangeSeekBarViewHolder) holder;
                if (StringUtils2.isNotEmpty(newVal)) {
                    holder2.rangeField.showErrorState();
                    holder2.rangeField.setSubtitleText(newVal);
                } else {
                    holder2.rangeField.showDefaultState();
                    holder2.rangeField.setSubtitleText(description);
                }
                return;
            }
        }
    }
}
