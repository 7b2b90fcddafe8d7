/*
 * Binds a select presenter to an action-field view holder. On bind it pushes the current title,
 * icon, description, value, error and spacer into the holder and subscribes to each, so later
 * changes update the holder. All subscriptions go into one CompositeSubscription, which onUnbind
 * clears. Binding also opens the selection dialog when the presenter is not closed, and it routes
 * the holder's action click back to the presenter.
 */
package app.widget.presenter2;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import app.cell.view.ValueChangeHandler;

import field.widget.ActionFieldViewHolder;

import strings.StringUtils2;

import app.widget.value.ValueChangeListener;

import style.field.IconConfig;

import ui.clicks.ClickHandler;

import ui.field.MultiTypeChangeListener;

import app.cardfield.WidgetValueListener;

import inv.feature.replenishment.impl.workflow.widget.ReplenishmentChangeListener;

public final class TitleWidgetView extends WidgetView {

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Assigned at the start of each onBind; the update methods and WidgetValueChangeRouter use it,
     * so they must not run before the first bind.
     */
    public ActionFieldViewHolder holder;
    @Override
    public final void onBind(WidgetPresenter presenter) {
        SelectPresenter selectPresenter = (SelectPresenter) presenter;
        holder = (ActionFieldViewHolder) getWidgetViewHolder();

        // The title is applied before subscribing, so the holder shows current data even if no
        // change is ever emitted.
        updateTitle(selectPresenter);

        Subscription titleSubscription = selectPresenter.getTitle()
                .subscribe(new MultiTypeChangeListener(3, this, selectPresenter));
        subscriptions.add(titleSubscription);

        holder.setIcon((IconConfig) selectPresenter.getIcon().get());
        Subscription placeholderSubscription = selectPresenter.getIcon()
                .subscribe(new ValueChangeHandler(this, 4));
        subscriptions.add(placeholderSubscription);

        holder.setTitle(selectPresenter.retrieveDescription());
        Subscription labelSubscription = selectPresenter.getDescription()
                .subscribe(new WidgetValueListener(this, 5));
        subscriptions.add(labelSubscription);

        updateDescription(selectPresenter);
        // The value uses subscribeToAllChanges, and every change reruns updateDescription through
        // the kind 0 listener.
        Subscription valueSubscription = selectPresenter
                .getValue()
                .subscribeToAllChanges(new WidgetValueChangeListener(this, selectPresenter, 0));
        subscriptions.add(valueSubscription);

        Subscription errorSubscription = selectPresenter.getError()
                .subscribe(new ReplenishmentChangeListener(4, this, selectPresenter));
        subscriptions.add(errorSubscription);

        // The selection dialog opens during binding whenever the presenter is not marked closed;
        // SelectResultListener sets closed after a selectable or empty choice.
        if (!selectPresenter.isClosed()) {
            selectPresenter.showSelectDialog();
        }
        subscriptions.add(selectPresenter.getClosed().subscribe(new ValueChangeListener(selectPresenter, 3)));

        // A current error is shown as the hint only at bind time; later error changes go to the
        // error subscription's listener.
        String error = (String) selectPresenter.getError().get();
        if (error != null) {
            holder.setHint(error);
        }

        holder.setActionClickListener(new ClickHandler(selectPresenter, 14));

        holder.setSpacer((DesignSpacer) selectPresenter.getSpacer().get());
        Subscription spacerSubscription = selectPresenter.getSpacer()
                .subscribe(new WidgetValueChangeRouter(this, 0));
        subscriptions.add(spacerSubscription);

    }

    /**
     * Ставит подзаголовок; без выбранного значения показывает заголовок.
     */
    public final void updateTitle(SelectPresenter presenter) {
        CharSequence value = presenter.getSelectedLabel();
        String hint = presenter.retrieveTitle();
        holder.setSubtitle(hint);

        // isNullOrEmpty treats null and "" alike, so an empty label takes the else branch. With a
        // label, clear() runs without any title text being set here, unlike in updateDescription.
        if (!StringUtils2.isNullOrEmpty(value)) {
            holder.clear();
        } else {
            holder.requestFocus();
            holder.setTitleText(hint);
        }
    }

    /**
     * Показывает выбранное значение, а без него — заголовок.
     */
    public final void updateDescription(SelectPresenter presenter) {
        CharSequence value = presenter.getSelectedLabel();
        String hint = presenter.retrieveTitle();

        if (!StringUtils2.isNullOrEmpty(value)) {
            holder.clear();
            // clear() runs first so the label lands on a reset holder; for example, a label "RUB"
            // shows "RUB", while an empty label shows the title.
            holder.setTitleText(value);
        } else {
            holder.requestFocus();
            holder.setTitleText(hint);
        }
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        SelectPresenter selectPresenter = (SelectPresenter) presenter;
        // Only the subscriptions are released; the holder field keeps its last reference until the
        // next bind.
        subscriptions.clear();
    }
}
