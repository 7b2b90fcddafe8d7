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
 * the mask listener as TextWatcher) and createValidator (its mask listener, lg.a_2, with a
 * mask.MaskValueListener, which still waits with the masked date, card, INN and year fields that
 * call it; workflow.amount.widget.ValidationRules is outside the build too). createValidator goes
 * back into the interface when those compile.
 */
interface EditableFieldViewHolderOutlines {

    Validator createValidator(String fieldId, ValidationRules validationRules);

    /**
     * Returns a Validator, like createValidator. The raw lists carry the suggestions and those to
     * disable.
     */
    Validator createSuggestions(String fieldId, MultiplexCallback onFocus, List suggestions, List disableSuggestions);
}
