/*
 * Info service error for parsing failures, carrying the caller's message.
 */
package inv.feature.infoservice.core.domain.model.exceptions

class InfoServiceParserException(
    message: String
) : InfoServiceException(message)
