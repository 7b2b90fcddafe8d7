/*
 * Renders a select field as read-only text. On bind, it copies the presenter's icon, title,
 * description, selected label and spacer into the view holder, and subscribes to each so that
 * later changes reach the holder. All subscriptions go into one composite, which onUnbind clears,
 * so a view that is bound again does not keep listening to an earlier presenter.
 */
package app.widget.presenter2;

import app.cell.view.AccessibilityValueDispatcher;
import app.cell.view.StringValueDispatcher;

import app.workflow.presenter.ChangeDispatcher;

import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import style.field.IconConfig;

public final class SelectWidgetView extends WidgetView<ReadonlyTextFieldViewHolder, WidgetPresenter> {
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onBind(WidgetPresenter p) {
        final SelectPresenter presenter = (SelectPresenter) p;
        final ReadonlyTextFieldViewHolder viewHolder = getWidgetViewHolder();

        final NonNullObservableValue<IconConfig> icon = presenter.icon;
        viewHolder.setIcon(icon.get());
        final StateChangeListener changeListener = new StateChangeListener(viewHolder, 0);
        final Subscription iconSubscription = icon.subscribe(changeListener);
        subscriptions.add(iconSubscription);

        // The field's title is shown as the hint text, while the title text below shows the
        // selected item's label.
        viewHolder.setHintText(presenter.retrieveTitle());
        final Subscription titleSubscription = presenter.title.subscribe(new StringValueDispatcher(viewHolder, 6));
        subscriptions.add(titleSubscription);

        viewHolder.setSubtitleText(presenter.retrieveDescription());
        final Subscription descriptionSubscription = presenter.description.subscribe(new AccessibilityValueDispatcher(viewHolder, 7));
        subscriptions.add(descriptionSubscription);

        viewHolder.setTitleText(presenter.getSelectedLabel());
        // Listens to the value rather than the items, so the label is refreshed when the selection
        // changes. A rebuild of the items that leaves the value the same does not refresh it.
        final Subscription valueSubscription = presenter.value.subscribe(new SelectionTextListener(viewHolder, presenter));
        subscriptions.add(valueSubscription);

        final NonNullObservableValue<DesignSpacer> spacer = presenter.spacer;
        viewHolder.setSpacer(spacer.get());
        final Subscription spacerSubscription = spacer.subscribe(new ChangeDispatcher(viewHolder, 4));
        subscriptions.add(spacerSubscription);


    }

    @Override
    public void onUnbind(WidgetPresenter presenter) {
        // The base unbind runs first; then every subscription added in onBind is dropped, since
        // each bind adds a fresh set.
        super.onUnbind(presenter);
        subscriptions.clear();
    }
}
