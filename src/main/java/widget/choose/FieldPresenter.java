/*
 * Presenter for a field holding a year and quarter as a QuarterValue. The constructor parses the
 * field's value, or "-Q1" when it is empty, publishes the read-only flag once and builds the
 * requiring check; onCreate must then run to set iconResolver and validator, which the views and
 * onComplete read. Workflow updates and typed text flow into valueState, server error messages
 * into errorState, and the two views read and subscribe to these. onComplete validates the current
 * value and, when it passes, writes its text form as result data under the field id.
 */
package widget.choose;

import app.widget.binding.ResourceTextProvider;
import io.reactivex.subjects.SingleSubject;
import injector.InjectorRegistry;
import style.field.IconProvider;
import app.cardfield.WidgetValueListener;

import efs.validation.ValidateResult;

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

public final class FieldPresenter extends WidgetPresenter implements RequiringCheckContract {
    public final Field field;
    /**
     * Null until onCreate; both views read it on bind.
     */
    public IconProvider iconResolver;
    public final ObservableValue<String> errorState;
    public final ObservableValue<QuarterValue> valueState;
    public final RequiringCheckContract requiringCheck;
    /**
     * Given its only value in the constructor; FieldViewBinder maps it to the view type.
     */
    public final SingleSubject<Boolean> readonlyState = SingleSubject.create();
    /**
     * Holds listeners registered through onAction; cleared in onDestroy.
     */
    public final ListenValueActionHandler valueActionHandler = new ListenValueActionHandler();
    /**
     * Set by each completion and reset whenever the screen is shown, so a forced completion does
     * not carry into the next showing.
     */
    public boolean forceComplete = false;
    public final ResourceTextProvider stringProvider;
    /**
     * Null until onCreate, so onComplete needs onCreate to have run first; built with mode 0,
     * whose value type is QuarterValue.
     */
    public ValidatorBinder validator;

    public interface FieldCallback {
    }

    public FieldPresenter(Field field, ResourceTextProvider stringProvider) {
        // Built from the same validator list that ValidatorBinder gets; isRequired answers from
        // it.
        RequiringCheckDelegate requiringCheckDelegate = new RequiringCheckDelegate(field.getValidators());
        this.field = field;
        // Throws NullPointerException for a null provider.
        stringProvider.getClass();
        this.stringProvider = stringProvider;
        this.readonlyState.onSuccess(field.isReadonly());
        // A stored value must contain "-Q": "2024-Q2" gives year 2024 and quarter 2, while a value
        // without it makes the QuarterValue constructor throw.
        if (!field.getValue().isEmpty()) {
            this.valueState = new ObservableValue<>(new QuarterValue(field.getValue()));
        } else {
            // "-Q1" splits into an empty year and quarter "1".
            this.valueState = new ObservableValue<>(new QuarterValue("-Q1"));
        }
        this.errorState = new ObservableValue<>();
        this.requiringCheck = requiringCheckDelegate;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
    public final void onCreate(WidgetData widgetData, String injectorKey) {
        super.onCreate(widgetData, injectorKey);
        this.iconResolver = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();
        this.validator = new ValidatorBinder(this.field.getValidators(), this.stringProvider, 0);
        this.valueState.subscribeToAllChanges(new WidgetValueListener(this, 4));
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
    public final void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        this.forceComplete = false;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
    public final void onValueUpdate(OnValueUpdateData onValueUpdateData) {
        super.onValueUpdate(onValueUpdateData);
        // Parsed with the same "-Q" rule as the field's initial value.
        QuarterValue quarterValue = new QuarterValue(onValueUpdateData.getValue());
        this.valueState.update(quarterValue);
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
    public final void onComplete(OnCompleteInfo onCompleteInfo) {
        this.forceComplete = onCompleteInfo.isForce();
        QuarterValue value = this.valueState.get();
        ValidateResult result = this.validator.complete(value);
        // A forced completion with an invalid value sets no error and leaves readiness untouched;
        // it still adds no result, since the check below also needs a valid result.
        if (!this.forceComplete && !result.isValid) {
            this.errorState.update(result.errorMessage);
            setReady(false);
        }
        // Read-only fields never add result data, and a null value would be sent as an empty
        // string.
        if (wouldNotBlock() && !this.field.isReadonly() && result.isValid) {
            addResultData(this.field.getId(), value == null ? "" : value.toString());
        }
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
    public final void onDestroy() {
        super.onDestroy();
        this.valueActionHandler.clear();
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
    public final void onMessageUpdate(Message message) {
        super.onMessageUpdate(message);
        String messageType = message.getType();
        // Only error and validation messages, in any letter case, mark the field not ready; a null
        // type matches neither.
        if ("error".equalsIgnoreCase(messageType) || "validation".equalsIgnoreCase(messageType)) {
            String text = message.getText();
            setReady(false);
            this.errorState.update(text);
        }
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
    public final boolean onAction(Action action) {
        boolean result = super.onAction(action);
        // The base class gets the action first; only an unhandled action with id 5 goes further,
        // and it is then cast to ListenValueAction.
        if (result || action.getActionId() != 5) {
            return result;
        }
        ListenValueAction listenValueAction = (ListenValueAction) action;
        ListenValueActionHandler listenValueActionHandler = this.valueActionHandler;
        ListenValueAction.OnValueChanged onValueChanged = listenValueAction.getOnValueChanged();
        listenValueActionHandler.addListener(onValueChanged);
        QuarterValue value = this.valueState.get();
        // The new listener gets the current text at once, or null when there is no value.
        onValueChanged.onValueChanged(value != null ? value.toString() : null);
        return true;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract
    public final boolean isRequired() {
        return this.requiringCheck.isRequired();
    }
}
