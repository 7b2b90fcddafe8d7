/*
 * Validates a string as an email address. It appends one regexp rule, carrying a localized
 * invalid-email message, to the caller's validators, and forwards each validation stage to a
 * single TextValidator built from that combined list.
 */
package app.validation3;

import java.util.ArrayList;
import java.util.List;

import app.widget.binding.ResourceTextProvider;

import efs.validation.DelegatingValidator;
import efs.validation.ValidateResult;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text.TextValidator;

public final class EmailValidator extends DelegatingValidator<String> {
    public final TextValidator textValidator;

    public EmailValidator(List<Validator> validators, ResourceTextProvider resourceTextProvider) {
        super();
        // Copying into a new ArrayList means that adding the email rule leaves the caller's list
        // unchanged.
        ArrayList textValidators = new ArrayList(validators);
        Validator emailValidator = new Validator("regexp", "([A-Z0-9a-zА-Яа-я._%+-]+@[A-Za-zА-Яа-я0-9.-]+\\.[A-Za-zА-Яа-я]{2,64})", resourceTextProvider.getText(R.string.wf2_widgets_api_email_invalid));
        textValidators.add(emailValidator);
        this.textValidator = new TextValidator(textValidators, resourceTextProvider, null);
    }

    @Override
    public final ValidateResult validateInput(String value) {
        String text = (String) value;
        return this.textValidator.validateInput(text);
    }

    @Override
    public final ValidateResult validateFocusChange(String value) {
        String text = (String) value;
        return this.textValidator.validateFocusChange(text);
    }

    @Override
    public final ValidateResult complete(String value) {
        String text = (String) value;
        return this.textValidator.complete(text);
    }

    @Override
    public final ValidateResult validateSubmit(String value) {
        String text = (String) value;
        return this.textValidator.validateSubmit(text);
    }

    @Override
    public final Class<String> getValueType() {
        // Reports String as the value type this validator handles.
        return String.class;
    }
}
