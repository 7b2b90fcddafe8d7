/*
 * Sets up checking for a text field, picked by mode. Mode 1 appends an e-mail regexp rule to a
 * copy of the given rules and hands check, complete and validate to a TextValidator. Any other
 * mode registers on the inherited validationCallbacks a callback per "required" rule, a length
 * rule, a size rule and card-number checks, and leaves those calls to DelegatingValidator. The
 * validator field holds a TextValidator in mode 1 and String.class otherwise, so each override
 * switches on type before casting it.
 */
package app.validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.widget.validation.RequiredRule;
import app.util.date.ValidationRule;
import app.efs.validation.LengthValidationRule;
import app.history.text.CardNumberFormatter;
import app.widget.binding.ResourceTextProvider;

import efs.validation.DelegatingValidator;
import efs.validation.ValidateResult;

import rules.SizeValidator;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text.TextValidator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

public final class FieldValidators extends DelegatingValidator {
    public final int type;
    public final Object validator;

    public FieldValidators(List validators, ResourceTextProvider resourceTextProvider, int mode) {
        super();
        this.type = mode;
        // mode 1 validates an e-mail address; any other mode validates a card number
        if (mode != 1) {
            this.validator = String.class;
            ValidationCallbacksImpl validationCallbacks = this.validationCallbacks;
            Iterator it = validators.iterator();
            while (it.hasNext()) {
                Validator validator = (Validator) it.next();
                String message = validator.getMessage();
                // A rule without its own message uses the generic field-error text.
                if (message == null) {
                    message = resourceTextProvider.getText(R.string.wf2_widgets_api_field_error);
                }
                String validatorType = validator.getType();
                // Only a rule whose type passes the hash test and equals "required" is bound;
                // every other type in the list is ignored in this mode.
                if (validatorType.hashCode() == -393139297) {
                    if (validatorType.equals("required")) {
                        new ValidationRule(message, 1).bindCallbacks(validationCallbacks);
                    }
                }
            }
            String text = resourceTextProvider.getText(R.string.wf2_widgets_api_field_error);
            new LengthValidationRule(14, text).registerCallbacks(validationCallbacks);
            String text2 = resourceTextProvider.getText(R.string.wf2_widgets_api_field_error);
            new SizeValidator(23, text2, 1).registerCallbacks(validationCallbacks);
            CardNumberFormatter cardNumberFormatter = new CardNumberFormatter(resourceTextProvider.getText(R.string.wf2_widgets_incorrect_card_number));
            // One formatter backs both stages: BoundValidator and ValueChangeValidator with kind 0
            // each call CardNumberFormatter.validate, so the same card check runs on completion
            // and on every value change.
            validationCallbacks.addCompleteCallback(new BoundValidator(cardNumberFormatter, 0));
            validationCallbacks.addValueChangedCallback(new ValueChangeValidator(cardNumberFormatter, 0));
            return;
        }
        // Copying leaves the caller's list without the added e-mail rule.
        List arrayList = new ArrayList(validators);
        arrayList.add(new Validator("regexp", "([A-Z0-9a-zА-Яа-я._%+-]+@[A-Za-zА-Яа-я0-9.-]+\\.[A-Za-zА-Яа-я]{2,64})", resourceTextProvider.getText(R.string.wf2_widgets_api_email_invalid)));
        this.validator = new TextValidator(arrayList, resourceTextProvider, null);
    }

    @Override // efs.validation.DelegatingValidator
    public final ValidateResult check(Object obj) {
        switch (this.type) {
            case 1:
                return ((TextValidator) this.validator).check((String) obj);
            default:
                return super.check(obj);
        }
    }

    @Override // efs.validation.DelegatingValidator
    public final ValidateResult complete(Object obj) {
        switch (this.type) {
            case 1:
                return ((TextValidator) this.validator).complete((String) obj);
            default:
                return super.complete(obj);
        }
    }

    @Override // efs.validation.DelegatingValidator
    public final Class getValueType() {
        // Only type 0 reads the field, which then holds String.class; type 1 holds a TextValidator
        // there, so the fixed String.class keeps the cast away from it.
        switch (this.type) {
            case 0:
                return (Class) this.validator;
            default:
                return String.class;
        }
    }

    /**
     * The card number's check as it is typed (app.cardfield.WidgetValueListener, kind 0): the
     * value-change stage, where the number's checksum is registered.
     */
    @Override // efs.validation.DelegatingValidator
    public final ValidateResult validate(Object obj) {
        switch (this.type) {
            case 1:
                return ((TextValidator) this.validator).validate((String) obj);
            default:
                // Every type but 1 goes to the inherited validateInput.
                return super.validateInput(obj);
        }
    }

    /**
     * The focus-change stage, under the name that the card number's focus listener
     * (app.cardfield.FocusChangeListener) calls.
     */
    public final ValidateResult validateOnFocusLost(Object obj) {
        return validateFocusChange(obj);
    }
}
