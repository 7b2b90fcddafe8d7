/*
 * Pushes titleState changes from the presenter into the edit field and the seek bar. It acts only
 * on non-empty values that differ from the old value. Around the write it detaches
 * AmountWidgetView's current text watcher, so the text is not reformatted by it, and then
 * reattaches it.
 */
package app.widget.input;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import editable.seekbar.RangeSeekBarViewHolder;
import strings.StringUtils2;

public final class TextValueObserver implements OnValueChanged<String> {

    public final AmountWidgetView widgetView;
    public final RangeSeekBarViewHolder viewHolder;
    public final NumericWidgetPresenter presenter;

    public TextValueObserver(NumericWidgetPresenter presenter, AmountWidgetView widgetView, RangeSeekBarViewHolder wvh) {
        this.widgetView = widgetView;
        this.viewHolder = wvh;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(String oldValue, String newValue) {
        AmountWidgetView wV = widgetView;
        if (StringUtils2.hasText(newValue) && !newValue.equals(oldValue)) {
            // Слушатель снимается, чтобы установка текста из презентера не форматировалась повторно
            viewHolder.editText.removeTextChangedListener(wV.textWatcher);
            viewHolder.rangeField.setEditText(newValue);
            // Progress is read after the text is set, matching the value just shown.
            int progress = presenter.getSeekBarProgress();
            viewHolder.rangeField.setSeekbarProgress(progress);
            viewHolder.editText.addTextChangedListener(wV.textWatcher);
        }
    }
}
