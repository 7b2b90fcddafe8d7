/*
 * Presents a money amount field. It holds the amount as a BigDecimal, along with its currency,
 * title, description, style, icon, divider, focus and error text, each in an observable holder
 * that views subscribe to. The constructor fills the holders from the Field and publishes the
 * read-only flag through readonlyState, which AmountViewBinder maps to a view class. onCreate then
 * builds the validator and suggestion objects and reads the fraction digit limit, so the
 * validation, suggestion and completion methods assume onCreate has run. Validation outcomes pass
 * through applyValidation into errorText and the ready flag, and onComplete writes the scaled
 * amount as the field's result.
 */
package app.widget.money;

import androidx.activity.t_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cell.view.AccessibilityValueDispatcher;
import app.cell.view.ValueDispatcher;
import strings.StringUtils2;
import app.convert.ValueConverter;
import app.currency2.CurrencyLookup;
import io.reactivex.disposables.CompositeDisposable;
import app.efs.datewidget.ResultSetter;
import app.efs.datewidget.ValueSetter;
import app.efs.suggest.SuggestConfigImpl;
import work.WorkInfoMapper;
import amount.AmountFormatter;
import app.money.speech.MoneySpeechFormatter;
import io.reactivex.subjects.SingleSubject;
import app.util.DispatchingListener;
import app.util.callback.ValueConsumer;
import app.validation5.BigDecimalValidatedField;
import app.widget.binding.ResourceTextProvider;
import app.widget.presenter.BaseWidgetPresenter;

import efs.validation.ValidateResult;
import efs.validation.Validator2;

import injector.DependencyProvider;
import injector.InjectorRegistry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import style.field.FieldStyleData;
import style.field.IconConfig;
import style.field.IconProvider;

import ui.field.MultiTypeChangeListener;
import ui.field.WidgetChangeListener;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.MutableCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.MutableErrorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.focus.FocusProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.readonly.ReadonlyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableFieldStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.MutableSuggestProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.SuggestConfigProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.MutableValidationProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;
import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class AmountWidgetPresenter extends BaseWidgetPresenter implements AdditionalValidatorProtocol, DividerProtocol, FocusProtocol, MutableCurrencyProtocol, MutableDescriptionProtocol, MutableErrorProtocol, MutableFieldStyleProtocol, MutableStyleProtocol, MutableTitleProtocol, MutableValidationProtocol, MutableValueProtocol, MutableVisibilityProtocol, ReadonlyProtocol, RequiringCheckContract, SuggestConfigProtocol {
    public final Field field;
    public final ResourceTextProvider context;
    public final ObservableValue<String> title;
    public final ObservableValue<String> description;
    public final ObservableValue<String> style;
    @NonNull 
    public final NonNullObservableValue<IconConfig> icon;
    @NonNull 
    public final NonNullObservableValue<DesignDivider> divider;
    @NonNull 
    public final NonNullObservableValue<Boolean> focus;
    @NonNull 
    public final NonNullObservableValue<Currency> currency;
    public final ObservableValue<BigDecimal> amount;
    /**
     * Completed in the constructor with the field's read-only flag. As a SingleSubject it replays
     * that value to a binder that subscribes later, such as AmountViewBinder when it chooses
     * between the text row and the input view.
     */
    @NonNull 
    public final SingleSubject<Boolean> readonlyState;
    /**
     * Holds the listeners that onAction registers for the action with id 5. onDestroy clears them.
     */
    @NonNull 
    public final ListenValueActionHandler valueListeners;
    public boolean fromSavedState = false;
    /**
     * Number of digits kept after the point, both for amounts with a fractional part and for the
     * completed result. onCreate replaces it with the widget property, and a negative value falls
     * back to 2.
     */
    public int maximumFractionDigits = 2;
    /**
     * Whether the last completion was forced; a forced completion does not show validation errors.
     */
    public boolean forceComplete = false;
    /**
     * Current error text.
     */
    public final ObservableValue<String> errorText = new ObservableValue<>();
    public final CompositeDisposable subscriptions;
    /**
     * Answers isRequired. It is built in the constructor from the field's validators.
     */
    public final RequiringCheckContract requiredCheck;
    public FieldStyleData fieldStyle;
    public boolean pendingCheck;
    /**
     * Null until onCreate. validate, onComplete and addCustomValidator all dereference it.
     */
    public CompositeValidationFactory<BigDecimal> validationFactory;
    /**
     * Null until onCreate. The suggestion methods, applyValidation and onComplete all read it. Its
     * hasSelection flag lets a selected suggestion count as ready even when validation fails.
     */
    public SuggestConfigImpl suggestPresenter;
    /**
     * Created in onCreate and used by formatAmount.
     */
    public MoneySpeechFormatter amountFormatter;

    public @NonNull Subscription onErrorChanged(@NonNull OnValueChanged<String> listener) {
        return this.errorText.subscribeToAllChanges(listener);
    }

    public @NonNull Subscription onDescriptionChanged(@NonNull OnValueChanged<String> listener) {
        return this.description.subscribeToAllChanges(listener);
    }

    public void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        this.forceComplete = false;
    }

    @Override
    public @Nullable String getWidgetValue() {
        // An empty amount is reported as an empty string rather than null.
        BigDecimal value = this.amount.get();
        return value == null ? "" : AmountFormatter.format(value);
    }

    @Override
    public boolean isValid() {
        // Validity here is the ready flag that applyValidation, onMessageUpdate and onCreate set.
        // It is not a fresh validation run.
        return this.isPresenterReady();
    }

    public @NonNull Subscription onTitleChanged(@NonNull OnValueChanged<String> listener) {
        return this.title.subscribeToAllChanges(listener);
    }

    @Override
    public @NonNull Subscription onFocusChanged(@NonNull OnNonNullValueChanged<Boolean> listener) {
        return this.focus.subscribeToAllChanges(listener);
    }

    public @NonNull Subscription onValueChanged(@NonNull OnValueChanged<String> listener) {
        return this.amount.subscribeToAllChanges(new AccessibilityValueDispatcher(listener, 5));
    }

    @Override
    public @NonNull Subscription onCurrencyISOCodeChanged(@NonNull OnValueChanged<String> listener) {
        return this.currency.subscribeToAllChanges(new ConvertingValueListener(listener, 0));
    }

    @Override
    public @NonNull Subscription onSuggestionsUpdate(@NonNull OnNonNullValueChanged<List<ReferenceItem>> listener) {
        return this.suggestPresenter.onSuggestionsUpdate(listener);
    }

    @Override
    public boolean isRequired() {
        return this.requiredCheck.isRequired();
    }

    @Override
    public boolean isReadonly() {
        return this.field.isReadonly();
    }

    @Override
    public @NonNull AdditionalValidatorProtocol.OnCreateInvoker addCustomValidator(@NonNull AdditionalValidatorProtocol.ValidationFactoryGetter getter) {
        // The getter builds a BigDecimal validator that joins the composite used by validate and
        // onComplete. The returned invoker ignores its argument and reruns validate over the
        // current amount.
        Validator2 factory = getter.createValidatorFactory(BigDecimal.class);
        this.validationFactory.addValidator(factory);
        return byDefault -> validate();
    }

    @Override
    public boolean onAction(@NonNull Action action) {
        // The base class gets the first chance at every action. Only an unhandled action with id 5
        // is taken here.
        boolean handled = super.onAction(action);
        if (!handled) {
            if (action.getActionId() == 5) {
                ListenValueAction.OnValueChanged onChanged = ((ListenValueAction) action).getOnValueChanged();
                // The new listener is also fed the current amount at once, as the BigDecimal's
                // toString or as null when empty. It therefore starts in step without waiting for
                // the next change.
                this.valueListeners.addListener(onChanged);
                BigDecimal value = this.amount.get();
                onChanged.onValueChanged(value != null ? value.toString() : null);
                return true;
            }
        }
        return handled;
    }

    @Override
    public void onComplete(@NonNull OnCompleteInfo completeInfo) {
        // The forced flag is kept until onScreenWithWidgetShown clears it.
        this.forceComplete = completeInfo.isForce();
        BigDecimal value = this.amount.get();
        // Validation always runs, but a forced completion does not apply the outcome, so errorText
        // and the ready flag stay as they were.
        ValidateResult validateResult = this.validationFactory.complete(value);
        if (!this.forceComplete) {
            this.applyValidation(validateResult);
        }
        // Because && binds tighter than ||, a selected suggestion alone is enough to add the
        // result. Otherwise the result needs wouldNotBlock to be true, no pending check and a
        // valid validation result.
        if (this.wouldNotBlock() && !this.pendingCheck && validateResult.isValid || this.suggestPresenter.hasSelection) {
            // The amount is padded or rounded to maximumFractionDigits with HALF_DOWN. With 2
            // digits, 12 becomes "12.00" and 12.345 becomes "12.34". An empty amount is written as
            // an empty string.
            this.addResultData(this.field.getId(), value == null ? "" : value.setScale(this.maximumFractionDigits, RoundingMode.HALF_DOWN).toString());
        }
    }

    @Override
    public void onMessageUpdate(@Nullable Message message) {
        String messageType = message != null ? message.getType() : null;
        // Only "error" and "validation" messages act here, matched without regard to case. Any
        // other type, or a null message, leaves the field untouched. A matching message marks the
        // widget not ready and shows the message text.
        if ("error".equalsIgnoreCase(messageType) || "validation".equalsIgnoreCase(messageType)) {
            String messageText = message.getText();
            this.setReady(false);
            this.errorText.update(messageText);
        }
    }

    @Override
    public @Nullable String retrieveCurrencyISOCode() {
        // currency is a non-null holder initialised in the constructor, so its value is
        // dereferenced directly.
        return this.currency.get().getIsoCode();
    }

    @Override
    public void updateCurrency(@Nullable String currencyCode) {
        // A null code and a code that CurrencyLookup does not recognise both fall back to RUB. The
        // constructor applies the same rule to the format config.
        Currency currency = null;
        if (currencyCode != null) {
            currency = CurrencyLookup.findByName(currencyCode);
            if (currency == null) {
                currency = Currency.RUB;
            }
        } else {
            currency = Currency.RUB;
        }
        this.currency.update(currency);
    }

    @Override
    public @Nullable String retrieveDescription() {
        return this.description.get();
    }

    @Override
    public void updateDescription(@Nullable String text) {
        this.description.update(text);
    }

    @Override
    public void updateDivider(@NonNull DividerSpacerModel dividerSpacerModel) {
        String designDivider = dividerSpacerModel.getDividerBottom();
        // Only the bottom divider of the model is used.
        DesignDivider value = DesignDivider.fromString(designDivider);
        this.divider.update(value);
    }

    @Override
    public boolean retrieveFocus() {
        return this.focus.get();
    }

    public void onDestroy() {
        super.onDestroy();
        // Disposes the composite and drops every listener that onAction added.
        this.subscriptions.dispose();
        this.valueListeners.clear();
    }

    @Override
    public @Nullable String retrieveError() {
        return this.errorText.get();
    }

    public @Nullable String retrieveStyle() {
        return this.style.get();
    }

    @Override
    public void updateError(@Nullable String text) {
        this.errorText.update(text);
    }

    @Override
    public void updateFieldStyle(@NonNull FieldStyleData fieldStyle) {
        // Only stored. Unlike the text setters, it updates no observable, so no subscriber is
        // told.
        this.fieldStyle = fieldStyle;
    }

    @Override
    public void updateStyle(@Nullable String text) {
        this.style.update(text);
    }

    @Override
    public void setOnSelectSuggestListener(@NonNull ValueConsumer<ReferenceItem> listener) {
        this.suggestPresenter.setOnSelectSuggestListener(listener);
    }

    @Override
    public void setCancelableSuggest(boolean cancelable) {
        this.suggestPresenter.setCancelableSuggest(cancelable);
    }

    @Override
    public @Nullable String retrieveTitle() {
        return this.title.get();
    }

    @Override
    public void setSuggestFilter(@NonNull SuggestConfigProtocol.SuggestionFilter filter) {
        this.suggestPresenter.setSuggestFilter(filter);
    }

    @Override
    public void updateTitle(@Nullable String text) {
        this.title.update(text);
    }

    @Override
    public @NonNull List<ReferenceItem> currentSuggestions() {
        return this.suggestPresenter.currentSuggestions();
    }

    @Override
    public @Nullable String retrieveValue() {
        return (String) ValueConverter.convert(this.amount.get(), new WorkInfoMapper(11));
    }

    @Override
    public void updateValue(@Nullable String text) {
        // The text goes through parseAmount, so the fraction rules apply. Empty text clears the
        // amount, and so does text for which the formatter returns null.
        BigDecimal amount = this.parseAmount(text);
        this.amount.update(amount);
    }

    @Override
    public void onValueUpdate(@NonNull OnValueUpdateData data) {
        // Same parsing as updateValue, applied to the value of the incoming update.
        BigDecimal amount = this.parseAmount(data.getValue());
        this.amount.update(amount);
    }

    @Override
    public void setOnDeleteSuggestListener(@NonNull ValueConsumer<ReferenceItem> listener) {
        this.suggestPresenter.setOnDeleteSuggestListener(listener);
    }

    @Override
    public void validate() {
        // Unlike onComplete, this always applies the outcome, so errors show even after a forced
        // completion.
        ValidateResult validateResult = this.validationFactory.complete(this.amount.get());
        this.applyValidation(validateResult);
    }

    @Override
    public void updateSuggestions(@Nullable List<ReferenceItem> list) {
        this.suggestPresenter.updateSuggestions(list);
    }

    @Override
    public void setOnSuggestActionButtonClickListener(@Nullable MutableSuggestProtocol.OnSuggestActionButtonClicker clicker) {
        this.suggestPresenter.actionButtonClicker = clicker;
    }

    public AmountWidgetPresenter(@NonNull Field field, @NonNull ResourceTextProvider context) {
        this.readonlyState = SingleSubject.create();
        this.valueListeners = new ListenValueActionHandler();
        this.subscriptions = new CompositeDisposable();
        List<Validator> validators = field.getValidators();
        // The required check depends only on the validators present at construction.
        RequiringCheckDelegate requiringDelegate = new RequiringCheckDelegate(validators);
        this.field = field;
        // Only context is checked explicitly. A null field has already failed at
        // field.getValidators() above.
        this.context = Objects.requireNonNull(context);
        String titleText = field.getTitle();
        this.title = new ObservableValue(titleText);
        String descriptionText = field.getDescription();
        this.description = new ObservableValue(descriptionText);
        String styleText = field.getStyle();
        this.style = new ObservableValue(styleText);
        // The icon stays GONE until onCreate resolves it from the style.
        this.icon = new NonNullObservableValue(IconConfig.GONE);
        this.divider = new NonNullObservableValue(DesignDivider.DEFAULT);
        this.focus = new NonNullObservableValue(Boolean.FALSE);
        Currency defCurrency = Currency.RUB;
        String formatCond = field.getFormatConfig();
        Currency currency = null;
        // The currency comes from the format config. A missing or unrecognised name falls back to
        // RUB.
        if (formatCond != null) {
            currency = CurrencyLookup.findByName(formatCond);
            if (currency == null) {
                currency = defCurrency;
            }
        } else {
            currency = defCurrency;
        }
        this.currency = new NonNullObservableValue(currency);
        String valueText = field.getValue();
        // maximumFractionDigits still holds its default of 2 here, because the widget property is
        // read only in onCreate. onCreate therefore parses the initial value again once it is read.
        BigDecimal initialAmount = this.parseAmount(valueText);
        this.amount = new ObservableValue(initialAmount);
        this.amount.subscribeToUI(new WidgetChangeListener(this, 4));
        // The flag is published once here. Later changes to the field do not reach readonlyState,
        // although isReadonly reads the field on every call.
        this.readonlyState.onSuccess(field.isReadonly());
        // Its observer (MultiplexCallback kind 25) waits in wip (AmountWidgetPresenterOutlines).
        // Bound values are parsed here, but the parsed results are not kept.
        Iterator<Validator> iterator = field.getValidators().iterator();
        while (iterator.hasNext()) {
            Validator validator = iterator.next();
            String validationType = validator.getType();
            validationType.hashCode();
            switch (validationType) {
                case "minValue":
                    String minText = validator.getValue();
                    if (minText != null) {
                        try {
                            BigDecimal minVal = new BigDecimal(minText);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    break;
                case "maxValue":
                    String maxText = validator.getValue();
                    if (maxText != null) {
                        try {
                            BigDecimal maxVal = new BigDecimal(maxText);
                        } catch (NumberFormatException ignored) {
                        }
                    }
            }
        }
        // Neither of these subscriptions goes into the subscriptions composite, so the dispose
        // call in onDestroy does not cover them.
        this.amount.subscribeToAllChanges(new ValueDispatcher(this, 3));
        this.errorText.subscribeToAllChanges(new TypedValueChangeHandler(this, 0));
        this.requiredCheck = requiringDelegate;
    }

    public @NonNull Subscription onStyleChanged(@NonNull OnValueChanged<String> listener) {
        return this.style.subscribeToAllChanges(listener);
    }

    public void onCreate(@NonNull WidgetData data, @Nullable String key) {
        super.onCreate(data, key);
        DependencyProvider provider = InjectorRegistry.getInjector(this.getInjectorKey());
        this.fromSavedState = t_2.N(data);
        // The composite wraps one BigDecimal field validator over the same validators that the
        // required check uses. addCustomValidator adds more validators to it.
        CompositeValidationFactory factory = new CompositeValidationFactory(BigDecimal.class, Collections.singletonList(new BigDecimalValidatedField(this.field.getValidators(), this.context)));
        this.validationFactory = factory;
        IconProvider iconProvider = provider.getSecondary();
        ObservableValue<BigDecimal> amountValue = this.amount;
        // Both setters are handed the amount holder that the widget itself shows.
        SuggestConfigImpl suggest = new SuggestConfigImpl(iconProvider, new ValueSetter(amountValue, 3), new ResultSetter(amountValue, 1));
        this.suggestPresenter = suggest;
        // The listener is subscribed before the style is read, so later style changes reach it,
        // while the current style is applied directly below.
        this.style.subscribeToAllChanges(new MultiTypeChangeListener(2, this, iconProvider));
        String styleText = this.style.get();
        IconConfig iconConfig = iconProvider.getIcon(styleText);
        this.icon.update(iconConfig);
        amountValue = this.amount;
        // Readiness is set by check on the amount as the constructor parsed it, before the
        // fraction limit is read and before the re-parse below. A selected suggestion also counts
        // as ready.
        ValidateResult result = this.validationFactory.check(amountValue.get());
        this.setReady(result.isValid || this.suggestPresenter.hasSelection);
        this.amountFormatter = new MoneySpeechFormatter(this.context);
        // Read from the widget properties, with 2 passed as the default.
        this.maximumFractionDigits = PropertyUtils.getIntegerProperty(data.getWidget().getProperty(), "maximumFractionDigits", 2);
        if (this.maximumFractionDigits < 0) {
            this.maximumFractionDigits = 2;
        }
        // Re-parsing with the final limit updates the amount holder, so its subscribers see the
        // value at the final scale.
        this.amount.update(this.parseAmount(this.field.getValue()));
    }

    /**
     * Whole numbers lose their fraction digits, and other numbers are set to maximumFractionDigits
     * with HALF_DOWN. With 2 digits, a parsed 12.00 gives 12, -3.0 gives -3, 12.345 gives 12.34
     * and 12.346 gives 12.35. Empty text gives null, and so does text for which the formatter
     * returns null.
     */
    public @Nullable BigDecimal parseAmount(@Nullable String amountStr) {
        if (!StringUtils2.isEmpty(amountStr)) {
            BigDecimal parsed = AmountFormatter.parse(amountStr, false);
            if (parsed == null) {
                return null;
            }
            BigDecimal fraction = parsed.abs().remainder(BigDecimal.ONE);
            return fraction.compareTo(BigDecimal.ZERO) == 0 ? parsed.setScale(0, RoundingMode.HALF_DOWN) : parsed.setScale(this.maximumFractionDigits, RoundingMode.HALF_DOWN);
        } else {
            return null;
        }
    }

    public @NonNull String formatAmount() {
        BigDecimal value = this.amount.get();
        Currency currencyValue = this.currency.get();
        // Needs the amountFormatter created in onCreate. An empty amount gives an empty string
        // without calling it.
        return value != null ? this.amountFormatter.formatAmount(value, currencyValue, false, false) : "";
    }

    /**
     * A failed result with no selected suggestion shows its error message and clears the ready
     * flag. Any other result clears the error and sets the ready flag.
     */
    public void applyValidation(@NonNull ValidateResult validateResult) {
        boolean isReady = validateResult.isValid || this.suggestPresenter.hasSelection;
        ObservableValue<String> error = this.errorText;
        if (!isReady) {
            error.update(validateResult.errorMessage);
            this.setReady(false);
        } else {
            error.update(null);
            this.setReady(true);
        }
    }
}
