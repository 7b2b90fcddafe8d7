package field.widget;

import app.util.MultiplexCallback;
import workflow.amount.widget.ValidationRules;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

import java.util.List;

/**
 * Moved unchanged out of EditableFieldViewHolder (field/widget/EditableFieldViewHolder.java): the
 * validator and mask methods in the form that the first commit declared them. SuggestTextFieldView
 * implements them with other parameter and return types: createSuggestions (in the interface now in
 * the form that TextInputWidgetView calls and SuggestTextFieldView implements: a ListenerDispatcher,
 * the mask listener as TextWatcher) and createValidator (in the interface now as the mask method
 * that the masked date, card, INN and year fields call: a mask format and a mask.MaskValueListener,
 * the mask listener as TextWatcher; workflow.amount.widget.ValidationRules is outside the build).
 * These go back when ValidationRules compiles and something calls them in this form.
 */
interface EditableFieldViewHolderOutlines {

    Validator createValidator(String fieldId, ValidationRules validationRules);

    /**
     * Returns a Validator, like createValidator. The raw lists carry the suggestions and those to
     * disable.
     */
    Validator createSuggestions(String fieldId, MultiplexCallback onFocus, List suggestions, List disableSuggestions);
}
