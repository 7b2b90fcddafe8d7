/*
 * Protocol implementation that feeds each custom validator into a CompositeValidationFactory,
 * asking the getter for the validator that matches the stored class.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation

import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory

class DefaultAdditionalValidatorProtocol<T>(
    val validatorFactory: CompositeValidationFactory<T>,
    private val clazz: Class<T>
) : AdditionalValidatorProtocol {
    /**
     * Set separately after construction; addCustomValidator reads it on each call, so setting it
     * later affects only later registrations.
     */
    private var invoker: AdditionalValidatorProtocol.OnCreateInvoker? = null

    override fun addCustomValidator(validatorFactoryCreator: AdditionalValidatorProtocol.ValidationFactoryGetter): AdditionalValidatorProtocol.OnCreateInvoker {
        validatorFactory.addValidator(validatorFactoryCreator.createValidatorFactory(clazz))
        // Without a set invoker a no-op one is returned
        return invoker ?: AdditionalValidatorProtocol.OnCreateInvoker { }
    }

    fun setAdditionalValidatorProtocolOnCreateInvoker(invoker: AdditionalValidatorProtocol.OnCreateInvoker?) {
        this.invoker = invoker
    }
}
