/*
 * Info service error with a fixed message for a missing connection.
 */
package inv.feature.infoservice.core.domain.model.exceptions

class InfoServiceNetworkConnectionException: InfoServiceException("No connection!")
