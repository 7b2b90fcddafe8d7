/*
 * When invoked with a minimum, builds a LengthValidationRule from it and the stored text and
 * registers it on the validator's callbacks.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text

import app.efs.validation.LengthValidationRule

private class TextValidationFactory1(
    private val text: String,
    private val rule: TextValidator
) : (Int) -> Unit {

    override fun invoke(min: Int) {
        LengthValidationRule(min, text).registerCallbacks(rule.validationCallbacks)
    }
}
