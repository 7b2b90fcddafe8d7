/*
 * An unchecked exception that carries only a caller-supplied message and no cause.
 */
package inv.library.config.store.domain

internal class ConfigNotInitializedException(message: String) : RuntimeException(message)
