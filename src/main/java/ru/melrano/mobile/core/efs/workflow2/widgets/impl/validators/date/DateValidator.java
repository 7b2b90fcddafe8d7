/*
 * Builds the validation callbacks for a date field from a list of rules. The constructor always
 * registers a required-text check on the create, focus-loss, complete and value-changed triggers,
 * then walks the rules. A required rule binds a ValidationRule, while minValue and maxValue dates,
 * parsed as yyyy-MM-dd, are folded into two bounds and collected as bound rules. Only after the
 * loop are the bounds passed to the two setters and the bound rules registered, and only when the
 * range check passes. Other rule types are ignored.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.date;

import unnamed.CommonUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.widget.binding.ResourceTextProvider;

import efs.validation.DelegatingValidator;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;

import app.validation2.CompositeRuleValidator;
import app.validation2.DateLowerBound;
import app.validation2.DateRuleValidator;
import app.validation2.DateUpperBound;
import app.validation2.NumericRuleValidator;
import app.validation2.RequiredText;

import app.validator.BoundValidator;
import app.validator.ValueChangeValidator;
import efs.validation.ValueValidator;

import app.inn.BooleanDateValidatorRouter;
import app.inn.NumericDateValidatorRouter;
import app.inn.ScalarValidatorRouter;

import app.util.date.ValidationRule;

import app.efs.datewidget.ValueSetter;
import app.efs.datewidget.ResultSetter;

public final class DateValidator extends DelegatingValidator<String> {
    @NotNull
    public final Class<String> valueClass;

    public DateValidator(
            @NotNull List<Validator> validators,
            @NotNull ResourceTextProvider textProvider,
            @NotNull ValueSetter minDateSetter,
            @NotNull ResultSetter maxDateSetter
    ) {
        super();
        List<DateUpperBound> upperRules = new ArrayList<>();
        List<DateLowerBound> lowerRules = new ArrayList<>();

        String defaultErrorMessage = textProvider.getText(R.string.wf2_widgets_api_field_error);

        RequiredText requiredValidator = new RequiredText(defaultErrorMessage);
        validationCallbacks.addCreateCallback(new CompositeRuleValidator(requiredValidator, 0));
        validationCallbacks.addFocusLossCallback(new NumericRuleValidator(requiredValidator, 0));
        validationCallbacks.addCompleteCallback(new BoundValidator(requiredValidator, 1));
        validationCallbacks.addValueChangedCallback(new ValueChangeValidator(requiredValidator, 1));

        Date upperBound = null;
        Date lowerBound = null;
        for (Validator rule : validators) {
            String errorMessage = rule.getMessage();
            // A rule without its own message uses the default field error text.
            if (errorMessage == null) {
                errorMessage = defaultErrorMessage;
            }

            Date minBound;
            Date maxBound;

            Function2<Date, Date, Date> reducer;
            switch (rule.getType()) {
                case "required":
                    new ValidationRule(errorMessage, 0).bindCallbacks(validationCallbacks);
                    break;
                case "minValue":
                    minBound = CommonUtils2.parseDate(rule.getValue(), "yyyy-MM-dd");
                    // A value that parses to null drops this rule entirely, so it neither changes
                    // the bound nor adds a check.
                    if (minBound != null) {
                        reducer = DateValidationFactory1.INSTANCE;
                        // The first date is taken as is, and each later one is combined with the
                        // running value by the reducer, so several minValue rules yield one bound.
                        upperBound = upperBound == null ? minBound : reducer.invoke(upperBound, minBound);
                        upperRules.add(new DateUpperBound(rule.getValue(), errorMessage, textProvider));
                    }
                    break;
                case "maxValue":
                    maxBound = CommonUtils2.parseDate(rule.getValue(), "yyyy-MM-dd");
                    if (maxBound != null) {
                        reducer = DateValidationFactory2.INSTANCE;
                        // maxValue dates are folded the same way into lowerBound, using the second
                        // reducer.
                        lowerBound = lowerBound == null ? maxBound : reducer.invoke(lowerBound, maxBound);
                        lowerRules.add(new DateLowerBound(rule.getValue(), errorMessage, textProvider));
                    }
                    break;
                default:
                    break;
            }
        }

        // Range limits are applied only when the minimum does not exceed the maximum.
        if (upperBound == null || lowerBound == null || lowerBound.compareTo(upperBound) >= 0) {
            // A bound stays null when no rule supplied it, and its setter then receives null. With
            // minValue 2024-05-01 and maxValue 2024-04-01 the check fails, so neither setter runs
            // and no bound rule is registered, leaving only the required checks.
            minDateSetter.invoke(upperBound);
            maxDateSetter.invoke(lowerBound);

            // Each minValue rule is checked on focus loss, on value change once focus loss has
            // enabled it, and on completion, whereas the maxValue rules below are checked only on
            // completion.
            for (DateUpperBound validator : (List<DateUpperBound>) upperRules) {
                DateUpperBound finalValidator = validator;
                validationCallbacks.addFocusLossCallback(new ScalarValidatorRouter(finalValidator, 1));
                validationCallbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new BooleanDateValidatorRouter(finalValidator, 2));
                validationCallbacks.addCompleteCallback(new NumericDateValidatorRouter(finalValidator, 2));
            }
            for (DateLowerBound validator : (List<DateLowerBound>) lowerRules) {
                DateLowerBound finalValidator = validator;
                validationCallbacks.addCompleteCallback(new DateRuleValidator(finalValidator, 0));
            }
        }

        // getValueType returns this, matching the String type parameter.
        valueClass = String.class;
    }

    @NotNull
    @Override
    public Class<String> getValueType() {
        return valueClass;
    }
}
