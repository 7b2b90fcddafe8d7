/*
 * One value listener is shared by several field views. The kind picks a branch, and source and
 * context are held as plain objects that each branch casts to its own view and holder or presenter
 * types. Each branch updates its view from the new value. The time and year branches also rebuild
 * the content description, and the slider branch also moves the slider from the presenter's state.
 */
package app.widget.money;

import field.widget.ReadonlyTextFieldViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import app.efs.widget.DescribedWidgetView;
import app.efs.widget.YearWidgetPresenter;
import java.util.Date;
import app.widget.time.DateAccessibilityView;
import app.widget.time.DateFieldPresenter;
import app.money.speech.DateFormats;
import editable.seekbar.SeekBarFieldViewHolder;
import app.widget.input.NumericWidgetPresenter;
import strings.StringUtils2;

public final class WidgetValueChangedListener implements OnValueChanged {
    public final int kind;
    public final Object source;
    public final Object context;

    public WidgetValueChangedListener(int kind, Object source, Object context) {
        this.kind = kind;
        this.source = source;
        this.context = context;
    }

    /**
     * kind decides how source and context are cast, so each kind must be built with matching
     * objects or a ClassCastException follows.
     * The read-only money row's title colour by style (kind 0; its view is AmountWidgetView, which
     * the first commit's cast named AnalystAdapter, a JSON adapter), the read-only time field's later
     * value (kind 1), the read-only year field's value (kind 2) and the numeric slider's value (any
     * other kind) are all here.
     */
    public final void onChanged(Object oldValue, Object newValue) {
        int kind = this.kind;
        Object context = this.context;
        Object source = this.source;
        switch (kind) {
            case 0: {
                String newText = (String) newValue;
                String oldText = (String) oldValue;
                AmountWidgetView adapter = (AmountWidgetView) source;
                String text = newText;
                ReadonlyTextFieldViewHolder holder = (ReadonlyTextFieldViewHolder) context;
                adapter.getClass();
                // The style match ignores case. "commission" picks title colour 1, and any other
                // style, null included, picks 0.
                if ("commission".equalsIgnoreCase(text)) {
                    holder.textField.setTitleTextColor(1);
                    return;
                } else {
                    holder.textField.setTitleTextColor(0);
                    return;
                }
            }
            case 1: {
                Date date = (Date) newValue;
                Date time = (Date) oldValue;
                WidgetView<?, ?> view = (DateAccessibilityView) source;
                DateFieldPresenter presenter = (DateFieldPresenter) context;
                Date oldTime = time;
                Date newTime = date;
                view.getClass();
                // A cleared time leaves the shown title and content description as they were.
                if (newTime != null) {
                    // The formatted time becomes the title. It also becomes the content
                    // description, appended straight after the field's description with no
                    // separator.
                    String agree = DateFormats.formatTime(newTime);
                    ((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder()).setTitleText(agree);
                    ((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder()).rootView.setContentDescription(presenter.field.getDescription() + agree);
                    return;
                }
                return;
            }
            case 2: {
                WidgetView<?, ?> view = (DescribedWidgetView) source;
                YearWidgetPresenter presenter = (YearWidgetPresenter) context;
                String oldText = (String) oldValue;
                String text = (String) newValue;
                ((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder()).setTitleText(text);
                // The content description is rebuilt from the presenter after the title is set,
                // whatever the new text is, null included.
                DescribedWidgetView.applyContentDescription(presenter, ((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder()).rootView);
                return;
            }
            default: {
                SeekBarFieldViewHolder holder = (SeekBarFieldViewHolder) source;
                NumericWidgetPresenter presenter = (NumericWidgetPresenter) context;
                String oldText = (String) oldValue;
                String newText = (String) newValue;
                // Empty text, or text equal to the previous value, changes nothing, so repeated
                // notifications do not reset the slider.
                if (!StringUtils2.isNotEmpty(newText) || newText.equals(oldText)) {
                    return;
                }
                holder.seekBarField.setValueText(newText);
                // The slider position comes from the presenter's getSeekBarProgress, not from
                // parsing the new text.
                int progress = presenter.getSeekBarProgress();
                holder.seekBarField.setSeekBarProgress(progress + 0);
                return;
            }
        }
    }
}
