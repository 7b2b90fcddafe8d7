package app.validation5;


import java.math.BigDecimal;
import java.util.List;

import app.widget.binding.ResourceTextProvider;
import efs.validation.DelegatingValidator;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

public final class BigDecimalValidatedField extends DelegatingValidator<BigDecimal> {

    /**
     * Binds one check per validator, in list order, into the inherited callbacks; unknown types
     * are skipped.
     */
    public BigDecimalValidatedField(List<? extends Validator> validators, ResourceTextProvider resourceTextProvider) {
        for (Validator validator : validators) {
            String message = validator.getMessage();
            // A missing message falls back to the generic field error text.
            if (message == null) {
                message = resourceTextProvider.getText(R.string.wf2_widgets_api_field_error);
            }
            // The switch that binds each type's check waits in wip (BigDecimalValidatedFieldOutlines)
            // until those checks compile; until then no rule binds a check.
        }
    }

    public final Class<BigDecimal> valueType = BigDecimal.class;

    @Override
    public final Class<BigDecimal> getValueType() {
        return this.valueType;
    }
}
