/*
 * Unchecked exception carrying no message, cause or fields of its own.
 */
package inv.feature.dcm.initial.info.impl.domain.util

class IboEmptyResultException: RuntimeException()
