/*
 * Builds an input presenter for email fields under the format key "email". The field's validators
 * are read once and go both to a RequiringCheckDelegate and to an EmailValidator, which also gets
 * the text provider for its messages. That validator is the only entry of a
 * CompositeValidationFactory over String values, and the StringTransformer is passed straight
 * through to the input presenter.
 */
package app.efs.factory;

import androidx.annotation.NonNull;

import java.util.List;

import app.input.StringTransformer;
import app.presenter.factory.FieldSetTextPresenterFactory;
import app.validation3.EmailValidator;
import app.widget.binding.ResourceTextProvider;
import app.widget4.FieldSetWidgetData;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;
import widget.input.InputWidgetPresenter;

public final class EmailPresenterFactory implements FieldSetTextPresenterFactory {
    public final ResourceTextProvider dependency;
    public final StringTransformer formatRegistry;

    public EmailPresenterFactory(
            @NonNull ResourceTextProvider dependency,
            @NonNull StringTransformer formatRegistry
    ) {
        this.dependency = dependency;
        this.formatRegistry = formatRegistry;
    }

    @Override
    public final WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetData) {
        @NonNull Field field = fieldSetData.field;
        // Reading the list once means the requiring check and the email check receive the same
        // list reference.
        @NonNull List<Validator> validators = field.getValidators();
        return new InputWidgetPresenter(
                field,
                "email",
                new RequiringCheckDelegate(validators),
                formatRegistry,
                new CompositeValidationFactory<>(
                        String.class,
                        CollectionsKt.listOf(new EmailValidator(validators, dependency))
                )
        );
    }

}
