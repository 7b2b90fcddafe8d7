/*
 * Holds the state of a year field and connects the workflow engine with whichever view displays
 * it. The constructor seeds value from the Field and publishes its read-only flag once into
 * validationState, which InputWidgetViewBinder reads to pick the view. onCreate must run before
 * onComplete, because it builds the validator that onComplete uses. Values arrive through
 * onValueUpdate, go out to ListenValueAction listeners and, on completion, into the result data.
 * Errors come from failed validation or from error and validation messages.
 */
package app.efs.widget;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.SingleSubject;
import style.field.IconProvider;
import injector.InjectorRegistry;
import app.widget.binding.ResourceTextProvider;
import efs.validation.ValidateResult;
import widget.choose.ValidatorBinder;
import app.widget.money.TypedValueChangeHandler;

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

public final class YearWidgetPresenter extends WidgetPresenter implements RequiringCheckContract {
    public ValidatorBinder validator;
    public final ObservableValue<String> value = new ObservableValue<String>(null);
    public final ObservableValue<String> errorMessage = new ObservableValue<String>(null);
    /**
     * Force flag of the most recent onComplete; onScreenWithWidgetShown resets it to false.
     */
    public boolean forced;
    public final ListenValueActionHandler valueListeners = new ListenValueActionHandler();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Despite its name, this carries field.isReadonly(); as a SingleSubject it keeps that one
     * value for every later subscriber.
     */
    public final SingleSubject<Boolean> validationState = SingleSubject.create();
    public final Field field;
    public final RequiringCheckContract requiringCheck;
    public final ResourceTextProvider dependencies;
    public IconProvider iconResolver;

    public YearWidgetPresenter(final Field field, final ResourceTextProvider dependencies) {
        super();
        RequiringCheckDelegate requiringCheck = new RequiringCheckDelegate(field.getValidators());
        this.dependencies = dependencies;
        this.field = field;
        validationState.onSuccess(field.isReadonly());
        value.update(field.getValue());
        this.requiringCheck = requiringCheck;
    }

    @Override
    public final boolean isRequired() {
        return requiringCheck.isRequired();
    }

    @Override
    public final boolean onAction(final Action action) {
        boolean result = super.onAction(action);
        // Only id-5 actions that the base class left unhandled are taken here. The listener is
        // stored in valueListeners and at once receives the current value, which may be null.
        if (!result && action.getActionId() == 5) {
            final ListenValueAction listenValueAction = (ListenValueAction) action;
            final ListenValueAction.OnValueChanged onValueChanged = listenValueAction.getOnValueChanged();
            valueListeners.addListener(onValueChanged);
            onValueChanged.onValueChanged(value.get());
            return true;
        }
        return result;
    }

    @Override
    public final void onComplete(final OnCompleteInfo info) {
        forced = info.isForce();
        final String value = this.value.get();
        final ValidateResult result = validator.complete(value);
        // A forced completion skips showing the error and leaves readiness unchanged, but an
        // invalid value is still kept out of the result below.
        if (!forced && !result.valid) {
            errorMessage.update(result.errorMessage);
            setReady(false);
        }

        if (wouldNotBlock() && !field.isReadonly() && result.valid) {
            // Result data is written only when the widget would not block, is editable and
            // validates; a null value is stored as an empty string.
            addResultData(field.getId(), value != null ? value : "");
        }
    }

    @Override
    public final void onCreate(final WidgetData data, final String injectorKey) {
        super.onCreate(data, injectorKey);
        // Runs after super.onCreate. Both views read iconResolver in onBind, so it is null if a
        // view binds before this line has run.
        iconResolver = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();

        validator = new ValidatorBinder(
                field.getValidators(),
                dependencies,
                1
        );

        value.subscribeToAllChanges(new TypedValueChangeHandler(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.clear();
        valueListeners.clear();
    }

    @Override
    public final void onMessageUpdate(Message message) {
        super.onMessageUpdate(message);
        String type = message.getType();
        // The type match ignores case, so "ERROR" counts; messages of any other type only reach
        // the base handler.
        if ("error".equalsIgnoreCase(type) || "validation".equalsIgnoreCase(type)) {
            String text = message.getText();
            setReady(false);
            errorMessage.update(text);
        }
    }

    @Override
    public final void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        forced = false;
    }

    @Override
    public final void onValueUpdate(final OnValueUpdateData data) {
        super.onValueUpdate(data);
        value.update(data.getValue());
    }
}
