/*
 * Presents an event widget. onCreate keeps the widget data, fetches an IllustrationProvider from
 * the injector registered under this presenter's injector key, and picks the widget's first event.
 * sendEvent then pushes that event to every subscriber registered through onEventSent and, when an
 * event exists, fires it without validation. onCreate must run before sendEvent, since event is
 * set only there.
 */
package app.widget.infoprocess;

import androidx.annotation.NonNull;

import style.field.IllustrationProvider;

import injector.InjectorRegistry;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.event.EventProtocol;

public final class EventPresenter extends EventWidgetPresenter implements EventProtocol {
    @NonNull
    public final ObservableValue<Event> eventValue;
    public WidgetData widgetData;
    public IllustrationProvider dependency;
    public Event event;

    public EventPresenter() {
        eventValue = new ObservableValue<>();
    }


    @Override
    public final void onCreate(@NonNull WidgetData widgetData, @NonNull String stringFormatterKey) {
        super.onCreate(widgetData, stringFormatterKey);

        this.widgetData = widgetData;
        dependency = InjectorRegistry.getInjector(getInjectorKey()).getIllustrationProvider();

        // getOrNull gives null when the widget has no events, which leaves event null.
        event = CollectionsKt.getOrNull(this.widgetData.getWidget().getEvents(), 0);
    }

    public final void sendEvent() {
        // Subscribers are told even when event is null; only the doEvent call is skipped in that
        // case.
        eventValue.update(event);
        if (event != null) {
            super.doEvent(event, EventType.WITHOUT_VALIDATION);
        }
    }

    @NonNull
    @Override
    public final Subscription onEventSent(@NonNull OnValueChanged<Event> changed) {
        return eventValue.subscribe(changed);
    }
}
