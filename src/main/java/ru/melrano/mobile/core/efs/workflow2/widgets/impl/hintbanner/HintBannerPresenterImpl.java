/*
 * Holds the state of a hint banner widget for its view. When the widget is created, it reads the
 * first field's title, value and icon, splits the widget's events into a button event and a close
 * event, and parses the button, close, style and shape properties. Title, value, style and divider
 * are observable, so a bound view can redraw when they are updated later. The view publishes
 * button and close clicks through sentEvent. On completion, when the close button is shown, the
 * presenter records whether the banner was hidden.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.hintbanner;

import java.util.Iterator;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import style.field.IconConfig;

import kotlin.text.StringsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import widget.field.FieldWidgetPresenter;

import injector.InjectorRegistry;

import style.field.FieldStyleData;

public final class HintBannerPresenterImpl extends FieldWidgetPresenter {

    public final ObservableValue<String> title = new ObservableValue<>();
    public final ObservableValue<String> value = new ObservableValue<>();
    public final ObservableValue<Event> sentEvent = new ObservableValue<>();
    public final ObservableValue<FieldStyleData> fieldStyle = new ObservableValue<>();
    /**
     * Starts as DesignSpacer.NONE so the view always has a spacer to read before updateDivider
     * runs.
     */
    public final NonNullObservableValue<DesignSpacer> divider = new NonNullObservableValue<>(DesignSpacer.NONE);

    public EventRouter events;
    public String buttonTitle;
    public IconConfig icon = IconConfig.GONE;
    public boolean buttonVisible;
    public boolean closeVisible;
    /**
     * Set by the view's close click and reported by onComplete.
     */
    public boolean wasHidden;
    public int styleIndex;
    public HintBannerShape shape = HintBannerShape.DEFAULT;
    public Field firstField;

    @Override
    public void onCreate(@NonNull WidgetData widgetData, @NonNull String injectorKey) {
        super.onCreate(widgetData, injectorKey);

        final Widget widget = widgetData.getWidget();

        // Splits the events into a button event and a close event before buttonTitle and
        // buttonVisible read the result below.
        events = new EventRouter(widget.getEvents());

        Iterable<Field> fields = widget.getFields();
        if (fields != null) {
            Iterator<Field> fieldIterator = fields.iterator();
            // Only the first field feeds the banner. With a null or empty field list there is no
            // first field, so title, value and icon keep their defaults.
            firstField = fieldIterator.hasNext() ? fieldIterator.next() : null;
        } else {
            firstField = null;
        }

        if (firstField != null) {
            title.update(firstField.getTitle());

            value.update(firstField.getValue());

            final String iconStr = firstField.getStyle();
            // The icon stays IconConfig.GONE unless the field's style is non-null and non-empty.
            if (iconStr != null && !iconStr.equals("")) {
                icon = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider().getIcon(iconStr);
            }
        }

        final Event buttonEvent = events.buttonEvent;
        buttonTitle = buttonEvent != null ? buttonEvent.getTitle() : null;
        // Both conditions must hold. For example, button=visible with no events gives false,
        // because EventRouter has no button event to send.
        buttonVisible = PropertyUtils.getStringProperty(widget.getProperty(), "button", "HIDDEN")
                .equalsIgnoreCase("VISIBLE") && buttonEvent != null;

        closeVisible = PropertyUtils.getStringProperty(widget.getProperty(), "close", "HIDDEN")
                .equalsIgnoreCase("VISIBLE");

        final String stringProperty = PropertyUtils.getStringProperty(widget.getProperty(), "style", "BASIC");
        styleIndex = HintBannerWidgetStyle.BASIC.value;
        // Matches the property by enum name, ignoring case. "warning" gives 1, while an unknown
        // value such as "danger" keeps BASIC (0).
        for (HintBannerWidgetStyle style : HintBannerWidgetStyle.values()) {
            if (style.name().equalsIgnoreCase(stringProperty)) {
                styleIndex = style.value;
                break;
            }
        }

        // Any value other than ROUNDED, including a missing property, selects DEFAULT. Calling
        // equalsIgnoreCase on the constant also copes with a null property value.
        if ("ROUNDED".equalsIgnoreCase(PropertyUtils.getStringProperty(widget.getProperty(), "shape"))) {
            shape = HintBannerShape.ROUNDED;
        } else {
            shape = HintBannerShape.DEFAULT;
        }
    }

    @Override
    public void updateTitle(@NonNull String newTitle) {
        title.update(newTitle);
    }

    @Override
    public void updateValue(@Nullable String value) {
        this.value.update(value);
    }

    @Nullable
    @Override
    public String retrieveTitle() {
        return title.get();
    }

    @Nullable
    @Override
    public String retrieveValue() {
        return value.get();
    }

    @Override
    public void onComplete(@NonNull OnCompleteInfo info) {
        // Results are added only when there is a first field and the close button is shown. For
        // field id f1, the entry is "f1:wasHidden", set to "false" unless the close button was
        // clicked.
        if (firstField != null) {
            if (closeVisible) {
                final String fieldId = firstField.getId();
                addResultData(fieldId + ":wasHidden", String.valueOf(wasHidden));
            }
        }
    }

    @Nullable
    @Override
    public Subscription onEventSent(@NonNull OnValueChanged<Event> listener) {
        return sentEvent.subscribeToAllChanges(listener);
    }

    @Nullable
    @Override
    public Subscription onTitleChanged(@NonNull OnValueChanged<String> listener) {
        return title.subscribeToAllChanges(listener);
    }

    @Nullable
    @Override
    public Subscription onValueChanged(@NonNull OnValueChanged<String> listener) {
        return value.subscribeToAllChanges(listener);
    }

    @Override
    public void updateDivider(DividerSpacerModel divider) {
        // Only the bottom spacer of the divider model is used; its string is mapped to a
        // DesignSpacer.
        DesignSpacer spacer = DesignSpacer.fromString(divider.getSpacerBottom());
        this.divider.update(spacer);
    }

    @Override
    public void updateFieldStyle(FieldStyleData data) {
        fieldStyle.update(data);
    }

    public enum HintBannerEventType {
        BUTTON,
        CLOSE,
        UNDEFINED
    }

    /**
     * The int value is what the view passes to setCornersStyle as the style index.
     */
    public enum HintBannerWidgetStyle {
        BASIC(
                0
        ), WARNING(
                1
        ), SECONDARY(
                2
        ), SUCCESS(
                3
        );

        public final int value;

        HintBannerWidgetStyle(int value) {this.value = value;}
    }

    public enum HintBannerShape {
        DEFAULT,
        ROUNDED
    }

    /**
     * Picks one button event and one close event from the widget's events. If several events map
     * to the same role, the last one wins.
     */
    public static final class EventRouter {

        public Event buttonEvent;
        public Event closeEvent;

        public EventRouter(List<Event> events) {
            // Each event is matched by its type first; its name is tried only when the type does
            // not resolve to BUTTON or CLOSE. For example, type "foo" with name "close" becomes
            // the close event.
            for (Event event : events) {
                if (event == null) continue;
                if (!route(event.getType(), event)) {
                    route(event.getName(), event);
                }
            }

            // Without a recognised event type, the first event serves as the button event.
            if (buttonEvent == null && closeEvent == null && !events.isEmpty()) {
                buttonEvent = events.get(0);
            }
        }

        /**
         * Returns true only when the event was stored as the button or close event.
         */
        public boolean route(@Nullable String eventKey, @Nullable Event event) {
            HintBannerEventType type;

            if (eventKey != null && !StringsKt.isBlank(eventKey)) {
                try {
                    // The key is uppercased, so "Button" maps to BUTTON. valueOf throws on names
                    // outside the enum, and that exception is caught as UNDEFINED.
                    type = HintBannerEventType.valueOf(eventKey.toUpperCase());
                } catch (Exception e) {
                    type = HintBannerEventType.UNDEFINED;
                }
            } else {
                type = HintBannerEventType.UNDEFINED;
            }

            // UNDEFINED, whether explicit or from a blank, null or unknown key, stores nothing and
            // returns false.
            switch (type) {
                case BUTTON:
                    buttonEvent = event;
                    return true;
                case CLOSE:
                    closeEvent = event;
                    return true;
                default:
                    return false;
            }
        }
    }
}
