/*
 * Unchecked exception that carries only a message string.
 */
package inv.di.exception

class CyclicDependencyException(message: String) : RuntimeException(message)
