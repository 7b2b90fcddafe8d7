/*
 * Presents a widget whose title, description and style are each held in an ObservableValue.
 * onCreate seeds those values from the widget's first field, keeps the widget's first event, and
 * resolves an action icon through the injector's icon provider. The on...Changed and onEventSent
 * methods subscribe observers to these values. The update... methods write into the same
 * observables, and the retrieve... methods read their current contents. Until onCreate has run,
 * none of the widget data is in them.
 */
package efs.widget;

import style.field.IconConfig;
import style.field.KeyedStyle;

import injector.InjectorRegistry;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.event.EventProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;

import app.util.TextUtils2;

/**
 * Презентер виджета с изменяемыми заголовком, описанием и стилем, отправляющий события.
 */
public final class EventFieldPresenter extends EventWidgetPresenter
        implements MutableTitleProtocol, MutableDescriptionProtocol, MutableStyleProtocol, EventProtocol {

    public final ObservableValue<String> titleValue = new ObservableValue<>();
    public final ObservableValue<String> descriptionValue = new ObservableValue<>();
    public final ObservableValue<String> styleValue = new ObservableValue<>();

    /**
     * Backs onEventSent subscriptions.
     */
    public final ObservableValue<Event> eventValue = new ObservableValue<>();

    /**
     * Set by onCreate to the first entry of the widget's event list, or null when that list is
     * empty.
     */
    public Event firstEvent;

    /**
     * Set by onCreate to whatever the icon provider returns for the actionIcon property's name.
     */
    public IconConfig actionIcon;

    @Override
    public void onCreate(WidgetData widgetData, String injectorKey) {
        // The super call runs first. The icon lookup below uses the inherited getInjectorKey()
        // rather than the injectorKey argument.
        super.onCreate(widgetData, injectorKey);
        Field field = (Field) TextUtils2.firstFieldOrNull(widgetData);
        // Without a field, the three observables are not touched and keep whatever they held
        // before.
        if (field != null) {
            titleValue.update(field.getTitle());
            descriptionValue.update(field.getDescription());
            styleValue.update(field.getStyle());
        }
        this.firstEvent = CollectionsKt.firstOrNull(widgetData.getWidget().getEvents());

        // A widget without an actionIcon property yields a null name. That null name is still
        // wrapped in a KeyedStyle and passed to the provider.
        Property actionIconProerty = widgetData.getWidget().getProperty().get("actionIcon");
        String iconName = actionIconProerty == null ? null : actionIconProerty.getStrValue();
        this.actionIcon = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider()
                .provideIconOrNull(new KeyedStyle(iconName, null));
    }

    @Override
    public Subscription onTitleChanged(OnValueChanged<String> observer) {
        return titleValue.subscribe(observer);
    }

    @Override
    public Subscription onStyleChanged(OnValueChanged<String> observer) {
        return styleValue.subscribe(observer);
    }

    @Override
    public Subscription onDescriptionChanged(OnValueChanged<String> observer) {
        return descriptionValue.subscribe(observer);
    }

    @Override
    public Subscription onEventSent(OnValueChanged<Event> observer) {
        return eventValue.subscribe(observer);
    }

    /**
     * updateTitle writes the observable that onTitleChanged subscribes to and that retrieveTitle
     * reads, so after updateTitle("x") a call to retrieveTitle() returns "x". The description and
     * style pairs work the same way.
     */
    @Override
    public void updateTitle(String title) {
        this.titleValue.update(title);
    }

    @Override
    public void updateDescription(String description) {
        this.descriptionValue.update(description);
    }

    @Override
    public void updateStyle(String style) {
        this.styleValue.update(style);
    }

    @Override
    public String retrieveTitle() {
        return this.titleValue.get();
    }

    @Override
    public String retrieveDescription() {
        return this.descriptionValue.get();
    }

    @Override
    public String retrieveStyle() {
        return this.styleValue.get();
    }

}
