package app.efs.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import analytics.generic.CardListMeta;
import app.forms.builder.FieldDescriptionBuilder;
import app.validation3.EmailValidator;
import validation.FieldValidator;
import widget.input.InputWidgetPresenter;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text.TextValidator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;
import app.input.StringTransformer;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

/**
 * Moved unchanged out of VatPresenterFactory.createPresenter (app/efs/factory/VatPresenterFactory.java):
 * its default case, variant 1 (the VAT number input), whose builder (CardListMeta's
 * FieldDescriptionBuilder fields), validator names and presenter wait outside the build. Variant 0,
 * the checkbox field's format map, stays. It goes back into that switch when those compile.
 */
final class VatPresenterFactoryOutlines {

    static WidgetPresenter createPresenter(int variantNumber, Object formatters, Field field) {
        switch (variantNumber) {
            default: {
                // This cast holds because only the StringTransformer constructor sets a variant
                // other than 0.
                @NonNull StringTransformer formatRegistry = (StringTransformer)this.formatters;
                @Nullable String formatConfig = field.getFormatConfig();
                // Copies the field and adds length and VAT checks chosen by its format config.
                FieldDescriptionBuilder builder = new CardListMeta();
                builder.id = field.getId();
                builder.type = field.getType();
                builder.format = field.getFormat();
                builder.formatConfig = field.getFormatConfig();
                builder.referenceId = field.getReferenceId();
                builder.value = field.getValue();
                builder.values = field.getValues();
                builder.title = field.getTitle();
                builder.style = field.getStyle();
                builder.description = field.getDescription();
                builder.hint = field.getHint();
                builder.handleUIEvents = field.getHandleUIEvents();
                // The builder gets a new list, so it never shares the validator list returned by
                // the source field.
                builder.validators = new ArrayList<>(field.getValidators());
                builder.readonly = field.isReadonly();
                builder.masked = field.isMasked();

                // The format config is matched ignoring case, and null or any other value takes
                // the last branch. A person number gets bounds of 12 and 12, an organization
                // number 10 and 10.
                if ("person".equalsIgnoreCase(formatConfig)) {
                    builder.addValidator(new Validator("minLength", "12",
                            this.dependency.getText(R.string.wf2_widgets_vat_person_validation_message)));
                    builder.addValidator(new Validator("maxLength", "12",
                            this.dependency.getText(R.string.wf2_widgets_vat_person_validation_message)));
                    builder.addValidator(new Validator("vat", "", this.dependency.getText(R.string.wf2_widgets_vat_incorrect_validation_message)));
                } else if ("organization".equalsIgnoreCase(formatConfig)) {
                    builder.addValidator(new Validator("minLength", "10",
                            this.dependency.getText(R.string.wf2_widgets_vat_organization_validation_message)));
                    builder.addValidator(new Validator("maxLength", "10",
                            this.dependency.getText(R.string.wf2_widgets_vat_organization_validation_message)));
                    builder.addValidator(new Validator("vat", "", this.dependency.getText(R.string.wf2_widgets_vat_incorrect_validation_message)));
                } else {
                    // An unknown kind gets bounds of 10 and 12, so a length of 11 also passes
                    // these two checks.
                    builder.addValidator(new Validator("minLength", "10",
                            this.dependency.getText(R.string.wf2_widgets_vat_undefine_validation_message)));
                    builder.addValidator(new Validator("maxLength", "12",
                            this.dependency.getText(R.string.wf2_widgets_vat_undefine_validation_message)));
                    builder.addValidator(new Validator("vat", "", this.dependency.getText(R.string.wf2_widgets_vat_incorrect_validation_message)));
                }

                // An id or type made only of whitespace is rejected, and a null one throws
                // NullPointerException from trim. This runs after the message texts are fetched.
                if (builder.id.trim().isEmpty()) {
                    throw new IllegalArgumentException("Empty value for parameter \"Id\"");
                }
                if (builder.type.trim().isEmpty()) {
                    throw new IllegalArgumentException("Empty value for parameter \"Type\"");
                }
                // The argument order follows the Field constructor, which takes readonly and
                // masked before description and hint, unlike the builder assignments above.
                Field vatField = new Field(builder.id, builder.type, builder.format, builder.formatConfig,
                        builder.referenceId, builder.value, builder.values, builder.title, builder.style,
                        builder.readonly, builder.masked, builder.description, builder.hint,
                        builder.handleUIEvents, builder.validators);

                // The copy keeps the source format, so a field with the email format gets the
                // email validator instead of the text validator.
                FieldValidator showValidator = "email".equals(vatField.getFormat())
                        ? new EmailValidator(vatField.getValidators(), this.dependency, 1)
                        : new TextValidator(vatField.getValidators(), this.dependency, null);
                // The input kind is always integer, whichever validator was chosen.
                return new InputWidgetPresenter(
                        vatField,
                        "integer",
                        new RequiringCheckDelegate(vatField.getValidators()),
                        formatRegistry,
                        new CompositeValidationFactory<>(
                                String.class,
                                Collections.singletonList(showValidator),
                                4
                        )
                );
            }
        }
    }
}
