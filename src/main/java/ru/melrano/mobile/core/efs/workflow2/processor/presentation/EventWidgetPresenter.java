/*
 * Base presenter for widgets that raise events. It turns each event into WidgetEventData and
 * routes it to a navigator. onCreate reads the widget's validation and analytics properties. When
 * the validation property is present, it overrides the EventType the caller passes, and that type
 * sets the retrieve-data and force flags. Routing works only after onNavigate, or an action with
 * id 2, has supplied a navigator; until then events are dropped. Uris with a node id go to next or
 * back for that node, bare nav uris go to the adjacent step, and other uris go to doEvent or goTo.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import app.workflow.action.NavigatingAction;

import strings.StringUtils2;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetEventData;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetEventDataBuilder;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetUriData;
import ru.melrano.mobile.core.efs.workflow2.processor.models.presentation.LocalNavigationData;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;

public abstract class EventWidgetPresenter extends WidgetPresenter {

    protected static final String VALIDATION_PROPERTY = "validation";
    private static final String ANALYTIC_PROPERTY = "eventForAnalytic";
    /**
     * Tri-state: null means the widget has no validation property, so the caller's EventType is
     * kept.
     */
    private Boolean mValidationProperty;
    private String mAnalyticProperty;
    /**
     * Null until onNavigate is called; while null, doingEvent returns without routing anything.
     */
    private WidgetPresenterNavigator mNavigator;

    public enum EventType {

        WITHOUT_VALIDATION,

        FULL_VALIDATION,

        @Deprecated
        OLD_WAY,
        ;
    }

    public final void doEvent(Event event, EventType type) {
        final String uri = event.getUri();
        final String command = event.getCommand();

        WidgetEventDataBuilder builder = WidgetEventData.builder()
                .setCmd(command)
                .setUri(uri)
                .setAnalyticData(mAnalyticProperty)
                .setTitle(event.getTitle())
                .setDescription(event.getDescription())
                .setName(event.getName());

        // Example: with the property set to true, a call passing OLD_WAY is handled as
        // FULL_VALIDATION.
        final EventType newEventType = getEventTypeWithProperty(type);

        // Both explicit types retrieve data; they differ only in whether the event is forced.
        switch (newEventType) {
            case WITHOUT_VALIDATION:
                builder.haveToRetrieveData(true);
                builder.isForce(true);
                break;
            case FULL_VALIDATION:
                builder.haveToRetrieveData(true);
                builder.isForce(false);
                break;
            case OLD_WAY:
                builder.haveToRetrieveData(hasToRetrieveDataByOldWay(command, uri));
                builder.isForce(hasToBeForceByOldWay(command, uri));
                break;
            // Any constant not listed above gets the same flags as WITHOUT_VALIDATION.
            default:
                builder.haveToRetrieveData(true);
                builder.isForce(true);
                break;
        }

        doingEvent(builder.build());
    }

    /**
     * Prebuilt data is routed as given; the validation property and the analytics property are not
     * applied here.
     */
    public final void doEvent(WidgetEventData eventData) {
        doingEvent(eventData);
    }

    private void doingEvent(WidgetEventData eventData) {

        final String uri = eventData.getUri();
        final String command = eventData.getCmd();

        if (mNavigator == null) {
            return;
        }

        if (uri != null) {
            // Checked first because a uri such as nav:next:node7 starts with nav:next but is not
            // equal to it; if a node id was handled, routing ends here.
            if (navigateById(eventData.isForce(), uri, eventData.getName(), eventData.getAnalyticData())) {
                return;
            }

            if (URIs.LOCAL_BACK.equals(uri)) {
                mNavigator.back(
                        new LocalNavigationData.BackNavigationData(
                                null, eventData.getName(), eventData.getAnalyticData()
                        )
                );
            } else if (URIs.LOCAL_NEXT.equals(uri)) {
                mNavigator.next(
                        new LocalNavigationData.NextNavigationData(
                                eventData.isForce(), null, eventData.getName(), eventData.getAnalyticData()
                        )
                );
            } else {
                // A command takes priority: the event goes to doEvent even though a uri is
                // present. Without a command, the uri itself is the goTo target, carrying the
                // force flag.
                if (command != null) {
                    mNavigator.doEvent(eventData);
                } else {
                    mNavigator.goTo(
                            WidgetUriData.createUriData(
                                    uri, eventData.getAnalyticData(), eventData.getName(), eventData.isForce()
                            )
                    );
                }
            }
        } else {
            // Events without a uri always go to the navigator's doEvent.
            mNavigator.doEvent(eventData);
        }
    }

    @NonNull
    private EventType getEventTypeWithProperty(EventType type) {

        final EventType eventType;

        // Example: a property value of false maps any type to WITHOUT_VALIDATION.
        if (mValidationProperty == null) {
            eventType = type;
        } else if (mValidationProperty) {
            eventType = EventType.FULL_VALIDATION;
        } else {
            eventType = EventType.WITHOUT_VALIDATION;
        }

        return eventType;
    }

    /**
     * Legacy rule deciding whether the event is forced, based on its command and uri.
     */
    private boolean hasToBeForceByOldWay(String command, String uri) {
        // With no command, the event is forced for any non-empty uri except nav:next; for example,
        // app:history gives true and nav:next gives false. With a command, only EXIT or ROLLBACK
        // forces it, in any letter case.
        if (StringUtils2.isEmpty(command)) {
            return StringUtils2.isNotEmpty(uri) && !URIs.LOCAL_NEXT.equalsIgnoreCase(uri);
        }
        return "EXIT".equalsIgnoreCase(command)
                || "ROLLBACK".equalsIgnoreCase(command);
    }

    /**
     * Legacy rule deciding whether the event has to retrieve data, based on its command and uri.
     */
    private boolean hasToRetrieveDataByOldWay(String command, String uri) {
        // With no command, data is retrieved only when the uri is also empty. Any command other
        // than ROLLBACK, in any letter case, retrieves data.
        if (StringUtils2.isEmpty(command)) {
            return StringUtils2.isEmpty(uri);
        }
        return !"ROLLBACK".equalsIgnoreCase(command);
    }

    private boolean navigateById(boolean force, String uri, String name, String analyticData) {

        // Example: "nav:next:node7" splits into nav, next and node7, giving node id node7. Plain
        // "nav:next" gives two parts and returns false. String.split drops trailing empty parts,
        // so "nav:next:" also gives two parts.
        final String[] uriPaths = uri.split(URIs.PATH_DIVIDER);

        if (uriPaths.length != 3) {
            return false;
        }

        final String nodeId = uriPaths[2];

        // A three-part uri whose prefix is neither nav:next nor nav:back, such as app:x:y, falls
        // through to false.
        if (uri.startsWith(URIs.LOCAL_NEXT)) {
            mNavigator.next(
                    new LocalNavigationData.NextNavigationData(force, nodeId, name, analyticData)
            );
        } else if (uri.startsWith(URIs.LOCAL_BACK)) {
            mNavigator.back(
                    new LocalNavigationData.BackNavigationData(nodeId, name, analyticData)
            );
        } else {
            return false;
        }

        return true;
    }

    @Nullable
    public String getAnalyticProperty() {
        return mAnalyticProperty;
    }

    @Nullable
    public WidgetPresenterNavigator getNavigator() {
        return mNavigator;
    }

    @Override
    public boolean onAction(Action action) {
        // action id 2 carries the navigator
        if (action.getActionId() == 2) {
            // An action with this id must be a NavigatingAction, or the cast throws
            // ClassCastException. Every action, including this one, still reaches super.onAction.
            onNavigate(((NavigatingAction) action).getNavigator());
        }
        return super.onAction(action);
    }

    @Override
    public void onCreate(WidgetData widgetData, String uri) {
        // The property may be absent, which leaves the field null and keeps the caller's EventType
        // in effect.
        mValidationProperty = PropertyUtils.getBooleanProperty(
                widgetData.getWidget().getProperty(), VALIDATION_PROPERTY
        );

        // Copied into every WidgetEventData built from an Event, and also into the navigation data
        // sent to the navigator.
        mAnalyticProperty = PropertyUtils.getStringProperty(
                widgetData.getWidget().getProperty(), ANALYTIC_PROPERTY
        );

        super.onCreate(widgetData, uri);
    }

    @UiThread
    public void onNavigate(@NonNull WidgetPresenterNavigator navigator) {
        // Replaces any earlier navigator; all later events are routed to this one.
        mNavigator = navigator;
    }

}
