/*
 * Holds the state of a text field entered under the mask named in its leading comment: the value,
 * an error value, the read-only flag, a validator and value listeners. Views show the value
 * through formatMasked. onComplete and action listeners receive it through unformatMasked.
 * onCreate must run before binding or completion because it creates the validator and icon
 * provider. onComplete validates and writes result data, onMessageUpdate and failed validations
 * push errors into errorValue, and onDestroy disposes the subscription and the listeners.
 */
package app.inn;

import androidx.fragment.app.v_2;

import app.util.MultiplexCallback;
import app.widget.binding.ResourceTextProvider;
import caret.CaretString;
import com.redmadrobot.inputmask.helper.Compiler;
import com.redmadrobot.inputmask.helper.Mask;
import efs.validation.ValidateResult;
import form.TextFieldController;
import efs.workflow.listeners.ValueChangeDispatcher;
import injector.InjectorRegistry;
import app.money.speech.MaskSettings;
import io.reactivex.subjects.SingleSubject;
import strings.StringUtils2;
import style.field.FieldStyleData;
import style.field.IconProvider;
import io.reactivex.disposables.CompositeDisposable;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableFieldStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text.TextValidator;

// Презентер поля, значение которого показывается с маской "[000]-[000]-[000] [00]".
public final class MaskedTextPresenter extends WidgetPresenter
        implements MutableFieldStyleProtocol,
                   TextFieldController,
                   RequiringCheckContract {

    public final Field                               			field;
    public final ObservableValue<String>             			valueHolder;
    public final ResourceTextProvider                			resourceProvider;
    public final RequiringCheckContract              			requiringCheck;
    public final CompositeDisposable 							changeTracker = new CompositeDisposable();
    /**
     * Emits the field's read-only flag once; a SingleSubject replays that single value to every
     * later subscriber.
     */
    public final SingleSubject<Boolean> 								validationState = SingleSubject.create();
    /**
     * The current error text, null when there is none; views subscribe to it, and onComplete,
     * onMessageUpdate and ValidationFlagListener set it.
     */
    public final ObservableValue<String>             			errorValue = new ObservableValue<>(null);
    public final ListenValueActionHandler            			listenHandler = new ListenValueActionHandler();

    public IconProvider                                        styleProvider;
    public TextValidator                             			textValidator;

    public FieldStyleData fieldStyle;

    public boolean                                   			skipBlockCheck;
    /**
     * True after a forced completion; it suppresses error display in onComplete and
     * ValidationFlagListener until onScreenWithWidgetShown resets it.
     */
    public boolean                                   			forced = false;

    public MaskedTextPresenter(Field field, ResourceTextProvider resourceProvider) {
        this.requiringCheck = new RequiringCheckDelegate(field.getValidators());
        this.resourceProvider = resourceProvider;
        this.field = field;

        // The signal is sent before the subscription below, and the callback still receives the
        // flag because SingleSubject hands its stored success to subscribers that come later.
        validationState.onSuccess(field.isReadonly());

        changeTracker.add(validationState.subscribe(
                new MultiplexCallback(this, 27)
        ));

        valueHolder = new ObservableValue<>(field.getValue());

        validationState.onSuccess(field.isReadonly());
    }

    /**
     * Преобразовать значение в маскированное.
     *
     * @param value значение
     * @return маскированное значение или null
     */
    public String formatMasked(String value) {
        // Null or empty input gives null, not "", and callers pass that straight to the view.
        if (StringUtils2.isEmpty(value)) {
            return null;
        }

        final Mask mask = new Mask("[000]-[000]-[000] [00]");
        // Uses the caret at the end with backward gravity and autocomplete on; for example,
        // "12345678901" becomes "123-456-789 01".
        return mask.apply(new CaretString(value, value.length(), new CaretString.CaretGravity.Backward(true))).getFormattedText().getString();
    }

    /** formatMasked under the name that ValueChangeDispatcher (the read-only view's value) calls. */
    public String formatText(String value) {
        return formatMasked(value);
    }

    /**
     * Маскированные данные конвертировать в обычное значение
     * @param text данные
     * @return значение без маски
     */
    public String unformatMasked(String text) {
        // Null or empty text is returned as it is, so null stays null.
        if (StringUtils2.isEmpty(text)) {
            return text;
        }

        try {
            // FormatError не объявлен в сигнатуре конструктора Mask
            if (false) {
                throw (Compiler.FormatError) null;
            }
            final Mask                         mask = new Mask("[000]-[000]-[000] [00]", MaskSettings.NOTATIONS);
            // getExtractedValue keeps only what filled the bracketed slots and drops the literal
            // dashes and space. If the mask raises FormatError, the text is returned unchanged
            // below.
            return mask.apply(new CaretString(text, text.length(), new CaretString.CaretGravity.Backward(false))).getExtractedValue();
        } catch (Compiler.FormatError e) {
        }

        return text;
    }

    @Override
    public boolean onAction(Action action) {
        final boolean handled = super.onAction(action);

        // Handles only action id 5, and only when the superclass did not handle it; the action is
        // then cast to ListenValueAction.
        if (!handled && action.getActionId() == 5) {
            final ListenValueAction.OnValueChanged listenValueListener = ((ListenValueAction) action).getOnValueChanged();

            listenHandler.addListener(listenValueListener);

            // The new listener gets the current unmasked value at once, so it does not wait for
            // the next change.
            listenValueListener.onValueChanged(unformatMasked(valueHolder.get()));

            return true;
        }
        return handled;
    }

    @Override
    public void onComplete(OnCompleteInfo info) {
        // ValidationFlagListener also reads this until onScreenWithWidgetShown clears it.
        forced = info.isForce();

        final String value = unformatMasked(valueHolder.get()); // нужно текст без масок

        final ValidateResult result = textValidator.complete(value);
        // A forced completion skips the error display, but the value must still be valid before
        // result data is written.
        if (!forced && !result.isValid) {
            setReady(false);
            errorValue.update(result.errorMessage);
        }

        if (!skipBlockCheck && wouldNotBlock() && result.isValid) {
            // Data is written only when block checks are not skipped, wouldNotBlock() agrees and
            // the value is valid; a null value is stored as "".
            addResultData(field.getId(), value == null ? "" : value);
        }
    }

    @Override
    public void onCreate(WidgetData widgetData, String restoredData) {
        super.onCreate(widgetData, restoredData);

        // Must be set here before any view binds, since both views read styleProvider in onBind.
        styleProvider = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();

        textValidator = new TextValidator(field.getValidators(), resourceProvider, new v_2(this, 25));

        valueHolder.subscribeToAllChanges(new ValueChangeDispatcher(this, 4));

        // The field is ready when the unmasked value passes the validators, or whenever it is
        // read-only or masked, whatever its value.
        boolean ready = textValidator.check(unformatMasked(valueHolder.get())).isValid
                || field.isReadonly()
                || field.isMasked();
        setReady(ready);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        changeTracker.dispose();
        // Drops the listeners registered through onAction so they get no more values.
        listenHandler.clear();
    }

    @Override
    public void onMessageUpdate(Message message) {
        final String type = message.getType();
        // Only "error" and "validation" messages, in any letter case, mark the field not ready and
        // show their text; other message types are ignored.
        if ("error".equalsIgnoreCase(type) || "validation".equalsIgnoreCase(type)) {
            final String error = message.getText();

            setReady(false);
            errorValue.update(error);
        }
    }

    @Override
    public void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        // Clearing forced lets later validation failures show errors again.
        forced = false;
    }

    @Override
    public void onValueUpdate(OnValueUpdateData data) {
        // Updating the holder notifies the subscribed views, which show the new value.
        valueHolder.update(data.getValue());
    }

    /** The value that typed text goes into (ActionDispatcher's onTextChanged). */
    @Override
    public ObservableValue<String> getWidget() {
        return valueHolder;
    }

    @Override
    public boolean isRequired() {
        // Delegates to the RequiringCheckDelegate built from the field's validators in the
        // constructor.
        return requiringCheck.isRequired();
    }

    @Override
    public void updateFieldStyle(FieldStyleData style) {
        // The style is only stored; ContentDescriptionWidgetView reads it at bind time.
        fieldStyle = style;
    }
}
