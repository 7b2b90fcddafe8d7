package app.widget.input;

import editable.seekbar.RangeSeekBarViewHolder;
import strings.StringUtils2;

/**
 * Moved unchanged out of SubtitleChangeListener.onChanged (src/main/java/app/widget/input/
 * SubtitleChangeListener.java), so that its type 0 (NumericWidgetView's error or description)
 * could join the build: the default, the range seek bar's, whose view (this package's
 * AmountWidgetView, named RangeSeekBarWidgetView here; its holder's field is rangeField) is still
 * outside the build. It goes back into that switch when that view compiles; until then any other
 * type does nothing.
 */
final class SubtitleChangeListenerOutlines {

    public void onChanged(Object o, Object n) {
        switch (type) {
            default: {
                RangeSeekBarWidgetView w = (RangeSeekBarWidgetView) view;
                RangeSeekBarViewHolder holder2 = (RangeSeekBarViewHolder) holder;
                if (StringUtils2.isNotEmpty(newVal)) {
                    holder2.rangeSeekBarField.showErrorState();
                    holder2.rangeSeekBarField.setSubtitleText(newVal);
                } else {
                    holder2.rangeSeekBarField.showDefaultState();
                    holder2.rangeSeekBarField.setSubtitleText(description);
                }
                return;
            }
        }
    }
}
