package field.widget;

import workflow.amount.widget.ValidationRules;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

/**
 * Moved unchanged out of FieldViewHolder (field/widget/FieldViewHolder.java): the validator method
 * in the form that the first commit declared it (workflow.amount.widget.ValidationRules is outside
 * the build). Its implementer, SuggestDateFieldView, and the date field's view use it as the mask
 * method: createValidator(String mask, mask.MaskValueListener), which the interface now declares,
 * as EditableFieldViewHolder does. It goes back when ValidationRules compiles and something calls
 * it in this form.
 */
interface FieldViewHolderOutlines {

    /**
     * Builds a validator for fieldId from the given rules.
     */
    Validator createValidator(String fieldId, ValidationRules validationRules);
}
