package ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text;

/*
 * Moved unchanged out of TextValidator (ru/melrano/mobile/core/efs/workflow2/widgets/impl/
 * validators/text/TextValidator.java): the "vat" rule's case, whose validator routers
 * (BoundValidator, the value-change router named here ValueValidator, DateRuleValidator) still
 * wait outside the build, and the INN check that a mask context (MaskedTextPresenter, also
 * outside the build) adds, with the constructor's call of it and their imports. They go back when
 * those join the build.
 */

// imports
import efs.validation.NumericCodeValidator;
import app.inn.BooleanDateValidatorRouter;
import app.inn.InnValidator;
import app.inn.MaskedTextPresenter;
import app.inn.NumericDateValidatorRouter;
import app.inn.ScalarValidatorRouter;
import app.validator.BoundValidator;
import efs.validation.ValueValidator;
import app.validation2.DateRuleValidator;

final class TextValidatorOutlines {

    // TextValidator's constructor, after the rules loop:
    void constructorTail(v_2 maskContext) {

        if (maskContext != null) {
            setupMaskContext(maskContext);
        }
    }

    // TextValidator.setupRule's switch, before the default:
    void setupRuleCase(String type) {
        switch (type) {
            // Runs on focus loss, on value changes once focus has been lost, and on completion.
            case "vat":
                NumericCodeValidator innValidator = new NumericCodeValidator(errorMessage);
                validationCallbacks.addFocusLossCallback(new BoundValidator(innValidator, 4));
                validationCallbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new ValueValidator(innValidator, 5));
                validationCallbacks.addCompleteCallback(new DateRuleValidator(innValidator, 4));
                break;
        }
    }

    /**
     * This INN check always uses the generic error text, whatever messages the rules carry.
     */
    private void setupMaskContext(v_2 maskContext) {
        MaskedTextPresenter presenter = (MaskedTextPresenter) maskContext.b;
        String errorMessage = presenter.textProvider.getText(R.string.wf2_widgets_api_field_error);
        InnValidator innValidator = new InnValidator(errorMessage);

        validationCallbacks.addFocusLossCallback(new ScalarValidatorRouter(innValidator, 0));
        validationCallbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new BooleanDateValidatorRouter(innValidator, 0));
        validationCallbacks.addCompleteCallback(new NumericDateValidatorRouter(innValidator, 0));
    }

}
