/*
 * Editable rendering of a time field. On bind it fills an ActionFieldViewHolder with the title,
 * description, icon and current time from DateFieldPresenter, and wires a click listener and a
 * TimeSetListener. It also subscribes to the presenter's error and value observables. The holder
 * and listener fields are reassigned on each bind, and TimeSetListener writes to holder directly.
 * The subscriptions live until onUnbind clears them.
 */
package app.widget.time;

import java.util.Date;

import app.money.speech.DateFormats;

import field.widget.ActionFieldViewHolder;

import app.chart.ui.ActionClickListener2;
import efs.workflow.listeners.ValueChangeDispatcher;

import inv.feature.replenishment.impl.workflow.widget.WidgetChangeHandler;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class DateFieldView extends WidgetView {
    /**
     * Set in onBind; TimeSetListener reads it, so the view must be bound before a time is picked.
     */
    public ActionFieldViewHolder holder;
    public TimeSetListener listener;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public final void onBind(WidgetPresenter presenter) {
        DateFieldPresenter viewModel = (DateFieldPresenter)presenter;
        this.holder = (ActionFieldViewHolder) this.getWidgetViewHolder();
        this.listener = new TimeSetListener(this, viewModel); // new OnTimeSetListener

        // <Subtitle>
        holder.setSubtitle(viewModel.field.getTitle());

        // The field's title went to the subtitle slot above and its description goes to the title
        // slot; the title text below shows the time.
        Field fieldvar2 = viewModel.field;

        // <Title>
        holder.setTitle(fieldvar2.getDescription());
        // <Icon>
        holder.setIcon(viewModel.component.getIcon(fieldvar2.getStyle()));

        {
            WidgetChangeHandler handler3 = new WidgetChangeHandler(7, this, viewModel);
            Subscription subscription4 = viewModel.error.subscribe(handler3); // subscribed to "in error" state
            this.subscriptions.add(subscription4);
        }

        // Value changes are pushed to this view through the dispatcher; the subscription is kept
        // for onUnbind.
        ValueChangeDispatcher dispatcher = new ValueChangeDispatcher(this,6);
        ObservableValue<Date> dateObsVal = viewModel.value;
        Subscription subscription6 = dateObsVal.subscribe(dispatcher);
        this.subscriptions.add(subscription6);

        {
            // <title>
            holder.setTitleText(dateObsVal.get() != null ? DateFormats.formatTime(dateObsVal.get()) : "");
            // <ActionClickListener>
            holder.setActionClickListener(new ActionClickListener2(26,this,viewModel));
            // <Error>
            String error = viewModel.error.get();
            if (error != null) {
                holder.setHint(error);
            } else {
                holder.setError(fieldvar2.getDescription());
            }
        }
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        super.onUnbind(presenter);
        // Clearing drops both the error and the value subscriptions, so a rebound view starts with
        // none.
        subscriptions.clear();
    }
}
