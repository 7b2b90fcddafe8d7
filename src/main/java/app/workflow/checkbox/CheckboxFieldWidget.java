/*
 * Presenter for a boolean workflow field that keeps the checked state in an observable Boolean and
 * reports it outward as the text "true" or "false". Each change to that value runs
 * WidgetUpdateListener kind 0, which clears the error, sends the text to listeners registered
 * through action id 5, re-validates and sets readiness. onCreate builds the validator, so it must
 * run before onComplete and before any value change. onComplete validates once more and adds the
 * value to the result data. Caption, description, divider, style and error are separate
 * observables the view can subscribe to.
 */
package app.workflow.checkbox;

import java.util.Objects;

import app.widget.binding.ResourceTextProvider;
import app.widget.presenter.BaseWidgetPresenter;
import app.widget.validation.RequiredFieldValidator;
import style.field.FieldStyleData;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.caption.MutableCaptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableFieldStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;

import efs.validation.ValidateResult;

public final class CheckboxFieldWidget extends BaseWidgetPresenter implements MutableCaptionProtocol, MutableDescriptionProtocol, DividerProtocol, MutableValueProtocol, MutableFieldStyleProtocol, MutableVisibilityProtocol, RequiringCheckContract {
    /**
     * Holds the value listeners added in onAction. WidgetUpdateListener pushes each new value text
     * to them, and onDestroy empties the handler.
     */
    public final ListenValueActionHandler actionHandler = new ListenValueActionHandler();
    public final ObservableValue<String> caption = new ObservableValue<>();
    public final ObservableValue<String> description;
    public final NonNullObservableValue<DesignDivider> divider = new NonNullObservableValue<>(DesignDivider.NONE);
    /**
     * Error text from validation or from server messages. It is set to null whenever a new value
     * arrives.
     */
    public final ObservableValue<String> error = new ObservableValue<>();
    public final ObservableValue<FieldStyleData> fieldStyle = new ObservableValue<>();
    public final ObservableValue<String> title;
    public final Field field;
    public final ResourceTextProvider host;
    /**
     * Checked state, never null. It is parsed with Boolean.valueOf, so only "true" in any letter
     * case gives true, and null or any other text gives false.
     */
    public final NonNullObservableValue<Boolean> value;
    public final RequiringCheckContract requiringCheck;
    /**
     * Null until onCreate. onComplete and the kind-0 value listener both call it.
     */
    public RequiredFieldValidator validator;

    public CheckboxFieldWidget(Field field, ResourceTextProvider resourceTextProvider) {
        super();
        this.field = field;
        // Fails at once with NullPointerException if no text provider is given.
        this.host = Objects.requireNonNull(resourceTextProvider);
        this.title = new ObservableValue<>(field.getTitle());
        this.description = new ObservableValue<>(field.getDescription());
        this.value = new NonNullObservableValue<>(Boolean.valueOf(field.getValue()));
        // Every later update of the value validates and notifies the value listeners through
        // WidgetUpdateListener kind 0.
        this.value.subscribeToAllChanges(new WidgetUpdateListener(this, 0));
        // isRequired answers from this delegate over the field's validators.
        this.requiringCheck = new RequiringCheckDelegate(field.getValidators());
    }

    public void onCreate(WidgetData widgetData, String defaultValue) {
        super.onCreate(widgetData, defaultValue);
        widgetData.getWidget().getType();
        // The caption comes from the widget's "caption" property, not from the field.
        String caption = PropertyUtils.getStringProperty(widgetData.getWidget().getProperty(), "caption");
        this.caption.update(caption);
        this.validator = new RequiredFieldValidator(this.field.getValidators(), this.host);
        // The field is ready when the current value passes submit validation or the field is
        // read-only. So a read-only field is ready at start even with an invalid value.
        setReady(this.validator.validateSubmit((Boolean) this.value.get()).valid || this.field.isReadonly());
    }

    public void onMessageUpdate(Message message) {
        super.onMessageUpdate(message);
        String severity = message.getType();
        // Only messages of type "error" or "validation", in any letter case, make the field not
        // ready and show their text. Other types are left to the base class.
        if ("error".equalsIgnoreCase(severity) || "validation".equalsIgnoreCase(severity)) {
            String errorText = message.getText();
            setReady(false);
            this.error.update(errorText);
        }
    }

    public void onReferencesUpdate(References references) {
        references.getReferenceByKey(this.field.getReferenceId());
    }

    public boolean onAction(Action action) {
        boolean actionConsumed = super.onAction(action);
        // Handles only actions with id 5 that the base class did not consume. For anything else it
        // returns the base class's answer unchanged.
        if (actionConsumed || action.getActionId() != 5) {
            return actionConsumed;
        }
        // An action with id 5 is cast to ListenValueAction; any other type with that id fails the
        // cast.
        ListenValueAction.OnValueChanged observer = ((ListenValueAction) action).getOnValueChanged();
        this.actionHandler.addListener(observer);
        // Sends the current value at once, so the new listener need not wait for the next change.
        // For example, an unchecked box sends "false".
        observer.onValueChanged(String.valueOf(this.value.get()));
        return true;
    }

    public void onComplete(OnCompleteInfo completeInfo) {
        Boolean newValue = (Boolean) this.value.get();
        ValidateResult validationResult = this.validator.complete(newValue);
        // A forced completion leaves the error and readiness as they are.
        if (!completeInfo.isForce()) {
            if (!validationResult.valid) {
                this.error.update(validationResult.errorMessage);
                // Invalid input makes the field not ready unless the field is read-only.
                setReady(this.field.isReadonly());
            } else {
                setReady(true);
            }
        }
        // The value is added only when wouldNotBlock() holds, the field is editable and validation
        // passed. For example, a valid true adds the field id mapped to "true", while a read-only
        // or invalid field adds nothing.
        if (wouldNotBlock() && !this.field.isReadonly() && validationResult.valid) {
            addResultData(this.field.getId(), String.valueOf(newValue));
        }
    }

    public void onValueUpdate(OnValueUpdateData valueUpdateData) {
        super.onValueUpdate(valueUpdateData);
        // Parsed like the constructor's value, so "TRUE" becomes true and "1" becomes false. The
        // update then runs the kind-0 listener.
        Boolean newValue = Boolean.valueOf(valueUpdateData.getValue());
        this.value.update(newValue);
    }

    public void onDestroy() {
        super.onDestroy();
        // Drops the listeners added in onAction.
        this.actionHandler.clear();
    }

    /**
     * Gives the same text as getWidgetValue: "true" or "false".
     */
    public String retrieveValue() {
        return String.valueOf(this.value.get());
    }

    public String getWidgetValue() {
        return String.valueOf(this.value.get());
    }

    public Subscription onValueChanged(OnValueChanged<String> observer) {
        // Wraps the observer in ValueStringifyingListener kind 0, so it receives the old and new
        // Booleans as "true" or "false".
        return this.value.subscribeToAllChanges(new ValueStringifyingListener(observer, 0));
    }

    public void updateValue(String newValue) {
        // Same parsing as onValueUpdate: any text other than "true", in any letter case, unchecks
        // the box.
        this.value.update(Boolean.valueOf(newValue));
    }

    public String retrieveCaption() {
        return (String) this.caption.get();
    }

    public void updateCaption(String newCaption) {
        this.caption.update(newCaption);
    }

    public Subscription onCaptionChanged(OnValueChanged<String> observer) {
        return this.caption.subscribeToAllChanges(observer);
    }

    public String retrieveDescription() {
        return (String) this.description.get();
    }

    public void updateDescription(String newDescription) {
        this.description.update(newDescription);
    }

    public Subscription onDescriptionChanged(OnValueChanged<String> observer) {
        return this.description.subscribeToAllChanges(observer);
    }

    public void updateDivider(DividerSpacerModel model) {
        // Uses only the model's bottom divider, converted with DesignDivider.fromString.
        this.divider.update(DesignDivider.fromString(model.getDividerBottom()));
    }

    public void updateFieldStyle(FieldStyleData fieldStyleData) {
        this.fieldStyle.update(fieldStyleData);
    }

    public boolean isRequired() {
        return this.requiringCheck.isRequired();
    }
}
