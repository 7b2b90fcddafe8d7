/*
 * When invoked with a maximum, builds a SizeValidator from it, the stored text and 1, and
 * registers it on the validator's callbacks.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text

import rules.SizeValidator

private class TextValidationFactory2(
    private val text: String,
    private val rule: TextValidator
) : (Int) -> Unit {

    override fun invoke(max: Int) {
        SizeValidator(max, text, 1).registerCallbacks(rule.validationCallbacks)
    }
}
