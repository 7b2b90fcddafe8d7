/*
 * Holds the month field's value, error, read-only flag and readiness for the workflow. Incoming
 * values are stored after ScreenNameFormatter.reverseDashed, and values sent out to listeners or
 * result data go through reverseDotted. Focus listeners and onComplete run MonthFieldValidation to
 * set errors and readiness. onCreate must run before binding, because it creates the validator and
 * icon provider that the listeners and MonthPickerView use.
 */
package app.monthpicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.v_2;

import app.analytics10.ScreenNameFormatter;
import app.efs.datewidget.ValueChangeDispatcher;
import app.validators.MonthFieldValidation;
import app.widget.binding.ResourceTextProvider;
import efs.validation.ValidateResult;
import injector.InjectorRegistry;
import style.field.IconProvider;
import io.reactivex.subjects.SingleSubject;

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

/**
 * Month picker field presenter.
 */
public final class MonthPresenter extends WidgetPresenter implements 
							 RequiringCheckContract {

    /**
     * Seeded once with the field's read-only flag in the constructor; as a SingleSubject it keeps
     * that value, so MonthPickerViewBinder receives it whenever it subscribes.
     */
    @NonNull
    public final SingleSubject<Boolean> readonlyState;
    @NonNull
    public final Field field;
    @NonNull
    public final ResourceTextProvider resources;
    @NonNull
    public final ObservableValue<String> valueState;
    @NonNull
    public final ObservableValue<String> errorState;
    @NonNull
    public final RequiringCheckContract requiredCheck;
    @NonNull
    public final ScreenNameFormatter formatter;
    @NonNull
    public final ListenValueActionHandler valueListeners;
    /**
     * Set by onComplete from the completion info and reset by onScreenWithWidgetShown; while true,
     * focus-loss validation and onComplete's error reporting are skipped.
     */
    public boolean forceComplete;
    public boolean wasReady;
    public IconProvider component;
    public MonthFieldValidation validator;

    @Override
    public final boolean isRequired() {
        return this.requiredCheck.isRequired();
    }

    public MonthPresenter(@NonNull Field field, @NonNull ResourceTextProvider resources) {
        this.readonlyState = SingleSubject.create();
        this.formatter = new ScreenNameFormatter(5);
        this.valueListeners = new ListenValueActionHandler();
        // Whether the field is required is decided from its validators and exposed through
        // isRequired.
        RequiringCheckDelegate requiredCheckDelegate = new RequiringCheckDelegate(field.getValidators());

        this.field = field;
        this.resources = resources;

        this.readonlyState.onSuccess(field.isReadonly());
        this.readonlyState.subscribe(new v_2(this, 24));

        errorState = new ObservableValue<>(null);
        requiredCheck = requiredCheckDelegate;
        // The initial value goes through the same reverseDashed conversion as onValueUpdate, so
        // valueState holds one format whatever the source.
        valueState = new ObservableValue<>(ScreenNameFormatter.reverseDashed(field.getValue()));
    }

    @Override
    public final void onCreate(WidgetData data, String key) {
        super.onCreate(data, key);
        String injectorkey = getInjectorKey();

        MonthPresenter monthPresenter = this;
        // Uses the injector key read after super.onCreate; MonthPickerView.onBind reads this icon
        // provider, so binding before onCreate would find it null.
        this.component = InjectorRegistry.getInjector(injectorkey).getIconProvider();
        this.validator = new MonthFieldValidation(field.getValidators(), resources);
        this.valueState.subscribeToAllChanges(new ValueChangeDispatcher(this, 3));
        MonthFieldValidation monthFieldValidation = this.validator;
        boolean ready = false;
        boolean z = this.wasReady;
        ObservableValue<String> valueState1 = monthPresenter.valueState;
        String s = valueState1.get();
        // The widget starts ready if the current value already passes the validator's check or
        // wasReady is already set.
        if (monthFieldValidation.check(s).isValid || z) {
            ready = true;
        }
        this.setReady(ready);
    }

    @Override
    public final void onMessageUpdate(@NonNull Message message) {
        super.onMessageUpdate(message);
        String type = message.getType();
        // Only messages of type error or validation, in any letter case, mark the widget not ready
        // and show their text; other types only reach the superclass.
        if ("error".equalsIgnoreCase(type)
                ||
                "validation".equalsIgnoreCase(type)
        ) {
            String text = message.getText();
            setReady(false);
            errorState.update(text);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.valueListeners.clear();
    }

    @Override
    public final void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        // Clearing the flag lets ValidationListener and onComplete report errors again on a newly
        // shown screen.
        this.forceComplete = false;
    }

    @Override
    public final void onValueUpdate(@NonNull OnValueUpdateData updateData) {
        super.onValueUpdate(updateData);
        String value = updateData.getValue();
        value = ScreenNameFormatter.reverseDashed(value);
        this.valueState.update(value);
    }

    @Override
    public final boolean onAction(@NonNull Action action
    ) {
        boolean onAction = super.onAction(action);
        // Action id 5 is a ListenValueAction
        if (onAction || action.getActionId() != 5) {
            return onAction;
        }
        final ListenValueAction.OnValueChanged onValueChanged = ((ListenValueAction) action).getOnValueChanged();
        final ListenValueActionHandler listener = this.valueListeners;
        // The new listener is kept until onDestroy and is fed the current value at once, converted
        // with reverseDotted.
        listener.addListener(onValueChanged);
        String state1 = this.valueState.get();
        final String reverse = ScreenNameFormatter.reverseDotted(state1);
        onValueChanged.onValueChanged(reverse);
        return true;
    }

    @Override
    public final void onComplete(@NonNull OnCompleteInfo info) {
        this.forceComplete = info.isForce();
        final String it = this.valueState.get();
        final MonthPresenter monthPresenter1 = this ;
        ValidateResult result = monthPresenter1.validator.complete(it);
        // A forced completion skips the error and readiness update, but the result data below is
        // still added only for a valid value.
        if (!monthPresenter1.forceComplete && !result.isValid) {
            monthPresenter1.errorState.update(result.errorMessage);
            monthPresenter1.setReady(false);
        }
        MonthPresenter monthPresenter2 = this;
        // Result data is added under the field id only when wasReady is false and wouldNotBlock
        // passes; a null reverseDotted result is sent as an empty string.
        if (!monthPresenter2.wasReady && monthPresenter2.wouldNotBlock()) {
            ValidateResult result1 = result;
            if (result1.isValid) {
                String reverse = ScreenNameFormatter.reverseDotted(it);
                if (reverse == null) {
                    reverse = "";
                }
                this.addResultData(this.field.getId(), reverse);
            }
        }
    }
}
