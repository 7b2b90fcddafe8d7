/*
 * Lets subclasses register prerequisite initializers as Kotlin classes, which dependencies
 * converts to Java classes for androidx.startup.
 */
package ru.melrano.sberinvestor.startup.base

import androidx.startup.Initializer
import kotlin.reflect.KClass

abstract class BaseInitializer<T : Any> : Initializer<T> {

    /**
     * A set, so a class added twice is listed once.
     */
    val initializerDependencies = HashSet<KClass<out Initializer<*>>>()

    final override fun dependencies(): List<Class<out Initializer<*>>> {
        return initializerDependencies.map { it.java }
    }

}
