/*
 * Keeps a read-only select view's title text in step with the presenter. On each value change, it
 * ignores the old and new values and re-reads getSelectedLabel, which finds the matching item's
 * title.
 */
package app.widget.presenter2;

import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;

public final class SelectionTextListener implements OnNonNullValueChanged {
    public final ReadonlyTextFieldViewHolder viewHolder;
    public final SelectPresenter presenter;

    public SelectionTextListener(ReadonlyTextFieldViewHolder viewHolder, SelectPresenter presenter) {
        this.viewHolder = viewHolder;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        final SelectPresenter presenter = this.presenter;
        final CharSequence selected = presenter.getSelectedLabel();
        viewHolder.setTitleText(selected);
    }
}
