/*
 * Presents a workflow widget that pairs an amount field with a currency field. onCreate picks the
 * two fields from the widget and seeds the observable amount, currency code, scale, icon, title
 * and a composite BigDecimal validator. Views and other widgets then read and change this state
 * through the observables and protocol methods. Validation results go through applyValidation into
 * the error value and the ready flag. onComplete writes the ISO code and amount as result data,
 * keyed by field id, only when every check passes. amountField, currencyField and
 * validationFactory are null until onCreate runs.
 */
package app.currency4;

import androidx.fragment.app.a0_2;

import app.cell.view.HintValueDispatcher;
import app.currency2.CurrencyResolver;
import app.util.ActionDispatcher;
import app.validation5.BigDecimalValidatedField;
import app.widget.binding.ResourceTextProvider;
import injector.InjectorRegistry;
import style.field.IconConfig;
import ui.field.MultiTypeChangeListener;
import ui.field.ValueChangedAdapter;
import utils.CollectionUtils2;
import utils.StringUtils2;
import widget.choose.FieldListeners;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import efs.validation.ValidateResult;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.RawCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.MutableErrorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.MutableValidationProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;
import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class CurrencyFieldPresenter extends WidgetPresenter implements RawCurrencyProtocol, MutableValueProtocol, MutableDescriptionProtocol, MutableErrorProtocol, MutableValidationProtocol, AdditionalValidatorProtocol {
    public final ResourceTextProvider injector;
    /**
     * Holds listeners registered through action id 5 in onAction; onDestroy clears them.
     */
    public final ListenValueActionHandler actionHandler = new ListenValueActionHandler();
    public Field amountField;
    /**
     * Holds the parsed amount. Readers in this class treat an unset value as absent, or as zero
     * when a string is needed.
     */
    public final ObservableValue<BigDecimal> amount = new ObservableValue<>();
    public IconConfig icon;
    public Widget widget;
    public Field currencyField;
    public final ObservableValue<String> description = new ObservableValue<>();
    public CompositeValidationFactory<BigDecimal> validationFactory;
    public final ObservableValue<String> error = new ObservableValue<>();
    public String title;
    /**
     * Starts as the RUB ISO code, so a currency code is present even before onCreate.
     */
    public final NonNullObservableValue<String> currencyCode = new NonNullObservableValue<>(Currency.RUB.isoCode);
    /**
     * Set in onCreate: 0 for the "integer" amount format and 2 for any other format.
     * CurrencyFieldView passes it to the decimal formatter.
     */
    public Integer scale;
    /**
     * Reference items for the currency field. onReferencesUpdate replaces the contents in place,
     * and CurrencyFieldView uses the first item when the currency code is empty.
     */
    public final ArrayList references = new ArrayList();
    /**
     * True while a forced completion is in progress; it suppresses error display, and
     * onScreenWithWidgetShown resets it.
     */
    public boolean forceComplete;

    public CurrencyFieldPresenter(ResourceTextProvider injector) {
        Objects.requireNonNull(injector);
        this.injector = injector;
    }

    /**
     * Empty or unparseable text both become zero, so a bad entry cannot be told apart from "0".
     * For example, "12.50" parses to 12.50, but "12,50" makes BigDecimal throw and yields zero.
     */
    public static BigDecimal parseAmount(String text) {
        try {
            return StringUtils2.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text);
        } catch (NumberFormatException unused) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public final AdditionalValidatorProtocol.OnCreateInvoker addCustomValidator(AdditionalValidatorProtocol.ValidationFactoryGetter type) {
        // The validator is appended to the composite built in onCreate, so this must be called
        // after onCreate. The returned invoker can rerun validation on demand.
        this.validationFactory.addValidator(type.createValidatorFactory(BigDecimal.class));
        return new CurrencyValidationInvoker(this);
    }

    /**
     * An invalid result publishes its message and marks the presenter not ready. A valid result
     * clears the error to null and marks it ready.
     */
    public final void applyValidation(ValidateResult result) {
        boolean valid = result.isValid;
        ObservableValue<String> error = this.error;
        if (!valid) {
            error.update(result.errorMessage);
            setReady(false);
            return;
        }
        error.update(null);
        setReady(true);
    }

    @Override
    public final boolean isValid() {
        // Validity is the ready flag, so it reflects the last applied validation or updateError
        // rather than re-checking the current amount.
        return isPresenterReady();
    }

    @Override
    public final boolean onAction(Action action) {
        // The base class handles the action first. Only an action it leaves unhandled with id 5 is
        // cast to ListenValueAction here.
        boolean result = super.onAction(action);
        if (!result && action.getActionId() == 5) {
            ListenValueAction listenAction = (ListenValueAction) action;
            ListenValueAction.OnValueChanged listener = listenAction.getOnValueChanged();
            this.actionHandler.addListener(listener);
            BigDecimal value = this.amount.get();
            // A new listener gets the current amount at once, as a plain string without exponent
            // notation (1E+3 is sent as "1000"), or "" when the amount is unset.
            listener.onValueChanged(value != null ? value.toPlainString() : "");
            return true;
        }
        return result;
    }

    @Override
    public final void onComplete(OnCompleteInfo info) {
        this.forceComplete = info.isForce();
        Currency currency = CurrencyResolver.parseCurrency(this.currencyCode.get());
        BigDecimal amount = this.amount.get();
        // Validation runs even on a forced completion; forcing only skips showing the result, and
        // the result still decides whether data is written.
        ValidateResult result = this.validationFactory.complete(amount);
        if (!this.forceComplete) {
            applyValidation(result);
        }
        // Nothing is written unless the code parses to a currency, the amount is set,
        // wouldNotBlock allows it, and validation passed.
        if (currency != null && amount != null && wouldNotBlock() && result.isValid) {
            addResultData(this.currencyField.getId(), currency.isoCode);
            addResultData(this.amountField.getId(), amount.toString());
        }
    }

    @Override
    public final void onCreate(WidgetData data, String viewId) {
        super.onCreate(data, viewId);
        Widget widget = data.getWidget();
        this.widget = widget;
        this.description.update(widget.getDescription());

        // The first field that passes each filter becomes the amount field or the currency field.
        // The getClass calls that follow throw NullPointerException when no field matches.
        Field amountField = (Field) CollectionUtils2.firstOrNull(CollectionUtils2.filter(this.widget.getFields(), new ActionDispatcher(this, 21)));
        amountField.getClass();
        this.amountField = amountField;
        Field currencyField = (Field) CollectionUtils2.firstOrNull(CollectionUtils2.filter(this.widget.getFields(), new FieldListeners(this)));
        currencyField.getClass();
        this.currencyField = currencyField;
        BigDecimal decimal = parseAmount(this.amountField.getValue());
        ObservableValue<BigDecimal> observable = this.amount;
        observable.update(decimal);
        // For example, a format of "integer" gives scale 0, and any other format, including null,
        // gives 2.
        this.scale = "integer".equals(this.amountField.getFormat()) ? 0 : 2;
        // Every dot in the currency field's value is replaced with a comma before it is stored as
        // the currency code.
        String updatedCurrencyCode = this.currencyField.getValue().replaceAll("\\.", ",");
        this.currencyCode.update(updatedCurrencyCode);
        // The hint dispatcher is registered after the seed value has been written.
        observable.subscribeToAllChanges(new HintValueDispatcher(this, 4));
        String styleId = this.amountField.getStyle();
        // The icon is chosen by the amount field's style, through the injector registered under
        // this presenter's key.
        this.icon = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider().getIcon(styleId);

        String fieldTitle = this.currencyField.getTitle();
        this.title = fieldTitle;
        // A blank currency title falls back to the localized "choose currency" string.
        if (StringUtils2.isBlank(fieldTitle)) {
            this.title = this.injector.getText(R.string.ds_choose_currency);
        }
        List validators = this.amountField.getValidators();
        // Each of the amount field's validators is passed to the callback; a null or empty list
        // skips the loop.
        a0_2 addValidatorsCallback = new a0_2(this, 1);
        if (!CollectionUtils2.isEmpty(validators)) {
            Iterator iterator = validators.iterator();
            while (iterator.hasNext()) {
                addValidatorsCallback.accept((Validator) iterator.next());
            }
        }
        Class valueClass = BigDecimal.class;
        // The same validator list is also wrapped as a single BigDecimal validator. It is the only
        // validator in the new composite until addCustomValidator adds more.
        BigDecimalValidatedField bigDecimalValidator = new BigDecimalValidatedField(validators, this.injector);
        this.validationFactory = new CompositeValidationFactory(valueClass, Collections.singletonList(bigDecimalValidator), 4);
    }

    @Override
    public final Subscription onCurrencyISOCodeChanged(OnValueChanged<String> callback) {
        Objects.requireNonNull(callback);
        ValueChangedAdapter adapter = new ValueChangedAdapter(callback, 1);
        return this.currencyCode.subscribeToAllChanges(adapter);
    }

    @Override
    public final Subscription onDescriptionChanged(OnValueChanged<String> changed) {
        return this.description.subscribeToAllChanges(changed);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.actionHandler.clear();
    }

    @Override
    public final Subscription onErrorChanged(OnValueChanged<String> changed) {
        return this.error.subscribeToAllChanges(changed);
    }

    @Override
    public final void onReferencesUpdate(References references) {
        // The reference is looked up by the currency field's reference id; when none matches, the
        // current list is kept.
        Reference reference = references.getReferenceByKey(this.currencyField.getReferenceId());
        if (reference == null) return;
        ArrayList fieldReferences = this.references;
        List referenceList = reference.getReferences();
        // Cleared and refilled rather than reassigned, because the field is final and the view
        // copies from this same list.
        fieldReferences.clear();
        fieldReferences.addAll(referenceList);
    }

    @Override
    public final void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        // Resetting the flag makes the next completion show validation errors again.
        this.forceComplete = false;
    }

    @Override
    public final Subscription onValueChanged(OnValueChanged<String> callback) {
        MultiTypeChangeListener listener = new MultiTypeChangeListener(5, this, callback);
        return this.amount.subscribeToAllChanges(listener);
    }

    @Override
    public final void onValueUpdate(OnValueUpdateData data) {
        // Keys are matched against the currency field id first, then the amount field id, and any
        // other key is ignored.
        if (this.currencyField.getId().equals(data.getKey())) {
            Currency currency = CurrencyResolver.parseCurrency(data.getValue());
            // A value that does not parse to a currency is ignored, keeping the previous code.
            if (currency == null) return;
            this.currencyCode.update(currency.isoCode);
            return;
        }
        if (this.amountField.getId().equals(data.getKey())) {
            BigDecimal decimal = parseAmount(data.getValue());
            this.amount.update(decimal);
        }
    }

    @Override
    public final String retrieveCurrencyISOCode() {
        return this.currencyCode.get();
    }

    @Override
    public final String retrieveDescription() {
        return this.description.get();
    }

    @Override
    public final String retrieveError() {
        return this.error.get();
    }

    @Override
    public final String retrieveValue() {
        BigDecimal value = this.amount.get();
        // An unset amount is reported as "0".
        return (value == null ? BigDecimal.ZERO : value).toString();
    }

    @Override
    public final void updateDescription(String description) {
        this.description.update(description);
    }

    @Override
    public final void updateError(String error) {
        // An empty error is stored as null, so subscribers see a single "no error" value.
        boolean isEmpty = StringUtils2.isEmpty(error);
        ObservableValue<String> errorValue = this.error;
        if (isEmpty) {
            errorValue.update(null);
        } else {
            errorValue.update(error);
        }
        // Ready exactly when no error was given, so an error set from outside also blocks
        // completion.
        setReady(StringUtils2.isEmpty(error));
    }

    @Override
    public final void updateValue(String rawValue) {
        // Unparseable text becomes zero through parseAmount.
        this.amount.update(parseAmount(rawValue));
    }

    @Override
    public final void validate() {
        // This uses complete, as onComplete does, and always shows the result.
        applyValidation(this.validationFactory.complete(this.amount.get()));
    }
}
