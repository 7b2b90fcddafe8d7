/*
 * Builds a TextValidator from an untyped list of text validation rules.
 */
package workflow.textvalidation;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text.TextValidator;

public interface TextValidatorFactory {
    TextValidator create(List textValidations);
}
