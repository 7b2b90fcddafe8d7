/*
 * Read-only display of the amount. onBind fills the read-only text field holder with the icon from
 * the presenter's iconProvider, the field title as hint, the description as subtitle and the
 * field's value as title. It then subscribes to presenter.value so later changes reach the view,
 * and onUnbind clears that subscription.
 */
package workflow.amount.widget;

import field.widget.ReadonlyTextFieldViewHolder;
import app.cardfield.WidgetValueListener;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;

public final class TitledWidgetView extends WidgetView {

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onBind(WidgetPresenter widgetPresenter) {
        AmountWidgetPresenter presenter = (AmountWidgetPresenter) widgetPresenter;
        ((ReadonlyTextFieldViewHolder) this.getWidgetViewHolder()).setIcon(presenter.iconProvider.getIcon(presenter.field.getStyle()));
        ((ReadonlyTextFieldViewHolder) this.getWidgetViewHolder()).setHintText(presenter.field.getTitle());
        ((ReadonlyTextFieldViewHolder) this.getWidgetViewHolder()).setSubtitleText(presenter.field.getDescription());
        ((ReadonlyTextFieldViewHolder) this.getWidgetViewHolder()).setTitleText(presenter.field.getValue());
        // The first text comes from field.getValue, not from the parsed presenter.value, so an
        // unparseable value is shown as it was given.
        subscriptions.add(presenter.value.subscribe(new WidgetValueListener(this, 3)));
    }

    @Override
    public void onUnbind(WidgetPresenter widgetPresenter) {
        super.onUnbind(widgetPresenter);
        subscriptions.clear();
    }
}
