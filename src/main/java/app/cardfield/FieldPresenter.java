/*
 * Presenter for a read-only or editable card-number field: it holds the current value and error as
 * observables that the widget views subscribe to, and validates each change through a kind 0
 * WidgetValueListener. onCreate must run before validation, completion or icon lookup, because it
 * creates the validator and the icon provider. On completion it checks the value again and adds it
 * to the result data only when it is valid and the presenter would not block. Value listeners
 * registered through action 5 are told of each value and are cleared on destroy.
 */
package app.cardfield;

import com.redmadrobot.inputmask.helper.Mask;

import caret.CaretString;

import holder.ReadonlyHolder;
import strings.StringUtils2;
import app.validator.FieldValidators;
import app.widget.binding.ResourceTextProvider;
import efs.validation.ValidateResult;
import injector.InjectorRegistry;
import style.field.FieldStyleData;
import style.field.IconConfig;
import style.field.IconProvider;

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

public final class FieldPresenter extends WidgetPresenter
        implements MutableFieldStyleProtocol, RequiringCheckContract {
    /**
     * Built from the field's validators and answers isRequired for this presenter.
     */
    public final RequiringCheckContract requiringCheck;
    public final Field field;
    /**
     * Both observables start as null; value is then filled from the field, while error stays null
     * until validation or a message sets it.
     */
    public final ObservableValue<String> value;
    public final ObservableValue<String> error;
    public final ReadonlyHolder readonlyState;
    public final ListenValueActionHandler listenHandler;
    public final String title;
    public final String description;
    public final ResourceTextProvider resources;
    public IconProvider iconProvider;
    public FieldValidators validator;
    public FieldStyleData style;
    /**
     * Set from the completion info on each completion and reset when the screen is shown again;
     * FocusChangeListener skips focus-lost validation while it is true.
     */
    public boolean forceComplete;

    public FieldPresenter(final Field field, final ResourceTextProvider resources) {
        value = new ObservableValue((Object) null);
        error = new ObservableValue((Object) null);
        readonlyState = new ReadonlyHolder();
        listenHandler = new ListenValueActionHandler();
        forceComplete = false;
        final RequiringCheckDelegate delegate = new RequiringCheckDelegate(
                field.getValidators());
        readonlyState.setReadonly(field.isReadonly());
        this.field = field;
        this.resources = resources;
        // The field's initial value goes in before the kind 0 listener is subscribed on the next
        // lines.
        value.update(field.getValue());
        title = field.getTitle();
        description = field.getDescription();
        value.subscribeToAllChanges(new WidgetValueListener(this, 0));
        requiringCheck = delegate;
    }

    @Override
    public boolean onAction(final Action action) {
        final boolean actionDone = super.onAction(action);
        // The base class gets the action first; only an action it leaves unhandled and whose id is
        // 5 is taken as a ListenValueAction here.
        if (actionDone || action.getActionId() != 5) {
            return actionDone;
        }
        final ListenValueAction listAction = (ListenValueAction) action;
        final ListenValueAction.OnValueChanged callback = listAction.getOnValueChanged();
        listenHandler.addListener(callback);
        // The new listener gets the current value at once instead of waiting for the next change.
        callback.onValueChanged(value.get());
        return true;
    }

    @Override
    public void onComplete(final OnCompleteInfo onCompleteInfo) {
        forceComplete = onCompleteInfo.isForce();
        final String currentValue = value.get();
        final ValidateResult result = validator.complete(currentValue);
        final boolean valueIsValid = result.isValid;
        // A forced completion shows no error and leaves readiness alone even for an invalid value,
        // but the checks below still keep that value out of the result.
        if (!forceComplete && !valueIsValid) {
            error.update(result.errorMessage);
            setReady(false);
        }
        boolean wouldBlockOrIsNotValid = !wouldNotBlock();
        // Example: a valid value while wouldNotBlock() is false adds nothing; a null value that is
        // valid and unblocked is stored as an empty string.
        if (wouldBlockOrIsNotValid || !valueIsValid) {
            return;
        }
        String id = field.getId();
        String text = currentValue == null ? "" : currentValue;
        addResultData(id, text);
    }

    @Override
    public void onCreate(final WidgetData widgetData, final String processId) {
        super.onCreate(widgetData, processId);
        iconProvider = (InjectorRegistry.getInjector(getInjectorKey())).getIconProvider();
        // The validator only exists from here on, so onComplete and the kind 0 value listener must
        // not run before onCreate.
        validator = new FieldValidators(field.getValidators(), resources, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listenHandler.clear();
    }

    @Override
    public void onMessageUpdate(final Message message) {
        super.onMessageUpdate(message);
        final String type = message.getType();
        // The type is matched without case, so "ERROR" and "Validation" both count; any other type
        // is passed only to the base class.
        final boolean validationMessage = "error".equalsIgnoreCase(type)
                || "validation".equalsIgnoreCase(type);
        if (!validationMessage) {
            return;
        }
        String text = message.getText();
        setReady(false);
        error.update(text);
    }

    @Override
    public void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        forceComplete = false;
    }

    @Override
    public void onValueUpdate(final OnValueUpdateData valueUpdate) {
        super.onValueUpdate(valueUpdate);
        // Goes through value, whose subscribers include the kind 0 WidgetValueListener that clears
        // and re-runs validation.
        value.update(valueUpdate.getValue());
    }

    @Override
    public void updateFieldStyle(final FieldStyleData fieldStyle) {
        // Kept until the views bind and read it for their toolbar colours.
        style = fieldStyle;
    }

    @Override
    public boolean isRequired() {
        return requiringCheck.isRequired();
    }

    public IconConfig getIcon() {
        Field providerField = field;
        // A non-empty field style picks the icon by that style; an empty or null style falls back
        // to the "card" icon.
        return StringUtils2.isNotEmpty(providerField.getStyle()) ?
                iconProvider.getIcon(providerField.getStyle()) :
                iconProvider.getIcon("card");
    }

    public String applyMask(final String value) {
        // Null and empty input are returned unchanged, so the mask never sees them.
        if (StringUtils2.isEmpty(value)) {
            return value;
        }
        // In the input-mask notation 0 is a required digit and 9 an optional one; the caret sits
        // at the end with backward gravity, and trim drops a trailing separator space, so
        // "1234567812345678" becomes "1234 5678 1234 5678".
        return new Mask("[0000] [0000] [0000] [9999] [999]")
                .apply(new CaretString(value, value.length(), new CaretString.CaretGravity.Backward(true)))
                .getFormattedText().getString()
                .trim();
    }
}
