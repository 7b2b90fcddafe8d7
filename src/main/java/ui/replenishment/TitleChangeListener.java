/*
 * Keeps a read-only field's title in step with the selection: on each change it ignores the old
 * and new lists it receives, asks the presenter to rebuild the whole selected text, and writes
 * that text to the view holder.
 */
package ui.replenishment;

import java.util.List;

import app.workflow.presentation.SelectBottomSheetPresenter;
import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;

public final class TitleChangeListener implements OnNonNullValueChanged {

    public final ReadonlyTextFieldViewHolder viewHolder;
    public final SelectBottomSheetPresenter presenter;

    public TitleChangeListener(ReadonlyTextFieldViewHolder viewHolder, SelectBottomSheetPresenter presenter) {
        this.viewHolder = viewHolder;
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object o, Object t1) {
        List oldObj = (List) o;
        List newObj = (List) t1;

        CharSequence newSelctedText = presenter.buildSelectedText();

        viewHolder.setTitleText(newSelctedText);
    }
}
