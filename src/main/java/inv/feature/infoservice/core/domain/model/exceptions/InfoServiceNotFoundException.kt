/*
 * Info service error for a missing item, carrying the caller's message.
 */
package inv.feature.infoservice.core.domain.model.exceptions

class InfoServiceNotFoundException(
    message: String
) : InfoServiceException(message)
