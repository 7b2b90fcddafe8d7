/*
 * Unchecked exception carrying an optional title and message, both null by default.
 */
package inv.feature.dcm.initial.info.impl.domain.util

class IboException(
    val errorTitle: String? = null,
    val errorMessage: String? = null
) : RuntimeException()
