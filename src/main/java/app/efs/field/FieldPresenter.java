/*
 * Presents a read-only field. onCreate copies the field's title, description and style into
 * observable values and turns its timestamp value into local display text, which FieldView later
 * reads. Incoming value updates replace the displayed value. Error or validation messages mark the
 * widget not ready and publish their text, and onDestroy clears the listen-value handler. The icon
 * provider and the required-check delegate are only assigned in onCreate, so isRequired and
 * binding need onCreate to have run first.
 */
package app.efs.field;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.money.speech.DateFormats;
import unnamed.CommonUtils2;
import injector.InjectorRegistry;
import kotlin.text.StringsKt;
import style.field.IconProvider;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;

public final class FieldPresenter extends WidgetPresenter implements RequiringCheckContract {

    public final Field field;
    public final ObservableValue<String> title = new ObservableValue<>();
    public final ObservableValue<String> description = new ObservableValue<>();
    /**
     * Not final because onCreate replaces this instance, so anything that took the old observable
     * before onCreate will not see later values.
     */
    public ObservableValue<String> value = new ObservableValue<>();
    public final ObservableValue<String> style = new ObservableValue<>();
    public final ObservableValue<String> errorMessage = new ObservableValue<>();
    public final ListenValueActionHandler actionHandler = new ListenValueActionHandler();

    public IconProvider iconProvider;
    public RequiringCheckDelegate requiringCheckDelegate;

    public FieldPresenter(Field field) {
        this.field = field;
    }

    @Override
    public boolean isRequired() {
        return requiringCheckDelegate.isRequired();
    }

    @Override
    public void onCreate(WidgetData data, String path) {
        super.onCreate(data, path);
        this.iconProvider = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();

        final Field field = this.field;

        title.update(field.getTitle());
        description.update(field.getDescription());

        final List<Validator> validators = field.getValidators();

        requiringCheckDelegate = new RequiringCheckDelegate(validators);

        ObservableValue<String> observableValue;

        // An empty value gives an observable with no initial value instead of being parsed.
        if(field.getValue().length() == 0) {
            observableValue = new ObservableValue<>();
        }
        else {
            // When parsing gives no date, the displayed value is null.
            Date date = CommonUtils2.parseDate(field.getValue(), "yyyy-MM-dd'T'HH:mm:ssZ");

            String formatted;
            if (date == null) {
                formatted = null;
            } else {
                long time = date.getTime();
                SimpleDateFormat format = (SimpleDateFormat) DateFormats.dateTimeFormat.get();
                String text;
                if (format != null) {
                    // The formatter is set to the device's default zone before formatting, so the
                    // offset parsed from the input is converted to local time.
                    format.setTimeZone(TimeZone.getDefault());
                    text = format.format(Long.valueOf(time));
                } else {
                    // Without a formatter the text is empty, which ends up as an empty display
                    // value.
                    text = "";
                }
                // Zero seconds (":00") are dropped from the end.
                formatted = text.endsWith("00") ? text.substring(0, text.length() - 3) : text;
            }

            observableValue = new ObservableValue<>(formatted);
        }

        this.value = observableValue;

        this.style.update(field.getStyle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionHandler.clear();
    }

    @Override
    public final void onMessageUpdate(Message message) {
        super.onMessageUpdate(message);

        String type = message.getType();
        // Type matching ignores case; any other message type only reaches the base class and
        // leaves errorMessage unchanged.
        if("error".equalsIgnoreCase(type) || "validation".equalsIgnoreCase(type)) {
            String text = message.getText();
            setReady(false);
            errorMessage.update(text);
        }
    }

    @Override
    public void onValueUpdate(OnValueUpdateData data) {
        super.onValueUpdate(data);
        // Updates go to whichever observable onCreate installed.
        value.update(data.getValue());
    }
}
