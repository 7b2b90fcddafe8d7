/*
 * Common unchecked base type for the info service's domain errors.
 */
package inv.feature.infoservice.core.domain.model.exceptions

abstract class InfoServiceException(
    message: String
) : RuntimeException(message)
