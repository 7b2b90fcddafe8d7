/*
 * Presenter for an accept button tied to one event. The constructor reads the title from the event
 * and the validation, nonBlocking and style settings from the widget's properties. refreshState
 * publishes the event to the sent-event observable and dispatches it with a validation mode chosen
 * from those settings. The title observable backs every title getter, setter and subscription.
 */
package buttonwidget;

import java.util.Map;

import app.efs.presentation.VisibleTitledEventPresenter;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenterNavigator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;

public final class AcceptWidgetPresenter extends VisibleTitledEventPresenter {
    public final Event event;
    public final ObservableValue<String> title = new ObservableValue<>();
    public final ObservableValue<Event> sentEventObservable;
    // True unless the widget is marked as non-blocking.
    public final boolean nonBlocking;
    /**
     * A null value selects OLD_WAY in refreshState.
     */
    public final Boolean validation;
    /**
     * Defaults to accept; StyleCallable hands it to the view binder.
     */
    public final String style;

    public AcceptWidgetPresenter(final Event event,
                                 final WidgetData data) {
        super();

        final Map<String, Property> propertyMap = data.getWidget().getProperty();

        this.event = event;
        sentEventObservable = new ObservableValue<>();
        title.update(event.getTitle());

        validation = PropertyUtils.getBooleanProperty(propertyMap, "validation");
        // The property defaults to false when missing, so nonBlocking ends up true.
        nonBlocking = !PropertyUtils.getBooleanProperty(propertyMap, "nonBlocking", Boolean.FALSE);
        style = PropertyUtils.getStringProperty(propertyMap, "style", "accept");
    }

    @Override
    public final void refreshState() {
        // Stores the event in the observable that onEventSent subscriptions follow, before the
        // event is dispatched.
        sentEventObservable.update(event);

        // null maps to OLD_WAY, true to FULL_VALIDATION and false to WITHOUT_VALIDATION.
        doEvent(
                event,
                validation == null
                        ? EventWidgetPresenter.EventType.OLD_WAY
                        : validation ? EventWidgetPresenter.EventType.FULL_VALIDATION
                        : EventWidgetPresenter.EventType.WITHOUT_VALIDATION
        );
    }

    @Override
    public final ObservableValue<String> getTitle() {
        return title;
    }

    @Override
    public final boolean isVisible2() {
        // Visibility is the nonBlocking flag, so a widget marked non-blocking reports false.
        return nonBlocking;
    }

    @Override
    public final Subscription onEventSent(final OnValueChanged<Event> eventOnValueChanged) {
        return sentEventObservable.subscribe(eventOnValueChanged);
    }

    @Override
    public final Subscription onTitleChanged(final OnValueChanged<String> title) {
        return this.title.subscribeToAllChanges(title);
    }

    @Override
    public final String retrieveTitle() {
        return title.get();
    }

    @Override
    public final void updateTitle(final String newTitle) {
        this.title.update(newTitle);
    }

    @Override
    public final OnWidgetsReady replaceWidgetsReady(final OnWidgetsReady widgetsReady) {
        final WidgetPresenterNavigator widgetPresenterNavigator = getNavigator();
        if (widgetPresenterNavigator != null) {
            return widgetPresenterNavigator.addOnWidgetsReadyListener(widgetsReady);
        } else {
            return widgetsReady;
        }
    }

    @Override
    public final void registerWidgetsReady(final OnWidgetsReady widgetsReady) {
        final WidgetPresenterNavigator widgetPresenterNavigator = getNavigator();
        if (widgetPresenterNavigator != null && widgetsReady != null) {
            widgetPresenterNavigator.removeOnWidgetsReadyListener(widgetsReady);
        }
    }
}
