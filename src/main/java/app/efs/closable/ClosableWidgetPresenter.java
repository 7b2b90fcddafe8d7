/*
 * Presents a widget that starts closed, is opened by an action and is closed from outside, for
 * example by TooltipDismissCallback. Its open or closed flag lives in one observable value that
 * views subscribe to. onCreate must run before a view binds, because it caches the widget's first
 * field and the icon provider from the injector for the presenter's key, and TooltipWidgetView
 * reads both.
 */
package app.efs.closable;

import injector.InjectorRegistry;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import style.field.IconProvider;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.closable.MutableClosableProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.validation.WidgetScopeValidationTrigger;

public final class ClosableWidgetPresenter
        extends WidgetPresenter
        implements WidgetScopeValidationTrigger, MutableClosableProtocol {

    /**
     * Starts true, so the widget stays closed until opened; isClosed, open and close all go
     * through this value, so subscribers see each update.
     */
    public final NonNullObservableValue<Boolean> closedValue = new NonNullObservableValue<>(true);

    @Nullable
    public IconProvider iconProvider;

    @Nullable
    public Field widgetField;

    @Override
    public void onCreate(@NotNull WidgetData widgetData, @NotNull String injectorKey) {
        super.onCreate(widgetData, injectorKey);
        // CollectionsKt.first throws NoSuchElementException on an empty list, so the widget must
        // have at least one field.
        widgetField = CollectionsKt.first(widgetData.getWidget().getFields());
        iconProvider = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();
    }

    @Override
    public boolean onAction(@NotNull Action action) {
        // Keeps the superclass result, so an action the superclass already handled still reports a
        // change.
        boolean hasChanged = super.onAction(action);
        // Action 13 opens the widget and makes the method return true, even if the widget was
        // already open.
        if (action.getActionId() == 13) {
            open();
            hasChanged = true;
        }
        return hasChanged;
    }

    @Override
    public boolean isClosed() {
        return closedValue.get();
    }

    @Override
    public void open() {
        closedValue.update(false);
    }

    @Override
    public void close() {
        closedValue.update(true);
    }

    @NotNull
    @Override
    public Subscription onClosingChanged(@NotNull OnNonNullValueChanged<Boolean> onNonNullValueChanged) {
        // The caller owns the returned Subscription; TooltipWidgetView keeps it in a
        // CompositeSubscription and clears it on unbind.
        return closedValue.subscribeToAllChanges(onNonNullValueChanged);
    }
}
