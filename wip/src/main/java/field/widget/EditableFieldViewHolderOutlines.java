package field.widget;

import app.util.MultiplexCallback;
import workflow.amount.widget.ValidationRules;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

import java.util.List;

/**
 * Moved unchanged out of EditableFieldViewHolder (field/widget/EditableFieldViewHolder.java): the
 * validator and mask methods in the form that the first commit declared them, which SuggestTextFieldView
 * implements with other parameter and return types (its mask listener, lg.a_2) and whose types
 * (app.util.MultiplexCallback, workflow.amount.widget.ValidationRules) still wait outside the build.
 * They go back into the interface when those compile.
 */
interface EditableFieldViewHolderOutlines {

    Validator createValidator(String fieldId, ValidationRules validationRules);

    /**
     * Returns a Validator, like createValidator. The raw lists carry the suggestions and those to
     * disable.
     */
    Validator createSuggestions(String fieldId, MultiplexCallback onFocus, List suggestions, List disableSuggestions);
}
