/*
 * Creates a TextValidator for the given rules, using the stored ResourceTextProvider and passing
 * null as the third argument; each call returns a new validator.
 */
package workflow.textvalidation;

import java.util.List;

import app.widget.binding.ResourceTextProvider;

import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text.TextValidator;

public final class TextValidatorFactoryImpl implements TextValidatorFactory {
    public final ResourceTextProvider context;

    public TextValidatorFactoryImpl(ResourceTextProvider context) {
        this.context = context;
    }

    @Override
    public final TextValidator create(List textValidations) {
        return new TextValidator(textValidations, this.context, null);
    }
}
