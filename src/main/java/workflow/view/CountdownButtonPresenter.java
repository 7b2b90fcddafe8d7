/*
 * Backs a closable workflow message widget. onCreate reads the first field, the first event and
 * the widget properties into a style code, a timer length, icon configs and button text, which
 * ActionWidgetView turns into a snackbar. The closed flag starts true and becomes false only
 * through open, called directly or when a dialog-type message arrives; close sets it back. Button
 * presses publish the event to sentEvent subscribers and then run it without validation.
 */
package workflow.view;

import java.util.Objects;

import app.widget.binding.ResourceTextProvider;

import injector.InjectorRegistry;

import kotlin.collections.CollectionsKt;
import strings.StringUtils2;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.closable.MutableClosableProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.event.EventProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;

import style.field.IconConfig;
import style.field.IconProvider;
import style.field.KeyedStyle;

public final class CountdownButtonPresenter extends EventWidgetPresenter implements MutableClosableProtocol, MutableValueProtocol, EventProtocol {
    /**
     * Style code read by ActionWidgetView.showSnackbar; 5 means plain text and remains when the
     * field has no style and there is no event.
     */
    public int style;
    /**
     * Stays 3 unless the timerTime property lies between 3 and 9 inclusive.
     */
    public int timerSeconds;
    public IconConfig icon;
    public IconConfig buttonIcon;

    public String buttonText;

    public final ResourceTextProvider resourceTextProvider;

    public final NonNullObservableValue<Boolean> closed;
    public Event event;

    public final ObservableValue<Event> sentEvent;

    public final ObservableValue<String> value;

    public CountdownButtonPresenter(ResourceTextProvider resourceTextProvider) {
        // Starts closed, so nothing is shown until open is called.
        this.closed = new NonNullObservableValue<>(Boolean.TRUE);
        this.sentEvent = new ObservableValue<>();
        this.value = new ObservableValue<>();
        this.style = 5;
        this.timerSeconds = 3;
        IconConfig iconConfig = IconConfig.GONE;
        this.buttonIcon = iconConfig;
        this.icon = iconConfig;
        Objects.requireNonNull(resourceTextProvider);
        this.resourceTextProvider = resourceTextProvider;
    }

    @Override
    public final void onCreate(WidgetData widgetData, String str) {
        super.onCreate(widgetData, str);
        Widget widget = widgetData.getWidget();
        // Unlike CoreActionFieldBinder, the event is optional here, but get(0) still throws when
        // the widget has no fields.
        Field field = widget.getFields().get(0);
        IconProvider iconProvider = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();
        this.event = (Event) CollectionsKt.firstOrNull(widget.getEvents());
        this.value.update(field.getValue());
        // Button text falls back to the localized cancel string and the button icon to the cross
        // key when the properties are missing.
        this.buttonText = PropertyUtils.getStringProperty(widget.getProperty(), "buttonText", resourceTextProvider.getText(R.string.wf2_widgets_cancel));
        String stringProperty = PropertyUtils.getStringProperty(widget.getProperty(), "buttonIcon", "ic_24_cross");
        String stringProperty2 = PropertyUtils.getStringProperty(widget.getProperty(), "icon");
        this.buttonIcon = iconProvider.provideIcon(new KeyedStyle(stringProperty, "inversesecondary"));
        this.icon = iconProvider.provideIcon(new KeyedStyle(stringProperty2, "brand"));
        int timerTime = PropertyUtils.getIntegerProperty(widget.getProperty(), "timerTime", Integer.valueOf(3));
        boolean hasValidTimer;
        // Example: a timerTime of 12 fails the range check, so timerSeconds stays 3 and
        // hasValidTimer stays false, which later blocks the timer style.
        if (timerTime >= 3 && timerTime <= 9) {
            this.timerSeconds = timerTime;
            hasValidTimer = true;
        } else {
            hasValidTimer = false;
        }
        // A present style takes precedence over the event check; only a missing style together
        // with an event switches to the action-button style 0.
        if (field.getStyle() != null) {
            // Styles that set nothing below keep 0.
            int newStyle = 0;
            switch (field.getStyle()) {
                case "textLongButton":
                    newStyle = 1;
                    break;
                case "iconTextImageButton":
                    // Replaces the provider-resolved button icon with a fixed cross drawable when
                    // the buttonIcon string is non-empty.
                    if (StringUtils2.isNotEmpty(stringProperty)) {
                        this.buttonIcon = new IconConfig(new int[0], R.drawable.ds_ic_24_cross);
                    }
                    newStyle = 2;
                    break;
                case "iconText":
                    newStyle = 9;
                    break;
                case "textImageButton":
                    if (StringUtils2.isNotEmpty(stringProperty)) {
                        this.buttonIcon = new IconConfig(new int[0], R.drawable.ds_ic_24_cross);
                    }
                    newStyle = 3;
                    break;
                case "textButton":
                    break;
                // Example: timerTextButton with a timerTime of 5 gives style 4 and a 5-second
                // countdown; with a timerTime of 2 the style falls to 0, an action button without
                // the timer.
                case "timerTextButton":
                    if (hasValidTimer) {
                        newStyle = 4;
                    }
                    break;
                case "simpleText":
                // simpleText and any unknown style name both map to plain text.
                default:
                    newStyle = 5;
                    break;
            }
            this.style = newStyle;
        } else if (this.event != null) {
            this.style = 0;
        }
    }

    @Override
    public final void onMessageUpdate(Message message) {
        // Only messages whose type equals dialog, ignoring case, reopen the widget; other messages
        // leave it unchanged.
        if ("dialog".equalsIgnoreCase(message.getType())) {
            open();
        }
    }

    @Override
    public final void close() {
        // Subscribers registered through onClosingChanged, such as the snackbar view, receive the
        // change and dismiss.
        this.closed.update(Boolean.TRUE);
    }

    @Override
    public final boolean isClosed() {
        return this.closed.get().booleanValue();
    }

    @Override
    public final Subscription onClosingChanged(OnNonNullValueChanged<Boolean> onNonNullValueChanged) {
        return this.closed.subscribeToAllChanges(onNonNullValueChanged);
    }

    @Override
    public final void open() {
        this.closed.update(Boolean.FALSE);
    }

    @Override
    public final Subscription onEventSent(OnValueChanged<Event> onValueChanged) {
        return this.sentEvent.subscribeToAllChanges(onValueChanged);
    }

    public final void sendEvent() {
        // sentEvent is updated even when event is null; doEvent runs only for a real event and
        // skips validation.
        this.sentEvent.update(this.event);
        Event event = this.event;
        if (event != null) {
            doEvent(event, EventWidgetPresenter.EventType.WITHOUT_VALIDATION);
        }
    }

    @Override
    public final String retrieveValue() {
        return this.value.get();
    }

    @Override
    public final void updateValue(String str) {
        this.value.update(str);
    }

    @Override
    public final Subscription onValueChanged(OnValueChanged<String> onValueChanged) {
        return this.value.subscribeToAllChanges(onValueChanged);
    }
}
