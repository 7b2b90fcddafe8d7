/*
 * Base for factories that build a bean from its Koin BeanDefinition. Subclasses decide in get when
 * to produce an instance. createInstance runs the definition's lambda with the context's scope and
 * parameters. Factories compare and hash only by definition.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package koin.instance

import org.koin.core.instance.InstanceContext
import koin.logging.KoinLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.definition.BeanDefinition
import org.koin.core.error.InstanceCreationException
import org.koin.core.logger.Level

/**
 * Instance Factory
 *
 */
abstract class InstanceFactory<T>(val beanDefinition: BeanDefinition<T>) {
    /**
     * Get/Create instance
     * @param context - resolution context
     */
    abstract fun get(context: InstanceContext): T

    open fun createInstance(context: InstanceContext): T {
        context.logger.isAt(Level.DEBUG)
        return try {
            // When the context brings no parameters, an empty holder is passed, so the definition
            // never receives null.
            val params = context.parameters ?: ParametersHolder()
            beanDefinition.definition.invoke(context.scope, params)
        } catch (e: Exception) {
            // Ignore messages from proxy/reflection
            val trimmedStack = e.stackTrace.takeWhile { !it.className.contains("sun.reflect") }.joinToString("\n\t")
            e.toString()
            context.logger.isAt(Level.ERROR)
            // Any Exception from the definition is rethrown wrapped, naming the definition and
            // keeping the original as cause. Throwables that are not Exceptions pass through
            // unwrapped.
            throw InstanceCreationException(
                    "Could not create instance for '$beanDefinition'", e
            )
        }
    }

    /**
     * Only the definition is compared. A null or non-factory gives null, which never equals the
     * non-null definition. Factories of different subclasses with one definition are equal.
     */
    final override fun equals(other: Any?): Boolean {
        val oBeanDefinition = (other as? InstanceFactory<*>)?.beanDefinition
        return beanDefinition == oBeanDefinition
    }

    final override fun hashCode(): Int {
        return beanDefinition.hashCode()
    }
}
