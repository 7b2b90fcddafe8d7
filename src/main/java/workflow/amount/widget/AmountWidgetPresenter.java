/*
 * Holds the state of an integer amount field and drives its workflow life cycle. The constructor
 * parses the field's value, step and maximum, onCreate adds the validation rules and icon
 * provider, and onComplete validates the current value and reports it as result data. Changes come
 * from the view through value.updateFromUI and from the workflow through onValueUpdate. Observers
 * get them through ObservableValue subscriptions, onValueChanged and listen-value actions. Failed
 * validation and error messages set an error text and mark the widget not ready.
 */
package workflow.amount.widget;

import app.cell.view.AccessibilityValueDispatcher;
import app.cell.view.ValueDispatcher;
import app.input.TextInputUtils;
import app.widget.binding.ResourceTextProvider;
import app.workflow.presenter.WidgetFieldUpdater;
import app.widget.money.TypedValueChangeHandler;
import efs.validation.ValidateResult;
import holder.ReadonlyHolder;
import injector.DependencyProvider;
import injector.InjectorRegistry;
import app.convert.ValueConverter;
import style.field.IconProvider;

import java.math.BigInteger;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol;

public final class AmountWidgetPresenter extends WidgetPresenter implements ValueProtocol, RequiringCheckContract {

    public final Field field;
    public final RequiringCheckContract requiringCheck;
    /**
     * Current amount; it starts at zero when the field value is missing or not an integer.
     */
    public final ObservableValue<BigInteger> value;
    public final ReadonlyHolder readyStatus = new ReadonlyHolder();
    /**
     * Boolean pushed from the plus and minus buttons through UiUpdateTask.
     */
    public final ObservableValue<Boolean> readyFlag;
    /**
     * Null until onCreate, so onComplete needs onCreate to have run first.
     */
    public ValidationRules validationRules;
    public final ObservableValue<String> errorMessage = new ObservableValue<>(null);
    public final ResourceTextProvider resources;
    public final ListenValueActionHandler valueListeners = new ListenValueActionHandler();
    public final BigInteger step;
    public final int inputType;
    /**
     * Also set in onCreate; both view classes read it in onBind, so binding needs onCreate first.
     */
    public IconProvider iconProvider;
    /**
     * Taken from the last completion info and cleared again each time the screen with this widget
     * is shown.
     */
    public boolean forced = false;
    /**
     * Upper bound the text watcher clamps typed text to; null means no bound.
     */
    public BigInteger maxLimit;

    public AmountWidgetPresenter(Field field, ResourceTextProvider resources, String inputTypeKey) {
        requiringCheck = new RequiringCheckDelegate(field.getValidators());
        this.field = field;
        this.resources = resources;
        BigInteger value;
        try {
            // A field value such as "abc" also ends up as zero through the catch below.
            value = field.getValue() != null ? new BigInteger(field.getValue()) : BigInteger.ZERO;
        } catch (NumberFormatException e) {
            value = BigInteger.ZERO;
        }
        this.value = new ObservableValue<>(value);
        this.value.subscribeToUI(new TypedValueChangeHandler(this, 2));
        this.readyFlag = new ObservableValue<>(Boolean.FALSE);
        this.readyFlag.subscribeToUI(new WidgetFieldUpdater(this, 3));
        BigInteger step;
        try {
            // The step is parsed from the format config string and falls back to 1 when that is
            // missing or not an integer.
            step = field.getFormatConfig() != null
                    ? new BigInteger(field.getFormatConfig())
                    : BigInteger.ONE;
        } catch (NumberFormatException e) {
            step = BigInteger.ONE;
        }
        this.step = step;
        for (Validator validator : field.getValidators()) {
            switch (validator.getType()) {
                case "minValue":
                    try {
                        BigInteger minValue = validator.getValue() != null ? new BigInteger(validator.getValue()) : null;
                    } catch (NumberFormatException ignored) {
                    }
                    break;
                case "maxValue":
                    try {
                        // Each maxValue validator overwrites maxLimit, so the last one wins; an
                        // unparseable value clears it to null.
                        maxLimit = validator.getValue() != null ? new BigInteger(validator.getValue()) : null;
                    } catch (NumberFormatException ignored) {
                        maxLimit = null;
                    }
                    break;
                default:
                    break;
            }
        }
        this.inputType = TextInputUtils.inputTypeFor(inputTypeKey);

        // readyStatus starts as the field's read-only flag, and every later change of it is passed
        // to setReady.
        readyStatus.setValue(field.isReadonly());
        readyStatus.observe(ready -> this.setReady((Boolean) ready));
        this.value.subscribeToAllChanges(new AccessibilityValueDispatcher(this, 6));
    }

    @Override
    public boolean isRequired() {
        return requiringCheck.isRequired();
    }

    @Override
    public void onCreate(WidgetData data, String inputType) {
        super.onCreate(data, inputType);
        // The dependency provider is looked up under this presenter's injector key; its secondary
        // part supplies the icons.
        DependencyProvider provider = InjectorRegistry.getInjector(getInjectorKey());
        // Mode 0 builds the numeric rules: minValue, maxValue and required.
        validationRules = new ValidationRules(field.getValidators(), resources, 0);
        iconProvider = provider.getSecondary();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        valueListeners.clear();
    }

    @Override
    public boolean onAction(Action action) {
        boolean handled = super.onAction(action);
        // 5 is the id of the listen-to-value action
        if (!handled && action.getActionId() == 5) {
            // The callback is kept until onDestroy and gets the current value at once, as a string
            // or null, so it does not wait for the first change.
            ListenValueAction unsafeAction = (ListenValueAction) action;
            ListenValueAction.OnValueChanged callback = unsafeAction.getOnValueChanged();
            this.valueListeners.addListener(callback);
            BigInteger value = this.value.get();
            callback.onValueChanged(value != null ? value.toString() : null);
            return true;
        }
        return handled;
    }

    @Override
    public void onComplete(OnCompleteInfo completeInfo) {
        this.forced = completeInfo.isForce();
        BigInteger value = this.value.get();
        ValidateResult validateResult = validationRules.complete(value);
        // A forced completion skips the error text and the not-ready state even for an invalid
        // value.
        if (!this.forced && !validateResult.isValid) {
            this.errorMessage.update(validateResult.errorMessage);
            setReady(false);
        }
        // Result data is added only when nothing would block, the field is editable and validation
        // passed, so a forced invalid value is left out; a null value is sent as an empty string.
        if (wouldNotBlock() && !field.isReadonly() && validateResult.isValid) {
            String valueStr = value != null ? value.toString() : "";
            this.addResultData(field.getId(), valueStr);
        }
    }

    @Override
    public void onMessageUpdate(Message message) {
        String type = message.getType();
        // Only error and validation messages, in any letter case, are shown; other types are
        // ignored.
        if ("error".equalsIgnoreCase(type) || "validation".equalsIgnoreCase(type)) {
            String messageText = message.getText();
            setReady(false);
            this.errorMessage.update(messageText);
        }
    }

    @Override
    public void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        this.forced = false;
    }

    @Override
    public Subscription onValueChanged(OnValueChanged<String> listener) {
        // Each change of value reaches the listener through a ValueDispatcher; the returned
        // Subscription lets the caller stop it.
        return this.value.subscribeToAllChanges(new ValueDispatcher(listener, 4));
    }

    @Override
    public void onValueUpdate(OnValueUpdateData valueUpdateData) {
        super.onValueUpdate(valueUpdateData);
        try {
            // Text that is not an integer leaves the current value unchanged.
            BigInteger value = new BigInteger(valueUpdateData.getValue());
            this.value.update(value);
        } catch (NumberFormatException e) {
            valueUpdateData.getValue();
        }
    }

    @Override
    public String retrieveValue() {
        return ValueConverter.map(this.value.get(), Object::toString);
    }
}
