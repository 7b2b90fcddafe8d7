/*
 * Presenter for a workflow time field. The constructor seeds an observable Date from the field's
 * stored text and sets up a read-only holder. onCreate must run before onComplete because it
 * creates the icon provider and the completion checker. Value changes reach views through
 * subscriptions and through listeners registered by action 5. On completion the time is validated
 * and, when it is valid and nothing blocks, it is added to the results as HH:mm:ssZ text under the
 * field id. Incoming error or validation messages put their text into the error observable.
 */
package app.widget.time;

import unnamed.CommonUtils2;

import java.util.Calendar;
import java.util.Date;

import app.widget.binding.ResourceTextProvider;

import app.callback2.CallbackDispatcher;
import callback.ViewFinder;

import checker.CompletionChecker;

import efs.validation.ValidateResult;

import holder.ReadonlyHolder;

import app.cell.view.ValueDispatcher;
import injector.InjectorRegistry;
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

public final class DateFieldPresenter extends WidgetPresenter implements RequiringCheckContract {

    public final Field field;
    public final ResourceTextProvider dependencies;
    public final ObservableValue<Date> value;
    public final ObservableValue<String> error;
    /**
     * Drives DateViewBinder's choice between the read-only view and the editable view.
     */
    public final ReadonlyHolder editableState;

    public IconProvider component;
    public CompletionChecker completionChecker;

    /**
     * When true, onComplete records no result even for a valid time.
     */
    public boolean blocked;
    public final RequiringCheckContract requiringCheck;
    /**
     * Listeners added through action 5; onDestroy drops them all.
     */
    public final ListenValueActionHandler valueListeners = new ListenValueActionHandler();

    {
        editableState = new ReadonlyHolder();
    }

    public DateFieldPresenter(Field field, ResourceTextProvider dependencies) {
        super();
        RequiringCheckDelegate requiringDelegate = new RequiringCheckDelegate(field.getValidators());
        this.field = field;
        this.dependencies = dependencies;
        editableState.setReadonly(field.isReadonly());
        editableState.setListener(new CallbackDispatcher(this, 20));
        // An empty stored value starts the observable with no date, which views render as an empty
        // title.
        if (field.getValue().isEmpty()) {
            this.value = new ObservableValue<>();
        } else {
            this.value = new ObservableValue<>(ViewFinder.parseDate(30, field.getValue()));
        }
        this.error = new ObservableValue<>();
        requiringCheck = requiringDelegate;
    }

    /**
     * Returns null for a null date; otherwise formats the presenter's current value with seconds
     * set to 0, so 14:05:37 becomes 14:05:00 followed by the zone offset.
     */
    public final String formatTime(Date date) {
        String str2;
        if (date != null) {
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(value.get()); // Date
            calendar2.set(Calendar.SECOND, 0);
            str2 = CommonUtils2.formatDate("HH:mm:ssZ", calendar2.getTime());
        } else {
            str2 = null;
        }

        return str2;
    }

    @Override // RequiringCheckContract
    public final boolean isRequired() {
        return requiringCheck.isRequired();
    }

    @Override
    public final boolean onAction(Action action) {
        boolean onAction2 = super.onAction(action);
        // Only actions the base class did not handle are examined; id 5 registers the listener and
        // at once pushes the current formatted time, which is null when no time is set.
        if (!onAction2 && action.getActionId() == 5) {
            ListenValueAction managerAction3 = (ListenValueAction) action;
            ListenValueAction.OnValueChanged localListener5 = managerAction3.getOnValueChanged();
            valueListeners.addListener(localListener5);
            String str7 = this.formatTime(value.get());
            localListener5.onValueChanged(str7);
            return true;
        }
        return onAction2;
    }

    @Override
    public final void onComplete(OnCompleteInfo onComplete) {
        Date date = value.get();
        // completionChecker is created in onCreate, so this must not run before it.
        ValidateResult validate5 = completionChecker.complete(date);
        // A forced completion skips showing the error and keeps readiness, but an invalid value
        // still yields no result below.
        if (!onComplete.isForce() && !validate5.valid) {
            ObservableValue<String> observableString3 = error;
            String localErrorMessage7 = validate5.errorMessage;
            observableString3.update((String) localErrorMessage7);
            setReady(false);
        }
        if ((super.wouldNotBlock() && !blocked) && validate5.valid) {
            Field field9 = field;
            String errorMessage = field9.getId();
            String str4 = this.formatTime(date);
            // A null date is stored as an empty string.
            if (str4 == null) str4 = "";
            addResultData(errorMessage, str4);
        }
    }

    @Override
    public final void onCreate(WidgetData widgetData, String cardId) {
        super.onCreate(widgetData, cardId);
        component = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();
        completionChecker = new CompletionChecker(field.getValidators(), dependencies);
        ValueDispatcher dispatcher2 = new ValueDispatcher(this, 7);
        value.subscribeToAllChanges(dispatcher2);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        valueListeners.clear();
    }

    @Override
    public final void onMessageUpdate(Message message) {
        super.onMessageUpdate(message);
        String messageType = message.getType();
        boolean flag2 = true;
        // The type comparison ignores case; only error and validation messages mark the widget not
        // ready and show their text.
        if (!"error".equalsIgnoreCase((String)messageType)) {
            if (!"validation".equalsIgnoreCase((String)messageType)) flag2 = false;
        }
        if (flag2) {
            String messageText = message.getText();
            setReady(false); // super
            ObservableValue<String> viewModel5 = error;
            viewModel5.update((String) messageText);
        }
    }

    @Override
    public final void onValueUpdate(OnValueUpdateData value) {
        super.onValueUpdate(value);
        // Incoming text is parsed with the same first argument as in the constructor and pushed
        // into value, reaching the views subscribed to it.
        Object data = ViewFinder.parseDate(30, value.getValue());
        this.value.update((Date) data);
    }
}
