/*
 * Read-only rendering of a time field. On bind it fills a ReadonlyTextFieldViewHolder with the
 * icon, hint, subtitle and formatted time from DateFieldPresenter. It also sets one spoken content
 * description on the holder's root view. The subscription to the presenter's value is kept until
 * onUnbind clears it.
 */
package app.widget.time;

import android.view.View;

import app.widget.money.WidgetValueChangedListener;

import java.io.Serializable;
import java.util.Date;

import app.money.speech.DateFormats;

import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class DateAccessibilityView extends WidgetView {
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public final void onBind(WidgetPresenter presenter) {
        DateFieldPresenter viewModel = (DateFieldPresenter)presenter;

        View centralView = ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).rootView;
        // The description is the title, the raw date text and the description joined by single
        // spaces; null parts become empty, so a missing part leaves adjacent spaces.
        StringBuilder sb = new StringBuilder();
        ObservableValue<Date> valObsVar = viewModel.value;
        Date dateValue = valObsVar.get();

        String title = viewModel.field.getTitle();
        if(title == null) title = "";
        sb.append(title).append(" ");
        // The Date goes in through its own toString, not through DateFormats, so it reads longer
        // than the visible title text.
        sb.append(dateValue == null ? "" : (Serializable) dateValue).append(" ");
        String description = viewModel.field.getDescription();
        if(description == null) description = "";
        sb.append(description);

        centralView.setContentDescription(sb.toString());

        // set data to ReadonlyTextFieldViewHolder;

        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setIcon(viewModel.component.getIcon(viewModel.field.getStyle()));
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setHintText(viewModel.field.getTitle());
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setSubtitleText(viewModel.field.getDescription());
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setTitleText(valObsVar.get() != null ? DateFormats.formatTime(valObsVar.get()) : "");

        // A new subscription is registered on each bind; without the clear in onUnbind, rebinding
        // would stack listeners on the same value.
        Subscription observationSub3 = viewModel.value.subscribe(new WidgetValueChangedListener(1,this,viewModel));
        subscriptions.add(observationSub3);
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        super.onUnbind(presenter);
        subscriptions.clear();
    }
}
