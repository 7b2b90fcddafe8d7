/*
 * Combines several Validator2 instances into one validator for values of a single class. Each
 * validation stage runs every held validator on the value and folds the results left to right with
 * a combiner. The default combiner is the AND rule, so one failing validator makes the whole
 * result invalid and its messages are merged. addValidator can add more validators later, and
 * Messages merges the error texts for both combiners.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.validators

import logging.Logger2
import efs.validation.ValidateResult
import efs.validation.Validator2

class CompositeValidationFactory<T> @JvmOverloads constructor(
    private val valueClass: Class<T>,
    initialValidators: List<Validator2<T>> = emptyList(),
    private val combiner: (ValidateResult, ValidateResult) -> ValidateResult = andCombiner
) : Validator2<T> {

    private val validators: MutableList<Validator2<T>> = initialValidators.toMutableList()

    private val logger: Logger2.Tree = Logger2.root

    /**
     * Copied once at construction, so it lists only the initial validators and none added later
     * through addValidator.
     */
    val validatorsSnapshot: List<Validator2<T>> = validators.toList()

    @SuppressWarnings("unchecked")
    fun addValidator(validator: Validator2<*>) {
        try {
            if (valueClass.isAssignableFrom(validator.getValueType())) {
                validators.add(validator as Validator2<T>)
            }
        } catch (e: UnsupportedOperationException) {
            // validators without a value type are skipped
        }

    }

    override fun getValueType(): Class<T> = valueClass

    override fun validateInput(value: T): ValidateResult {
        return validateAll(validators) { it.validateInput(value) }
    }

    override fun validateFocusChange(value: T): ValidateResult {
        return validateAll(validators) { it.validateFocusChange(value) }
    }

    override fun complete(value: T): ValidateResult {
        return validateAll(validators) { it.complete(value) }
    }

    override fun validateSubmit(value: T): ValidateResult {
        return validateAll(validators) { it.validateSubmit(value) }
    }


    /** validateSubmit under the name that the input presenter's first check calls. */
    fun check(value: T): ValidateResult = validateSubmit(value)

    /** validateFocusChange under the name that the focus-loss callback calls. */
    fun create(value: T): ValidateResult = validateFocusChange(value)

    /** The focus-change stage, under the name that the date and amount fields' focus listeners call. */
    fun validate(value: T): ValidateResult = validateFocusChange(value)

    /** validateSubmit under the name that the numeric slider's readiness check at creation calls. */
    fun validateValue(value: T): ValidateResult = validateSubmit(value)

    private fun validateAll(validators: List<Validator2<T>>, action: (Validator2<T>) -> ValidateResult): ValidateResult {
        // the first validator seeds the result, the others are folded in with the combiner
        val (defaultValidators, currentFieldsValidators) = validators.partition {
            // indexOf finds the first occurrence, so a repeated reference to the first validator
            // also lands in the seed group, where only the first entry runs.
            val index = validators.indexOf(it)
            index < 1
        }

        // With no validators the result is valid; with validators a, b and c it is
        // combiner(combiner(a, b), c).
        var result = defaultValidators.firstOrNull()
                ?.let {

                    try {
                        action(it)
                    } catch (e: ClassCastException) {
                        // a validator with a mismatching value type counts as valid
                        ValidateResult.valid()
                    }
                }
                ?: ValidateResult.valid()

        currentFieldsValidators.forEach {
            val newValidateResult = try {
                action(it)
            } catch (e: ClassCastException) {
                ValidateResult.valid()
            }

            result = combiner.invoke(result, newValidateResult)
        }

        return result
    }

    object Messages {

        @JvmStatic
        fun mergeMessages(firstMessage: String?, secondMessage: String?): String = when {
            firstMessage.isNullOrEmpty() || secondMessage.isNullOrEmpty() -> {
                if (!firstMessage.isNullOrEmpty()) firstMessage else secondMessage ?: ""
            }
            !secondMessage.contains(firstMessage) && !firstMessage.contains(secondMessage) -> {
                "$firstMessage.\n$secondMessage"
            }
            firstMessage.length >= secondMessage.length -> firstMessage
            else -> secondMessage
        }

        @JvmStatic
        fun extractMessage(validateResult: ValidateResult?): String? = when {
            // Valid or missing results give no message, so the combiners merge only the failing
            // texts.
            validateResult == null || validateResult.isValid -> null
            else -> validateResult.errorMessage
        }
    }

    companion object {

        /**
         * Invalid unless both are valid; valid with invalid "X" gives invalid "X".
         */
        @JvmField
        val andCombiner: (ValidateResult, ValidateResult) -> ValidateResult = { first, second ->

            val isValid = first.isValid and second.isValid
            val errorMessage = Messages.mergeMessages(Messages.extractMessage(first), Messages.extractMessage(second))
            if (isValid) ValidateResult.valid() else ValidateResult(false, errorMessage)

        }

        /**
         * Valid if either side is valid, and then the merged message is dropped, so a fold over
         * many validators passes when any one passes.
         */
        val orCombiner: (ValidateResult, ValidateResult) -> ValidateResult = { first, second ->

            val isValid = first.isValid or second.isValid
            val errorMessage = Messages.mergeMessages(Messages.extractMessage(first), Messages.extractMessage(second))
            if (isValid) ValidateResult.valid() else ValidateResult(false, errorMessage)

        }
    }
}
