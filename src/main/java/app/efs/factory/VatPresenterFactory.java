/*
 * Builds text field presenters in two modes fixed by the constructor. Variant 0 looks the field's
 * format up in a map of format factories. It falls back to a plain FieldWidgetPresenter when there
 * is no format, no matching factory or a null result. Variant 1 rebuilds the field with extra
 * length and "vat" validators chosen from its format config. It then returns an integer input
 * presenter whose only validator is an email or text validator over the rebuilt field. The text
 * provider supplies both the fallback presenter and the validation messages.
 */
package app.efs.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import analytics.generic.CardListMeta;
import app.forms.builder.FieldDescriptionBuilder;
import app.input.StringTransformer;
import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget.binding.ResourceTextProvider;
import app.widget4.FieldSetWidgetData;
import app.validation3.EmailValidator;
import ui.field.FieldWidgetPresenter;
import efs.validation.Validator2;
import widget.input.InputWidgetPresenter;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text.TextValidator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;

public final class VatPresenterFactory implements FieldSetTextPresenterFactory {
    public final int variantNumber;
    /**
     * Either the format-to-factory map (variant 0) or a StringTransformer (variant 1). Each branch
     * of createPresenter casts it to the type its variant implies.
     */
    public final Object formatters;
    public final ResourceTextProvider dependency;

    public VatPresenterFactory(@NonNull ResourceTextProvider dependency, @NonNull Map<String, FieldSetTextWidgetPresenterFactory> formatters) {
        this.variantNumber = 0;
        this.dependency = dependency;
        this.formatters = formatters;
    }

    public VatPresenterFactory(@NonNull ResourceTextProvider dependency, @NonNull StringTransformer formatRegistry) {
        this.variantNumber = 1;
        this.dependency = dependency;
        this.formatters = formatRegistry;
    }

    @Override
    public final WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetData)
            throws FieldSetTextWidgetPresenterFactory.NoPresenterFoundException {
        WidgetPresenter result = null;
        @NonNull Field field = fieldSetData.field;
        switch (this.variantNumber) {
            case 0: {
                // A null format skips the map lookup and goes straight to the fallback presenter.
                @Nullable String format = field.getFormat();
                if (format != null) {
                    // An unknown format gives a null factory and so also reaches the fallback.
                    @SuppressWarnings("unchecked") @Nullable FieldSetTextPresenterFactory factory = ((Map<String, FieldSetTextPresenterFactory>) this.formatters).get(format);
                    // A factory that returns null is treated like a missing one. If it throws
                    // NoPresenterFoundException, the exception is not caught and leaves this
                    // method.
                    result = factory != null ? factory.createPresenter(fieldSetData) : null;
                    if (result != null) {
                        return result;
                    }
                }
                // Fallback for every variant 0 path above that did not return a presenter.
                return new FieldWidgetPresenter(field, this.dependency);
            }

            default: {
                // The default branch serves variant 1, whose constructor stored a
                // StringTransformer in this field.
                @NonNull StringTransformer formatRegistry = (StringTransformer)this.formatters;
                @Nullable String formatConfig = field.getFormatConfig();
                // Copies the field and adds length and VAT checks chosen by its format config.
                FieldDescriptionBuilder builder = new CardListMeta();
                // Each value of the original field is copied into the builder, so the Field built
                // from it keeps the original's values.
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
                // The list is copied into a new ArrayList, so the builder does not hold the list
                // object that the original field returned.
                builder.validators = new ArrayList<>(field.getValidators());
                builder.readonly = field.isReadonly();
                builder.masked = field.isMasked();

                // The match ignores case, so "Person" or "PERSON" also selects the 12-character
                // bounds. A null config fails both tests and takes the last branch.
                if ("person".equalsIgnoreCase(formatConfig)) {
                    builder.addValidator(new Validator("minLength", "12",
                            this.dependency.getText(R.string.wf2_widgets_vat_person_validation_message)));
                    builder.addValidator(new Validator("maxLength", "12",
                            this.dependency.getText(R.string.wf2_widgets_vat_person_validation_message)));
                    // Every branch adds a "vat" validator with an empty argument and the same
                    // incorrect-value message after its length bounds.
                    builder.addValidator(new Validator("vat", "", this.dependency.getText(R.string.wf2_widgets_vat_incorrect_validation_message)));
                } else if ("organization".equalsIgnoreCase(formatConfig)) {
                    // Organizations need exactly 10 characters, because the minimum and maximum
                    // length are both "10".
                    builder.addValidator(new Validator("minLength", "10",
                            this.dependency.getText(R.string.wf2_widgets_vat_organization_validation_message)));
                    builder.addValidator(new Validator("maxLength", "10",
                            this.dependency.getText(R.string.wf2_widgets_vat_organization_validation_message)));
                    builder.addValidator(new Validator("vat", "", this.dependency.getText(R.string.wf2_widgets_vat_incorrect_validation_message)));
                } else {
                    // Any other config, null included, accepts 10 to 12 characters, the span of
                    // both cases above, each bound with its own message resource.
                    builder.addValidator(new Validator("minLength", "10",
                            this.dependency.getText(R.string.wf2_widgets_vat_undefine_validation_message)));
                    builder.addValidator(new Validator("maxLength", "12",
                            this.dependency.getText(R.string.wf2_widgets_vat_undefine_validation_message)));
                    builder.addValidator(new Validator("vat", "", this.dependency.getText(R.string.wf2_widgets_vat_incorrect_validation_message)));
                }

                // The rebuilt field needs a non-blank id and type. A value made only of spaces,
                // such as "  ", trims to empty and throws.
                if (builder.id.trim().isEmpty()) {
                    throw new IllegalArgumentException("Empty value for parameter \"Id\"");
                }
                if (builder.type.trim().isEmpty()) {
                    throw new IllegalArgumentException("Empty value for parameter \"Type\"");
                }
                // The argument order differs from the builder's field order: readonly and masked
                // come before description and hint.
                Field vatField = new Field(builder.id, builder.type, builder.format, builder.formatConfig,
                        builder.referenceId, builder.value, builder.values, builder.title, builder.style,
                        builder.readonly, builder.masked, builder.description, builder.hint,
                        builder.handleUIEvents, builder.validators);

                // Only a format of exactly "email" gets the email validator, compared
                // case-sensitively unlike the config checks above. Any other format gets the text
                // validator. Either one reads the rebuilt field's validators, which include the
                // added length and vat checks.
                Validator2<String> showValidator = "email".equals(vatField.getFormat())
                        ? new EmailValidator(vatField.getValidators(), this.dependency)
                        : new TextValidator(vatField.getValidators(), this.dependency, null);
                // The format key is "integer" whichever validator was chosen, and the requiring
                // check sees the same extended validator list.
                return new InputWidgetPresenter(
                        vatField,
                        "integer",
                        new RequiringCheckDelegate(vatField.getValidators()),
                        formatRegistry,
                        new CompositeValidationFactory<>(
                                String.class,
                                Collections.singletonList(showValidator)
                        )
                );
            }
        }
    }
}
