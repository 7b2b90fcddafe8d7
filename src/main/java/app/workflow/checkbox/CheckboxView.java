/*
 * Binds a checkbox widget presenter to a checkable field view holder and keeps them in sync.
 * onBind first pushes the presenter's current title, description, caption, checked value, readonly
 * flag, divider and field style into the holder, then subscribes listeners to the same observable
 * values so later changes reach the view. Every subscription goes into one composite, which
 * onUnbind clears, so each bind must be paired with an unbind.
 */
package app.workflow.checkbox;

import app.cell.view.AccessibilityValueDispatcher;
import app.cell.view.HintValueDispatcher;
import app.cell.view.StringValueDispatcher;
import app.cell.view.ValueChangeHandler;
import app.efs.checkable.CheckableFieldViewHolder;
import app.portfolio.cells.CheckableListener;
import strings.StringUtils2;
import app.cardfield.WidgetValueListener;
import app.workflow.presenter.WidgetFieldUpdater;
import style.field.FieldStyleData;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;

public final class CheckboxView extends WidgetView {
    /**
     * Assigned in onBind; stays null until the first bind.
     */
    public CheckableFieldViewHolder viewHolder;
    /**
     * Collects the subscriptions made in onBind so onUnbind can drop them together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    // Hides the divider (8) for NONE and shows it (0) for DEFAULT; other values leave it as is.
    public static void applyDivider(DesignDivider designDivider, CheckableFieldViewHolder checkableFieldViewHolder) {
        if (DesignDivider.NONE.equals(designDivider)) {
            checkableFieldViewHolder.setDividerVisibility(8);
        } else if (DesignDivider.DEFAULT.equals(designDivider)) {
            checkableFieldViewHolder.setDividerVisibility(0);
        }
    }

    @Override
    public void onBind(WidgetPresenter presenter) {
        CheckboxFieldWidget checkboxFieldWidget = (CheckboxFieldWidget) presenter;
        this.viewHolder = (CheckableFieldViewHolder) getWidgetViewHolder();
        String str = checkboxFieldWidget.title.get();
        // A null or blank title leaves the hint as it was; description and caption below are
        // passed through even when null.
        if (str != null && StringUtils2.isNotBlank(str)) {
            ((CheckableFieldViewHolder) getWidgetViewHolder()).setHint(str);
        }
        this.viewHolder.setPlaceholder((String) checkboxFieldWidget.description.get());
        this.viewHolder.setText((CharSequence) checkboxFieldWidget.caption.get());
        NonNullObservableValue nonNullObservableValue = checkboxFieldWidget.value;
        Boolean bool = (Boolean) nonNullObservableValue.get();
        this.viewHolder.setChangeListener(new CheckableListener(checkboxFieldWidget, 1));
        this.viewHolder.setChecked(bool);
        // The holder's loading state is driven by the field's readonly flag.
        this.viewHolder.setLoading(checkboxFieldWidget.field.isReadonly());
        NonNullObservableValue nonNullObservableValue2 = checkboxFieldWidget.divider;
        applyDivider((DesignDivider) nonNullObservableValue2.get(), this.viewHolder);
        ObservableValue observableValue = checkboxFieldWidget.fieldStyle;
        FieldStyleData fieldStyleData = (FieldStyleData) observableValue.get();
        // With no field style the icon model is not set at all, so whatever the holder showed
        // before stays.
        if (fieldStyleData != null) {
            this.viewHolder.setIconModel(fieldStyleData);
        }
        // The checked value gets two listeners: this one via subscribe and the DividerSyncListener
        // below via subscribeToAllChanges, which also receives the widget itself.
        Subscription subscribe = nonNullObservableValue.subscribe(new ValueChangeHandler(this, 2));
        CompositeSubscription compositeSubscription = this.subscriptions;
        compositeSubscription.add(subscribe);
        compositeSubscription.add(checkboxFieldWidget.error.subscribe(new WidgetValueListener(this, 1)));
        compositeSubscription.add(nonNullObservableValue2.subscribe(new DividerSpacerListener(this, 0)));
        compositeSubscription.add(nonNullObservableValue.subscribeToAllChanges(new DividerSyncListener(this, checkboxFieldWidget)));
        compositeSubscription.add(checkboxFieldWidget.title.subscribeToAllChanges(new WidgetFieldUpdater(this, 1)));
        compositeSubscription.add(checkboxFieldWidget.description.subscribeToAllChanges(new StringValueDispatcher(this, 2)));
        compositeSubscription.add(checkboxFieldWidget.caption.subscribeToAllChanges(new AccessibilityValueDispatcher(this, 1)));
        compositeSubscription.add(observableValue.subscribeToAllChanges(new HintValueDispatcher(this, 1)));
    }

    @Override
    public void onUnbind(WidgetPresenter presenter) {
        // Clearing after the base unbind drops every listener registered in onBind, so a later
        // bind does not stack a second set on the same observables.
        super.onUnbind((CheckboxFieldWidget) presenter);
        this.subscriptions.clear();
    }
}
