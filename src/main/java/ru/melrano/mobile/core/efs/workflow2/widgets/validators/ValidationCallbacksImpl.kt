package ru.melrano.mobile.core.efs.workflow2.widgets.validators

import io.reactivex.subjects.PublishSubject
import efs.validation.ValidateResult
import efs.validation.ValueValidator
import efs.validation.Validator2

/**
 * Keeps a separate callback list for each validation event. Callbacks are registered through the
 * chainable onX methods, and results are combined with andCombiner.
 */
class ValidationCallbacksImpl<T> : Validator2<T> {

    private val combiner: (ValidateResult, ValidateResult) -> ValidateResult = CompositeValidationFactory.andCombiner

    private val completeCallbacks: MutableList<ValueValidator<T>> = ArrayList()
    private val valueChangedCallbacks: MutableList<ValueValidator<T>> = ArrayList()
    private val focusLossCallbacks: MutableList<ValueValidator<T>> = ArrayList()
    // Rules register straight into the submit list (ValidationRule.bindCallbacks).
    @JvmField
    val createCallbacks: MutableList<ValueValidator<T>> = ArrayList()

    private val triggerSubject = PublishSubject.create<ValidationCallbackEnablingTrigger>()

    override fun validateInput(value: T) = runCallbacks(valueChangedCallbacks, value)

    override fun validateFocusChange(value: T): ValidateResult {
        // Emitted before the list runs, so a focus-loss callback enabled by FOCUS_LOSS already
        // runs in this same call.
        triggerSubject.onNext(ValidationCallbackEnablingTrigger.FOCUS_LOSS)
        return runCallbacks(focusLossCallbacks, value)
    }

    override fun getValueType(): Class<T> {
        // CompositeValidationFactory.addValidator catches this exception and skips such an
        // instance.
        throw UnsupportedOperationException()
    }

    override fun complete(value: T): ValidateResult {
        triggerSubject.onNext(ValidationCallbackEnablingTrigger.COMPLETE)
        return runCallbacks(completeCallbacks, value)
    }

    override fun validateSubmit(value: T): ValidateResult {
        return runCallbacks(createCallbacks, value)
    }

    fun onComplete(triggers: List<ValidationCallbackEnablingTrigger>, validator: ValueValidator<T>): ValidationCallbacksImpl<T> {
        // With no triggers the validator is active at once. Otherwise it is added only after a
        // matching trigger is emitted later, because the subject does not replay earlier events.
        if (triggers.isEmpty()) completeCallbacks += validator
        else subscribeOnTriggerObtained(triggers) { completeCallbacks += validator }

        return this
    }

    fun onComplete(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onComplete(emptyList(), validator)

    fun addCreateCallback(validator: ValueValidator<T>): ValidationCallbacksImpl<T> {
        createCallbacks += validator
        return this
    }

    fun onFocusLoss(triggers: List<ValidationCallbackEnablingTrigger>, validator: ValueValidator<T>): ValidationCallbacksImpl<T> {
        if (triggers.isEmpty()) focusLossCallbacks += validator
        else subscribeOnTriggerObtained(triggers) { focusLossCallbacks += validator }

        return this
    }

    fun onFocusLoss(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onFocusLoss(emptyList(), validator)

    fun onValueChanged(triggers: List<ValidationCallbackEnablingTrigger>, validator: ValueValidator<T>): ValidationCallbacksImpl<T> {
        if (triggers.isEmpty()) valueChangedCallbacks += validator
        else subscribeOnTriggerObtained(triggers) { valueChangedCallbacks += validator }

        return this
    }


    fun onValueChanged(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onValueChanged(emptyList(), validator)

    // The names the rules (ValidationRule, LengthValidationRule, TextValidator...) register by.
    fun addFocusLossCallback(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onFocusLoss(validator)

    fun addValueChangedCallbackWhen(
        triggers: List<ValidationCallbackEnablingTrigger>,
        validator: ValueValidator<T>
    ): ValidationCallbacksImpl<T> = onValueChanged(triggers, validator)

    fun addCompleteCallback(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onComplete(validator)

    // The name the date, month and card rules (DateValidator, MonthFieldValidation, FieldValidators)
    // register a plain value-change check by.
    fun addValueChangedCallback(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onValueChanged(validator)

    // The name the month field's maxValue rule (MonthFieldValidation) registers by: it is checked
    // when the picked month loses focus (the month field's ValidationListener) and on completion,
    // not on every value change.
    fun addSelect(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onFocusLoss(validator)

    // The names the year and quarter rules (ValidatorBinder) register by: input is the value-change
    // list (the year field's checkInput), a triggered callback joins it once a trigger is emitted,
    // change is the focus-loss list (checkFinal: a maxValue is checked "on change and on the result,
    // not while the user types") and result the complete list.
    fun addInputCallback(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onValueChanged(validator)

    fun addTriggeredCallback(
        triggers: List<ValidationCallbackEnablingTrigger>,
        validator: ValueValidator<T>
    ): ValidationCallbacksImpl<T> = onValueChanged(triggers, validator)

    fun addChangeCallback(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onFocusLoss(validator)

    fun addResultCallback(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onComplete(validator)

    // The names the required checkbox rule (RequiredFieldValidator) registers by: change is the
    // input list, submit the create list and value the complete list.
    fun addChangeValidator(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onValueChanged(validator)

    fun addSubmitValidator(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = addCreateCallback(validator)

    fun addValueValidator(validator: ValueValidator<T>): ValidationCallbacksImpl<T> = onComplete(validator)

    // runs the callback once one of the given triggers has been emitted
    private fun subscribeOnTriggerObtained(triggers: List<ValidationCallbackEnablingTrigger>, callback: () -> Unit) {
        // any emits on the first matching trigger and then stops, so the callback adds its
        // validator only once.
        triggerSubject
                .any { triggers.contains(it) }
                .subscribe { success, _ -> if (success) callback() }
    }

    /**
     * Exceptions thrown by a callback propagate to the caller. An empty list yields a valid
     * result.
     */
    private fun runCallbacks(callbacks: List<ValueValidator<T>>, value: T): ValidateResult {
        // the first callback seeds the result, the others are folded in with the combiner
        val (defaultValidators, currentFieldsValidators) = callbacks.partition {
            val index = callbacks.indexOf(it)
            index < 1
        }

        var result = defaultValidators.firstOrNull()
                ?.validate(value)
                ?: ValidateResult.valid()

        currentFieldsValidators.forEach {
            result = combiner.invoke(result, it.validate(value))
        }

        return result
    }
}
