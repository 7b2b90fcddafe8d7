/*
 * Defines a file-private failure handler that accepts any Throwable and does nothing.
 */
package inv.feature.infoservice.core.utils

private val WrapFailureLambda: (Throwable) -> Unit = {}
