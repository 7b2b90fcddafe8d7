/*
 * Presents a date form field, keeping the date as a dd.MM.yyyy display string in an observable
 * value and converting it to a timestamp string when it is read out or submitted. Title,
 * description, error, min/max bounds and divider are also exposed as observables that views
 * subscribe to. The constructor reads the field's initial state, and onCreate then attaches the
 * date validator and the suggest controller, so anything reading suggestController needs onCreate
 * to have run first. validate and onComplete run the composite validators and set the error and
 * ready state, and onComplete also adds the converted value to the result data.
 */
package app.efs.datewidget;

import app.cell.view.AccessibilityValueDispatcher;
import androidx.activity.t_2;
import app.widget.binding.ResourceTextProvider;
import app.util.callback.ValueConsumer;
import ui.field.MultiTypeChangeListener;
import io.reactivex.disposables.CompositeDisposable;
import style.field.IconProvider;
import injector.InjectorRegistry;
import io.reactivex.subjects.SingleSubject;
import app.efs.suggest.SuggestConfigImpl;
import unnamed.CommonUtils2;
import app.util.ListenerDispatcher;
import efs.validation.ValidateResult;
import efs.validation.Validator2;

import java.util.Date;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.MutableErrorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.MutableSuggestProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.SuggestConfigProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.MutableValidationProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableMaxValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableMinValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.KtUtils;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.date.DateValidator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;

public final class DateFieldPresenter extends WidgetPresenter implements AdditionalValidatorProtocol, DividerProtocol, MutableDescriptionProtocol, MutableMaxValueProtocol, MutableMinValueProtocol, MutableTitleProtocol, MutableValidationProtocol, MutableValueProtocol, MutableErrorProtocol, MutableVisibilityProtocol, SuggestConfigProtocol, RequiringCheckContract {
    /**
     * Set from the completion info in onComplete. While it is true, validate skips validation
     * entirely, and onComplete shows no errors. onScreenWithWidgetShown resets it to false.
     */
    public boolean forceComplete;
    public final ObservableValue<String> error;
    public final Field field;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds the display value in dd.MM.yyyy, or the raw field text when masked. It is null when
     * the field was empty or its text did not parse.
     */
    public final ObservableValue<String> value;
    public final ObservableValue<String> description = new ObservableValue<>();
    /**
     * The constructor emits the read-only flag into this single subject, so the view binder's map
     * receives it as soon as it subscribes.
     */
    public final SingleSubject<Boolean> readonlyFlag = SingleSubject.create();
    public final ObservableValue<Date> minDate = new ObservableValue<>();
    public final ObservableValue<Date> maxDate = new ObservableValue<>();
    public final ObservableValue<String> title = new ObservableValue<>();
    public final CompositeDisposable readonlySubscriptions = new CompositeDisposable();
    /**
     * Runs the value string through the DateValidator added in onCreate, plus any validators added
     * by addCustomValidator.
     */
    public final CompositeValidationFactory<String> validationFactory = new CompositeValidationFactory<>(String.class);
    public IconProvider iconResolver;
    public final NonNullObservableValue<DesignSpacer> divider;

    public boolean isAwaitingValidation;
    /**
     * When set, the value is kept as given: it is not reparsed and is not converted in
     * toServerFormat. Errors are not shown from validation results, and onComplete submits the
     * value regardless of validity.
     */
    public boolean isMasked;
    public final ResourceTextProvider resourceTextProvider;
    public boolean isStandalone = false;
    /**
     * Answers isRequired from the field's validator list.
     */
    public final RequiringCheckContract requiringCheck;

    /**
     * Created in onCreate. While it reports a selection, the value is treated like a masked one:
     * it is passed through unconverted and submitted without validation errors.
     */
    public SuggestConfigImpl suggestController;

    /**
     * Holds the listeners registered through action id 5 in onAction; onDestroy clears it.
     */
    public final ListenValueActionHandler valueListenHandler = new ListenValueActionHandler();

    public DateFieldPresenter(final Field field, final ResourceTextProvider resourceTextProvider) {
        this.forceComplete = false;
        this.field = field;
        String value = null;
        this.resourceTextProvider = resourceTextProvider;
        this.isMasked = field.isMasked();
        this.readonlyFlag.onSuccess(field.isReadonly());

        // An empty field value gives an observable with no initial value.
        if (!field.getValue().isEmpty()) {
            if (this.isMasked) {
                value = field.getValue();
            }
            else {
                final String value2 = field.getValue();
                if (value2 != null) {
                    // Unmasked input is normalized and reparsed, so a stored value has the
                    // dd.MM.yyyy shape. If parsing fails, value stays null and the observable
                    // starts with null.
                    final Date parseDate = CommonUtils2.parseDate(CommonUtils2.normalizeDate(value2), "dd.MM.yyyy");
                    if (parseDate != null) {
                        value = CommonUtils2.formatDate("dd.MM.yyyy", parseDate);
                    }
                }
            }
            this.value = new ObservableValue<>(value);
        }
        else {
            this.value = new ObservableValue<>();
        }
        this.error = new ObservableValue<>();
        // The dispatcher is kept in subscriptions, so onDestroy removes it.
        final Subscription subscribeToAllChanges = this.value.subscribeToAllChanges(new AccessibilityValueDispatcher(this, 3));
        this.title.update(field.getTitle());
        this.description.update(field.getDescription());
        this.subscriptions.add(subscribeToAllChanges);
        this.divider = new NonNullObservableValue<>(DesignSpacer.NONE);
        final List<Validator> validators = field.getValidators();
        this.requiringCheck = new RequiringCheckDelegate(validators);
    }

    /**
     * Null-safe formatter used for the min and max bounds. An unset bound gives null rather than
     * an empty string.
     */
    public static String formatDate(final Date date) {
        String formatDate;
        if (date == null) {
            formatDate = null;
        }
        else {
            formatDate = CommonUtils2.formatDate("dd.MM.yyyy", date);
        }
        return formatDate;
    }

    // The field shows dd.MM.yyyy; unless masked or handled by the suggest controller,
    // the value is converted to the result format.
    public final String toServerFormat(String s) {
        // A null input, or one that does not parse, becomes null here. onComplete then submits an
        // empty string in its place.
        if (!this.isMasked && !this.suggestController.hasSelection) {
            String formatDate = null;
            if (s != null) {
                final Date date = CommonUtils2.parseDate(CommonUtils2.normalizeDate(s), "dd.MM.yyyy");
                if (date != null) {
                    formatDate = CommonUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ssZ", date);
                }
            }
            s = formatDate;
        }
        return s;
    }

    /**
     * Only failing results change state: a passing result leaves the error and the ready flag as
     * they were. This is why validate clears both before calling this method.
     */
    public final void applyValidationResult(final ValidateResult validateResult) {
        if (!validateResult.isValid && !this.isMasked && !this.suggestController.hasSelection) {
            this.error.update(validateResult.errorMessage);
            this.setReady(false);
        }
    }

    @Override
    public final AdditionalValidatorProtocol.OnCreateInvoker addCustomValidator(final AdditionalValidatorProtocol.ValidationFactoryGetter validationFactoryGetter) {
        final Validator2 validator = validationFactoryGetter.createValidatorFactory(String.class);
        this.validationFactory.addValidator(validator);
        // The returned invoker reruns the full validation and ignores its byDefault argument.
        return byDefault -> validate();
    }

    @Override
    public final List<ReferenceItem> currentSuggestions() {
        return this.suggestController.currentSuggestions();
    }

    @Override
    public final boolean isRequired() {
        return this.requiringCheck.isRequired();
    }

    @Override
    public final boolean isValid() {
        return this.isPresenterReady();
    }

    @Override
    public final boolean onAction(final Action action) {
        boolean onAction;
        // Action id 5 is handled here only when the base class did not already handle it. The
        // action is cast to ListenValueAction, its listener is stored, and the listener is given
        // the current value at once, converted as retrieveValue converts it.
        if ((onAction = super.onAction(action)) == false && action.getActionId() == 5) {
            final ListenValueAction.OnValueChanged onValueChanged = ((ListenValueAction)action).getOnValueChanged();
            this.valueListenHandler.addListener(onValueChanged);
            onValueChanged.onValueChanged(this.toServerFormat(this.value.get()));
            onAction = true;
        }
        return onAction;
    }

    @Override
    public final void onComplete(final OnCompleteInfo onCompleteInfo) {
        // The force flag outlives this call. Later validate calls keep skipping validation until
        // onScreenWithWidgetShown clears the flag.
        this.forceComplete = onCompleteInfo.isForce();
        final String serverFormat = this.toServerFormat(this.value.get());
        // Validators receive the dd.MM.yyyy display string, not the converted one.
        final ValidateResult complete = this.validationFactory.complete(this.value.get());
        // A forced completion still validates, but it shows no error and leaves the ready flag
        // untouched.
        if (!this.forceComplete) {
            this.applyValidationResult(complete);
        }
        // Submission requires a non-blocking, settled and valid state, except that a masked value
        // or a suggestion selection is submitted regardless. For example, a forced completion with
        // an invalid unmasked date adds no result data.
        if ((this.wouldNotBlock() && !this.isAwaitingValidation && complete.isValid) || this.isMasked || this.suggestController.hasSelection) {
            final String id = this.field.getId();
            String s;
            // A value that failed conversion is submitted as an empty string rather than left out.
            if ((s = serverFormat) == null) {
                s = "";
            }
            this.addResultData(id, s);
        }
    }

    @Override
    public final void onCreate(final WidgetData widgetData, final String s) {
        super.onCreate(widgetData, s);
        this.isStandalone = t_2.isDescriptionHidden(widgetData);
        // The icon provider is looked up by this presenter's injector key. DateWidgetView2 reads
        // iconResolver in onBind, so binding needs onCreate first.
        this.iconResolver = InjectorRegistry.getInjector(this.getInjectorKey()).getIconProvider();
        final List<Validator> validators = this.field.getValidators();
        // DateValidator receives the field's validators and the text provider, plus setter objects
        // wrapping minDate and maxDate.
        this.validationFactory.addValidator(new DateValidator(validators, this.resourceTextProvider, new ValueSetter(this.minDate, 0), new ResultSetter(this.maxDate, 0)));
        final ObservableValue<String> value = this.value;
        // The suggest controller gets two writers to the same value observable: one calls update
        // and the other calls updateFromUI.
        final KtUtils.Function1Unit<String> update = value::update;
        final KtUtils.Function1Unit<String> updateFromUi = given -> value.updateFromUI(given);
        this.suggestController = new SuggestConfigImpl(this.iconResolver, update, updateFromUi);
    }

    @Override
    public final Subscription onDescriptionChanged(final OnValueChanged<String> onValueChanged) {
        return this.description.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the action listeners and the subscriptions taken in the constructor, so no
        // callbacks reach a destroyed presenter.
        this.valueListenHandler.clear();
        this.readonlySubscriptions.clear();
        this.subscriptions.clear();
    }

    @Override
    public final Subscription onErrorChanged(final OnValueChanged<String> onValueChanged) {
        return this.error.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public final Subscription onMaxValueChanged(final OnValueChanged<String> onValueChanged) {
        // The Date observable is subscribed through MultiTypeChangeListener, so callers can pass a
        // String listener. retrieveMaxValue gives the bound in dd.MM.yyyy.
        return this.maxDate.subscribeToAllChanges(new MultiTypeChangeListener(1, this, onValueChanged));
    }

    @Override
    public final void onMessageUpdate(final Message message) {
        super.onMessageUpdate(message);
        // Messages of type error or validation, in any letter case, mark the field not ready and
        // show their text. Messages of other types are handled by the base class alone.
        if ("error".equalsIgnoreCase(message.getType()) || "validation".equalsIgnoreCase(message.getType())) {
            final String text = message.getText();
            this.setReady(false);
            this.error.update(text);
        }
    }

    @Override
    public final Subscription onMinValueChanged(final OnValueChanged<String> onValueChanged) {
        return this.minDate.subscribeToAllChanges(new MultiTypeChangeListener(1, this, onValueChanged));
    }

    @Override
    public final void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        // Clearing the force flag lets validate and onComplete show validation errors again on
        // this screen.
        this.forceComplete = false;
    }

    @Override
    public final Subscription onSuggestionsUpdate(final OnNonNullValueChanged<List<ReferenceItem>> onNonNullValueChanged) {
        return this.suggestController.onSuggestionsUpdate(onNonNullValueChanged);
    }

    @Override
    public final Subscription onTitleChanged(final OnValueChanged<String> onValueChanged) {
        return this.title.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public final Subscription onValueChanged(final OnValueChanged<String> onValueChanged) {
        // Listeners get the value in the server format, as retrieveValue gives it.
        return this.value.subscribeToAllChanges((oldValue, newValue) -> onValueChanged.onChanged(toServerFormat(oldValue), toServerFormat(newValue)));
    }

    @Override
    public final void onValueUpdate(final OnValueUpdateData onValueUpdateData) {
        super.onValueUpdate(onValueUpdateData);
        final Date parseDate = CommonUtils2.parseDate(CommonUtils2.normalizeDate(onValueUpdateData.getValue()), "dd.MM.yyyy");
        // Unlike updateValue, an update that does not parse leaves the current value unchanged
        // instead of clearing it.
        if (parseDate != null) {
            this.value.update(CommonUtils2.formatDate("dd.MM.yyyy", parseDate));
        }
    }

    @Override
    public final String retrieveDescription() {
        return this.description.get();
    }

    @Override
    public final String retrieveError() {
        return this.error.get();
    }

    /**
     * Bounds are returned in dd.MM.yyyy, not in the timestamp format used for the value, and null
     * when unset.
     */
    @Override
    public final String retrieveMaxValue() {
        return formatDate(this.maxDate.get());
    }

    @Override
    public final String retrieveMinValue() {
        return formatDate(this.minDate.get());
    }

    @Override
    public final String retrieveTitle() {
        return this.title.get();
    }

    @Override
    public final String retrieveValue() {
        return this.toServerFormat(this.value.get());
    }

    @Override
    public final void setCancelableSuggest(final boolean b) {
        this.suggestController.setCancelableSuggest(b);
    }

    @Override
    public final void setOnDeleteSuggestListener(final ValueConsumer<ReferenceItem> onDeleteSuggestListener) {
        this.suggestController.setOnDeleteSuggestListener(onDeleteSuggestListener);
    }

    @Override
    public final void setOnSelectSuggestListener(final ValueConsumer<ReferenceItem> onSelectSuggestListener) {
        this.suggestController.setOnSelectSuggestListener(onSelectSuggestListener);
    }

    @Override
    public final void setOnSuggestActionButtonClickListener(final MutableSuggestProtocol.OnSuggestActionButtonClicker onSuggestActionButtonClicker) {
        this.suggestController.actionButtonClicker = onSuggestActionButtonClicker;
    }

    @Override
    public final void setSuggestFilter(final SuggestConfigProtocol.SuggestionFilter suggestFilter) {
        this.suggestController.setSuggestFilter(suggestFilter);
    }

    @Override
    public final void updateDescription(final String s) {
        this.description.update(s);
    }

    @Override
    public final void updateDivider(final DividerSpacerModel dividerSpacerModel) {
        final DesignSpacer fromString = DesignSpacer.fromString(dividerSpacerModel.getSpacerBottom());
        this.divider.update(fromString);
    }

    @Override
    public final void updateError(final String s) {
        this.error.update(s);
    }

    @Override
    public final void updateMaxValue(final String s) {
        // Bounds are parsed as exact dd.MM.yyyy, without normalizeDate. A null string clears the
        // bound.
        final Date date = s == null ? null : CommonUtils2.parseDate(s, "dd.MM.yyyy");
        this.maxDate.update(date);
    }

    @Override
    public final void updateMinValue(final String s) {
        final Date date = s == null ? null : CommonUtils2.parseDate(s, "dd.MM.yyyy");
        this.minDate.update(date);
    }

    @Override
    public final void updateSuggestions(final List<ReferenceItem> list) {
        this.suggestController.updateSuggestions(list);
    }

    @Override
    public final void updateTitle(final String s) {
        this.title.update(s);
    }

    @Override
    public final void updateValue(final String s) {
        Date date;
        String value;
        // A null or unparseable input clears the value; a parseable one is rewritten in
        // dd.MM.yyyy.
        if (s != null && (date = CommonUtils2.parseDate(CommonUtils2.normalizeDate(s), "dd.MM.yyyy")) != null) {
            value = CommonUtils2.formatDate("dd.MM.yyyy", date);
        }
        else {
            value = null;
        }
        this.value.update(value);
    }

    @Override
    public final void validate() {
        // Ready and error are reset before re-validating, because applyValidationResult reports
        // only failures. With forceComplete set, the field ends up ready with no error.
        this.setReady(true);
        this.error.update(null);
        if (!this.forceComplete) {
            this.applyValidationResult(this.validationFactory.complete(this.value.get()));
        }
    }
}
