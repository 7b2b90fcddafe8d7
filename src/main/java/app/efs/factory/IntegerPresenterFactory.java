/*
 * Builds an input presenter for integer fields under the format key "integer". The field's
 * validators feed both a RequiringCheckDelegate and a TextValidator, which is built with the text
 * provider and a null third argument. That one text validator makes up a
 * CompositeValidationFactory over String values, and the StringTransformer passes unchanged to the
 * input presenter.
 */
package app.efs.factory;

import androidx.annotation.NonNull;

import app.input.StringTransformer;
import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget.binding.ResourceTextProvider;
import app.widget4.FieldSetWidgetData;
import widget.input.InputWidgetPresenter;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text.TextValidator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;

public final class IntegerPresenterFactory implements FieldSetTextPresenterFactory {
    public final ResourceTextProvider dependency;
    public final StringTransformer formatRegistry;

    public IntegerPresenterFactory(
            @NonNull ResourceTextProvider dependency,
            @NonNull StringTransformer formatRegistry
    ) {
        // Both collaborators are stored once and reused for the new presenter that each
        // createPresenter call returns.
        this.dependency = dependency;
        this.formatRegistry = formatRegistry;
    }

    @Override
    public final WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetData) {
        @NonNull Field field = fieldSetData.field;
        return new InputWidgetPresenter(
                field,
                "integer",
                new RequiringCheckDelegate(field.getValidators()),
                formatRegistry,
                new CompositeValidationFactory<>(
                        String.class,
                        CollectionsKt.listOf(new TextValidator(field.getValidators(), dependency, null))
                )
        );
    }

}
