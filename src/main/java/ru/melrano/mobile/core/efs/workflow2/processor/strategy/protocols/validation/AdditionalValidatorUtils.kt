/*
 * Kotlin helpers that use reified type parameters to supply a Class at the call site: one
 * registers a validator guarded by a subtype check, the other builds the default protocol for T.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation

import app.result3.EmptyResultAdapter
import efs.validation.Validator2
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory

inline fun <reified T> AdditionalValidatorProtocol.addValidator(
    validator: Validator2<T>,
    defaultValidator: Validator2<Any> = EmptyResultAdapter()
) = addCustomValidator(object : AdditionalValidatorProtocol.ValidationFactoryGetter {
    // The validator applies only when the requested class is a subtype of T
    @Suppress("UNCHECKED_CAST")
    override fun <V> createValidatorFactory(clazz: Class<V>) =
        if (T::class.java.isAssignableFrom(clazz))
            validator as Validator2<V>
        else
            defaultValidator as Validator2<V>
})

inline fun <reified T> defaultAdditionalValidatorProtocol(
    validatorFactory : CompositeValidationFactory<T>
) = DefaultAdditionalValidatorProtocol<T>(validatorFactory,T::class.java)
