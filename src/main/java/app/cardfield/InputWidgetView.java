/*
 * Editable view for the card field: on bind it fills the holder, attaches a masking text watcher
 * and a focus listener, and subscribes to the presenter's error. The error subscription and the
 * initial error check apply the same rule: show the error text, or show the description when there
 * is none. onUnbind removes the watcher and the subscriptions made at bind time.
 */
package app.cardfield;

import android.text.TextWatcher;

import androidx.fragment.app.v_2;

import field.widget.EditableFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class InputWidgetView extends WidgetView<EditableFieldViewHolder, FieldPresenter> {
    /**
     * The watcher created at bind is kept so onUnbind can remove exactly that instance from the
     * holder.
     */
    public TextWatcher textWatcher;
    public EditableFieldViewHolder viewHolder;
    public final CompositeSubscription subscriptions;

    public InputWidgetView() {
        super();
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onBind(final FieldPresenter presenter) {
        viewHolder = (EditableFieldViewHolder) getWidgetViewHolder();
        viewHolder.setSubtitle(presenter.title);
        String description = presenter.description;
        // The presenter's title goes to the holder's subtitle and its description to the holder's
        // title.
        viewHolder.setTitle(description);
        viewHolder.setValue(presenter.applyMask(presenter.value.get()));
        viewHolder.setDividerVisibility(3);
        String card_mask = "[0000] [0000] [0000] [9999] [999]";
        // The mask string matches the one used by FieldPresenter.applyMask, so typed text and
        // displayed values share one format.
        textWatcher = viewHolder.createValidator(card_mask, new v_2(presenter, 23));
        viewHolder.setIcon(presenter.getIcon());
        viewHolder.setStyle(new FocusChangeListener(presenter));
        ValueChangeDispatcher dispatcher = new ValueChangeDispatcher(this, presenter, 0);
        Subscription subscription = presenter.error.subscribe(dispatcher);
        subscriptions.add(subscription);
        String error = (String) presenter.error.get();
        boolean errorNotNull = error != null;
        // Mirrors ValueChangeDispatcher kind 0, so a freshly bound view shows the same state a
        // later error change would produce.
        if (errorNotNull) {
            viewHolder.showError(error);
        } else {
            viewHolder.setError(description);
        }
    }

    @Override
    public void onUnbind(final FieldPresenter presenter) {
        // Uses the holder stored at bind, read before the base class unbinds.
        EditableFieldViewHolder holder = viewHolder;
        super.onUnbind(presenter);
        holder.removeTextWatcher(textWatcher);
        subscriptions.clear();
    }
}
