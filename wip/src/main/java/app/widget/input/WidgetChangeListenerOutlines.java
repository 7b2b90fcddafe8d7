package app.widget.input;

/**
 * Moved unchanged out of WidgetChangeListener.onChanged (src/main/java/app/widget/input/
 * WidgetChangeListener.java), so that its type 0 (NumericWidgetView's refresh) could join the
 * build: the default, the range seek bar's refresh, whose view (this package's AmountWidgetView,
 * which the line names RangeSeekBarWidgetView, with updateSeekbar for refreshRange) is still
 * outside the build. It goes back into that switch when that view compiles; until then any other
 * type does nothing.
 */
final class WidgetChangeListenerOutlines {

    public void onChanged(Object o, Object n) {
        switch (type) {
            default:
                ((RangeSeekBarWidgetView) view).refreshRange(presenter);
                return;
        }
    }
}
