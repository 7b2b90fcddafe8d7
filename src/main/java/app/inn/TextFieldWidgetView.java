/*
 * Binds a MaskedTextPresenter to an editable field holder. It sets the labels, shows the masked
 * value, attaches a mask text watcher that passes typed text to the presenter, and hooks up
 * validation and error display. The value and error subscriptions go into subscriptions and the
 * watcher is kept in textWatcher, so onUnbind can remove both; if either stayed, changes would
 * reach a view that is no longer bound.
 */
package app.inn;

import android.text.TextWatcher;

import app.feedback.CallbackGroup;
import app.util.ActionDispatcher;
import app.widget.buttons.WidgetValueChangeListener;
import field.widget.EditableFieldViewHolder;
import inv.feature.replenishment.impl.workflow.widget.ReplenishmentChangeListener;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class TextFieldWidgetView extends WidgetView {

    public final CompositeSubscription 	subscriptions = new CompositeSubscription();
    public final CallbackGroup         	maskHolder = new CallbackGroup();

    public TextWatcher                     textWatcher;
    public EditableFieldViewHolder         viewHolder;

    @Override
    public void onBind(WidgetPresenter widgetPresenter) {
        final MaskedTextPresenter presenter = (MaskedTextPresenter) widgetPresenter;

        viewHolder = (EditableFieldViewHolder) getWidgetViewHolder();

        // The field title goes to the holder's subtitle and the description goes to its title.
        viewHolder.setSubtitle(presenter.field.getTitle());
        viewHolder.setTitle(presenter.field.getDescription());
        viewHolder.setIcon(presenter.styleProvider.getIcon(presenter.field.getStyle()));
        viewHolder.setValue(presenter.formatMasked(presenter.valueHolder.get()));

        final Subscription valueSubscription = presenter.valueHolder.subscribe(new ReplenishmentChangeListener(5, this, presenter));
        subscriptions.add(valueSubscription);

        viewHolder.setDividerVisibility(3);

        // Error changes on the presenter reach this view through this subscription, which onUnbind
        // removes with the others.
        subscriptions.add(presenter.errorValue.subscribe(new WidgetValueChangeListener(7, this, presenter)));

        // Маска
        textWatcher = viewHolder.createValidator("[000]-[000]-[000] [00]", new ActionDispatcher(presenter, 20));

        // Validity changes from the holder reach ValidationFlagListener, which may set an error on
        // the presenter.
        viewHolder.setStyle(new ValidationFlagListener(presenter));

        final String error = presenter.errorValue.get();
        // A pending error goes to setHint; when there is none, the field description goes to
        // setError.
        if (error != null) {
            viewHolder.setHint(error);
        } else {
            viewHolder.setError(presenter.field.getDescription());
        }
    }

    @Override
    public void onUnbind(WidgetPresenter widgetPresenter) {
        super.onUnbind((MaskedTextPresenter) widgetPresenter);

        subscriptions.clear();

        // Removing the watcher stops typed text from reaching the presenter after unbind.
        viewHolder.removeTextWatcher(textWatcher);

        maskHolder.clear();
    }
}
